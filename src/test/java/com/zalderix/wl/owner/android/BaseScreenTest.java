/*
 * Drives two screens under Robolectric against the server that AppTestCase resets per test. One
 * test logs in through the data layer, opens a detail page for a source the first user doesn't
 * own, and checks the error page; it then switches to the owner and reloads. The other logs in
 * through the UI and counts the goods list's first page.
 */
package com.zalderix.wl.owner.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalderix.wl.owner.android.business.goods.MyGoodDetailActivity;
import com.zalderix.wl.owner.android.data.DataRepository;
import com.zalderix.wl.owner.android.data.UserDataRepository;
import com.heaven7.android.pullrefresh.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Issue 7: a screen through BaseActivity.onCreate with its error page and reload; a list page. */
public class BaseScreenTest extends AppTestCase {

    /**
     * Reports whether find locates the key, counting its IllegalArgumentException as absent.
     */
    private boolean shown(String key) {
        try {
            return host.find(key) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Test
    public void detailShowsErrorPageThenReloads() {
        UserDataRepository repo = DataRepository.get().getUserDataRepository();
        answer(repo.getCommonData()).assertNoErrors();
        // Logging in through the repository lets the detail screen open directly, skipping the
        // launch and login screens.
        answer(repo.login(PHONE, 1, PASSWORD, "")).assertNoErrors();
        // source 5 belongs to the other seeded user
        host.open(new Intent(RuntimeEnvironment.getApplication(), MyGoodDetailActivity.class)
                .putExtra("arg1", "5").putExtra("arg2", "5"));
        assertEquals("货源详情", text("view_actionbar_title"));
        host.find("货源不存在");
        assertFalse(shown("vg_all_content"));
        assertTrue(host.dialogs().isEmpty());

        // Switching the session to source 5's owner lets the same screen's reload succeed without
        // reopening it.
        answer(repo.login("13900000000", 1, "654321", "")).assertNoErrors();
        host.click("重新加载");
        assertEquals("冷轧板", text("tv_brand"));
        assertFalse(shown("重新加载"));
        assertTrue(host.dialogs().isEmpty());
    }

    @Test
    public void goodsListLoadsAPage() {
        loggedIn().click("我的货源");
        // the tab 全部: the user's four sources, newest first, names from the dictionary
        assertEquals(4, ((PullToRefreshLayout) host.find("pullToRefresh")).getRecyclerView().getAdapter().getItemCount());
        assertEquals("已成交", text("tv_state"));
        assertEquals("单车货", text("tv_good_type"));
    }
}
