/*
 * Connects a ReservationConfirmDetailActivity to its layout for ButterKnife. The constructor looks
 * up each view by resource ID inside the source view and stores it in the matching activity field,
 * and unbind later nulls every one of those fields and lets go of the activity. Lookups use
 * ButterKnife's required variants, so a missing ID or a view of the wrong class fails at
 * construction with an exception naming the field. A second unbind call throws instead of running
 * again.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CleanableEditText;
import hgwr.android.app.widget.MultiDiagonalImageView;
import hgwr.android.app.widget.reservation.ReservationFormWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Implements Unbinder so the caller can keep this object and call unbind when the activity's views
 * should no longer be referenced.
 */
public class ReservationConfirmDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and unbind uses null here to detect a
     * repeated call.
     */
    private ReservationConfirmDetailActivity target;

    /**
     * Must run on the UI thread, as the annotation states, and only after source holds the
     * inflated layout, since every lookup below is required and throws if its ID is absent.
     */
    @UiThread
    public ReservationConfirmDetailActivity_ViewBinding(ReservationConfirmDetailActivity target, View source) {
        this.target = target;

        // The string argument on each line is only the description ButterKnife puts in its error
        // message, e.g. "field 'lnVoucherWrapper'" if view_voucher_wrapper is not found or is not
        // a LinearLayout.
        target.lnVoucherWrapper = Utils.findRequiredViewAsType(source, R.id.view_voucher_wrapper, "field 'lnVoucherWrapper'", LinearLayout.class);
        target.tvVoucherSection = Utils.findRequiredViewAsType(source, R.id.tv_voucher_reservation, "field 'tvVoucherSection'", TextView.class);
        target.tvRedeemAll = Utils.findRequiredViewAsType(source, R.id.tv_redeem_all, "field 'tvRedeemAll'", TextView.class);
        target.lnVoucherList = Utils.findRequiredViewAsType(source, R.id.view_voucher_detail, "field 'lnVoucherList'", LinearLayout.class);
        // The voucher list and its shimmer placeholder are bound as their concrete classes,
        // RecyclerView and ShimmerLayout, so the activity can call their own methods without
        // casts.
        target.rvVouchers = Utils.findRequiredViewAsType(source, R.id.rc_voucher, "field 'rvVouchers'", RecyclerView.class);
        target.shimmerVouchers = Utils.findRequiredViewAsType(source, R.id.shimmer_voucher, "field 'shimmerVouchers'", ShimmerLayout.class);
        target.svReservationConfirm = Utils.findRequiredViewAsType(source, R.id.svReservationConfirm, "field 'svReservationConfirm'", NestedScrollView.class);
        target.rcDeals = Utils.findRequiredViewAsType(source, R.id.rcDeals, "field 'rcDeals'", RecyclerView.class);
        target.tvConfirmMsg = Utils.findRequiredViewAsType(source, R.id.tvConfirmMsg, "field 'tvConfirmMsg'", TextView.class);
        // In the add promo block the ID and field names differ (viewEdittext goes to
        // mViewEditText, etAddPromo to mEtAddPromo), so renaming either side means changing the
        // matching line here.
        target.mTextAddPromo = Utils.findRequiredViewAsType(source, R.id.tvAddPromo, "field 'mTextAddPromo'", TextView.class);
        target.mViewAddPromo = Utils.findRequiredViewAsType(source, R.id.viewAddPromo, "field 'mViewAddPromo'", LinearLayout.class);
        target.mViewAddPromoMain = Utils.findRequiredViewAsType(source, R.id.viewAddPromoMain, "field 'mViewAddPromoMain'", LinearLayout.class);
        target.mViewEditText = Utils.findRequiredViewAsType(source, R.id.viewEdittext, "field 'mViewEditText'", RelativeLayout.class);
        target.mEtAddPromo = Utils.findRequiredViewAsType(source, R.id.etAddPromo, "field 'mEtAddPromo'", EditText.class);
        target.mTextSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'mTextSearch'", TextView.class);
        target.mTextSearchError = Utils.findRequiredViewAsType(source, R.id.tvSearchError, "field 'mTextSearchError'", TextView.class);
        // Fields bound with findRequiredView instead of findRequiredViewAsType are typed as plain
        // View, and only the view's presence is checked, not its class.
        target.mProgressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mTextSeeAll = Utils.findRequiredViewAsType(source, R.id.tvSeeAll, "field 'mTextSeeAll'", TextView.class);
        target.relativeLayoutBooking = Utils.findRequiredView(source, R.id.relative_layout_booking, "field 'relativeLayoutBooking'");
        target.tvModify = Utils.findRequiredViewAsType(source, R.id.tvModify, "field 'tvModify'", TextView.class);
        target.rlGo = Utils.findRequiredView(source, R.id.rlGo, "field 'rlGo'");
        target.btnGo = Utils.findRequiredViewAsType(source, R.id.btnGo, "field 'btnGo'", TextView.class);
        target.placeReservation = Utils.findRequiredView(source, R.id.llReservationPlace, "field 'placeReservation'");
        target.modifyView = Utils.findRequiredView(source, R.id.modifyView, "field 'modifyView'");
        // ReservationFormWidget is a custom view class, so the layout must declare
        // reservationFormView with that class or a subclass for the cast to succeed.
        target.reservationFormWidget = Utils.findRequiredViewAsType(source, R.id.reservationFormView, "field 'reservationFormWidget'", ReservationFormWidget.class);
        // rootView is accepted as any ViewGroup, so the layout may use any container class for
        // that ID.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
        target.llFeaturedMenu = Utils.findRequiredView(source, R.id.llFeaturedMenu, "field 'llFeaturedMenu'");
        target.rcFeatureMenu = Utils.findRequiredViewAsType(source, R.id.rcFeatureMenu, "field 'rcFeatureMenu'", RecyclerView.class);
        target.tvSeeAllFeaturedMenu = Utils.findRequiredViewAsType(source, R.id.tvSeeAllFeaturedMenu, "field 'tvSeeAllFeaturedMenu'", TextView.class);
        target.mLLPhone = Utils.findRequiredViewAsType(source, R.id.viewPhone, "field 'mLLPhone'", LinearLayout.class);
        target.mTextPhoneReservation = Utils.findRequiredViewAsType(source, R.id.tvPhoneReservation, "field 'mTextPhoneReservation'", TextView.class);
        target.mTextPhoneContact = Utils.findRequiredViewAsType(source, R.id.tvPhoneContact, "field 'mTextPhoneContact'", TextView.class);
        target.mLLLocation = Utils.findRequiredViewAsType(source, R.id.viewLocation, "field 'mLLLocation'", LinearLayout.class);
        target.mTextLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'mTextLocation'", TextView.class);
        target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // edtSpecialRequest must be a CleanableEditText; a plain EditText in the layout would fail
        // the cast here.
        target.edtSpecialRequest = Utils.findRequiredViewAsType(source, R.id.edtSpecialRequest, "field 'edtSpecialRequest'", CleanableEditText.class);
        // Field names such as mToolBarAmin and mViewServation are spelled exactly as the activity
        // declares them, because the binder writes those fields directly and both sides must
        // change together.
        target.mToolBarAmin = Utils.findRequiredViewAsType(source, R.id.toolbarAnim, "field 'mToolBarAmin'", LinearLayout.class);
        target.mTextRestaurantNameAnim = Utils.findRequiredViewAsType(source, R.id.tvRestaurantNameAnim, "field 'mTextRestaurantNameAnim'", TextView.class);
        target.mTextReservationAnim = Utils.findRequiredViewAsType(source, R.id.tvReservationAnim, "field 'mTextReservationAnim'", TextView.class);
        target.mViewServation = Utils.findRequiredViewAsType(source, R.id.viewReservation, "field 'mViewServation'", LinearLayout.class);
        target.mViewDeals = Utils.findRequiredViewAsType(source, R.id.viewDeals, "field 'mViewDeals'", LinearLayout.class);
        target.mViewDealsParent = Utils.findRequiredViewAsType(source, R.id.viewDealsParent, "field 'mViewDealsParent'", LinearLayout.class);
        // A second ShimmerLayout, this one for deals, stored with its concrete class like
        // shimmerVouchers.
        target.mShimmerDeals = Utils.findRequiredViewAsType(source, R.id.shimmerDeals, "field 'mShimmerDeals'", ShimmerLayout.class);
        target.mViewHeaderAnim = Utils.findRequiredViewAsType(source, R.id.viewHeaderAnim, "field 'mViewHeaderAnim'", LinearLayout.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
        target.mMainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mMainView'", LinearLayout.class);
        // The custom MultiDiagonalImageView class is checked by the same cast as the other typed
        // lookups.
        target.mImageMultiDiagonal = Utils.findRequiredViewAsType(source, R.id.imMultiDiagonal, "field 'mImageMultiDiagonal'", MultiDiagonalImageView.class);
        target.tvFindOutMore = Utils.findRequiredViewAsType(source, R.id.tvFindOutMore, "field 'tvFindOutMore'", TextView.class);
        target.viewHungryRewards = Utils.findRequiredViewAsType(source, R.id.viewHungryRewards, "field 'viewHungryRewards'", LinearLayout.class);
        // Last lookup: each field assigned in this constructor has a matching null assignment in
        // unbind, so a field added here must be added there too.
        target.viewHungryRewardsBanner = Utils.findRequiredViewAsType(source, R.id.viewHungryRewardsBanner, "field 'viewHungryRewardsBanner'", LinearLayout.class);
    }

    /**
     * Drops the activity's references to every bound view; calling it twice is an error, not a
     * no-op.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReservationConfirmDetailActivity target = this.target;
        // The local copy is checked first, so a repeat call throws IllegalStateException before
        // any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call sees null and throws.
        this.target = null;

        // Fields are nulled in the order they were bound; only completeness matters, not the
        // order.
        target.lnVoucherWrapper = null;
        target.tvVoucherSection = null;
        target.tvRedeemAll = null;
        target.lnVoucherList = null;
        target.rvVouchers = null;
        target.shimmerVouchers = null;
        target.svReservationConfirm = null;
        target.rcDeals = null;
        target.tvConfirmMsg = null;
        target.mTextAddPromo = null;
        target.mViewAddPromo = null;
        target.mViewAddPromoMain = null;
        target.mViewEditText = null;
        target.mEtAddPromo = null;
        target.mTextSearch = null;
        target.mTextSearchError = null;
        target.mProgressBar = null;
        target.mTextSeeAll = null;
        target.relativeLayoutBooking = null;
        target.tvModify = null;
        target.rlGo = null;
        target.btnGo = null;
        target.placeReservation = null;
        target.modifyView = null;
        target.reservationFormWidget = null;
        target.rootView = null;
        target.llFeaturedMenu = null;
        target.rcFeatureMenu = null;
        target.tvSeeAllFeaturedMenu = null;
        target.mLLPhone = null;
        target.mTextPhoneReservation = null;
        target.mTextPhoneContact = null;
        target.mLLLocation = null;
        target.mTextLocation = null;
        target.tvDateTime = null;
        target.tvTitle = null;
        target.edtSpecialRequest = null;
        target.mToolBarAmin = null;
        target.mTextRestaurantNameAnim = null;
        target.mTextReservationAnim = null;
        target.mViewServation = null;
        target.mViewDeals = null;
        target.mViewDealsParent = null;
        target.mShimmerDeals = null;
        target.mViewHeaderAnim = null;
        target.mViewLine = null;
        target.mMainView = null;
        target.mImageMultiDiagonal = null;
        target.tvFindOutMore = null;
        target.viewHungryRewards = null;
        target.viewHungryRewardsBanner = null;
    }
}
