/*
 * Wires the views of the goods-publishing screen to fields of the activity and routes clicks on
 * twelve of them to its single onClick handler, then undoes all of it on unbind. The constructor
 * looks up each view in the given root by resource id and fails at once if one is missing or of
 * the wrong class. It assigns each view to the target's field. For each clickable view it also
 * keeps a private reference and installs a debouncing listener that forwards to target.onClick.
 * unbind may run only once: it clears the target's fields, detaches every listener installed here,
 * drops the kept references, and only then hands over to the base binding.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.android.view.CustomTextView;

public class PublishGoodsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set in the constructor and nulled first thing in unbind, so null here is the marker that the
     * bindings are already cleared.
     */
    private PublishGoodsActivity target;

    /**
     * Each view that got a click listener is kept here so unbind can detach that listener without
     * looking the id up again; there is one field per clickable view, twelve in all.
     */
    private View orderDateClickView;
    private View varietyClickView;
    private View effectDateClickView;
    private View chooseDeliveryClickView;
    private View llChooseDeliveryClickView;
    private View chooseReceiptClickView;
    private View llChooseReceiptClickView;
    private View payMethodClickView;
    private View timeUnitClickView;
    private View submitClickView;
    private View transportUnitClickView;
    private View saveClickView;

    @UiThread
    public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target) {
        // Binds against the window's decor view, so every id is searched across the whole activity
        // window; the content view must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target, View source) {
        // The base binding runs first on the same root, so the base activity's views are bound
        // before any of this screen's.
        super(target, source);

        this.target = target;

        // Scratch variable reused for every clickable view: the view is found untyped once so the
        // same instance can be cast into the field and also kept for the listener.
        View view;
        // findRequiredViewAsType throws an IllegalStateException that quotes the description
        // string when the id is absent or the view has another class, so a layout change breaks
        // here at bind time rather than later in the activity.
        target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Actionbar.class);
        target.rbBulkGoods = Utils.findRequiredViewAsType(source, R.id.rb_bulk_goods, "field 'rbBulkGoods'", AppCompatRadioButton.class);
        target.rbCyclingGoods = Utils.findRequiredViewAsType(source, R.id.rb_cycling_goods, "field 'rbCyclingGoods'", AppCompatRadioButton.class);
        target.etSupplier = Utils.findRequiredViewAsType(source, R.id.et_supplier, "field 'etSupplier'", AppCompatEditText.class);
        target.etPutCompany = Utils.findRequiredViewAsType(source, R.id.et_put_company, "field 'etPutCompany'", AppCompatEditText.class);
        target.etShopper = Utils.findRequiredViewAsType(source, R.id.et_shopper, "field 'etShopper'", AppCompatEditText.class);
        target.etLabel = Utils.findRequiredViewAsType(source, R.id.et_label, "field 'etLabel'", AppCompatEditText.class);
        // Clickable pattern: find the view, cast it into the field, remember it for unbind, then
        // attach the listener. If the cast throws, no listener has been attached yet.
        view = Utils.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate' and method 'onClick'");
        target.tvOrderDate = Utils.castView(view, R.id.tv_order_date, "field 'tvOrderDate'", CustomTextView.class);
        orderDateClickView = view;
        // ButterKnife's debouncing listener ignores a click that comes in before the previous
        // debounced click has been let through, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // `target` here is the constructor parameter, not the field, so the listener holds
                // the activity itself. Every clickable view forwards to this same method, which
                // has to tell them apart by the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_variety, "field 'tvVariety' and method 'onClick'");
        target.tvVariety = Utils.castView(view, R.id.tv_variety, "field 'tvVariety'", CustomTextView.class);
        varietyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        target.etShoperMoney = Utils.findRequiredViewAsType(source, R.id.et_shoper_money, "field 'etShoperMoney'", AppCompatEditText.class);
        target.etDriverMoney = Utils.findRequiredViewAsType(source, R.id.et_driver_money, "field 'etDriverMoney'", AppCompatEditText.class);
        target.etInfoMoney = Utils.findRequiredViewAsType(source, R.id.et_info_money, "field 'etInfoMoney'", AppCompatEditText.class);
        target.etGoodsMoney = Utils.findRequiredViewAsType(source, R.id.et_good_value, "field 'etGoodsMoney'", AppCompatEditText.class);
        target.etGoods = Utils.findRequiredViewAsType(source, R.id.et_goods, "field 'etGoods'", AppCompatEditText.class);
        target.etCarStandard = Utils.findRequiredViewAsType(source, R.id.et_car_standard, "field 'etCarStandard'", AppCompatEditText.class);
        // The layout id and the field name differ; only the id passed here decides which view is
        // bound.
        view = Utils.findRequiredView(source, R.id.tv_effective_date, "field 'tvEffectDate' and method 'onClick'");
        target.tvEffectDate = Utils.castView(view, R.id.tv_effective_date, "field 'tvEffectDate'", AppCompatTextView.class);
        effectDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etGoodsContent = Utils.findRequiredViewAsType(source, R.id.et_goods_content, "field 'etGoodsContent'", AppCompatEditText.class);
        target.llAgentMoney = Utils.findRequiredViewAsType(source, R.id.ll_agent_money, "field 'llAgentMoney'", LinearLayout.class);
        target.llInfoMoney = Utils.findRequiredViewAsType(source, R.id.ll_info_money, "field 'llInfoMoney'", LinearLayout.class);
        target.etAgentMoney = Utils.findRequiredViewAsType(source, R.id.et_agent_money, "field 'etAgentMoney'", AppCompatEditText.class);
        // The text and its surrounding row are both bound and both clickable, so onClick receives
        // either tv_choose_delivery or ll_choose_delivery for the same choice and must handle both
        // ids.
        view = Utils.findRequiredView(source, R.id.tv_choose_delivery, "field 'tvChooseDlivery' and method 'onClick'");
        target.tvChooseDlivery = Utils.castView(view, R.id.tv_choose_delivery, "field 'tvChooseDlivery'", AppCompatTextView.class);
        chooseDeliveryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choose_delivery, "field 'llChooseDelivery' and method 'onClick'");
        target.llChooseDelivery = Utils.castView(view, R.id.ll_choose_delivery, "field 'llChooseDelivery'", LinearLayout.class);
        llChooseDeliveryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These ids are generic. A lookup returns the first match in the window's view tree, so
        // they must be unique in the layout for the shipping-address fields to get the right
        // views.
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvAddressName'", AppCompatTextView.class);
        target.tvAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvAddressPhone'", AppCompatTextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.img_send_arrow, "field 'arrow'", AppCompatImageView.class);
        // Same text-plus-row pair as for delivery: both tv_choose_receipt and ll_choose_receipt
        // reach onClick.
        view = Utils.findRequiredView(source, R.id.tv_choose_receipt, "field 'tvChooseReceipt' and method 'onClick'");
        target.tvChooseReceipt = Utils.castView(view, R.id.tv_choose_receipt, "field 'tvChooseReceipt'", AppCompatTextView.class);
        chooseReceiptClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_choose_receipt, "field 'llChooseReceipt' and method 'onClick'");
        target.llChooseReceipt = Utils.castView(view, R.id.ll_choose_receipt, "field 'llChooseReceipt'", LinearLayout.class);
        llChooseReceiptClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Counterparts of the address views above, for the receiving side, with their own distinct
        // ids.
        target.tvAccepteAddressName = Utils.findRequiredViewAsType(source, R.id.tv_accepte_name, "field 'tvAccepteAddressName'", AppCompatTextView.class);
        target.tvAccepteAddressPhone = Utils.findRequiredViewAsType(source, R.id.tv_accepte_phone, "field 'tvAccepteAddressPhone'", AppCompatTextView.class);
        target.tvAccepteAddress = Utils.findRequiredViewAsType(source, R.id.tv_accepte_address, "field 'tvAccepteAddress'", AppCompatTextView.class);
        target.accepteArrow = Utils.findRequiredViewAsType(source, R.id.img_accepte_arrow, "field 'accepteArrow'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod' and method 'onClick'");
        target.tvPayMethod = Utils.castView(view, R.id.tv_pay_method, "field 'tvPayMethod'", CustomTextView.class);
        payMethodClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etTransportNum = Utils.findRequiredViewAsType(source, R.id.et_transport_num, "field 'etTransportNum'", AppCompatEditText.class);
        // This view is both a text holder and a click target, so code that sets its text after a
        // click must go through the same tvTimeUnit field that onClick sees as v.
        view = Utils.findRequiredView(source, R.id.tv_time_unit, "field 'tvTimeUnit' and method 'onClick'");
        target.tvTimeUnit = Utils.castView(view, R.id.tv_time_unit, "field 'tvTimeUnit'", AppCompatTextView.class);
        timeUnitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etRoadNum = Utils.findRequiredViewAsType(source, R.id.et_road_num, "field 'etRoadNum'", AppCompatEditText.class);
        target.etClaim = Utils.findRequiredViewAsType(source, R.id.et_claim, "field 'etClaim'", AppCompatEditText.class);
        target.etTransport = Utils.findRequiredViewAsType(source, R.id.et_transport, "field 'etTransport'", AppCompatEditText.class);
        target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
        submitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound from the id tv_unit into tvTransportUnit; renaming either one alone breaks the
        // lookup or the field.
        view = Utils.findRequiredView(source, R.id.tv_unit, "field 'tvTransportUnit' and method 'onClick'");
        target.tvTransportUnit = Utils.castView(view, R.id.tv_unit, "field 'tvTransportUnit'", AppCompatTextView.class);
        transportUnitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain unit labels beside the money inputs; unlike tvTimeUnit and tvTransportUnit they
        // get no click listener.
        target.tvShoperUnit = Utils.findRequiredViewAsType(source, R.id.tv_shoper_unit, "field 'tvShoperUnit'", AppCompatTextView.class);
        target.tvDriverUnit = Utils.findRequiredViewAsType(source, R.id.tv_driver_unit, "field 'tvDriverUnit'", AppCompatTextView.class);
        target.tvInfoUnit = Utils.findRequiredViewAsType(source, R.id.tv_info_unit, "field 'tvInfoUnit'", AppCompatTextView.class);
        target.tvAgentUnit = Utils.findRequiredViewAsType(source, R.id.tv_agent_unit, "field 'tvAgentUnit'", AppCompatTextView.class);
        target.tvValueUnit = Utils.findRequiredViewAsType(source, R.id.tv_value_unit, "field 'tvValueUnit'", AppCompatTextView.class);
        target.llNumAdd = Utils.findRequiredViewAsType(source, R.id.ll_num_add, "field 'llNumAdd'", LinearLayout.class);
        target.etAddNum = Utils.findRequiredViewAsType(source, R.id.et_add_num_goods, "field 'etAddNum'", AppCompatEditText.class);
        // tvAddUnit is typed as AppCompatTextView, so the layout view with id tv_add_num_unit must
        // be a text view for the cast to pass.
        target.tvAddUnit = Utils.findRequiredViewAsType(source, R.id.tv_add_num_unit, "field 'tvAddUnit'", AppCompatTextView.class);
        // Last clickable view; saveClickView is the twelfth reference that unbind detaches.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", AppCompatTextView.class);
        saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the activity stays reachable for the clean-up below after the field
        // is nulled.
        PublishGoodsActivity target = this.target;
        // A second unbind call, or one after clearing, fails here before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block any activity code that reads these fields gets null, so it must not run
        // once the bindings are cleared.
        target.actionbar = null;
        target.rbBulkGoods = null;
        target.rbCyclingGoods = null;
        target.etSupplier = null;
        target.etPutCompany = null;
        target.etShopper = null;
        target.etLabel = null;
        target.tvOrderDate = null;
        target.tvVariety = null;
        target.etName = null;
        target.etShoperMoney = null;
        target.etDriverMoney = null;
        target.etInfoMoney = null;
        target.etGoodsMoney = null;
        target.etGoods = null;
        target.etCarStandard = null;
        target.tvEffectDate = null;
        target.etGoodsContent = null;
        target.llAgentMoney = null;
        target.llInfoMoney = null;
        target.etAgentMoney = null;
        target.tvChooseDlivery = null;
        target.llChooseDelivery = null;
        target.tvAddressName = null;
        target.tvAddressPhone = null;
        target.tvAddress = null;
        target.arrow = null;
        target.tvChooseReceipt = null;
        target.llChooseReceipt = null;
        target.tvAccepteAddressName = null;
        target.tvAccepteAddressPhone = null;
        target.tvAccepteAddress = null;
        target.accepteArrow = null;
        target.tvPayMethod = null;
        target.etTransportNum = null;
        target.tvTimeUnit = null;
        target.etRoadNum = null;
        target.etClaim = null;
        target.etTransport = null;
        target.etOther = null;
        target.tvSubmit = null;
        target.tvTransportUnit = null;
        target.tvShoperUnit = null;
        target.tvDriverUnit = null;
        target.tvInfoUnit = null;
        target.tvAgentUnit = null;
        target.tvValueUnit = null;
        target.llNumAdd = null;
        target.etAddNum = null;
        target.tvAddUnit = null;
        target.tvSave = null;

        // Each listener captures the activity, so removing it breaks the link from the view back
        // to the activity; the kept reference is then dropped too.
        orderDateClickView.setOnClickListener(null);
        orderDateClickView = null;
        varietyClickView.setOnClickListener(null);
        varietyClickView = null;
        effectDateClickView.setOnClickListener(null);
        effectDateClickView = null;
        chooseDeliveryClickView.setOnClickListener(null);
        chooseDeliveryClickView = null;
        llChooseDeliveryClickView.setOnClickListener(null);
        llChooseDeliveryClickView = null;
        chooseReceiptClickView.setOnClickListener(null);
        chooseReceiptClickView = null;
        llChooseReceiptClickView.setOnClickListener(null);
        llChooseReceiptClickView = null;
        payMethodClickView.setOnClickListener(null);
        payMethodClickView = null;
        timeUnitClickView.setOnClickListener(null);
        timeUnitClickView = null;
        submitClickView.setOnClickListener(null);
        submitClickView = null;
        transportUnitClickView.setOnClickListener(null);
        transportUnitClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;

        // Base clean-up runs last, after this screen's fields and listeners are cleared.
        super.unbind();
    }
}
