/*
 * Drives the app through start-up and login using the host and server from AppTestCase: the
 * consent dialog, the update prompt, login by SMS code and by password, the Main tabs and the
 * announcement page. Each test starts with host.launch and checks both the screen (host.top,
 * host.find, host.newToast) and the state left in LocalDataRespository, DataManager, the push SDK
 * and the server. The first test relies on its own order: the token stored by its SMS login is
 * what lets its second launch skip consent and login.
 */
package com.zalderix.wl.owner.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TabHost;

import com.zalderix.wl.owner.android.business.login.LoginActivity;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.home.ProtocolActivity;
import com.zalderix.wl.owner.android.hybrid.WebViewActivityActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;

/** Issue 8: launch, consent, update, login by SMS code and by password, Main tabs, popup. */
public class StartJobsTest extends AppTestCase {

    @Test
    public void consentSmsLoginThenSecondStartGoesToMain() {
        host.launch(null);
        // the consent dialog's links open the H5 pages
        host.click("《隐私政策》");
        // The privacy link opens the web activity with GXServers.H5_LAW in extra arg1; back
        // returns to the consent dialog.
        assertEquals(WebViewActivityActivity.class, host.top().getClass());
        assertEquals(GXServers.H5_LAW, host.top().getIntent().getStringExtra("arg1"));
        host.back().click("同意");
        // Agreeing stores the protocol flag as 1; disagreeExits checks that refusing leaves it at
        // 0.
        assertEquals(1, LocalDataRespository.getHasProtocol());
        host.find("发现新版本");
        // Dismisses the update prompt found above so the login page comes to the top.
        host.click("img_delete");
        assertEquals(LoginActivity.class, host.top().getClass());

        // the countdown ticks in real time, the first after a second
        host.type("et_code_phone", PHONE).click("tv_getcode").type("et_code", "000000");
        // Once a code is requested the button stays disabled while its label counts down, ending
        // in the s后重新获取 suffix.
        assertFalse(host.find("tv_getcode").isEnabled());
        assertTrue(text("tv_getcode").endsWith("s后重新获取"));
        // The protocol box is ticked before submitting; the wrong code 000000 is rejected and the
        // login page stays on top.
        host.click("cb_portocal").click("tv_submit");
        assertEquals("验证码错误", host.newToast());
        assertEquals(LoginActivity.class, host.top().getClass());
        // server.lastSmsCode returns the code the server sent to PHONE, so this submit succeeds.
        host.type("et_code", server.lastSmsCode(PHONE)).click("tv_submit");
        assertEquals("登录成功", host.newToast());
        assertEquals(PHONE, LocalDataRespository.getUserInfo().getPhone());
        assertNotNull(LocalDataRespository.getCommon());
        assertNotNull(DataManager.get().getDeviceToken());
        // Login registers the stored device token with the push SDK under the logistics_shipper
        // alias.
        assertEquals(DataManager.get().getDeviceToken(),
                PushAgent.getInstance(host.top()).getAliases().get("logistics_shipper"));
        host.click("ok");
        assertEquals(MainActivity.class, host.top().getClass());
        host.find("首页");
        host.find("我的货源");
        host.find("我的");

        // a second start reads the stored token: no consent, no login
        DataManager.get().setTokenRes(null);
        // With the in-memory token cleared, this launch reads the stored one; only the update
        // prompt and ok remain, and two activities are on the stack.
        host.launch(null).click("img_delete").click("ok");
        assertEquals(MainActivity.class, host.top().getClass());
        assertEquals(2, host.activities().size());
    }

    @Test
    public void disagreeExits() {
        // Refusing consent leaves no activity on top.
        host.launch(null).click("不同意");
        assertNull(host.top());
        assertEquals(0, LocalDataRespository.getHasProtocol());
    }

    @Test
    public void passwordLoginTabsAndPopupReadMark() {
        // tv_ok accepts consent here; the phone number is one digit short, so submit must stay
        // disabled.
        host.launch(null).click("tv_ok").click("img_delete").click("tv_login_kind_btn")
                .type("et_pwd_phone", "1380000000").type("et_password", PASSWORD).click("cb_portocal");
        // Submit is enabled only with a full phone number, a non-empty password and the box
        // ticked; each of the three is taken away in turn.
        assertFalse(host.find("tv_submit").isEnabled());
        host.type("et_pwd_phone", PHONE);
        assertTrue(host.find("tv_submit").isEnabled());
        host.type("et_password", "");
        assertFalse(host.find("tv_submit").isEnabled());
        host.type("et_password", PASSWORD).click("cb_portocal");
        assertFalse(host.find("tv_submit").isEnabled());
        host.click("cb_portocal").click("tv_submit");

        // After a password login ProtocolActivity shows the announcement before Main.
        assertEquals(ProtocolActivity.class, host.top().getClass());
        host.find("平台服务升级公告");
        host.click("cb_portocal").click("ok");
        // Confirming reports the popup as read, and the server's read list then holds "3".
        assertTrue(server.popupReads().contains("3"));

        TabHost tabs = host.top().findViewById(android.R.id.tabhost);
        host.click("我的");
        // The current tab tag names the tab that was clicked.
        assertEquals("我的", tabs.getCurrentTabTag());
        host.find("tv_identity");
        // Tapping 我的货源 a second time keeps its tab selected.
        host.click("我的货源").click("我的货源");
        assertEquals("我的货源", tabs.getCurrentTabTag());

        // the login page opened while logged in goes to Main and closes
        host.open("LoginActivity");
        // Opening LoginActivity while logged in lands on Main and leaves no LoginActivity in the
        // stack.
        assertEquals(MainActivity.class, host.top().getClass());
        for (Activity a : host.activities()) {
            assertFalse(a instanceof LoginActivity);
        }
    }
}
