/*
 * Checks the 我的货源 screens: the tab pages listing a user's sources, paging, folding rows, the
 * operation buttons each status gets and where they lead, the detail page, sharing to WeChat, and
 * the statistics page. Sources are added through server.call as the user, so the app sees them
 * only when a list loads. Tabs are addressed by the ALL to DEALT indexes: page maps an index to
 * the fragment in the ViewPager of the 我的货源 fragment, while open taps the matching one-based
 * tv_tab title. The text helpers join view texts with | so that each assertion compares one
 * string.
 */
package com.zalderix.wl.owner.android.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.heaven7.adapter.BaseFragmentPagerAdapter;
import com.heaven7.adapter.QuickRecycleViewAdapter;
import com.heaven7.android.third.sdk.weixin.WeiXinHelper;
import com.uuzuche.lib_zxing.QRCodeUtils;
import com.zalderix.wl.owner.android.AppHost;
import com.zalderix.wl.owner.android.AppTestCase;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.goods.entity.GoodListRes;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The goods tabs, their lists and operations, the detail and the statistics. */
public class MyGoodsJobsTest extends AppTestCase {

    /**
     * Indexes of the goods pages in the ViewPager; open adds one to reach the tv_tab#n ids.
     */
    private static final int ALL = 0, DRAFT = 1, ONLINE = 2, OFFLINE = 3, DEALT = 4;

    @Test
    public void publishedSourcesAreListedPagedAndMovedBetweenTabsByTheirOperations() {
        loggedIn();
        // Each publish goes straight to the server, so the lists show these only once the tab
        // loads.
        for (int i = 1; i <= 7; i++) {
            publish("测试货源" + i, "1");
        }
        publish("测试草稿", "0");
        host.click("我的货源");
        // 12 sources, the latest first: page 1 holds ten, scrolling to its end loads page 2
        assertEquals(10, brands(ALL).size());
        // Scrolling far past the end makes the list load page 2; settle lets that finish before
        // the adapter is read.
        rv(ALL).scrollBy(0, 100000);
        host.settle();
        // The list is newest first: the draft added last heads it and the two oldest sources close
        // it.
        assertEquals(Arrays.asList("测试草稿", "测试货源7"), brands(ALL).subList(0, 2));
        assertEquals(Arrays.asList("动力煤5500", "螺纹钢HRB400"), brands(ALL).subList(10, 12));
        open(ONLINE);
        View row = row(ONLINE, "测试货源7");
        // texts joins each field with |; itemView is a group, so its part is every TextView inside
        // it run together.
        assertEquals("已上架|河北省唐山市路北区|山东省青岛市黄岛区|100.00|元/吨|大宗货|共30吨，剩余30吨|有效期：2026-12-31",
                texts(row, R.id.tv_state, R.id.tv_good_start, R.id.tv_good_end, R.id.tv_good_unit_price,
                        R.id.tv_str_money_unit, R.id.tv_good_type, R.id.itemView, R.id.tv_info_last_line));
        // expand and collapse
        row.findViewById(R.id.vg_fold).performClick();
        host.settle();
        // The row is looked up again after the fold, since the list may have rebound the old view.
        row = row(ONLINE, "测试货源7");
        // Unfolded, the row adds the supplier, label, order time, pay type and path loss from the
        // publish payload.
        assertEquals("收起信息|共30吨，剩余30吨有效期：2026-12-31发货单位：唐山鑫达标签：T-1订货时间：2024-06-01|付款方式：现金   路耗：0.3%",
                texts(row, R.id.tv_fold, R.id.itemView, R.id.tv_info_last_line));
        row.findViewById(R.id.vg_fold).performClick();
        host.settle();
        assertEquals("展开更多", texts(row(ONLINE, "测试货源7"), R.id.tv_fold));

        // 下架 takes the source off 已上架, and the 已下架 list then leads with it.
        operate(ONLINE, "测试货源7", "下架");
        assertEquals("操作成功", host.newToast());
        assertFalse(brands(ONLINE).contains("测试货源7"));
        open(OFFLINE);
        assertEquals("测试货源7", brands(OFFLINE).get(0));
        // 上架 puts it back at the top of 已上架 and off 已下架.
        operate(OFFLINE, "测试货源7", "上架");
        assertEquals("测试货源7", brands(ONLINE).get(0));
        assertFalse(brands(OFFLINE).contains("测试货源7"));
        open(DRAFT);
        // Deleting the draft removes it from 全部 too, leaving only the older draft in 待提交.
        operate(DRAFT, "测试草稿", "删除");
        assertFalse(brands(ALL).contains("测试草稿"));
        assertEquals(Arrays.asList("动力煤5500"), brands(DRAFT));
    }

