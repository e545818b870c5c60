/*
 * Fills the view fields of a ReviewView from a source view by resource id, and clears them again
 * on unbind. While bound, every field is non-null. After unbind, all fourteen are null until a new
 * binding is made.
 */
package hgwr.android.app.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ReviewView_ViewBinding implements Unbinder {
  /**
   * Non-null only until the first unbind, which uses a null here to detect that the bindings were
   * already cleared.
   */
  private ReviewView target;

  @UiThread
  public ReviewView_ViewBinding(ReviewView target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message. A layout that lacks any of these fourteen views therefore cannot be bound.
    target.reviewTv = Utils.findRequiredViewAsType(source, R.id.reviews_tv, "field 'reviewTv'", TextView.class);
    target.seeAllTv = Utils.findRequiredViewAsType(source, R.id.see_all_tv, "field 'seeAllTv'", TextView.class);
    // Fields declared as plain View in ReviewView are found without a type check or cast.
    target.counterContent = Utils.findRequiredView(source, R.id.counter_review_content, "field 'counterContent'");
    target.viewLayoutReview = Utils.findRequiredView(source, R.id.viewLayoutReview, "field 'viewLayoutReview'");
    target.voteCountTv = Utils.findRequiredViewAsType(source, R.id.vote_count_tv, "field 'voteCountTv'", TextView.class);
    target.voteIv = Utils.findRequiredViewAsType(source, R.id.vote_iv, "field 'voteIv'", ImageView.class);
    target.voteContent = Utils.findRequiredView(source, R.id.vote_content, "field 'voteContent'");
    target.foodDinkProgress = Utils.findRequiredViewAsType(source, R.id.food_drink_progress, "field 'foodDinkProgress'", ProgressBar.class);
    target.valueProgress = Utils.findRequiredViewAsType(source, R.id.value_progressbar, "field 'valueProgress'", ProgressBar.class);
    target.serviceProgress = Utils.findRequiredViewAsType(source, R.id.service_progressbar, "field 'serviceProgress'", ProgressBar.class);
    target.ambienceProgress = Utils.findRequiredViewAsType(source, R.id.ambience_progressbar, "field 'ambienceProgress'", ProgressBar.class);
    target.reviewsRc = Utils.findRequiredViewAsType(source, R.id.reviews_rc, "field 'reviewsRc'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewView target = this.target;
    // Unbinding twice throws; ReviewView avoids this by nulling its unbinder right after calling
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reviewTv = null;
    target.seeAllTv = null;
    target.counterContent = null;
    target.viewLayoutReview = null;
    target.voteCountTv = null;
    target.voteIv = null;
    target.voteContent = null;
    target.foodDinkProgress = null;
    target.valueProgress = null;
    target.serviceProgress = null;
    target.ambienceProgress = null;
    target.reviewsRc = null;
    target.loadingView = null;
    target.errorText = null;
  }
}
