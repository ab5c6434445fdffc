/*
 * Shows a protocol text as HTML in a WebView under a title placed below the status bar, with a
 * checkbox and an OK button. The launching code passes id, title and HTML through createBundle,
 * and onInitialize reads those keys back from the intent extras. Pressing OK always closes the
 * screen. When the box is checked, it first posts a read notice for that id to the server; the
 * reply is ignored except for a toast on failure.
 */
package com.zalderix.wl.owner.android.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.GXServers;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.common.entity.ProtocolRes;
import com.zalderix.wl.owner.android.util.CommonUtils;
import com.zalderix.wl.owner.android.util.MapUtil;
import com.zalderix.wl.owner.android.util.ToastUtil;
import com.zalderix.wl.owner.lib_common.network.HttpResult;
import com.zalderix.wl.owner.lib_common.util.SystemConfig;
import com.google.gson.reflect.TypeToken;
import com.heaven7.core.util.AppUtils;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.cb_portocal)
    AppCompatCheckBox cbPortocal;
    @BindView(R.id.wv_content)
    WebView wvContent;
    @BindView(R.id.ok)
    AppCompatTextView ok;
    /**
     * EXT_URL carries the HTML body itself, not an address; onInitialize loads it as data.
     */
    public static final String EXT_TITLE = "title";
    public static final String EXT_URL = "url";
    private String id;
    private String title;
    private String content;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    /**
     * The bundle must end up as the intent's extras, since onInitialize reads each key with
     * getIntent().getStringExtra.
     */
    public static Bundle createBundle(String id, String title, String content) {
        Bundle args = new Bundle();
        args.putString(Constants.ARG1, id);
        args.putString(EXT_TITLE, title);
        args.putString(EXT_URL, content);
        return args;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_protocol;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        AppUtils.fitStatusBarTextColor(getWindow(), true);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        // Pushes the title down by the system UI height plus 10dp so the status bar does not cover
        // it.
        layoutParams.topMargin = SystemConfig.getSystemUIHeight(this) + CommonUtils.dip2px(this, 10);
        id = getIntent().getStringExtra(Constants.ARG1);
        title = getIntent().getStringExtra(EXT_TITLE);
        content = getIntent().getStringExtra(EXT_URL);
        wvContent.getSettings().setDefaultTextEncodingName("UTF-8");
        // content is HTML text loaded directly; with a base URL, '#' and '%' in it stay text.
        wvContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        tvTitle.setText(title);
    }

    @OnClick({R.id.cb_portocal, R.id.ok})
    public void onClick(View view) {
        switch (view.getId()) {
            // Checkbox taps need no handling here; its state is read only when OK is pressed.
            case R.id.cb_portocal:
                break;
            case R.id.ok:
                if (cbPortocal.isChecked()) {
                    hideProtocol();
                }
                // finish runs right after the request is started, without waiting for its reply,
                // so the request outlives the visible screen.
                finish();
                break;
        }
    }

    private void hideProtocol() {
        // The body sent to POPUP_INFO_READ is isPrompt 0 plus the identification id; success needs
        // no action, so the success consumer is empty.
        MapUtil.CustomerHashMap body = MapUtil.get()
                .append("isPrompt", 0)
                .append("identification", id);
        getNetworkComponent().ofPostBody(GXServers.POPUP_INFO_READ, body)
                .jsonConsume(new TypeToken<HttpResult<ProtocolRes>>() {
                }.getType(), new Consumer<ProtocolRes>() {
                    @Override
                    public void accept(ProtocolRes t) {

                    }
                }).error(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtil.show(mContext, throwable);
            }
        })
                .startRequest();
    }


}
