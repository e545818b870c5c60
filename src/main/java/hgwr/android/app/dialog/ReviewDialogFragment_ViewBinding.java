/*
 * ButterKnife view binding for ReviewDialogFragment: the constructor looks up each required view
 * in the inflated source and stores it in the fragment's fields, and unbind clears those fields so
 * the fragment stops holding views.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ReviewDialogFragment_ViewBinding implements Unbinder {
  private ReviewDialogFragment target;

  @UiThread
  public ReviewDialogFragment_ViewBinding(ReviewDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has the wrong type, so the
    // layout must contain all five ids.
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.didNotDinedTv = Utils.findRequiredViewAsType(source, R.id.did_not_dined_tv, "field 'didNotDinedTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.infoTv, "field 'infoTv'", TextView.class);
    target.lineDined = Utils.findRequiredView(source, R.id.lineDined, "field 'lineDined'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewDialogFragment target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.titleTv = null;
    target.didNotDinedTv = null;
    target.infoTv = null;
    target.lineDined = null;
  }
}
