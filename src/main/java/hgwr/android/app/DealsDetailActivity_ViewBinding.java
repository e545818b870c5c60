/*
 * Binds the views of a deal detail screen to fields of DealsDetailActivity and later clears them.
 * The constructor takes the activity and the root view, looks up each view by resource id, and
 * assigns it straight into the matching activity field. unbind() reverses this by nulling every
 * field it set. The only state is the held activity reference: it is non-null from construction
 * until the first unbind() call, which is how a second unbind() is detected.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.DealSuggestViewPager;
import hgwr.android.app.widget.ExpandableTextView;
import hgwr.android.app.widget.GradientView;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.HorizontalLoadMoreRecyclerView;
import hgwr.android.app.widget.MultiDiagonalImageView;
import hgwr.android.app.widget.RestaurantDetailView;
import hgwr.android.app.widget.reservation.ReservationFormWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Implements Unbinder so the owner can call unbind() once its views should no longer be
 * referenced; each instance serves exactly one activity and one view tree.
 */
public class DealsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind() sets it to null, and that null is what makes a
   * repeated unbind() fail.
   */
  private DealsDetailActivity activity;

  /**
   * Must run on the UI thread because it reads the view hierarchy. Lookups are independent of one
   * another, so their order carries no meaning; if one id is missing, the exception stops the
   * constructor and fields assigned on earlier lines stay set.
   */
  @UiThread
  public DealsDetailActivity_ViewBinding(DealsDetailActivity activity, View view) {
    this.activity = activity;
    // findRequiredViewAsType searches the given root for the id, throws IllegalStateException
    // naming the quoted field text when the id is absent, and casts the result to the given class,
    // failing if the layout holds a different widget type.
    activity.mViewMainDetail = Utils.findRequiredViewAsType(view, R.id.viewMainDetail, "field 'mViewMainDetail'", RelativeLayout.class);
    activity.viewDealInfo = Utils.findRequiredViewAsType(view, R.id.viewDealInfo, "field 'viewDealInfo'", RelativeLayout.class);
    // findRequiredView performs the same required lookup but returns a plain View without a cast,
    // so the target field only needs to accept a View.
    activity.viewRestaurantInfo = Utils.findRequiredView(view, R.id.viewRestaurantInfo, "field 'viewRestaurantInfo'");
    activity.emptyDataTv = Utils.findRequiredViewAsType(view, R.id.emptyDataTv, "field 'emptyDataTv'", TextView.class);
    activity.mViewReservation = Utils.findRequiredViewAsType(view, R.id.viewReservation, "field 'mViewReservation'", LinearLayout.class);
    activity.mReservationPlaceView = Utils.findRequiredViewAsType(view, R.id.llReservationPlace, "field 'mReservationPlaceView'", LinearLayout.class);
    activity.reservationFormWidget = Utils.findRequiredViewAsType(view, R.id.reservationFormView, "field 'reservationFormWidget'", ReservationFormWidget.class);
    activity.mGoTv = Utils.findRequiredViewAsType(view, R.id.btnGo, "field 'mGoTv'", TextView.class);
    activity.mTvDescriptionDeal = Utils.findRequiredViewAsType(view, R.id.tvDescription, "field 'mTvDescriptionDeal'", TextView.class);
    activity.llDescription = Utils.findRequiredView(view, R.id.llDescription, "field 'llDescription'");
    // The cast to ExpandableTextView succeeds only if the layout declares that widget, or a
    // subclass of it, under txtTermAndCondition; a plain TextView there would make construction
    // fail.
    activity.mTvTermAndCondition = Utils.findRequiredViewAsType(view, R.id.txtTermAndCondition, "field 'mTvTermAndCondition'", ExpandableTextView.class);
    activity.llTermConditions = Utils.findRequiredView(view, R.id.llTermConditions, "field 'llTermConditions'");
    activity.dealSuggestVp = Utils.findRequiredViewAsType(view, R.id.dealSuggestVp, "field 'dealSuggestVp'", DealSuggestViewPager.class);
    activity.dealSuggestView = Utils.findRequiredView(view, R.id.dealSuggestView, "field 'dealSuggestView'");
    activity.restaurantDetailView = Utils.findRequiredViewAsType(view, R.id.restaurantDetailView, "field 'restaurantDetailView'", RestaurantDetailView.class);
    activity.similarView = Utils.findRequiredView(view, R.id.viewSimilar, "field 'similarView'");
    // Binding checks only the widget type; adapters and listeners for this recycler view are not
    // set here.
    activity.similarResRc = Utils.findRequiredViewAsType(view, R.id.rcSimilar, "field 'similarResRc'", HorizontalLoadMoreRecyclerView.class);
    activity.shimmerSimilarLayout = Utils.findRequiredViewAsType(view, R.id.shimmerSimilarLayout, "field 'shimmerSimilarLayout'", ShimmerLayout.class);
    activity.tvSingtel = Utils.findRequiredViewAsType(view, R.id.tvSingtel, "field 'tvSingtel'", TextView.class);
    activity.titleDealsTv = Utils.findRequiredViewAsType(view, R.id.titleDealsTv, "field 'titleDealsTv'", TextView.class);
    activity.nameDealsTv = Utils.findRequiredViewAsType(view, R.id.nameDealsTv, "field 'nameDealsTv'", TextView.class);
    activity.dealDetailIv = Utils.findRequiredViewAsType(view, R.id.dealDetailIv, "field 'dealDetailIv'", HGWImageLoadingView.class);
    activity.dealIv = Utils.findRequiredViewAsType(view, R.id.dealIv, "field 'dealIv'", ImageView.class);
    activity.relativeLayoutBooking = Utils.findRequiredView(view, R.id.relative_layout_booking, "field 'relativeLayoutBooking'");
    activity.bookAnotherTimeWithDealTv = Utils.findRequiredViewAsType(view, R.id.bookAnotherTimeWithDeal, "field 'bookAnotherTimeWithDealTv'", TextView.class);
    activity.viewOtherDeals = Utils.findRequiredView(view, R.id.viewOtherDeals, "field 'viewOtherDeals'");
    activity.mTextStatusDeal = Utils.findRequiredViewAsType(view, R.id.tvStatusDeal, "field 'mTextStatusDeal'", TextView.class);
    activity.mButtonApply = Utils.findRequiredViewAsType(view, R.id.btnApply, "field 'mButtonApply'", Button.class);
    activity.mButtonHeaderApply = Utils.findRequiredViewAsType(view, R.id.btnApplyHeader, "field 'mButtonHeaderApply'", Button.class);
    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mScrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    activity.mTextNameRestaurantAnim = Utils.findRequiredViewAsType(view, R.id.tvNameRestaurantAnim, "field 'mTextNameRestaurantAnim'", TextView.class);
    activity.mButtonBook = Utils.findRequiredViewAsType(view, R.id.btnBookAnim, "field 'mButtonBook'", Button.class);
    activity.viewMainReservation = Utils.findRequiredView(view, R.id.viewMainReservation, "field 'viewMainReservation'");
    // Several ShimmerLayout fields (dealHeaderShimmer, dealShimmer, termShimmer,
    // shimmerSimilarLayout) are bound separately, so each can be toggled independently by the
    // activity.
    activity.dealHeaderShimmer = Utils.findRequiredViewAsType(view, R.id.dealHeaderShimmer, "field 'dealHeaderShimmer'", ShimmerLayout.class);
    activity.contentView = Utils.findRequiredView(view, R.id.contentView, "field 'contentView'");
    activity.dealShimmer = Utils.findRequiredViewAsType(view, R.id.dealShimmer, "field 'dealShimmer'", ShimmerLayout.class);
    activity.termShimmer = Utils.findRequiredViewAsType(view, R.id.termShimmer, "field 'termShimmer'", ShimmerLayout.class);
    activity.llRestaurantDetail = Utils.findRequiredView(view, R.id.llRestaurantDetail, "field 'llRestaurantDetail'");
    activity.reservationBg = Utils.findRequiredViewAsType(view, R.id.reservationBg, "field 'reservationBg'", GradientView.class);
    activity.restaurantNameOtherTv = Utils.findRequiredViewAsType(view, R.id.restaurantNameOtherTv, "field 'restaurantNameOtherTv'", TextView.class);
    activity.rlGo = Utils.findRequiredView(view, R.id.rlGo, "field 'rlGo'");
    activity.arrowDealBtnIv = Utils.findRequiredViewAsType(view, R.id.arrowDealBtnIv, "field 'arrowDealBtnIv'", ImageView.class);
    activity.mTextMoreInfo = Utils.findRequiredViewAsType(view, R.id.tvMoreInfo, "field 'mTextMoreInfo'", TextView.class);
    activity.gradientReservationView = Utils.findRequiredView(view, R.id.gradientReservationView, "field 'gradientReservationView'");
    activity.gradientBg = Utils.findRequiredViewAsType(view, R.id.gradientBg, "field 'gradientBg'", ImageView.class);
    activity.mImageShare = Utils.findRequiredViewAsType(view, R.id.ivShare, "field 'mImageShare'", ImageView.class);
    activity.flSoldOut = Utils.findRequiredView(view, R.id.flSoldOut, "field 'flSoldOut'");
    // Any new annotated view field needs a matching lookup here and a matching null assignment in
    // unbind(), or it either stays null or outlives the binding.
    activity.mImageMultiDiagonal = Utils.findRequiredViewAsType(view, R.id.imMultiDiagonal, "field 'mImageMultiDiagonal'", MultiDiagonalImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied into a local before the field is cleared, so the activity's views
    // can still be nulled after this.activity becomes null.
    DealsDetailActivity activity = this.activity;
    // A second call finds this.activity already null and throws. For example, calling unbind()
    // twice in a row clears the fields on the first call and throws on the second.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before touching any views marks this binding as spent even if a later
    // line were to throw.
    this.activity = null;

    // Nulling the fields drops the activity's references to the view tree, so the views can be
    // collected once the activity itself no longer holds them. Activity code that runs after
    // unbind() will see null in every one of these fields.
    activity.mViewMainDetail = null;
    activity.viewDealInfo = null;
    activity.viewRestaurantInfo = null;
    activity.emptyDataTv = null;
    activity.mViewReservation = null;
    activity.mReservationPlaceView = null;
    activity.reservationFormWidget = null;
    activity.mGoTv = null;
    activity.mTvDescriptionDeal = null;
    activity.llDescription = null;
    activity.mTvTermAndCondition = null;
    activity.llTermConditions = null;
    activity.dealSuggestVp = null;
    activity.dealSuggestView = null;
    activity.restaurantDetailView = null;
    activity.similarView = null;
    activity.similarResRc = null;
    activity.shimmerSimilarLayout = null;
    activity.tvSingtel = null;
    activity.titleDealsTv = null;
    activity.nameDealsTv = null;
    activity.dealDetailIv = null;
    activity.dealIv = null;
    activity.relativeLayoutBooking = null;
    activity.bookAnotherTimeWithDealTv = null;
    activity.viewOtherDeals = null;
    activity.mTextStatusDeal = null;
    activity.mButtonApply = null;
    activity.mButtonHeaderApply = null;
    activity.mToolbar = null;
    activity.mScrollView = null;
    activity.mTextNameRestaurantAnim = null;
    activity.mButtonBook = null;
    activity.viewMainReservation = null;
    activity.dealHeaderShimmer = null;
    activity.contentView = null;
    activity.dealShimmer = null;
    activity.termShimmer = null;
    activity.llRestaurantDetail = null;
    activity.reservationBg = null;
    activity.restaurantNameOtherTv = null;
    activity.rlGo = null;
    activity.arrowDealBtnIv = null;
    activity.mTextMoreInfo = null;
    activity.gradientReservationView = null;
    activity.gradientBg = null;
    activity.mImageShare = null;
    activity.flSoldOut = null;
    // The fields are cleared in the same order they were bound, which makes it easy to check that
    // the two lists still match after an edit.
    activity.mImageMultiDiagonal = null;
  }
}
