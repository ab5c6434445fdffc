/*
 * Shows the detail page for one of the user's goods listings and lets the user share it. The
 * listing id and status arrive as intent extras; requestDetail fetches the listing by id, and
 * setData fills the summary, addresses, info lists and operator buttons from the response. The
 * response is kept in mDetailData, which the share getters read, each returning an empty string
 * until data arrives. Sharing has two steps: EnterShareDialog offers a web-link share or image
 * generation, and image generation opens GoodShareDialog, whose WeixinShareCallback shares the
 * saved image once its path is known.
 */
package com.zalderix.wl.owner.android.business.goods;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.business.goods.entity.GoodDetailRes;
import com.zalderix.wl.owner.android.common.dialog.EnterShareDialog;
import com.zalderix.wl.owner.android.common.dialog.ShareDialog;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.util.DisplayFormatter;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.android.view.Actionbar;
import com.zalderix.wl.owner.android.view.DividerView;
import com.zalderix.wl.owner.android.view.ItemInfoView;
import com.zalderix.wl.owner.android.view.OperatorsLinearLayout;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.google.gson.reflect.TypeToken;
import com.heaven7.android.third.sdk.weixin.IWXShareCallback;
import com.heaven7.android.third.sdk.weixin.WeiXinHelper;
import com.heaven7.core.util.PackageUtil;
import com.heaven7.core.util.PermissionHelper;
import com.heaven7.core.util.StyledText;
import com.heaven7.core.util.Toaster;

import java.util.List;

/**
 * 我的货源-详情页
 */
public class MyGoodDetailActivity extends BaseActivity {

