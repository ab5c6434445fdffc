package com.zalderix.wl.owner.android;

import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.lib_common.network.AppConfig;
import com.zalderix.wl.owner.server.StandInServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Base of the tests that run the app under Robolectric against the stand-in server: every test
 * starts on a fresh app, logged out, with the server back at its seed. Real graphics as in the
 * start command; keep every test on these modes: another mode makes another sandbox, which does
 * not see this JVM's server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        host = new AppHost();
    }

    /** Starts the app, agrees, closes the optional update and logs in by password: ends on Main. */
    protected AppHost loggedIn() {
        host.launch(null).click("tv_ok").click("img_delete")
                .click("tv_login_kind_btn").type("et_pwd_phone", PHONE).type("et_password", PASSWORD)
                .click("cb_portocal").click("tv_submit");
        // the seeded popup: don't remind, then close
        host.click("cb_portocal").click("ok");
        return host;
    }
}
