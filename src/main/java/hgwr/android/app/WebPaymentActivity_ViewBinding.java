/*
 * ButterKnife binding for the payment browser screen. Its constructor looks up six required views
 * by id in the source view and assigns them to the activity's fields, and unbind nulls all six.
 * Each binding can be unbound once; a second unbind throws.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

public class WebPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here is how a cleared binding is detected.
   */
  private WebPaymentActivity target;

  @UiThread
  public WebPaymentActivity_ViewBinding(WebPaymentActivity target, View source) {
    this.target = target;

    target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", LinearLayout.class);
    target.imgGoBack = Utils.findRequiredViewAsType(source, R.id.img_go_back, "field 'imgGoBack'", ImageView.class);
    target.imgGoForward = Utils.findRequiredViewAsType(source, R.id.img_go_forward, "field 'imgGoForward'", ImageView.class);
    target.imgReload = Utils.findRequiredViewAsType(source, R.id.img_reload, "field 'imgReload'", ImageView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTxtHeader'", StyledTextView.class);
    // onCreate's WebView setup depends on this lookup succeeding. A missing or mistyped view makes
    // findRequiredViewAsType throw, with the field named in the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.imgGoBack = null;
    target.imgGoForward = null;
    target.imgReload = null;
    target.mTxtHeader = null;
    // After unbind, mWebView is null, so the button listeners that test it for null skip their
    // work.
    target.mWebView = null;
  }
}
