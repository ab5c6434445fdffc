package com.zalderix.wl.owner.android.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.adapter.BaseFragmentPagerAdapter;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.zalderix.wl.owner.android.AppTestCase;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.goods.entity.GoodListRes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The goods tabs, their lists and operations, the detail and the statistics. */
public class MyGoodsJobsTest extends AppTestCase {

    private static final int ALL = 0, DRAFT = 1, ONLINE = 2, OFFLINE = 3, DEALT = 4;

    @Test
    public void publishedSourcesAreListedPagedAndMovedBetweenTabsByTheirOperations() {
        loggedIn();
        for (int i = 1; i <= 7; i++) {
            publish("测试货源" + i, "1");
        }
        publish("测试草稿", "0");
        host.click("我的货源");
        // 12 sources, the latest first: page 1 holds ten, scrolling to its end loads page 2
        assertEquals(10, brands(ALL).size());
        rv(ALL).scrollBy(0, 100000);
        host.settle();
        assertEquals(Arrays.asList("测试草稿", "测试货源7"), brands(ALL).subList(0, 2));
        assertEquals(Arrays.asList("动力煤5500", "螺纹钢HRB400"), brands(ALL).subList(10, 12));
        open(ONLINE);
        View row = row(ONLINE, "测试货源7");
        assertEquals("已上架|河北省唐山市路北区|山东省青岛市黄岛区|100.00|元/吨|大宗货|共30吨，剩余30吨|有效期：2026-12-31",
                texts(row, R.id.tv_state, R.id.tv_good_start, R.id.tv_good_end, R.id.tv_good_unit_price,
                        R.id.tv_str_money_unit, R.id.tv_good_type, R.id.itemView, R.id.tv_info_last_line));
        // expand and collapse
        row.findViewById(R.id.vg_fold).performClick();
        host.settle();
        row = row(ONLINE, "测试货源7");
        assertEquals("收起信息|共30吨，剩余30吨有效期：2026-12-31发货单位：唐山鑫达标签：T-1订货时间：2024-06-01|付款方式：现金   路耗：0.3%",
                texts(row, R.id.tv_fold, R.id.itemView, R.id.tv_info_last_line));
        row.findViewById(R.id.vg_fold).performClick();
        host.settle();
        assertEquals("展开更多", texts(row(ONLINE, "测试货源7"), R.id.tv_fold));

        operate(ONLINE, "测试货源7", "下架");
        assertEquals("操作成功", host.newToast());
        assertFalse(brands(ONLINE).contains("测试货源7"));
        open(OFFLINE);
        assertEquals("测试货源7", brands(OFFLINE).get(0));
        operate(OFFLINE, "测试货源7", "上架");
        assertEquals("测试货源7", brands(ONLINE).get(0));
        assertFalse(brands(OFFLINE).contains("测试货源7"));
        open(DRAFT);
        operate(DRAFT, "测试草稿", "删除");
        assertFalse(brands(ALL).contains("测试草稿"));
        assertEquals(Arrays.asList("动力煤5500"), brands(DRAFT));
    }

    /** Which buttons each status gets, and where modify, copy and statistics go. */
    @Test
    public void operatorsFollowTheStatus() {
        loggedIn().click("我的货源").click("tv_tab#5");
        assertEquals("修改|复制|删除", operators(row(DRAFT, "动力煤5500")));
        assertEquals("修改|复制|下架|统计", operators(row(ONLINE, "螺纹钢HRB400")));
        assertEquals("修改|复制|删除|上架|统计", operators(row(OFFLINE, "铁精粉")));
        assertEquals("复制|统计", operators(row(DEALT, "热轧卷板")));

        operate(OFFLINE, "铁精粉", "修改");
        assertEquals(PublishGoodsActivity.class, host.top().getClass());
        assertEquals("3|2|6", extras());
        host.back();
        operate(DEALT, "热轧卷板", "复制");
        assertEquals("4|1|null", extras());
        host.back();
        operate(ONLINE, "螺纹钢HRB400", "统计");
        assertEquals(StatisticsActivity.class, host.top().getClass());
        assertEquals("1", host.top().getIntent().getStringExtra("arg1"));
    }

