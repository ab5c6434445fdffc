/*
 * Shows a web page in a WebView inside an activity whose action bar title follows the page's
 * reported title. Callers build the launch extras with createBundle, which stores the URL under
 * KEY_URL. onInitialize reads the URL back from the intent, configures the WebView settings and
 * then loads the URL. When no network is connected, an error page is shown through the top page
 * manager, but loading still goes ahead.
 */
package com.zalderix.wl.owner.android.hybrid;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.zalderix.wl.owner.android.BaseActivity;
import com.zalderix.wl.owner.android.Constants;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.util.CommonUtils;
import com.zalderix.wl.owner.android.view.Actionbar;

/**
 * 描述:H5展示界面
 */
public class WebViewActivityActivity extends BaseActivity {

    private static final String KEY_URL = Constants.ARG1;
    @BindView(R.id.actionbar)
    Actionbar actionbar;
    @BindView(R.id.webview)
    WebView mWebView;
    private String loadUrl;

    public static Bundle createBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        return bundle;
    }

    @Override
    public void onInitialize(Context context, @Nullable Bundle savedInstanceState) {
        // The network check only shows the error and does not return, so the load below is
        // attempted even while offline.
        if (!CommonUtils.hasConnectedNetwork(this)) {
            getTopPageManager().showError(0);
        }
        // The key must match the one createBundle wrote; an intent built without it leaves loadUrl
        // null.
        loadUrl = getIntent().getStringExtra(KEY_URL);
        initWebView();
        mWebView.loadUrl(loadUrl);
    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        // Fixing text zoom at 100 percent keeps page text at the size the page sets.
        settings.setTextZoom(100);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // file pages get no access to other files or origins
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // Mixed content mode exists only from Lollipop on; NEVER_ALLOW stops an HTTPS page from
        // loading HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(false);
        // Each title the page reports is copied into the action bar, so the header changes as the
        // user navigates within the WebView.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                actionbar.setTitle(title);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_web_view_activity;
    }
}
