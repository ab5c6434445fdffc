/*
 * Walks the Mine tab and the pages behind it against the test server: user info shown from a cache
 * and then refreshed, the identity switch and its effect on publishing, the phone permission flow,
 * the settings pages, update check, logout, unregister, feedback with uploads, a password change
 * by SMS code, and the floating service robot. Every test begins logged in as PHONE and steps
 * through host, then reads back what the server recorded through server.users(), feedbacks(),
 * file() and tokens(). app is the Robolectric application, used for the cache directory, the
 * window manager and the push agent.
 */
package com.zalderix.wl.owner.android.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.heaven7.android.imagepick.BigImageBrowseActivity;
import com.umeng.message.PushAgent;
import com.zalderix.wl.owner.android.AppTestCase;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.MainActivity;
import com.zalderix.wl.owner.android.business.login.LoginActivity;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.hybrid.WebViewActivityActivity;
import com.zalderix.wl.owner.lib_common.network.DefaultHttpMethods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

/** The 我的 tab and the pages it opens: settings, feedback, password, and the service robot. */
public class MineJobsTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void mineShowsUserRefreshesSwitchesIdentityAndCallsService() {
        loggedIn();
        // a cache an earlier session left: the tab shows it until it refreshes
        DataManager.get().setUserInfo(DefaultHttpMethods.mGson.fromJson("{\"companyName\":\"旧公司\",\"phone\":\""
                + PHONE + "\",\"currentIdentity\":\"logistics_shipper\"}", UserCenterRes.class));
        host.click("我的");
        assertText("tv_name", "旧公司");
        host.pull("sw_refresh");
        assertText("tv_name", "青岛恒远物流有限公司");
        assertText("tv_id_card", PHONE);
        assertText("tv_contact", "如有疑问请联系客服：4006001234");
        assertText("tv_identity", "我是货主");
        // A non-null drawable shows the avatar was loaded into iv_icon.
        assertNotNull(((ImageView) host.find("iv_icon")).getDrawable());

        host.click("tv_identity");
        assertText("tv_identity", "我是经纪人");
        // The switch must reach the server too: currentIdentity goes from logistics_shipper to
        // logistics_agent.
        assertEquals("logistics_agent", server.users().get(PHONE).get("currentIdentity").getAsString());
        // publishing now shows the agent's fee row instead of the shipper's info fee
        host.click("首页").click("tv_publish_good");
        // find serves as the check: the agent's fee row must exist, and the test expects an
        // IllegalArgumentException when the shipper's info fee row is looked up.
        host.find("ll_agent_money");
        assertThrows(IllegalArgumentException.class, () -> host.find("ll_info_money"));
        host.back().click("我的");

