package com.zalderix.wl.owner.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartJobsTest extends AppTestCase {

    @Test
    public void passwordLoginOpensMainWithThreeTabs() {
        loggedIn();
        assertEquals(MainActivity.class, host.top().getClass());
        host.find("首页");
        host.find("我的货源");
        host.find("我的");
    }
}