    @BindView(R.id.actionbar)
    Actionbar actionbar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_good_type)
    TextView tvGoodType;
    @BindView(R.id.tv_weight_desc)
    TextView tvWeightDesc;
    @BindView(R.id.iv_addr_start)
    ImageView ivAddrStart;
    @BindView(R.id.tv_addr_start)
    TextView tvAddrStart;
    @BindView(R.id.tv_addr_start_contact)
    TextView tvAddrStartContact;
    @BindView(R.id.tv_addr_end)
    TextView tvAddrEnd;
    @BindView(R.id.tv_addr_end_contact)
    TextView tvAddrEndContact;
    @BindView(R.id.iv_addr_end)
    ImageView ivAddrEnd;
    @BindView(R.id.itemView_good_info)
    ItemInfoView itemViewGoodInfo;
    @BindView(R.id.itemView_transport_agreement)
    ItemInfoView itemViewTransportAgreement;
    @BindView(R.id.vg_operations)
    OperatorsLinearLayout vgOperations;
    @BindView(R.id.vg_all_content)
    ViewGroup mVg_all_content;
    @BindView(R.id.dash_line)
    DividerView dashLine;
    /**
     * mId is the ARG1 extra and is sent as the id query parameter; sourceStatus is the ARG2 extra
     * and decides the share menu and the operator buttons.
     */
    private String mId, sourceStatus;
    /**
     * Null until the first successful detail response; the share menu and the share getters check
     * it.
     */
    private GoodDetailRes mDetailData;
    /**
     * Only read here, for the online flag in the share file name and the QR code URL.
     */
    private boolean mOnline = true;

    @Override
    public void handleIntentParameter(Context context) {
        mId = getIntent().getStringExtra(Constants.ARG1);
        sourceStatus = getIntent().getStringExtra(Constants.ARG2);
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        setupUi();
        requestDetail();
    }

    @OnClick({R.id.tv_statistics})
    public void onClick(View view) {
        // Opens statistics for the listing id taken from the intent, so it works before the detail
        // has loaded.
        PublicApiManager.get().getPublicApi().toStatistics(getContext(), mId);
    }

    @Override
    public void reload(int id) {
        // Re-runs the same request with the stored mId.
        requestDetail();
    }

    private void setupUi() {
        final boolean isOnline, isDealt;
        // A null or empty status yields neither flag, so no share menu is added; only "5" or "9"
        // adds it.
        isOnline = !TextUtils.isEmpty(sourceStatus) && sourceStatus.equals("5");
        isDealt = !TextUtils.isEmpty(sourceStatus) && sourceStatus.equals("9");
        if (isOnline || isDealt) actionbar.setIconMenu(R.drawable.ic_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the detail has loaded does nothing, because the share texts need
                // mDetailData.
                if (mDetailData != null)
                    new EnterShareDialog(new EnterShareCallback()).show(getContext());
            }
        });
    }

    private void requestDetail() {
        // The loading indicator is hidden by the mustTask runnable, which is separate from the
        // success and error consumers.
        showSimpleLoading(true);
        // Response bodies are parsed as HttpResult<GoodDetailRes>, and the consumer receives the
        // GoodDetailRes payload.
        getNetworkComponent().ofGet(GXServers.GOOD_DETAIL, MapUtil.get().append("id", mId))
                .jsonConsume(new TypeToken<HttpResult<GoodDetailRes>>() {
                }.getType(), new Consumer<GoodDetailRes>() {
                    @Override
                    public void accept(GoodDetailRes res) {
                        // The content group becomes visible only once a response has arrived.
                        mVg_all_content.setVisibility(View.VISIBLE);
                        setData(res);
                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                e.printStackTrace();
                ToastUtil.show(getApplication(), e);
                // Hands the failure to the top page manager with id 0, alongside the toast.
                getTopPageManager().showError(0, e);
            }
        }).mustTask(new Runnable() {
            @Override
            public void run() {
                hideSimpleLoading();
            }
        }).startRequest();
    }

    private void setData(GoodDetailRes res) {
        // Stored first, so the share getters and the operator list below read the new response.
        mDetailData = res;
        // The template receives the total amount, unit, remaining amount and unit again, e.g. 30,
        // ton, 12, ton.
        final String weightDesc = getString(
                R.string.template_good_weight_desc,
                res.getAmount(),
                res.getTransportUnitName(),
                res.getLeftAmount(),
                res.getTransportUnitName()
        );
        tvBrand.setText(res.getSourceBrand());
        tvGoodType.setText(DisplayFormatter.goodType(getString(R.string.template_good_type),
                res.getSourceType(), null));
        tvWeightDesc.setText(weightDesc);
        // The freight value is drawn at 17dip and its per-unit suffix at 12dip, giving a large
        // price with a small unit label.
        tvPrice.setText(new StyledText()
                .appendDip(res.getFreight(), 17)
                .appendDip("元/" + res.getTransportUnitName(), 12)
        );
        // The address is the plain concatenation of province, city, county and street, with no
        // separators.
        tvAddrStart.setText(res.getSendProvince() + res.getSendCity() + res.getSendCounty() + res.getSendAddress());
        tvAddrStartContact.setText(DisplayFormatter.contact(this, res.getSendName(), res.getSendPhone()));
        tvAddrEnd.setText(res.getReceiveProvince() + res.getReceiveCity() + res.getReceiveCounty() + res.getReceiveAddress());
        tvAddrEndContact.setText(DisplayFormatter.contact(this, res.getReceiveName(), res.getReceivePhone()));

        itemViewGoodInfo
                .line("品种：" + res.getSourceKinds())
                .line("品名：" + res.getSourceBrand())
                .line("发货单位：" + res.getSourceSupplier())
                .line("收货单位：" + res.getConsignee())
                .line("货主(发票抬头)：" + res.getSourceOwner().getCompanyName())
                .line("标签：" + res.getLabel())
                .line("订货时间：" + res.getSourceOrderTime())
                .line("货主运费（含税）：" + DisplayFormatter.unitPriceByName(res.getOwnerFreight(), res.getTransportUnitName()))
                .line("司机运费（不含税）：" + DisplayFormatter.unitPriceByName(res.getFreight(), res.getTransportUnitName()));
                // The fee line depends on the stored user: a user reporting isSourceOwner sees the
                // collected fee, and any other user, including no stored user info, sees the
                // broker earnings line.
                if (DataManager.get().getUserInfo() != null && DataManager.get().getUserInfo().isSourceOwner()){
                    itemViewGoodInfo.line("代收信息费：" + res.getCollectFee() + "元");
                } else {
                    itemViewGoodInfo.line("经纪人收益(含税)：" + res.getMessageFee() + "元");
                }
               // Optional text fields are swapped for an empty string when null (or empty for the
               // vehicle spec), so the line never shows the text "null".
               itemViewGoodInfo.line("货物价值：" + DisplayFormatter.unitPriceByName(res.getSourceGoodsWorth(), res.getTransportUnitName()))
                .line("货物量：" + res.getAmount() + res.getTransportUnitName())
                .line("车辆规格：" + (TextUtils.isEmpty(res.getVehicleSpecification()) ? "" : res.getVehicleSpecification()))
                .line("有效期：" + res.getDue())
                .line("货物描述：" + (res.getSourceDescribe() == null ? "" : res.getSourceDescribe()))
                .inflate();
        // The transport agreement list starts with a pay-type line and gives null arrangements the
        // same empty-string treatment.
        itemViewTransportAgreement
                .line(DisplayFormatter.payType(res.getPayType()))
                .line("运输时效：" + res.getTiming() + res.getTimingUnitName())
                .line("路耗：" + res.getSourcePathLoss() + "%")
                .line("理赔约定：" + (res.getClaimArrange() == null ? "" : res.getClaimArrange()))
                .line("运输约定：" + (res.getTransitArrange() == null ? "" : res.getTransitArrange()))
                .line("其他约定：" + (res.getOtherArrange() != null ? res.getOtherArrange() : ""))
                .inflate();

        // Operator buttons come from GoodListManager, built from the listing id, the status passed
        // in the intent and the permissions in the response.
        List<OperatorsLinearLayout.Operator> ops = GoodListManager.getOperators(this, mDetailData.getId(), sourceStatus, mDetailData.getPermissions());
        vgOperations.setOperators(ops);

        setLineHeigth();
    }

    /**
     * Sizes the dashed divider to fill the gap between the start and end address icons.
     */
    private void setLineHeigth() {
        // Posting defers the measurement until the views have been laid out, when getTop and
        // getBottom hold real positions; for example, a start icon bottom of 120 and an end icon
        // top of 300 give a height of 180.
        ivAddrStart.post(new Runnable() {
            @Override
            public void run() {
                final int lineHeight = ivAddrEnd.getTop() - ivAddrStart.getBottom();
                ViewGroup.LayoutParams lp = dashLine.getLayoutParams();
                lp.height = lineHeight;
                dashLine.setLayoutParams(lp);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_my_good_detail;
    }

    /**
     * Gives dialogs, toasts and the share helpers the activity as a FragmentActivity from inside
     * the inner classes.
     */
    private FragmentActivity getContext() {
        return MyGoodDetailActivity.this;
    }

    /**
     * Fills the share card that image generation renders, using the same detail getters as the
     * link share.
     */
    private class GoodShareDialog extends ShareDialog {

        public GoodShareDialog(ShareDialog.Callback callback) {
            super(callback);
        }

        @Override
        protected void setData(TextView tv_title, TextView tv_start_addr, TextView tv_end_addr) {
            int color = getResources().getColor(R.color.c_f15164);
            // Title is the brand, three spaces, then the unit price colored with c_f15164.
            tv_title.setText(new StyledText()
                    .append(getBrandName())
                    .append("   ")
                    .appendForeground(getUnitStr(), color));
            tv_start_addr.setText(MyGoodDetailActivity.this.getString(R.string.template_share_start_addr, getStartAddr()));
            tv_end_addr.setText(MyGoodDetailActivity.this.getString(R.string.template_share_end_addr, getEndAddr()));
        }

        @Override
        protected String getGenerateFilename() {
            // For id "42" with mOnline true this yields "goods_42_1".
            return "goods_" + MyGoodDetailActivity.this.getId() + "_" + (mOnline ? 1 : 0);
        }

        @Override
        protected String getQRCodeUrl() {
            return MyGoodDetailActivity.this.getQrcodeUrl();
        }
    }

    /**
     * Handles the choices made in EnterShareDialog: direct sharing sends a web link, and
     * onGenerateImage moves on to the image share dialog.
     */
    private class EnterShareCallback extends ShareCallback {

        @Override
        protected void share(boolean share2WXCircle) {
            // Before building the share, checks that the package named "com.tencent.mm" is
            // installed; if not, it shows a notice instead.
            if (!PackageUtil.isAppInstalled(getApplicationContext(), "com.tencent.mm")) {
                Toaster.show(getContext(), getString(R.string.notice_share_install_wx));
            } else {
                final String urlTitle = getString(
                        R.string.template_share_title,
                        getBrandName(),
                        DisplayFormatter.unitPrice(getFreight(), getTransportUnit())
                );
                // The circle share gets an empty description; the friend share gets the start line
                // and end line separated by a newline.
                final String urlDesc = share2WXCircle ? "" : getString(
                        R.string.template_share_start_addr,
                        getStartAddr()) + "\n"
                        + getString(R.string.template_share_end_addr, getEndAddr()
                );
                // The launcher icon serves as the link thumbnail.
                final Bitmap icon = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();

                // Passing this registers the callback, so onShareSuccess or onShareFailed shows
                // the matching toast.
                WeiXinHelper.get(getContext())
                        .shareWebUrlWithIcon(
                                icon,
                                getQrcodeUrl(),
                                urlTitle,
                                urlDesc,
                                share2WXCircle,
                                this
                        );
            }
        }


        @Override
        public void onGenerateImage() {
            // The storage permission is requested with request code 1, and the result callback
            // then opens the image share dialog with a WeixinShareCallback.
            mHelper.getPermissionHelper().startRequestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    1,
                    new PermissionHelper.ICallback() {
                        @Override
                        public void onRequestPermissionResult(String permission, int requestCode, boolean isGranted) {
                            new GoodShareDialog(new WeixinShareCallback())
                                    .show(getContext());
                        }

                        @Override
                        public boolean handlePermissionHadRefused(String permission, int requestCode, Runnable runnable) {

                            return false;
                        }
                    }
            );
        }

        @Override
        public void onImageSaved(String path) {

        }
    }

    /**
     * Shares the generated card image and can hold back a share request that arrives before the
     * image file is saved.
     */
    private class WeixinShareCallback extends ShareCallback {

        /**
         * Null until onImageSaved reports the saved image path.
         */
        private String mPath;
        /**
         * The pending circle-or-friend choice, non-null only while a share waits for the image.
         */
        private Boolean mCircle;

        @Override
        protected void share(boolean share2WXCircle) {
            if (!PackageUtil.isAppInstalled(getApplicationContext(), "com.tencent.mm")) {
                Toaster.show(getContext(), getString(R.string.notice_share_install_wx));
                return;
            }
            // Example: tapping the circle option before saving sets mCircle to true; a later
            // onImageSaved stores the path and replays share(true).
            if (mPath == null) {
                Toaster.show(getContext(), "图片正在准备，请稍后...");
                mCircle = share2WXCircle;
                return;
            }
            final String urlTitle = getString(
                    R.string.template_share_title,
                    getBrandName(),
                    DisplayFormatter.unitPrice(getFreight(), getTransportUnit())
            );
            final String urlDesc = share2WXCircle ? "" : getString(
                    R.string.template_share_start_addr,
                    getStartAddr()) + "\n"
                    + getString(R.string.template_share_end_addr, getEndAddr()
            );

            WeiXinHelper.get(getContext())
                    .shareImageByPath(
                            mPath,
                            urlTitle,
                            urlDesc,
                            share2WXCircle,
                            this
                    );
        }

        @Override
        public void onImageSaved(String path) {
            mPath = path;
            // Replays at most one pending share, then clears it so the next saved image does not
            // share again.
            if (mCircle != null) {
                share(mCircle);
                mCircle = null;
            }
        }
    }

    /**
     * Maps the two dialog choices onto share(false) for a friend and share(true) for the circle,
     * and shows a toast for success or failure.
     */
    private abstract class ShareCallback implements IWXShareCallback, ShareDialog.Callback, EnterShareDialog.Callback {

        @Override
        public void onShareFailed(String s) {
            Toaster.show(getContext(), "分享失败");
        }

        @Override
        public void onShareSuccess() {
            Toaster.show(getContext(), "分享成功");
        }

        @Override
        public void onGenerateImage() {
        }

        @Override
        public void onShareWeixin() {
            share(false);
        }

        @Override
        public void onShareWeixinCircle() {
            share(true);
        }

        protected abstract void share(boolean share2WXCircle);
    }

    private String getBrandName() {
        // This and the getters below return an empty string while no detail is loaded, so share
        // texts can be built without null checks.
        return mDetailData != null ? mDetailData.getSourceBrand() : "";
    }

    private String getFreight() {
        return mDetailData != null ? mDetailData.getFreight() : "";
    }

    private String getTransportUnit() {
        return mDetailData != null ? mDetailData.getTransportUnit() : "";
    }

    /**
     * Unlike the detail page, the share address uses only province-city plus county, not the
     * street address.
     */
    private String getStartAddr() {
        return mDetailData != null ?
                mDetailData.getSendProvinceCity() +
                        mDetailData.getSendCounty()
                : "";
    }

    private String getEndAddr() {
        return mDetailData != null ?
                mDetailData.getReceiveProvinceCity() +

                        mDetailData.getReceiveCounty()
                : "";
    }

    private String getId() {
        return mDetailData != null ?
                mDetailData.getId()
                : "";
    }

    private String getUnitStr() {
        return mDetailData != null ?
                DisplayFormatter.unitPrice(mDetailData.getFreight(), mDetailData.getTransportUnit())
                : "";
    }

    protected String getQrcodeUrl() {
        // For id "42" with mOnline true this builds H5_SHARE_GOODS + "?id=42&online=1&t=" + the
        // current millis, so every call yields a different URL.
        return GXServers.H5_SHARE_GOODS + "?id=" + getId() + "&online=" + (mOnline ? 1 : 0) + "&t=" + System.currentTimeMillis();
    }
}
