package com.zalderix.wl.owner.android;

import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.lib_common.network.AppConfig;
import com.zalderix.wl.owner.server.StandInServer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the tests that run the app under Robolectric against the stand-in server: every test
 * starts on a fresh app, logged out, with the server back at its seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The seeded user with both identities. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    protected AppHost host;
    protected StandInServer server;

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    @Before
    public void freshApp() {
        server = AppHost.server();
        server.reset();
        // The app's singletons outlive Robolectric's per-test application.
        DataManager.get().setTokenRes(null);
        DataManager.get().setUserInfo(null);
        DataManager.get().setCommonRes(null);
        AppConfig.get().setToken(null);
        // FileProvider keeps the file roots of the first test's app directories.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        host = new AppHost();
    }

    /** Closes the app's activities, so the next test's app starts from the background. */
    @After
    public void closeApp() {
        host.close();
    }

    /**
     * Starts the app, agrees, closes the optional update and logs in by password, then declines
     * the robot's overlay: ends on Main.
     */
    protected AppHost loggedIn() {
        return loggedIn(PHONE, PASSWORD);
    }

    /** As {@link #loggedIn()}, with another user. */
    protected AppHost loggedIn(String phone, String password) {
        host.launch(null).click("tv_ok").click("img_delete")
                .click("tv_login_kind_btn").type("et_pwd_phone", phone).type("et_password", password)
                .click("cb_portocal").click("tv_submit");
        // the seeded popup: don't remind, then close
        host.click("cb_portocal").click("ok").click("tv_cancel");
        return host;
    }

    /** The text of the shown text view. */
    protected String text(String key) {
        return ((TextView) host.find(key)).getText().toString();
    }

    /** Subscribes to a request of the app's own code and runs the main looper until it answered. */
    protected <T> TestObserver<T> answer(Observable<T> request) {
        TestObserver<T> t = request.test();
        for (int i = 0; i < 200 && t.valueCount() == 0 && t.errorCount() == 0; i++) {
            host.waitMs(100);
        }
        return t;
    }
}
