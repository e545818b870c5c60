/*
 * Binds the home screen's views into a HomeFragment: the constructor finds forty-nine views by
 * resource id and assigns them to the fragment's fields, and unbind sets every one of them back to
 * null. Lookups run in one pass on the UI thread, so the fragment ends up either with all fields
 * populated or with an exception. The binding keeps only a reference to the fragment, which it
 * gives up on unbind so the views and fragment can be released; calling unbind a second time
 * throws.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.DealSuggestViewPager;
import hgwr.android.app.widget.DiagonalImageView;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.reservation.ReservationFormWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; a null value means unbind has already run.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread after the layout holding all these ids has been inflated; source is
   * the view tree searched for every id.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Any missing id, or a view that is not an instance of the requested class, makes
    // findRequiredViewAsType throw IllegalStateException with the quoted field name in the
    // message, and the remaining lookups do not run.
    target.placeNearYouRc = Utils.findRequiredViewAsType(source, R.id.rcPlaceNearYou, "field 'placeNearYouRc'", RecyclerView.class);
    target.placeNewRc = Utils.findRequiredViewAsType(source, R.id.rcNewsPlace, "field 'placeNewRc'", RecyclerView.class);
    // The declared class must match the inflated view: the booking background id, for example, is
    // requested as LinearLayout, so the layout must hold a LinearLayout or a subclass under that
    // id for binding to succeed.
    target.mBackgroundGradient = Utils.findRequiredViewAsType(source, R.id.background_gradient, "field 'mBackgroundGradient'", LinearLayout.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.image_logoHGW, "field 'mImageLogo'", ImageView.class);
    target.mBackgroundBooking = Utils.findRequiredViewAsType(source, R.id.relative_layout_booking, "field 'mBackgroundBooking'", LinearLayout.class);
    target.changeLocationTv = Utils.findRequiredViewAsType(source, R.id.tvChangeLocation, "field 'changeLocationTv'", TextView.class);
    target.placeNearYouTv = Utils.findRequiredViewAsType(source, R.id.tvPlacesNearYou, "field 'placeNearYouTv'", TextView.class);
    // Custom widget types from the app's widget package are checked by class in the same way as
    // platform views.
    target.mImageEditor = Utils.findRequiredViewAsType(source, R.id.image_editor, "field 'mImageEditor'", HGWImageLoadingView.class);
    target.mViewChildEditPick = Utils.findRequiredViewAsType(source, R.id.viewChildEditorPick, "field 'mViewChildEditPick'", LinearLayout.class);
    target.mTvTitleEditor = Utils.findRequiredViewAsType(source, R.id.tvTitleEditor, "field 'mTvTitleEditor'", TextView.class);
    target.tvCuisine = Utils.findRequiredViewAsType(source, R.id.tvCuisine, "field 'tvCuisine'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'tvDoc'", TextView.class);
    target.mTvDescriptionEditor = Utils.findRequiredViewAsType(source, R.id.tvDescriptionEditor, "field 'mTvDescriptionEditor'", TextView.class);
    target.suggestDealVp = Utils.findRequiredViewAsType(source, R.id.suggestDealVp, "field 'suggestDealVp'", DealSuggestViewPager.class);
    // Bound as a plain View through findRequiredView, so only the id's presence is verified and
    // the field may hold any view class.
    target.viewDealYouLove = Utils.findRequiredView(source, R.id.viewDealYouLove, "field 'viewDealYouLove'");
    target.shimmerDealYouLove = Utils.findRequiredViewAsType(source, R.id.shimmerDealYouLove, "field 'shimmerDealYouLove'", ShimmerLayout.class);
    // This screen binds a platform ScrollView, unlike the NestedScrollView bound for the Explore
    // screen.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // The white and red header layouts are bound separately under distinct ids.
    target.mRlWhite = Utils.findRequiredViewAsType(source, R.id.layout_header_white, "field 'mRlWhite'", RelativeLayout.class);
    target.mRlRed = Utils.findRequiredViewAsType(source, R.id.layout_header_red, "field 'mRlRed'", RelativeLayout.class);
    target.mRlGo = Utils.findRequiredViewAsType(source, R.id.rlGo, "field 'mRlGo'", RelativeLayout.class);
    // Section containers bound as plain View; only their presence is checked.
    target.placeNearYouView = Utils.findRequiredView(source, R.id.viewPlaceNearYou, "field 'placeNearYouView'");
    target.editorPickView = Utils.findRequiredView(source, R.id.viewEditorPick, "field 'editorPickView'");
    target.newOnHungryGoWhereView = Utils.findRequiredView(source, R.id.viewNewOnHungryGoWhere, "field 'newOnHungryGoWhereView'");
    // Reservation block: the form widget, then the place row with its text and image.
    target.reservationFormWidget = Utils.findRequiredViewAsType(source, R.id.reservationFormView, "field 'reservationFormWidget'", ReservationFormWidget.class);
    target.mViewReservationPlace = Utils.findRequiredViewAsType(source, R.id.llReservationPlace, "field 'mViewReservationPlace'", LinearLayout.class);
    target.mTvReservationPlace = Utils.findRequiredViewAsType(source, R.id.tvReservationPlace, "field 'mTvReservationPlace'", TextView.class);
    target.mImageReservationPlace = Utils.findRequiredViewAsType(source, R.id.ivReservationPlace, "field 'mImageReservationPlace'", ImageView.class);
    target.seeAllTv = Utils.findRequiredViewAsType(source, R.id.tvSeeAll, "field 'seeAllTv'", TextView.class);
    // More ShimmerLayout placeholders; the deal section's own placeholder is bound above.
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmerFrameLayout'", ShimmerLayout.class);
    target.shimmerEditorPick = Utils.findRequiredViewAsType(source, R.id.shimmerEditorPick, "field 'shimmerEditorPick'", ShimmerLayout.class);
    target.shimmerNewOn = Utils.findRequiredViewAsType(source, R.id.shimmerNewOnHungryGoWhere, "field 'shimmerNewOn'", ShimmerLayout.class);
    target.emptyPlaceNear = Utils.findRequiredViewAsType(source, R.id.empty_place_near, "field 'emptyPlaceNear'", TextView.class);
    // Two separate RelativeLayout roots are bound, one plain and one under an animation id, and
    // both must exist.
    target.mViewMainHome = Utils.findRequiredViewAsType(source, R.id.viewMainHome, "field 'mViewMainHome'", RelativeLayout.class);
    target.mViewMainHomeAnim = Utils.findRequiredViewAsType(source, R.id.viewMainHomeAnim, "field 'mViewMainHomeAnim'", RelativeLayout.class);
    target.mViewUpcoming = Utils.findRequiredViewAsType(source, R.id.viewUpcoming, "field 'mViewUpcoming'", RelativeLayout.class);
    target.imgReservationCalendar = Utils.findRequiredViewAsType(source, R.id.img_reservation_calendar, "field 'imgReservationCalendar'", ImageView.class);
    target.mTextReservationName = Utils.findRequiredViewAsType(source, R.id.tvReservationName, "field 'mTextReservationName'", TextView.class);
    target.mTextReservationTime = Utils.findRequiredViewAsType(source, R.id.tvReservationTime, "field 'mTextReservationTime'", TextView.class);
    // Voucher and view-reservation controls; all are required ids, so a layout variant lacking any
    // of them cannot be bound.
    target.tvVoucherCount = Utils.findRequiredViewAsType(source, R.id.tv_voucher_count, "field 'tvVoucherCount'", TextView.class);
    target.rlVoucherReservation = Utils.findRequiredViewAsType(source, R.id.rl_voucher_reservation_wrapper, "field 'rlVoucherReservation'", RelativeLayout.class);
    target.lnBuyVoucher = Utils.findRequiredViewAsType(source, R.id.ll_buy_voucher, "field 'lnBuyVoucher'", LinearLayout.class);
    target.lnViewReservation = Utils.findRequiredViewAsType(source, R.id.ll_view_reservation, "field 'lnViewReservation'", LinearLayout.class);
    // Bound as a plain View, so any view class under this id is accepted.
    target.mViewHeightStatusBar = Utils.findRequiredView(source, R.id.viewHeightStatusBar, "field 'mViewHeightStatusBar'");
    target.mImageDiagonal = Utils.findRequiredViewAsType(source, R.id.image_diagonal, "field 'mImageDiagonal'", DiagonalImageView.class);
    target.tvViewReservation = Utils.findRequiredViewAsType(source, R.id.tv_view_reservation, "field 'tvViewReservation'", TextView.class);
    target.tvFindOutMore = Utils.findRequiredViewAsType(source, R.id.tvFindOutMore, "field 'tvFindOutMore'", TextView.class);
    target.viewHungryRewards = Utils.findRequiredViewAsType(source, R.id.viewHungryRewards, "field 'viewHungryRewards'", LinearLayout.class);
    target.viewHungryRewardsBanner = Utils.findRequiredViewAsType(source, R.id.viewHungryRewardsBanner, "field 'viewHungryRewardsBanner'", LinearLayout.class);
  }

  /**
   * Releases every view reference held in the fragment's fields so they can be collected once the
   * fragment's view is gone. It may be called only once; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the guard above rejects any later call.
    this.target = null;

    // After this point all of the fragment's view fields read null, so fragment code must not
    // touch them until a new binding is created.
    target.placeNearYouRc = null;
    target.placeNewRc = null;
    target.mBackgroundGradient = null;
    target.mImageLogo = null;
    target.mBackgroundBooking = null;
    target.changeLocationTv = null;
    target.placeNearYouTv = null;
    target.mImageEditor = null;
    target.mViewChildEditPick = null;
    target.mTvTitleEditor = null;
    target.tvCuisine = null;
    target.tvPrice = null;
    target.tvDoc = null;
    target.mTvDescriptionEditor = null;
    target.suggestDealVp = null;
    target.viewDealYouLove = null;
    target.shimmerDealYouLove = null;
    target.mScrollView = null;
    target.mRlWhite = null;
    target.mRlRed = null;
    target.mRlGo = null;
    target.placeNearYouView = null;
    target.editorPickView = null;
    target.newOnHungryGoWhereView = null;
    target.reservationFormWidget = null;
    target.mViewReservationPlace = null;
    target.mTvReservationPlace = null;
    target.mImageReservationPlace = null;
    target.seeAllTv = null;
    target.shimmerFrameLayout = null;
    target.shimmerEditorPick = null;
    target.shimmerNewOn = null;
    target.emptyPlaceNear = null;
    target.mViewMainHome = null;
    target.mViewMainHomeAnim = null;
    target.mViewUpcoming = null;
    target.imgReservationCalendar = null;
    target.mTextReservationName = null;
    target.mTextReservationTime = null;
    target.tvVoucherCount = null;
    target.rlVoucherReservation = null;
    target.lnBuyVoucher = null;
    target.lnViewReservation = null;
    target.mViewHeightStatusBar = null;
    target.mImageDiagonal = null;
    target.tvViewReservation = null;
    target.tvFindOutMore = null;
    target.viewHungryRewards = null;
    target.viewHungryRewardsBanner = null;
  }
}
