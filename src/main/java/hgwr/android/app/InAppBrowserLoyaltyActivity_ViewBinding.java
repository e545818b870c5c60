/*
 * Binds InAppBrowserLoyaltyActivity's webview and header views into its fields and clears them
 * again on unbind.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class InAppBrowserLoyaltyActivity_ViewBinding implements Unbinder {
  private InAppBrowserLoyaltyActivity target;

  @UiThread
  public InAppBrowserLoyaltyActivity_ViewBinding(InAppBrowserLoyaltyActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mTextHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTextHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAppBrowserLoyaltyActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTextHeader = null;
  }
}
