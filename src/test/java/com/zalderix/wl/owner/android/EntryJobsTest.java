package com.zalderix.wl.owner.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;


import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.heaven7.core.util.DimenUtil;
import com.uuzuche.lib_zxing.QRCodeUtils;
import com.zalderix.wl.owner.android.business.goods.MyGoodDetailActivity;
import com.zalderix.wl.owner.android.business.login.LoginActivity;
import com.zalderix.wl.owner.android.data.LocalDataRespository;
import com.zalderix.wl.owner.android.home.QuoteOfferActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Ways into the app besides the launcher icon: push tap, QR scan, share link, and expiry out. */
public class EntryJobsTest extends AppTestCase {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushForPortQuotesOpensMainThenTheQuotes() {
        loggedIn();
        host.push("{\"extra\":{\"event\":\"41\"}}");
        List<Activity> stack = host.activities();
        assertEquals(QuoteOfferActivity.class, host.top().getClass());
        assertEquals(MainActivity.class, stack.get(stack.size() - 2).getClass());
        for (Activity a : stack) {
            assertFalse(a instanceof MiPushActivity);
        }
        host.find("天津港");
    }

    @Test
    public void scannedShareLinkOpensTheSourceOtherUrlsTheBrowserAndPicturesWithoutCodeClose() throws Exception {
        loggedIn();
        scan(shareLink("1"));
        assertEquals(MyGoodDetailActivity.class, host.top().getClass());
        assertEquals("1", host.top().getIntent().getStringExtra("arg1"));
        host.find("螺纹钢HRB400");

        scan("https://example.com/news");
        assertEquals("https://example.com/news", host.sent(Intent.ACTION_VIEW).getDataString());

        openScanner().click("相册");
        File picture = new File(app.getCacheDir(), "no_code.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        host.pick(picture);
        assertEquals("二维码内容为空", host.newToast());
        assertEquals(MyGoodDetailActivity.class, host.top().getClass());
    }

    @Test
    public void shareLinkGivenToTheLauncherOpensTheSourceAfterStartUp() {
        loggedIn();
        // the app is closed, then started from a share link with the login kept
        host.close();
        host.launch(shareLink("1")).click("img_delete");
        assertEquals(MyGoodDetailActivity.class, host.top().getClass());
        assertEquals("1", host.top().getIntent().getStringExtra("arg1"));

        // a link while the app runs: the screens before it close, and the source opens over Main
        host.launch(shareLink("2")).click("img_delete");
        List<Activity> stack = host.activities();
        assertEquals(2, stack.size());
        assertEquals(MainActivity.class, stack.get(0).getClass());
        assertEquals("2", host.top().getIntent().getStringExtra("arg1"));
    }

    @Test
    public void tokenTheServerDroppedReturnsToLogin() {
        loggedIn();
        server.expireTokens();
        host.click("我的货源");
        assertEquals(LoginActivity.class, host.top().getClass());
        assertNull(LocalDataRespository.getToken());
    }

    /** A share link as the goods detail page builds it for its share card. */
    private static String shareLink(String id) {
        return GXServers.H5_SHARE_GOODS + "?id=" + id + "&online=1&t=" + System.currentTimeMillis();
    }

    private AppHost openScanner() {
        host.open("QRActivity");
        // the camera permission is asked only until it is granted
        if (shadowOf(host.top()).getLastRequestedPermission() != null) {
            host.answerPermission(true);
        }
        return host;
    }

    /** Points the scanner at a QR code of the text, drawn as the share card draws it. */
    private void scan(String text) {
        openScanner();
        int size = DimenUtil.dip2px(app, 80);
        host.scan(QRCodeUtils.createQRCodeBitmap(text, size, size, ErrorCorrectionLevel.L, 0,
                Color.BLACK, Color.WHITE, null, 1, null));
    }
}
