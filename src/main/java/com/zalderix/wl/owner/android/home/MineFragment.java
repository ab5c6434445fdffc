/*
 * Shows the profile page: company name, phone, customer-service contact, avatar and an identity
 * toggle. User info comes from the DataManager cache, or from MineFragmentVM through LiveData
 * observers registered in initVM. Switching identity updates the cached object, redraws the page
 * and posts EventRefresh so that the home page reloads its data. The customer-service row dials
 * the contact number: permission is checked first, and a grant is answered in
 * onRequestPermissionsResult.
 */
package com.zalderix.wl.owner.android.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.BaseFragment;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.dialog.CallPhoneDialog;
import com.zalderix.wl.owner.android.common.entity.UserCenterRes;
import com.zalderix.wl.owner.android.common.event.EventRefresh;
import com.zalderix.wl.owner.android.data.DataManager;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.lib_common.PublicApiManager;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.network.HttpResultState;
import com.zalderix.wl.owner.lib_common.util.SystemConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.heaven7.core.util.DimenUtil;
import com.heaven7.core.util.Toaster;

import org.greenrobot.eventbus.EventBus;

public class MineFragment extends BaseFragment {

    @BindView(R.id.iv_icon)
    AppCompatImageView imgIcon;
    @BindView(R.id.tv_identity)
    AppCompatTextView tvIdentity;
    @BindView(R.id.tv_id_card)
    AppCompatTextView tvCard;
    @BindView(R.id.tv_contact)
    AppCompatTextView tvContact;
    @BindView(R.id.tv_contact_date)
    AppCompatTextView tvDate;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.ll_top)
    FrameLayout llTop;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /** Request code of the CALL_PHONE request, whose denial the result handler answers. */
    private static final int REQUEST_CALL_PHONE = 52;

    /**
     * Created in initVM, which has to run before any request so that no result is missed.
     */
    private MineFragmentVM vm;

    /**
     * Shared by updateView and the identity toggle; it is replaced on each successful fetch and
     * edited in place by an identity switch.
     */
    private UserCenterRes userCenterRes;

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine;
    }

    /**
     * Adds the system UI height plus 14dp to the top block's margin, then shows cached info and
     * fetches only when there is none.
     */
    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        ((LinearLayout.LayoutParams) llTop.getLayoutParams()).topMargin = SystemConfig.getSystemUIHeight(getContext()) +
                DimenUtil.dip2px(getContext(), 14);
        initVM();
        // May be null. In that case it is fetched, and updateView leaves the views untouched until
        // the network result arrives.
        userCenterRes = DataManager.get().getUserInfo();
        updateView();
        if (userCenterRes == null) {
            vm.getUserCenter();
        }
        // A swipe always refetches, even when cached info was shown.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                vm.getUserCenter();
            }
        });
    }

    private void initVM() {
        vm = new ViewModelProvider(this).get(MineFragmentVM.class);
        // Both outcomes clear the loading view and the swipe spinner. A success replaces the info
        // and redraws; a failure shows the error page with code 0 and a toast.
        vm.getUserCenterState().observe(this, new Observer<HttpResultState<HttpResult<UserCenterRes>>>() {
            @Override
            public void onChanged(HttpResultState<HttpResult<UserCenterRes>> result) {
                hideSimpleLoading();
                swipeRefreshLayout.setRefreshing(false);
                if (result.isSuccess()) {
                    userCenterRes = result.getHttpResult().getResult();
                    updateView();
                } else {
                    getTopPageManager().showError(0,result.getThrowable());
                    ToastUtil.show(getContext(),result.getThrowable());
                }
            }
        });
        // After a successful switch, the server's new identity is written into the cached info and
        // TYPE_DATA_UPDATE is posted, so HomeFragment reruns its request chain. This path does not
        // touch the swipe spinner.
        vm.getSwitchIdentityState().observe(this, result ->{
                hideSimpleLoading();
                if(result.isSuccess()){
                    userCenterRes.setCurrentIdentity(result.getHttpResult().getResult().getIdentity());
                    EventBus.getDefault().post(new EventRefresh(EventRefresh.TYPE_DATA_UPDATE));
                    updateView();
                }else{
                    getTopPageManager().showError(0,result.getThrowable());
                    ToastUtil.show(getContext(),result.getThrowable());
                }
            });
    }

    @Override
    public void refresh() {
        vm.getUserCenter();
    }

    /**
     * Called from the error page: it shows loading again before refetching.
     */
    @Override
    public void reload(int errorCode) {
        showSimpleLoading(false);
        vm.getUserCenter();
    }

    /**
     * Does nothing while the info is null, so the views keep the content of the layout.
     */
    private void updateView() {
        if (userCenterRes != null) {
            tvName.setText(userCenterRes.getCompanyName());
            tvCard.setText(userCenterRes.getPhone());
            tvContact.setText("如有疑问请联系客服：" + userCenterRes.getContact());
            // tvDate holds the contact, and its text is what the call flow dials.
            tvDate.setText(userCenterRes.getContact());
            // "logistics_shipper" is labelled 我是货主; any other identity is labelled 我是经纪人.
            tvIdentity.setText(userCenterRes.getCurrentIdentity().equals("logistics_shipper") ?
                    "我是货主" : "我是经纪人");
            // The toggle appears only when more than one identity exists; a null list hides it.
            tvIdentity.setVisibility(userCenterRes.getIdentityList() != null &&
                    userCenterRes.getIdentityList().size() > 1 ? View.VISIBLE : View.GONE);
            // Draws the avatar cropped to a circle, with the default image both while loading and
            // on failure.
            RequestOptions options = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.ic_deafult_img)
                    .error(R.drawable.ic_deafult_img);
            Glide.with(getContext())
                    .asBitmap()
                    .load(userCenterRes.getAvatarUrl())
                    .apply(options)
                    .into(imgIcon);
        }
    }

    @OnClick({R.id.vg_setting, R.id.vg_modify_pwd, R.id.vg_online_service, R.id.tv_identity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vg_setting:
                PublicApiManager.get().getPublicApi().toSettings(getContext());
                break;
            case R.id.vg_modify_pwd:
                PublicApiManager.get().getPublicApi().toModifyPwd(getContext());
                break;
            case R.id.vg_online_service:
                if (getContext() == null) return;
                if (ActivityCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Dials the contact text that updateView put into tvDate.
                    callPhone(getContext(), tvDate.getText().toString());
                } else if (getActivity() != null) {
                    // Asked every time; after a permanent denial the system refuses at once and
                    // the result shows the toast.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                }
                break;
            case R.id.tv_identity:
                if(userCenterRes!=null){
                    showSimpleLoading(false);
                    // Flips the identity: "logistics_shipper" becomes "logistics_agent", and any
                    // other value becomes "logistics_shipper".
                    String identity = userCenterRes.getCurrentIdentity().equals("logistics_shipper") ?
                            "logistics_agent" : "logistics_shipper";
                    vm.switchUserIdentity(identity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirmation dialog. Only confirming starts ACTION_CALL with "tel:" plus the number;
     * cancelling does nothing. Both callers reach this only once CALL_PHONE is granted.
     */
    private void callPhone(final Context context, final String phone) {
        CallPhoneDialog dialog = new CallPhoneDialog();
        dialog.setPhone(phone);
        dialog.setCallPhoneListener(new CallPhoneDialog.ICallPhoneListener() {
            @Override
            public void call() {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first granted CALL_PHONE entry dials and returns; this branch does not check
        // requestCode.
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].contains(Manifest.permission.CALL_PHONE) &&
                    grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (getContext() != null) {
                    callPhone(getContext(), tvDate.getText().toString());
                }
                return;
            }
        }
        // shouldShowRequestPermissionRationale is false after a permanent denial: only the
        // settings can allow calls then.
        if (requestCode == REQUEST_CALL_PHONE && getActivity() != null && !ActivityCompat.shouldShowRequestPermissionRationale(
                getActivity(), Manifest.permission.CALL_PHONE)) {
            Toaster.show(getContext(), "请您手动打开拨打电话的权限哈～");
        }
    }
}
