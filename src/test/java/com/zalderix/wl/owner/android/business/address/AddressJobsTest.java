/*
 * Exercises the address book reached from the publish screen: adding a receiving address through
 * the province, city and county picker, the check for a missing contact, the refusal of identical
 * sending and receiving contacts, and editing and deleting a sending address. After each step the
 * test checks both the screen and the addresses the server holds.
 */
package com.zalderix.wl.owner.android.business.address;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.zalderix.wl.owner.android.AppTestCase;
import com.zalderix.wl.owner.android.business.goods.PublishGoodsActivity;

import org.junit.Test;

public class AddressJobsTest extends AppTestCase {

    @Test
    public void addedAddressShowsInTheListAndReturnsToThePublishScreen() {
        // Picks a sending contact, then opens the receiving chooser, whose menu opens the add form
        // for a receiving address.
        loggedIn().click("tv_publish_good").click("tv_choose_delivery").click("赵刚")
                .click("tv_choose_receipt").click("view_actionbar_menu_1");
        assertEquals("新增收货地址", text("view_actionbar_title"));
        assertEquals("收货人", text("tv_name_title"));
        host.click("tv_submit");
        // An empty form is refused with the missing contact first.
        assertEquals("请填写联系人", host.newToast());

        // The picker walks province, city and county and writes the three names joined into
        // tv_begin_address.
        host.click("tv_begin_address").click("山东省").click("青岛市").click("市南区");
        assertEquals("山东省青岛市市南区", text("tv_begin_address"));
        host.type("et_end_address", "香港中路9号").type("et_unit_content", "青岛海联")
                .type("et_name", "赵刚").type("et_phone", "13700000009").click("tv_submit");
        assertEquals(PublishGoodsActivity.class, host.top().getClass());
        assertEquals("山东省青岛市市南区香港中路9号", text("tv_accepte_address"));
        // The new address is the third the server holds, stored with the county id of the picked
        // county.
        assertEquals("370202", server.addresses().get(2).get("countyId").getAsString());

        // the same contact on both sides is refused
        host.click("tv_save");
        // The same contact on both sides is refused and nothing is published: the server still
        // holds five sources.
        assertEquals("收发货地址、联系人、手机号不可一致", host.newToast());
        assertEquals(5, server.sources().size());

        // The receiving list now includes the new address; picking another contact replaces the
        // chosen one.
        host.click("ll_choose_receipt").find("山东省青岛市市南区香港中路9号");
        host.click("孙丽");
        assertEquals("孙丽", text("tv_accepte_name"));
    }

    @Test
    public void editingChangesAndDeletingRemovesAnAddress() {
        // tv_edit on the chosen sending address opens the edit form; saving updates both the
        // publish screen and the server's first address.
        loggedIn().click("tv_publish_good").click("tv_choose_delivery").click("tv_edit");
        assertEquals("编辑发货地址", text("view_actionbar_title"));
        host.type("et_name", "赵强").click("tv_submit");
        assertEquals("赵强", text("tv_name"));
        assertEquals("赵强", server.addresses().get(0).get("linkMan").getAsString());

        // The edit form's menu deletes after 确认, leaving the list on screen empty and one address
        // on the server.
        host.click("ll_choose_delivery").click("tv_edit").click("view_actionbar_menu_1");
        host.click("确认");
        assertEquals(AddressManagerActivity.class, host.top().getClass());
        assertEquals(0, ((RecyclerView) host.find("recycleview")).getAdapter().getItemCount());
        assertEquals(1, server.addresses().size());
    }
}
