/*
 * ButterKnife-style binding for WebViewActivityActivity. The constructor finds the action bar and
 * the web view in the source tree and assigns them to the activity's fields. unbind() clears both
 * fields and then unbinds the base binding.
 */
package com.zalderix.wl.owner.android.hybrid;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalderix.wl.owner.android.BaseActivity_ViewBinding;
import com.zalderix.wl.owner.android.R;
import com.zalderix.wl.owner.android.view.Actionbar;

/**
 * Binds the title bar and the web view of WebViewActivityActivity.
 */
public class WebViewActivityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivityActivity target;

  @UiThread
  public WebViewActivityActivity_ViewBinding(WebViewActivityActivity target) {
    // With no source given, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivityActivity_ViewBinding(WebViewActivityActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type.
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", Actionbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivityActivity target = this.target;
    // A second unbind() throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.mWebView = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
