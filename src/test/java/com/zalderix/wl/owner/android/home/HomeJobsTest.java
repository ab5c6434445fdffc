/*
 * Drives the Home tab of the logged-in app against the test server and checks the figures it
 * shows, that a pull-to-refresh or an identity switch on the Mine tab reloads them, where the
 * publish and online buttons lead, and how port quotes are grouped. Each test starts from
 * loggedIn(), acts through host and reads views by id with text(). Server-side changes made with
 * server.call for PHONE only show once the app reloads. The helper drawnInside records the strings
 * a view draws, and pull fakes a downward drag on a SwipeRefreshLayout.
 */
package com.zalderix.wl.owner.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TabHost;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.heaven7.adapter.ExpendableAdapter;
import com.zalderix.wl.owner.android.AppTestCase;
import com.zalderix.wl.owner.android.business.goods.PublishGoodsActivity;
import com.zalderix.wl.owner.android.home.entity.QuoteParentItem;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home tab and port quotes (real fonts: the balance must land inside its arc). */
public class HomeJobsTest extends AppTestCase {

    @Test
    public void homeShowsTheServersFiguresAndReloadsThem() throws Exception {
        loggedIn();
        assertEquals("青岛恒远物流有限公司", text("tv_title"));
        // The arc draws the balance in two pieces, the integer part with its dot and then the
        // decimals, followed by the caption; drawnInside keeps only strings whose baseline falls
        // inside the view, so a piece pushed off the arc would drop out of this list.
        assertEquals(Arrays.asList("128650.", "00", "账户余额(元)"), drawnInside(host.find("cutom_arc")));
        assertEquals("2 车", text("tv_yesterday_settlement_number"));
        assertEquals("6244.00 元", text("tv_yesterday_settlement_amount"));
        // These counts trace the waybill changes below: 11 minus the two waybills of source 3
        // gives 9, and 9 minus the seven of source 1 gives 2.
        assertEquals("11 车", text("tv_desc"));
        assertEquals("天津滨海货运有限公司", text("tv_company"));

        // another device deletes the offline source 3 and its two waybills; pull to refresh
        server.call(PHONE, "v1/source/delete", "{\"id\":\"3\"}");
        // Nothing on screen changes until the refresh runs, so the drop from 11 to 9 shows that
        // the pull made the reload.
        pull(host.find("sw_refresh"));
        assertEquals("9 车", text("tv_desc"));

        // source 1 and its seven waybills go too; switching identity on Mine reloads Home
        server.call(PHONE, "v1/source/downShelf", "{\"id\":\"1\"}");
        server.call(PHONE, "v1/source/delete", "{\"id\":\"1\"}");
        // No pull happens here, so the new figures can only come from the reload that the identity
        // switch and the return to 首页 cause.
        host.click("我的").click("tv_identity").click("首页");
        assertEquals("2 车", text("tv_desc"));
        // One of yesterday's two settled waybills belonged to source 1, so the settled count goes
        // from 2 to 1 and the amount from 6244.00 to 2944.00, which is 3300.00 less.
        assertEquals("1 车", text("tv_yesterday_settlement_number"));
        assertEquals("2944.00 元", text("tv_yesterday_settlement_amount"));
    }

    @Test
    public void publishAndOnlineButtonsLandWhereTheyShould() {
        loggedIn().click("tv_publish_good");
        assertEquals(PublishGoodsActivity.class, host.top().getClass());
        // No extras means the publish page opens as an empty form rather than editing an existing
        // source.
        assertNull(host.top().getIntent().getExtras());
        host.back().click("tv_upshelf_goods");
        TabHost tabs = host.top().findViewById(android.R.id.tabhost);
        assertEquals("我的货源", tabs.getCurrentTabTag());
        // The online button must land on the 我的货源 tab with its pager on index 2, the third page.
        assertEquals(2, ((ViewPager) host.find("vp")).getCurrentItem());
    }

    @Test
    public void quotesAreGroupedByPortUnderTheUpdateTime() {
        loggedIn().click("tv_quote_more");
        assertEquals(QuoteOfferActivity.class, host.top().getClass());
        assertEquals("更新时间：2024-05-20 11:20", text("tv_update_time"));
        RecyclerView rv = ((QuoteOfferActivity) host.top()).getPullToRefreshLayout().getRecyclerView();
        @SuppressWarnings("unchecked")
        List<QuoteParentItem> groups = ((ExpendableAdapter<QuoteParentItem>) rv.getAdapter()).getManager().getItems();
        List<String> seen = new ArrayList<>();
        for (QuoteParentItem g : groups) {
            // Each group becomes title, child count and first child's name, for example 天津港, 2 and
            // 天津滨海货运有限公司 give the first expected entry.
            seen.add(g.getTitle() + g.getChildItems().size() + g.getChildItems().get(0).getName());
        }
        assertEquals(Arrays.asList("天津港2天津滨海货运有限公司", "日照港2青岛恒远物流有限公司",
                "青岛港2山东港联运输有限公司"), seen);
        // header, then each port title above its companies
        assertEquals("天津港", text("tv_title"));
        // This company is no group's first child, so the row found here must be a second child
        // placed under its port.
        assertEquals("唐山鑫达钢铁贸易有限公司", text("tv_company#2"));
        // ExpendableAdapter counts every header, then each parent plus its children only while it
        // is expanded: 1 header, 3 ports and 2 companies each make 10, which holds only if all
        // three groups are expanded.
        assertEquals(1 + 3 + 6, rv.getAdapter().getItemCount());
    }

    /** The texts the view draws with their baseline inside its own height. */
    private static List<String> drawnInside(final View v) {
        final List<String> drawn = new ArrayList<>();
        // The bitmap has the view's size so the view draws at its real bounds; only this drawText
        // overload is captured, so text drawn through other overloads is not listed.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                // y is the text baseline: a baseline at 0 or above, or below the bottom edge,
                // means the string was drawn outside the view.
                if (y > 0 && y <= v.getHeight()) {
                    drawn.add(text);
                }
            }
        });
        return drawn;
    }

    /** A finger drags the view's content down by 400 px and lets go. */
    private void pull(View v) throws ReflectiveOperationException {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        // The drag starts 10 px from the top, in the middle of the view's width.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 40 px, 16 ms apart, bring the finger from y 10 to 410, a 400 px drag.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, 410, 0));
        // Robolectric draws no frames, so the spinner's animation would never end: end it here
        Field end = SwipeRefreshLayout.class.getDeclaredField("mRefreshListener");
        end.setAccessible(true);
        ((Animation.AnimationListener) end.get(v)).onAnimationEnd(null);
        // Lets the work that the refresh queued run before the test reads the views.
        host.settle();
    }
}