    /** A saved draft switches to 待提交; re-tapping the 我的货源 tab on 全部 reloads 全部. */
    @Test
    public void reTappingTheTabReloadsTheShownPage() {
        // The draft is saved while the goods tabs already exist, so 全部 keeps its earlier list
        // until the tab is tapped again.
        loggedIn().click("我的货源").click("首页").click("tv_publish_good").type("et_name", "铁矿石").click("tv_save");
        assertEquals("铁矿石", brands(DRAFT).get(0));
        open(ALL);
        // Switching to 全部 alone still shows the old list; tapping 我的货源 again reloads it with the
        // draft on top.
        assertFalse(brands(ALL).contains("铁矿石"));
        host.click("我的货源");
        assertEquals("铁矿石", brands(ALL).get(0));
    }

    /** The publish screen's pay picker leaves out 货到付款; a source paid so still shows it. */
    @Test
    public void payPickerLeavesOutCashOnDeliveryWhichSourcesStillShow() {
        loggedIn().click("tv_publish_good").click("tv_pay_method");
        // find throws IllegalArgumentException when no view shows the text, so the picker has no
        // 货到付款 option.
        assertThrows(IllegalArgumentException.class, () -> host.find("货到付款"));
        host.click("现金").back().click("我的货源");
        open(OFFLINE);
        // 铁精粉 is an existing offline source paid by 货到付款, and its detail still prints that pay
        // type.
        tapRow(OFFLINE, "铁精粉");
        assertTrue(texts(host.top().getWindow().getDecorView(), R.id.itemView_transport_agreement)
                .startsWith("付款方式：货到付款"));
    }

    /** Which buttons each status gets, and where modify, copy and statistics go. */
    @Test
    public void operatorsFollowTheStatus() {
        loggedIn().click("我的货源").click("tv_tab#5");
        // Drafts get 删除 but no 统计, online sources 下架, offline ones 删除 and 上架, and dealt ones only
        // 复制 and 统计.
        assertEquals("修改|复制|删除", operators(row(DRAFT, "动力煤5500")));
        assertEquals("修改|复制|下架|统计", operators(row(ONLINE, "螺纹钢HRB400")));
        assertEquals("修改|复制|删除|上架|统计", operators(row(OFFLINE, "铁精粉")));
        assertEquals("复制|统计", operators(row(DEALT, "热轧卷板")));

        operate(OFFLINE, "铁精粉", "修改");
        assertEquals(PublishGoodsActivity.class, host.top().getClass());
        // extras joins arg1, arg2 and arg3: modify sends the source id with arg2 2 and an arg3,
        // while copy sends arg2 1 and no arg3.
        assertEquals("3|2|6", extras());
        host.back();
        operate(DEALT, "热轧卷板", "复制");
        assertEquals("4|1|null", extras());
        host.back();
        operate(ONLINE, "螺纹钢HRB400", "统计");
        assertEquals(StatisticsActivity.class, host.top().getClass());
        // Statistics opens with the source id in arg1.
        assertEquals("1", host.top().getIntent().getStringExtra("arg1"));
    }

    @Test
    public void detailShowsTheSourceItsOperationsAndItsStatistics() {
        loggedIn().click("我的货源");
        open(ONLINE);
        tapRow(ONLINE, "螺纹钢HRB400");
        assertEquals(MyGoodDetailActivity.class, host.top().getClass());
        // The whole decor view is searched so texts can find ids anywhere on the page.
        View page = host.top().getWindow().getDecorView();
        assertEquals("螺纹钢HRB400|大宗货|100.00元/吨|共1000吨，剩余807吨|河北省唐山市路北区机场路88号|赵刚  13700000001"
                        + "|山东省青岛市黄岛区港区路1号|孙丽  13700000002",
                texts(page, R.id.tv_brand, R.id.tv_good_type, R.id.tv_price, R.id.tv_weight_desc, R.id.tv_addr_start,
                        R.id.tv_addr_start_contact, R.id.tv_addr_end, R.id.tv_addr_end_contact));
        // the seeded user owns sources: the collected fee, not the broker's earnings
        assertTrue(texts(page, R.id.itemView_good_info).contains("司机运费（不含税）：100.00元/吨代收信息费：5.00元货物价值"));
        assertTrue(texts(page, R.id.itemView_transport_agreement).startsWith("付款方式：现金运输时效：3天路耗：0.3%"));
        assertEquals("修改|复制|下架|统计", operators(page));
        // Only the share icon sits in vg_menus for this source.
        assertEquals(1, ((ViewGroup) host.find("vg_menus")).getChildCount());

        host.click("tv_statistics");
        assertEquals(StatisticsActivity.class, host.top().getClass());
        page = host.top().getWindow().getDecorView();
        // 193 of 1000 tonnes moved gives 19.30% and 807 tonnes remaining.
        assertEquals("螺纹钢HRB400|总货物量：1000吨|19.30%|193吨|807吨", texts(page, R.id.tv_brand, R.id.tv_count,
                R.id.tv_progress, R.id.tv_transport_good_num, R.id.tv_transport_good_remain_num));
        final View line = host.find("preview_view");
        final float[] end = new float[1];
        // The progress line is measured by drawing the view into a Canvas that records where
        // drawLine ends: that x less the start padding, over the width inside both paddings, gives
        // the filled fraction.
        line.draw(new Canvas(Bitmap.createBitmap(line.getWidth(), 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                end[0] = (stopX - line.getPaddingStart()) / (line.getWidth() - line.getPaddingStart() - line.getPaddingEnd());
            }
        });
        // The drawn fraction matches the 19.30% label within 0.001.
        assertEquals(0.193f, end[0], 0.001f);
        RecyclerView cards = (RecyclerView) host.find("recycleview");
        List<String> counts = new ArrayList<>();
        // Each card joins its title and content, such as 待装货 with 1车, in adapter order.
        for (Object o : ((QuickRecycleViewAdapter<?>) cards.getAdapter()).getAdapterManager().getItems()) {
            counts.add(((StatisticsActivity.Item) o).title + ((StatisticsActivity.Item) o).content);
        }
        assertEquals(Arrays.asList("待装货1车", "已装货2车", "待确认回单1车", "待结算1车", "回单打回0车", "异常运单1车",
                "待付款0车", "已完成1车"), counts);
    }

