/*
 * Wires ClaimBusinessActivity's seven view fields to views found by ID under a root view and nulls
 * them on unbind. Six are cast to their declared types; the bottom bar is kept as a plain View.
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

public class ClaimBusinessActivity_ViewBinding implements Unbinder {
  private ClaimBusinessActivity target;

  @UiThread
  public ClaimBusinessActivity_ViewBinding(ClaimBusinessActivity target, View source) {
    // The kept target is what unbind clears, and its being non-null marks bindings as live.
    this.target = target;

    target.llRootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'llRootView'", LinearLayout.class);
    target.imgGoBack = Utils.findRequiredViewAsType(source, R.id.img_go_back, "field 'imgGoBack'", ImageView.class);
    target.imgGoForward = Utils.findRequiredViewAsType(source, R.id.img_go_forward, "field 'imgGoForward'", ImageView.class);
    target.imgReload = Utils.findRequiredViewAsType(source, R.id.img_reload, "field 'imgReload'", ImageView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mTxtHeader'", StyledTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // findRequiredView is used without a cast because the field is declared as a plain View.
    target.mBrowserBottomBar = Utils.findRequiredView(source, R.id.browser_bottom_bar, "field 'mBrowserBottomBar'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ClaimBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above.
    this.target = null;

    target.llRootView = null;
    target.imgGoBack = null;
    target.imgGoForward = null;
    target.imgReload = null;
    target.mTxtHeader = null;
    // The activity's onDestroy uses mWebView before calling unbind, so after this point its null
    // checks on mWebView skip the WebView work.
    target.mWebView = null;
    target.mBrowserBottomBar = null;
  }
}
