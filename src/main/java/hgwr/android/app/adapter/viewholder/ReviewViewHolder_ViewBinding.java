/*
 * Connects the ten view fields of a ReviewViewHolder to views found by id in the item's root view,
 * and clears them on unbind. The field set matches the holder's annotated fields, so the layout
 * must contain every listed id. The constructor must run on the UI thread, and unbind may be
 * called only once per binding instance.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.ExpandableTextView;

public class ReviewViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls it, which marks the binding as cleared.
   */
  private ReviewViewHolder target;

  @UiThread
  public ReviewViewHolder_ViewBinding(ReviewViewHolder target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when the id is missing or the view is not a LinearLayout.
    // Each later lookup fails the same way for its own expected type.
    target.stateContentView = Utils.findRequiredViewAsType(source, R.id.state_content_view, "field 'stateContentView'", LinearLayout.class);
    // A plain View lookup with no cast, because contentLayout is declared as View.
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImg'", ImageView.class);
    target.voteImg = Utils.findRequiredViewAsType(source, R.id.vote_image, "field 'voteImg'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.user_tv, "field 'userTv'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    target.contentReviewTv = Utils.findRequiredViewAsType(source, R.id.content_review_tv, "field 'contentReviewTv'", ExpandableTextView.class);
    target.imageRc = Utils.findRequiredViewAsType(source, R.id.image_rc, "field 'imageRc'", RecyclerView.class);
    target.tvConfirmMsg = Utils.findRequiredViewAsType(source, R.id.tvConfirmMsg, "field 'tvConfirmMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewViewHolder target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated call is detected by the check above.
    this.target = null;

    target.stateContentView = null;
    target.contentLayout = null;
    target.userImg = null;
    target.voteImg = null;
    target.stateTv = null;
    target.userTv = null;
    target.mViewLine = null;
    target.contentReviewTv = null;
    target.imageRc = null;
    target.tvConfirmMsg = null;
  }
}