    /** A broker (not a source owner) sees the broker's earnings; a deleted source shows the error page. */
    @Test
    public void detailFeeLineByOwnerAndErrorPage() {
        // A second account that does not own the source sees the broker's earnings in the fee line
        // instead of the collected fee.
        loggedIn("13900000000", "654321").click("我的货源");
        tapRow(ALL, "冷轧板");
        assertTrue(texts(host.top().getWindow().getDecorView(), R.id.itemView_good_info)
                .contains("司机运费（不含税）：75.00元/吨经纪人收益(含税)：13.00元货物价值"));
        host.back();

        // The source is taken down and then deleted on the server, so reopening it finds nothing.
        server.call("13900000000", "v1/source/downShelf", "{\"id\":\"5\"}");
        server.call("13900000000", "v1/source/delete", "{\"id\":\"5\"}");
        tapRow(ALL, "冷轧板");
        host.find("货源不存在");
        // The error page hides the content group, and 重新加载 shows the same error again.
        assertFalse(host.top().findViewById(R.id.vg_all_content).isShown());
        host.click("重新加载").find("货源不存在");
    }

    /** Sharing an online source: WeChat links, and the generated image whose QR code holds the link. */
    @Test
    public void shareSendsTheLinkOrAnImageWithItsQrCodeToWeChat() throws Exception {
        loggedIn().click("我的货源");
        open(ONLINE);
        tapRow(ONLINE, "螺纹钢HRB400");
        // The link ends with a time after t=, so only its prefix is compared.
        String link = GXServers.H5_SHARE_GOODS + "?id=1&online=1&t=";
        shareMenu().click("tv_weixin");
        // Without WeChat installed sharing stops at a toast and nothing is sent to another app.
        assertEquals("请先安装微信", host.newToast());
        assertTrue(host.external.isEmpty());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WeiXinHelper.WECHAT_PACKAGE;
        // Installing a package named WeiXinHelper.WECHAT_PACKAGE in the shadow package manager
        // makes the app treat WeChat as present.
        shadowOf(host.top().getPackageManager()).installPackage(weChat);
        shareMenu().click("tv_weixin_circle");
        // host.external collects the intents sent to other apps; the timeline share is ACTION_SEND
        // to WeChat carrying the link with EXTRA_TIMELINE true.
        Intent sent = host.external.remove(0);
        assertEquals(Intent.ACTION_SEND + WeiXinHelper.WECHAT_PACKAGE, sent.getAction() + sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(link));
        assertTrue(sent.getBooleanExtra(WeiXinHelper.EXTRA_TIMELINE, false));
        assertEquals("分享成功", host.newToast());

        // Generating the image asks for a permission; granting it writes the picture, and external
        // is emptied so only the next share is checked.
        shareMenu().click("tv_gen_image").answerPermission(true).external.clear();
        File image = new File(host.top().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "goods_1_1.jpg");
        // The saved image's QR code decodes back to the share link.
        String qr = QRCodeUtils.syncDecodeQRCode(BitmapFactory.decodeFile(image.getPath()));
        assertTrue(qr.startsWith(link));
        // the gallery holds the same picture
        ContentResolver cr = host.top().getContentResolver();
        // Looks the picture up in MediaStore by display name and decodes the gallery copy, which
        // holds the same QR text.
        Cursor row = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{image.getName()}, null);
        assertTrue(row.moveToFirst());
        assertEquals(qr, QRCodeUtils.syncDecodeQRCode(BitmapFactory.decodeStream(cr.openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0))))));
        host.click("tv_weixin");
        sent = host.external.remove(0);
        assertEquals("image/*", sent.getType());
        // The image share carries the file path and a false timeline flag.
        assertEquals(image.getPath(), sent.getStringExtra(WeiXinHelper.EXTRA_IMAGE_PATH));
        assertFalse(sent.getBooleanExtra(WeiXinHelper.EXTRA_TIMELINE, true));
    }

    // ------------------------------------------------------------ helpers

    /** Publishes (isPublish "1") or drafts ("0") a source from another device of the user. */
    private void publish(String brand, String isPublish) {
        // Every added source has the same type, amount, prices, dates and route; only the brand
        // and isPublish differ.
        server.call(PHONE, "v1/source/saveOrUpdate", "{\"sourceBrand\":\"" + brand + "\",\"isPublish\":\"" + isPublish
                + "\",\"sourceType\":\"3\",\"amount\":\"30\",\"unit\":\"1\",\"freight\":\"100.00\",\"ownerFreight\":\"110.00\","
                + "\"payType\":\"1\",\"sourcePathLoss\":\"0.3\",\"due\":\"2026-12-31\",\"sourceSupplier\":\"唐山鑫达\","
                + "\"label\":\"T-1\",\"sourceOrderTime\":\"2024-06-01\",\"sendProvince\":\"河北省\",\"sendCity\":\"唐山市\","
                + "\"sendCounty\":\"路北区\",\"sendAddress\":\"机场路88号\",\"receiveProvince\":\"山东省\","
                + "\"receiveCity\":\"青岛市\",\"receiveCounty\":\"黄岛区\",\"receiveAddress\":\"港区路1号\"}");
    }

    private void tapRow(int tab, String brand) {
        // Settling after the click lets the detail activity come to the top before it is read.
        row(tab, brand).performClick();
        host.settle();
    }

    /** Taps the detail's share icon. */
    private AppHost shareMenu() {
        return host.click("vg_menus");
    }

    /** Taps the tab's title. */
    private void open(int tab) {
        host.click("tv_tab#" + (tab + 1));
    }

    private MyGoodListFragment page(int tab) {
        // Finds the 我的货源 fragment by tag in the first activity and asks its pager adapter for the
        // tab's fragment.
        MyGoodTabsFragment tabs = (MyGoodTabsFragment) ((FragmentActivity) host.activities().get(0))
                .getSupportFragmentManager().findFragmentByTag("我的货源");
        return (MyGoodListFragment) ((BaseFragmentPagerAdapter) tabs.mVp.getAdapter()).getFragment(tab);
    }

    private RecyclerView rv(int tab) {
        // The list is the RecyclerView inside the page's pull-to-refresh layout.
        return page(tab).getPullToRefreshLayout().getRecyclerView();
    }

    /** The brands of the sources the tab lists, in order. */
    @SuppressWarnings("unchecked")
    private List<String> brands(int tab) {
        List<String> list = new ArrayList<>();
        // Reads the adapter's items, not the rows, so sources scrolled out of view still count.
        for (GoodListRes.Item item : ((QuickRecycleViewAdapter<GoodListRes.Item>) rv(tab).getAdapter())
                .getAdapterManager().getItems()) {
            list.add(item.getSourceBrand());
        }
        return list;
    }

    /** The shown row of the source in the tab. */
    private View row(int tab, String brand) {
        RecyclerView rv = rv(tab);
        // Only attached children are searched, so the source must be on screen; otherwise the
        // error lists the tab's brands.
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
            // A missing id adds an empty string, since text(null) is neither a TextView nor a
            // group.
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
        // Recursion runs depth first and adds no separator, so a group reads as one run-together
        // string.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String operators(View row) {
        ViewGroup ops = row.findViewById(R.id.vg_operations);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ops.getChildCount(); i++) {
            // Each button's text, joined with |, in the order the buttons are laid out.
            sb.append(i > 0 ? "|" : "").append(text(ops.getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps the operator button of the source's row. */
    private void operate(int tab, String brand, String operator) {
        ViewGroup ops = row(tab, brand).findViewById(R.id.vg_operations);
        for (int i = 0; i < ops.getChildCount(); i++) {
            // Only a button whose whole text matches is clicked, the first one found, and settling
            // lets its result show.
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
        // A missing arg2 reads as 0, while a missing arg1 or arg3 reads as "null".
        return i.getStringExtra("arg1") + "|" + i.getIntExtra("arg2", 0) + "|" + i.getStringExtra("arg3");
    }
}
