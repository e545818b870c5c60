/*
 * Connects FeedbackActivity's annotated fields to the views in its layout and clears them again.
 * The constructor looks up each view by id in the given root view and stores it in the matching
 * field. The findRequired lookups throw when an id is missing or the view has the wrong type, and
 * the quoted field name appears in that error. unbind sets every field back to null and can run
 * only once.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledTextView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. It is null after unbind.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mRvPlanNextMeal = Utils.findRequiredViewAsType(source, R.id.rv_feedback_plan_next_meal, "field 'mRvPlanNextMeal'", RecyclerView.class);
    target.mRvSimilar = Utils.findRequiredViewAsType(source, R.id.rv_feedback_similar_restaurant, "field 'mRvSimilar'", RecyclerView.class);
    target.feedbackMessageTv = Utils.findRequiredViewAsType(source, R.id.feedback_cancled_message_tv, "field 'feedbackMessageTv'", StyledTextView.class);
    // Views used only for their visibility are found without a type check and stored as plain
    // View.
    target.feedbackTellUsLn = Utils.findRequiredView(source, R.id.feedback_tell_us_ln, "field 'feedbackTellUsLn'");
    target.feedbackSubmitTv = Utils.findRequiredViewAsType(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", TextView.class);
    target.mShimmerPlanNextMeal = Utils.findRequiredViewAsType(source, R.id.shimmer_feedback_plan_next_meal, "field 'mShimmerPlanNextMeal'", ShimmerLayout.class);
    target.mShimmerSimilarRestaurant = Utils.findRequiredViewAsType(source, R.id.shimmer_feedback_similar_restaurant, "field 'mShimmerSimilarRestaurant'", ShimmerLayout.class);
    target.mTvFeedbackPlanNextMealSeeAll = Utils.findRequiredViewAsType(source, R.id.txt_feedback_plan_next_meal, "field 'mTvFeedbackPlanNextMealSeeAll'", StyledTextView.class);
    target.additionalFeedbackLn = Utils.findRequiredView(source, R.id.feedback_addtional_feedback_ln, "field 'additionalFeedbackLn'");
    target.feedbackOtherTv = Utils.findRequiredViewAsType(source, R.id.feedback_other_tv, "field 'feedbackOtherTv'", StyledTextView.class);
    target.feedbackCommentEdt = Utils.findRequiredViewAsType(source, R.id.feedback_comment_edt, "field 'feedbackCommentEdt'", EditText.class);
    target.mPlanNextMealGroup = Utils.findRequiredView(source, R.id.ll_feedback_plan_next_meal_group, "field 'mPlanNextMealGroup'");
    target.mSimilarRestaurantGroup = Utils.findRequiredView(source, R.id.ll_feedback_similar_restaurant_group, "field 'mSimilarRestaurantGroup'");
    target.mTxtFeedbackSimilarSeeall = Utils.findRequiredViewAsType(source, R.id.txt_feedback_similar_res_see_all, "field 'mTxtFeedbackSimilarSeeall'", StyledTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPlanNextMeal = null;
    target.mRvSimilar = null;
    target.feedbackMessageTv = null;
    target.feedbackTellUsLn = null;
    target.feedbackSubmitTv = null;
    target.mShimmerPlanNextMeal = null;
    target.mShimmerSimilarRestaurant = null;
    target.mTvFeedbackPlanNextMealSeeAll = null;
    target.additionalFeedbackLn = null;
    target.feedbackOtherTv = null;
    target.feedbackCommentEdt = null;
    target.mPlanNextMealGroup = null;
    target.mSimilarRestaurantGroup = null;
    target.mTxtFeedbackSimilarSeeall = null;
  }
}
