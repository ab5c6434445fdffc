/*
 * Drives the publish screen: filling in a source, saving it as a draft, submitting it online,
 * modifying and copying an online source, and a submit refused because the shipper's freight is
 * below the driver's. After each action the test reads the server's stored sources, where last is
 * the newest, and finds rows in the goods page the ViewPager shows through page, which also checks
 * that page's title.
 */
package com.zalderix.wl.owner.android.business.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.heaven7.adapter.BaseFragmentPagerAdapter;
import com.zalderix.wl.owner.android.AppTestCase;
import com.zalderix.wl.owner.android.R;

import org.junit.Test;

import java.util.List;

public class PublishJobsTest extends AppTestCase {

    @Test
    public void newSourceIsSavedAsDraftThenSubmittedOnlineWithTheServerFee() {
        // the agent identity shows the agent-fee row
        loggedIn().click("我的").click("tv_identity").click("首页").click("tv_publish_good");
        // button1 is the positive button of each date dialog; the other pickers set variety, unit,
        // pay method and time unit.
        host.click("tv_order_date").click("button1").click("tv_effective_date").click("button1")
                .click("tv_variety").click("钢材").click("tv_unit").click("方")
                .click("tv_pay_method").click("现金").click("tv_time_unit").click("小时")
                .type("et_name", "螺纹钢").type("et_shoper_money", "120").type("et_driver_money", "100")
                .type("et_goods", "500");
        // With the agent identity the fee is the shipper price less the driver price, 120 - 100
        // giving 20.00, and the driver unit follows the chosen 方.
        assertEquals("20.00", text("et_agent_money"));
        assertEquals("元/方", text("tv_driver_unit"));
        host.click("tv_choose_delivery").click("赵刚").click("tv_choose_receipt").click("孙丽");
        // tv_save stores a draft with sourceStatus "1" and the chosen unit as transportUnit "2".
        host.click("tv_save");

        JsonObject draft = last();
        assertEquals("1", draft.get("sourceStatus").getAsString());
        assertEquals("2", draft.get("transportUnit").getAsString());
        assertEquals("港区路1号", draft.get("receiveAddress").getAsString());
        // Saving leaves the 待提交 page shown; its 修改 reopens the form filled from the draft.
        click(page("待提交"), "修改");
        assertEquals("螺纹钢", text("et_name"));
        host.click("tv_submit");

        // Submitting switches to 已上架 and updates the same record, same id, to status "5" with the
        // computed fee as messageFee, making six sources.
        find(page("已上架"), "螺纹钢");
        JsonObject online = last();
        assertEquals(draft.get("id"), online.get("id"));
        assertEquals("5", online.get("sourceStatus").getAsString());
        assertEquals("20.00", online.get("messageFee").getAsString());
        assertEquals(6, server.sources().size());
    }

    @Test
    public void modifyChangesAnOnlineSourceInPlaceAndCopyMakesASecond() {
        // tv_upshelf_goods opens the goods tabs on 已上架.
        loggedIn().click("tv_upshelf_goods");
        click(page("已上架"), "修改");
        assertEquals("修改货源", text("view_actionbar_title"));
        // The brand cannot be changed while modifying.
        assertFalse(host.find("et_name").isEnabled());
        // Adding 100 to the source's 1000 gives amount 1100, and the fee comes back from the
        // server as 30.00.
        host.type("et_driver_money", "90").type("et_add_num_goods", "100").click("tv_submit");

        JsonObject changed = server.sources().get(0);
        assertEquals("90", changed.get("freight").getAsString());
        assertEquals("1100", changed.get("amount").getAsString());
        assertEquals("30.00", changed.get("messageFee").getAsString());
        assertEquals("5", changed.get("sourceStatus").getAsString());
        // Modify updates the first stored source in place, so the count stays five.
        assertEquals(5, server.sources().size());

        // 复制 fills a new form from the changed source; submitting adds a sixth source with the
        // same brand and amount.
        click(page("已上架"), "复制");
        assertEquals("螺纹钢HRB400", text("et_name"));
        host.click("tv_submit");
        JsonObject copy = last();
        assertEquals(6, server.sources().size());
        assertEquals("螺纹钢HRB400", copy.get("sourceBrand").getAsString());
        assertEquals("1100", copy.get("amount").getAsString());
    }

    @Test
    public void submitWhoseFeeFailsPublishesNothingWhenTheFreightIsFixedLater() {
        loggedIn().click("tv_publish_good");
        host.click("tv_order_date").click("button1").click("tv_effective_date").click("button1")
                .click("tv_variety").click("煤炭").click("tv_pay_method").click("现金")
                .type("et_name", "焦炭").type("et_shoper_money", "100").type("et_driver_money", "120").type("et_goods", "500")
                .click("tv_choose_delivery").click("赵刚").click("tv_choose_receipt").click("孙丽");
        // Consumes the toast raised while filling in the form, so the next newToast is the one
        // from submit.
        host.newToast();
        host.click("tv_submit");
        // A driver freight of 120 over a shipper freight of 100 is refused with a toast.
        assertEquals("货主运费不能低于司机运费", host.newToast());
        host.type("et_driver_money", "90").type("et_goods", "600");
        // the shipper's identity hides the agent-fee row, which still gets the fee
        assertEquals("10.00", ((TextView) host.top().findViewById(R.id.et_agent_money)).getText().toString());
        assertEquals(PublishGoodsActivity.class, host.top().getClass());
        // Nothing is submitted after the edit, so the screen stays open and the server still holds
        // five sources.
        assertEquals(5, server.sources().size());
    }

    @Test
    public void draftSavedWithoutAddressesReopensForModify() {
        // A draft with only a brand and no addresses can be saved and later reopened with its
        // brand.
        loggedIn().click("tv_publish_good").type("et_name", "铁矿石").click("tv_save");
        click(page("待提交"), "修改");
        assertEquals("铁矿石", text("et_name"));
    }

    private JsonObject last() {
        List<JsonObject> sources = server.sources();
        return sources.get(sources.size() - 1);
    }

    /** The shown page of the goods tabs, which must have the title. */
    private View page(String title) {
        // Fails unless the shown page has the expected title, then returns the root view of that
        // page's fragment.
        ViewPager vp = (ViewPager) host.find("vp");
        assertEquals(title, vp.getAdapter().getPageTitle(vp.getCurrentItem()));
        return ((BaseFragmentPagerAdapter) vp.getAdapter()).getFragment(vp.getCurrentItem()).getView();
    }

    /** Clicks the first view in the page that shows the text. */
    private void click(View page, String text) {
        find(page, text).performClick();
        host.settle();
    }

    private static View find(View page, String text) {
        // Turns a failed search into an assertion naming the text.
        View found = search(page, text);
        assertNotNull("no " + text, found);
        return found;
    }

    private static View search(View v, String text) {
        // Searches depth first in layout order, so the first matching TextView is returned;
        // contentEquals compares the text without converting it to a String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = search(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
