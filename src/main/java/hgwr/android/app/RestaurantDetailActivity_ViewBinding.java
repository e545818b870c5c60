/*
 * Looks up the views of RestaurantDetailActivity's layout by id, stores them in the activity's
 * fields, and clears every one of them again in unbind. The constructor must run on the UI thread
 * once the layout exists inside the source view, and unbind may run only once. Field names do not
 * always follow their ids: btnGo is stored as mGoTv, typed TextView, and tvPrice as mInfoTv. A
 * change to an id or a view class in the layout therefore needs the matching line here.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import hgwr.android.app.widget.DiagonalImageView;
import hgwr.android.app.widget.ExpandableTextView;
import hgwr.android.app.widget.HorizontalLoadMoreRecyclerView;
import hgwr.android.app.widget.ReviewView;
import hgwr.android.app.widget.reservation.ReservationFormWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Refers to the activity only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class RestaurantDetailActivity_ViewBinding implements Unbinder {
  private RestaurantDetailActivity target;

  /**
   * Binds in declaration order, so the first absent id stops binding with an exception and leaves
   * the fields before it already set.
   */
  @UiThread
  public RestaurantDetailActivity_ViewBinding(RestaurantDetailActivity target, View source) {
    this.target = target;

    // findRequiredView returns a plain View without any cast, so these fields take a View; a
    // missing id throws IllegalStateException with the quoted field description.
    target.relativeLayoutBooking = Utils.findRequiredView(source, R.id.relative_layout_booking, "field 'relativeLayoutBooking'");
    target.viewMainDetail = Utils.findRequiredView(source, R.id.viewMainDetail, "field 'viewMainDetail'");
    // findRequiredViewAsType also casts to the given class and throws IllegalStateException naming
    // the field when the view has another type, so here the layout must hold a DiagonalImageView.
    target.backgroundMainDetail = Utils.findRequiredViewAsType(source, R.id.backgroundMainDetail, "field 'backgroundMainDetail'", DiagonalImageView.class);
    target.rvRestaurantImage = Utils.findRequiredViewAsType(source, R.id.rvRestaurantImage, "field 'rvRestaurantImage'", HorizontalLoadMoreRecyclerView.class);
    target.ivRestaurantCover = Utils.findRequiredViewAsType(source, R.id.ivRestaurantCover, "field 'ivRestaurantCover'", ImageView.class);
    target.mGradientCover = Utils.findRequiredViewAsType(source, R.id.ivGradientCover, "field 'mGradientCover'", ImageView.class);
    target.restaurantView = Utils.findRequiredViewAsType(source, R.id.viewRestaurant, "field 'restaurantView'", RelativeLayout.class);
    // ReviewView and ReservationFormWidget are app widgets, and the layout must declare these
    // exact classes or subclasses of them.
    target.reviewView = Utils.findRequiredViewAsType(source, R.id.viewReview, "field 'reviewView'", ReviewView.class);
    target.rlGo = Utils.findRequiredView(source, R.id.rlGo, "field 'rlGo'");
    // The id btnGo is bound as a TextView named mGoTv.
    target.mGoTv = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'mGoTv'", TextView.class);
    target.reservationFormWidget = Utils.findRequiredViewAsType(source, R.id.reservationFormView, "field 'reservationFormWidget'", ReservationFormWidget.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTv'", TextView.class);
    // tvPrice is stored in mInfoTv, while the separate tvPriceInfo further down goes to
    // mTextPriceInfo.
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mInfoTv'", TextView.class);
    target.mStreetTv = Utils.findRequiredViewAsType(source, R.id.tvStreet, "field 'mStreetTv'", TextView.class);
    target.mDocTv = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'mDocTv'", TextView.class);
    target.indexImageTv = Utils.findRequiredViewAsType(source, R.id.tvIndexImage, "field 'indexImageTv'", TextView.class);
    // rootView, like rlGo, viewMainDetail and relativeLayoutBooking, is untyped, so any View
    // subclass in the layout works for it.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.mReservationPlaceView = Utils.findRequiredViewAsType(source, R.id.llReservationPlace, "field 'mReservationPlaceView'", LinearLayout.class);
    target.mViewRestaurantDetail = Utils.findRequiredViewAsType(source, R.id.viewRestaurantDetail, "field 'mViewRestaurantDetail'", LinearLayout.class);
    // Each detail section is bound as a container plus its text. The containers are typed
    // LinearLayout, except viewOpenNow, which must be a RelativeLayout.
    target.mLLOpenHours = Utils.findRequiredViewAsType(source, R.id.viewOpenHours, "field 'mLLOpenHours'", LinearLayout.class);
    target.mRLOpenNow = Utils.findRequiredViewAsType(source, R.id.viewOpenNow, "field 'mRLOpenNow'", RelativeLayout.class);
    target.mTextOpenNow = Utils.findRequiredViewAsType(source, R.id.tvOpenNow, "field 'mTextOpenNow'", TextView.class);
    // List fields use the support RecyclerView class, so a RecyclerView from another package in
    // the layout would fail the cast.
    target.rcDateTime = Utils.findRequiredViewAsType(source, R.id.rcDateTime, "field 'rcDateTime'", RecyclerView.class);
    target.mLLPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'mLLPhone'", LinearLayout.class);
    target.mTextPhoneReservation = Utils.findRequiredViewAsType(source, R.id.tvPhoneReservation, "field 'mTextPhoneReservation'", TextView.class);
    target.mTextPhoneContact = Utils.findRequiredViewAsType(source, R.id.tvPhoneContact, "field 'mTextPhoneContact'", TextView.class);
    target.mLLLocation = Utils.findRequiredViewAsType(source, R.id.viewLocation, "field 'mLLLocation'", LinearLayout.class);
    target.mTextLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTextLocation'", TextView.class);
    target.mLLCuisine = Utils.findRequiredViewAsType(source, R.id.viewCuisine, "field 'mLLCuisine'", LinearLayout.class);
    target.mTextCuisine = Utils.findRequiredViewAsType(source, R.id.tvCuisine, "field 'mTextCuisine'", TextView.class);
    target.mLLType = Utils.findRequiredViewAsType(source, R.id.viewType, "field 'mLLType'", LinearLayout.class);
    target.mTextType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'mTextType'", TextView.class);
    target.mLLPrice = Utils.findRequiredViewAsType(source, R.id.viewPrice, "field 'mLLPrice'", LinearLayout.class);
    target.mTextPriceInfo = Utils.findRequiredViewAsType(source, R.id.tvPriceInfo, "field 'mTextPriceInfo'", TextView.class);
    target.mLLPayment = Utils.findRequiredViewAsType(source, R.id.viewPayment, "field 'mLLPayment'", LinearLayout.class);
    target.mTextPayment = Utils.findRequiredViewAsType(source, R.id.tvPayment, "field 'mTextPayment'", TextView.class);
    target.mLLParking = Utils.findRequiredViewAsType(source, R.id.viewParking, "field 'mLLParking'", LinearLayout.class);
    target.mTextParking = Utils.findRequiredViewAsType(source, R.id.tvParking, "field 'mTextParking'", TextView.class);
    target.mTextSeeAllSimilar = Utils.findRequiredViewAsType(source, R.id.tvSeeAll, "field 'mTextSeeAllSimilar'", TextView.class);
    target.rcSimilar = Utils.findRequiredViewAsType(source, R.id.rcSimilar, "field 'rcSimilar'", RecyclerView.class);
    target.mLLSimilar = Utils.findRequiredViewAsType(source, R.id.viewSimilar, "field 'mLLSimilar'", LinearLayout.class);
    // tvDescription must be an ExpandableTextView, while tvHiddenGemDescription needs only a
    // TextView.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", ExpandableTextView.class);
    target.tvHiddenGemDescription = Utils.findRequiredViewAsType(source, R.id.tvHiddenGemDescription, "field 'tvHiddenGemDescription'", TextView.class);
    target.seeAllMenuTV = Utils.findRequiredViewAsType(source, R.id.see_all_menu_tv, "field 'seeAllMenuTV'", TextView.class);
    target.menuNameTV = Utils.findRequiredViewAsType(source, R.id.tvMenuName, "field 'menuNameTV'", TextView.class);
    // hiddenGemView, lnVouchers, viewClaim and viewSuggestEdit are also bound untyped.
    target.hiddenGemView = Utils.findRequiredView(source, R.id.layoutHiddenGem, "field 'hiddenGemView'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLayoutHeaderWhite = Utils.findRequiredViewAsType(source, R.id.viewHeaderWhite, "field 'mLayoutHeaderWhite'", LinearLayout.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.viewStatusBar, "field 'mViewStatusBar'");
    target.mButtonBook = Utils.findRequiredViewAsType(source, R.id.btnBook, "field 'mButtonBook'", Button.class);
    // Uses the support Toolbar class, so the layout's toolbar must be that class or a subclass of
    // it.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.mTextNameRestaurant = Utils.findRequiredViewAsType(source, R.id.tvNameRestaurant, "field 'mTextNameRestaurant'", TextView.class);
    target.detailHGItemRC = Utils.findRequiredViewAsType(source, R.id.rcDetailHGItem, "field 'detailHGItemRC'", RecyclerView.class);
    // Five ShimmerLayout placeholders are bound here and below. The id viewShimerRestaurantDetail
    // is spelled that way in R and must match the layout.
    target.mViewShimmerSimilar = Utils.findRequiredViewAsType(source, R.id.viewShimmerSimilar, "field 'mViewShimmerSimilar'", ShimmerLayout.class);
    target.mViewShimmerRestaurantDetail = Utils.findRequiredViewAsType(source, R.id.viewShimerRestaurantDetail, "field 'mViewShimmerRestaurantDetail'", ShimmerLayout.class);
    target.mViewShimmerReview = Utils.findRequiredViewAsType(source, R.id.viewShimmerReview, "field 'mViewShimmerReview'", ShimmerLayout.class);
    target.mViewShimmerHiddenGen = Utils.findRequiredViewAsType(source, R.id.viewShimmerHiddenGen, "field 'mViewShimmerHiddenGen'", ShimmerLayout.class);
    target.mViewShimmerRestaurantImage = Utils.findRequiredViewAsType(source, R.id.shimmer_restaurant_image, "field 'mViewShimmerRestaurantImage'", ShimmerLayout.class);
    // dealYouLoveVp must be a DealSuggestViewPager.
    target.dealYouLoveVp = Utils.findRequiredViewAsType(source, R.id.dealYouLoveVp, "field 'dealYouLoveVp'", DealSuggestViewPager.class);
    target.dealYouLoveTv = Utils.findRequiredViewAsType(source, R.id.dealYouLoveTv, "field 'dealYouLoveTv'", TextView.class);
    target.tvSeeAllVoucher = Utils.findRequiredViewAsType(source, R.id.tv_see_all_voucher, "field 'tvSeeAllVoucher'", TextView.class);
    target.rvVouchers = Utils.findRequiredViewAsType(source, R.id.rv_vouchers, "field 'rvVouchers'", RecyclerView.class);
    target.viewShimmerVoucher = Utils.findRequiredViewAsType(source, R.id.shimmer_voucher, "field 'viewShimmerVoucher'", ShimmerLayout.class);
    target.lnVouchers = Utils.findRequiredView(source, R.id.ln_vouchers, "field 'lnVouchers'");
    target.viewClaim = Utils.findRequiredView(source, R.id.viewClaim, "field 'viewClaim'");
    target.viewSuggestEdit = Utils.findRequiredView(source, R.id.view_suggest_edit, "field 'viewSuggestEdit'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is cleared, so the views can still be reached through
    // it.
    RestaurantDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A field added above
    // needs a matching line below, or that view stays referenced after unbind.
    target.relativeLayoutBooking = null;
    target.viewMainDetail = null;
    target.backgroundMainDetail = null;
    target.rvRestaurantImage = null;
    target.ivRestaurantCover = null;
    target.mGradientCover = null;
    target.restaurantView = null;
    target.reviewView = null;
    target.rlGo = null;
    target.mGoTv = null;
    target.reservationFormWidget = null;
    target.mTitleTv = null;
    target.mInfoTv = null;
    target.mStreetTv = null;
    target.mDocTv = null;
    target.indexImageTv = null;
    target.rootView = null;
    target.mReservationPlaceView = null;
    target.mViewRestaurantDetail = null;
    target.mLLOpenHours = null;
    target.mRLOpenNow = null;
    target.mTextOpenNow = null;
    target.rcDateTime = null;
    target.mLLPhone = null;
    target.mTextPhoneReservation = null;
    target.mTextPhoneContact = null;
    target.mLLLocation = null;
    target.mTextLocation = null;
    target.mLLCuisine = null;
    target.mTextCuisine = null;
    target.mLLType = null;
    target.mTextType = null;
    target.mLLPrice = null;
    target.mTextPriceInfo = null;
    target.mLLPayment = null;
    target.mTextPayment = null;
    target.mLLParking = null;
    target.mTextParking = null;
    target.mTextSeeAllSimilar = null;
    target.rcSimilar = null;
    target.mLLSimilar = null;
    target.tvDescription = null;
    target.tvHiddenGemDescription = null;
    target.seeAllMenuTV = null;
    target.menuNameTV = null;
    target.hiddenGemView = null;
    target.mScrollView = null;
    target.mLayoutHeaderWhite = null;
    target.mViewStatusBar = null;
    target.mButtonBook = null;
    target.toolBar = null;
    target.mTextNameRestaurant = null;
    target.detailHGItemRC = null;
    target.mViewShimmerSimilar = null;
    target.mViewShimmerRestaurantDetail = null;
    target.mViewShimmerReview = null;
    target.mViewShimmerHiddenGen = null;
    target.mViewShimmerRestaurantImage = null;
    target.dealYouLoveVp = null;
    target.dealYouLoveTv = null;
    target.tvSeeAllVoucher = null;
    target.rvVouchers = null;
    target.viewShimmerVoucher = null;
    target.lnVouchers = null;
    target.viewClaim = null;
    // Afterwards all of the activity's bound view fields are null, so its code must not use them
    // after unbind.
    target.viewSuggestEdit = null;
  }
}