    // ------------------------------------------------------------ helpers

    /** Publishes (isPublish "1") or drafts ("0") a source from another device of the user. */
    private void publish(String brand, String isPublish) {
        server.call(PHONE, "v1/source/saveOrUpdate", "{\"sourceBrand\":\"" + brand + "\",\"isPublish\":\"" + isPublish
                + "\",\"sourceType\":\"3\",\"amount\":\"30\",\"unit\":\"1\",\"freight\":\"100.00\",\"ownerFreight\":\"110.00\","
                + "\"payType\":\"1\",\"sourcePathLoss\":\"0.3\",\"due\":\"2026-12-31\",\"sourceSupplier\":\"唐山鑫达\","
                + "\"label\":\"T-1\",\"sourceOrderTime\":\"2024-06-01\",\"sendProvince\":\"河北省\",\"sendCity\":\"唐山市\","
                + "\"sendCounty\":\"路北区\",\"sendAddress\":\"机场路88号\",\"receiveProvince\":\"山东省\","
                + "\"receiveCity\":\"青岛市\",\"receiveCounty\":\"黄岛区\",\"receiveAddress\":\"港区路1号\"}");
    }

    /** Taps the tab's title. */
    private void open(int tab) {
        host.click("tv_tab#" + (tab + 1));
    }

    private MyGoodListFragment page(int tab) {
        MyGoodTabsFragment tabs = (MyGoodTabsFragment) ((FragmentActivity) host.activities().get(0))
                .getSupportFragmentManager().findFragmentByTag("我的货源");
        return (MyGoodListFragment) ((BaseFragmentPagerAdapter) tabs.mVp.getAdapter()).getFragment(tab);
    }

    private RecyclerView rv(int tab) {
        return page(tab).getPullToRefreshLayout().getRecyclerView();
    }

    /** The brands of the sources the tab lists, in order. */
    @SuppressWarnings("unchecked")
    private List<String> brands(int tab) {
        List<String> list = new ArrayList<>();
        for (GoodListRes.Item item : ((QuickRecycleViewAdapter<GoodListRes.Item>) rv(tab).getAdapter())
                .getAdapterManager().getItems()) {
            list.add(item.getSourceBrand());
        }
        return list;
    }

    /** The shown row of the source in the tab. */
    private View row(int tab, String brand) {
        RecyclerView rv = rv(tab);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (brand.equals(texts(rv.getChildAt(i), R.id.tv_title))) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(brand + " not shown in tab " + tab + ": " + brands(tab));
    }

    private static String texts(View root, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() > 0 ? "|" : "").append(text(root.findViewById(id)));
        }
        return sb.toString();
    }

    /** The text of a TextView, or of all TextViews inside a group. */
    private static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String operators(View row) {
        ViewGroup ops = row.findViewById(R.id.vg_operations);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ops.getChildCount(); i++) {
            sb.append(i > 0 ? "|" : "").append(text(ops.getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps the operator button of the source's row. */
    private void operate(int tab, String brand, String operator) {
        ViewGroup ops = row(tab, brand).findViewById(R.id.vg_operations);
        for (int i = 0; i < ops.getChildCount(); i++) {
            if (operator.equals(text(ops.getChildAt(i)))) {
                ops.getChildAt(i).performClick();
                host.settle();
                return;
            }
        }
        throw new AssertionError(operator + " not in " + operators(row(tab, brand)));
    }

    private String extras() {
        android.content.Intent i = host.top().getIntent();
        return i.getStringExtra("arg1") + "|" + i.getIntExtra("arg2", 0) + "|" + i.getStringExtra("arg3");
    }
}
