package com.zalderix.wl.owner.lib_common.network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppConfigTest {

    @Test
    public void tokenInvalidCodesSendToLogin() {
        AppConfig config = AppConfig.get();
        assertTrue(config.isTokenInvalid(10003));
        assertTrue(config.isTokenInvalid(3303));
        assertTrue(config.isTokenInvalid(1102));
        assertFalse(config.isTokenInvalid(10000));
    }
}