        // CALL_PHONE neither granted nor refused before: the page asks for it; a refusal the system
        // keeps points to the settings, and the next tap asks again
        host.click("vg_online_service").answerPermission(false);
        assertEquals("请您手动打开拨打电话的权限哈～", host.newToast());
        // With the permission granted, choosing the dial entry must send ACTION_CALL to the number
        // shown in tv_contact.
        host.click("vg_online_service").answerPermission(true).click("拨打电话:4006001234");
        Intent dial = host.sent(Intent.ACTION_CALL);
        assertEquals("tel:4006001234", dial.getDataString());
    }

    @Test
    public void mineWithoutCachedUserFetchesIt() {
        loggedIn();
        // With no cached user the tab has nothing to show from memory, so the company name can
        // only come from a server fetch.
        LocalDataRespository.setUserInfo(null);
        host.click("我的");
        assertText("tv_name", "青岛恒远物流有限公司");
    }

    @Test
    public void settingsOpenPagesCheckUpdateAndLogOut() {
        loggedIn().click("我的").click("vg_setting");
        // The version shown must be the app's own, 1.1.5.
        assertText("tv_update", "当前版本1.1.5");
        // Each pair is the row text to tap and the URL the web page must receive as its arg1
        // extra.
        String[][] pages = {{"免责声明", GXServers.H5_DECLARE}, {"隐私政策", GXServers.H5_LAW},
                {"关于我们", GXServers.H5_ABOUT}, {"注册协议", GXServers.H5_PORTOCAL}};
        for (String[] page : pages) {
            host.click(page[0]);
            assertEquals(WebViewActivityActivity.class, host.top().getClass());
            assertEquals(page[1], host.top().getIntent().getStringExtra("arg1"));
            WebSettings settings = ((WebView) host.find("webview")).getSettings();
            // Every page opened must have file URL access and universal access turned off and
            // mixed content refused.
            assertFalse(settings.getAllowUniversalAccessFromFileURLs());
            assertFalse(settings.getAllowFileAccessFromFileURLs());
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
            host.back();
        }
        host.click("ll_update");
        // The server still offers a newer version here, so tapping the row shows its release
        // notes; img_delete then closes that dialog.
        assertText("tv_update_content", "1. 优化货源发布流程\n2. 修复已知问题");
        host.click("img_delete");
        // The server now offers 1.1.5, not forced, the same as the app, so the next check must end
        // in the up-to-date toast.
        server.setVersion("1.1.5", false);
        host.click("ll_update");
        assertEquals("已经是最新版本了", host.newToast());

        host.click("tv_logout");
        assertEquals(LoginActivity.class, host.top().getClass());
        // Logout must clear state in three places: the server's tokens, the local token and the
        // push aliases.
        assertTrue(server.tokens().isEmpty());
        assertNull(LocalDataRespository.getToken());
        assertTrue(PushAgent.getInstance(app).getAliases().isEmpty());
    }

    @Test
    public void unregisterRemovesTheUser() {
        loggedIn().click("我的").click("vg_setting").click("tv_unregister");
        assertEquals("注销成功", host.newToast());
        assertEquals(LoginActivity.class, host.top().getClass());
        // Unregistering must remove PHONE from the server's users, not only end the session.
        assertFalse(server.users().containsKey(PHONE));
    }

    @Test
    public void feedbackUploadsImagesFromGalleryAndCameraThenSaves() throws Exception {
        loggedIn().click("我的").click("vg_setting").click("tv_feedback");
        host.click("提交");
        // Submitting with no text is refused with a toast before anything is uploaded.
        assertEquals("反馈内容不能为空", host.newToast());
        host.type("et_content", "希望支持批量发布");
        // 希望支持批量发布 is 8 characters, so the counter reads 8 of the 500 allowed.
        assertText("tv_counter", "8/500");

        // Four arbitrary bytes: uploaded as the first picture, but no image can be decoded from
        // them.
        byte[] picked = {1, 2, 3, 4};
        File file = new File(app.getCacheDir(), "picked.jpg");
        Files.write(file.toPath(), picked);
        host.click("+").click("tv_gallery").pick(file);

        // An 8 by 8 PNG gives the second picture real image bytes that the browser can decode.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] photo = png.toByteArray();
        File shot = new File(app.getCacheDir(), "photo.jpg");
        Files.write(shot.toPath(), photo);
        host.click("+").click("tv_camera").answerPermission(true);
        // Taking a photo needs the camera permission first, then must send the capture intent.
        host.sent(MediaStore.ACTION_IMAGE_CAPTURE);
        // the camera writes the photo into the file behind the URI the app handed over
        host.pick(shot);

        // The second picture is the photo, so the browser opens on a page that can show it.
        host.click("iv_pic#2");
        assertEquals(BigImageBrowseActivity.class, host.top().getClass());
        // the pager adds the shown page, the photo, first (the picked bytes are no picture)
        ViewGroup pager = (ViewGroup) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
        // A drawable on the first page's image proves the photo was decoded and shown.
        assertNotNull(((ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getDrawable());
        host.back().click("提交");
        assertEquals("谢谢您的建议", host.newToast());
        JsonObject feedback = server.feedbacks().get(0);
        assertEquals("希望支持批量发布", feedback.get("content").getAsString());
        // Each URL's last path segment names the stored file, so url1 must hold the gallery bytes
        // and url2 the photo bytes, in the order they were added.
        assertArrayEquals(picked, server.file(Uri.parse(feedback.get("url1").getAsString()).getLastPathSegment()));
        assertArrayEquals(photo, server.file(Uri.parse(feedback.get("url2").getAsString()).getLastPathSegment()));
    }

    @Test
    public void modifyPasswordBySmsCodeThenLogInWithIt() {
        loggedIn().click("我的").click("vg_modify_pwd");
        assertText("tv_phone", PHONE);
        // The code comes from the SMS the server recorded for PHONE, so this step needs the
        // tv_getcode tap before it.
        host.click("tv_getcode").type("et_code", server.lastSmsCode(PHONE)).click("tv_submit");
        host.type("et_pwd", "abc123").type("et_new_pwd", "abc124").click("tv_submit");
        // Different new and repeated passwords are refused with a toast and nothing changes on the
        // server.
        assertEquals("两次密码不一致，请确认", host.newToast());
        host.type("et_new_pwd", "abc123").click("tv_submit");
        assertEquals(LoginActivity.class, host.top().getClass());
        // A matching pair sends the user back to login and stores abc123 on the server.
        assertEquals("abc123", server.users().get(PHONE).get("password").getAsString());

        // tv_login_kind_btn switches to password login and cb_portocal ticks the agreement; the
        // old PASSWORD must now be refused.
        host.click("tv_login_kind_btn").type("et_pwd_phone", PHONE).type("et_password", PASSWORD)
                .click("cb_portocal").click("tv_submit");
        assertEquals("密码错误", host.newToast());
        host.type("et_password", "abc123").click("tv_submit");
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void robotAsksForOverlayShowsWhenTheAppReturnsAndOpensTheChat() {
        loggedIn();
        // declined once: the next start asks again
        host.close();
        // After a fresh launch the prompt appears again; accepting with tv_ok must send the
        // overlay permission settings intent.
        host.launch(null).click("img_delete").click("tv_ok");
        host.sent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // the user allows drawing over other apps and comes back
        host.allow("SYSTEM_ALERT_WINDOW").leaveAndReturn();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        int robots = 0;
        // Counts the ImageViews added to the window manager: exactly one means returning showed
        // the robot once and did not add a duplicate.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            robots += v instanceof ImageView ? 1 : 0;
        }
        assertEquals(1, robots);
        host.click("在线客服");
        // The chat intent must carry the logged-in PHONE as partnerId.
        assertEquals(PHONE, host.sent("com.sobot.chat.action.CHAT").getStringExtra("partnerId"));
    }

    private void assertText(String key, String text) {
        assertEquals(text, text(key));
    }
}
