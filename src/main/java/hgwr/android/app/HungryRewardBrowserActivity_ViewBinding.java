/*
 * Binds the activity's web view and header text view from the inflated view by id and checked
 * type. unbind clears both fields and releases the activity.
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

public class HungryRewardBrowserActivity_ViewBinding implements Unbinder {

	private HungryRewardBrowserActivity target;

	@UiThread
	public HungryRewardBrowserActivity_ViewBinding(HungryRewardBrowserActivity target, View view) {
		this.target = target;
		target.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", WebView.class);
		target.mTextHeader = Utils.findRequiredViewAsType(view, R.id.tvHeader, "field 'mTextHeader'", TextView.class);
	}

	@Override
	@CallSuper public void unbind() {
		HungryRewardBrowserActivity target = this.target;
		// Unbinding can happen only once, because target is nulled below and a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mWebView = null;
		target.mTextHeader = null;
	}
}
