/*
 * Binds TermsOfUseActivity's WebView and header text view by id from the given root view, and
 * unbind nulls both fields.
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

public class TermsOfUseActivity_ViewBinding implements Unbinder {
  private TermsOfUseActivity target;

  @UiThread
  public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a wrong view type throws, naming the field in
    // the message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mTextHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTextHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsOfUseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind throws IllegalStateException.
    this.target = null;

    target.mWebView = null;
    target.mTextHeader = null;
  }
}
