/*
 * Connects VoucherGroupDetailActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It also wires four clickable views to proceedCart,
 * seeAllRedeemedRestaurant, onBack and share through listeners that suppress rapid repeat clicks.
 * Those four views are kept here so unbind can detach their listeners after clearing every field.
 * unbind can be called only once per binding.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class VoucherGroupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private VoucherGroupDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. None of these four fields are used
   * otherwise.
   */
  private View btnProceedView;
  private View redeemAtSeeAllView;
  private View backView;
  private View shareView;

  @UiThread
  public VoucherGroupDetailActivity_ViewBinding(final VoucherGroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so every id listed here must exist
    // in activity_voucher_group_detail.
    target.llProceed = Utils.findRequiredView(source, R.id.llProceed, "field 'llProceed'");
    // The description names both the field and the method, and it appears in the error text if
    // lookup or casting fails.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'proceedCart'");
    // Checks that the found view is a Button before assigning it to the field.
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    btnProceedView = view;
    // Calls go through target rather than this.target, so a click reaching here after unbind still
    // reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedCart();
      }
    });
    target.tvDealType = Utils.findRequiredViewAsType(source, R.id.tvDealType, "field 'tvDealType'", TextView.class);
    target.tvVoucherGroupName = Utils.findRequiredViewAsType(source, R.id.tvVoucherGroupName, "field 'tvVoucherGroupName'", TextView.class);
    target.tvVoucherGroupTitle = Utils.findRequiredViewAsType(source, R.id.tvVoucherGroupTitle, "field 'tvVoucherGroupTitle'", TextView.class);
    target.ivVoucherGroup = Utils.findRequiredViewAsType(source, R.id.ivVoucherGroup, "field 'ivVoucherGroup'", HGWImageLoadingView.class);
    target.tvRedeemToDate = Utils.findRequiredViewAsType(source, R.id.tvRedeemToDate, "field 'tvRedeemToDate'", TextView.class);
    target.rvVoucherList = Utils.findRequiredViewAsType(source, R.id.rvVoucherList, "field 'rvVoucherList'", RecyclerView.class);
    target.shimmerVoucherList = Utils.findRequiredViewAsType(source, R.id.shimmer_voucher_list, "field 'shimmerVoucherList'", ShimmerLayout.class);
    target.rlRedeemAtHeader = Utils.findRequiredView(source, R.id.rlRedeemAtHeader, "field 'rlRedeemAtHeader'");
    // The "see all" text is both bound to a field and made clickable.
    view = Utils.findRequiredView(source, R.id.txt_redeem_at_see_all, "field 'tvRedeemAtSeeAll' and method 'seeAllRedeemedRestaurant'");
    target.tvRedeemAtSeeAll = Utils.castView(view, R.id.txt_redeem_at_see_all, "field 'tvRedeemAtSeeAll'", TextView.class);
    redeemAtSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllRedeemedRestaurant();
      }
    });
    target.rvRestaurant = Utils.findRequiredViewAsType(source, R.id.rvRestaurant, "field 'rvRestaurant'", RecyclerView.class);
    target.shimmerTop = Utils.findRequiredViewAsType(source, R.id.shimmer_top, "field 'shimmerTop'", ShimmerLayout.class);
    target.shimmerRedeemAt = Utils.findRequiredViewAsType(source, R.id.shimmer_redeem_at, "field 'shimmerRedeemAt'", ShimmerLayout.class);
    target.llTermsAndConditions = Utils.findRequiredView(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'");
    target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);
    // The scrollView id is stored in the field svReservationConfirm. The field name and the id
    // differ, so changing one does not affect the other.
    target.svReservationConfirm = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'svReservationConfirm'", NestedScrollView.class);
    target.mViewHeaderAnim = Utils.findRequiredViewAsType(source, R.id.viewHeaderAnim, "field 'mViewHeaderAnim'", LinearLayout.class);
    target.llVoucherGroupTitleHeader = Utils.findRequiredView(source, R.id.llVoucherGroupTitleHeader, "field 'llVoucherGroupTitleHeader'");
    target.tvTitleVoucherGroupName = Utils.findRequiredViewAsType(source, R.id.tvVoucherGroupNameAnim, "field 'tvTitleVoucherGroupName'", TextView.class);
    target.mToolBarAmin = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBarAmin'", Toolbar.class);
    // ivBack is only wired for clicks and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // ivShare is wired for clicks but not stored. The activity shows and hides it with
    // findViewById.
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherGroupDetailActivity target = this.target;
    // Reading the target before clearing it makes a second call fail with IllegalStateException
    // instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llProceed = null;
    target.btnProceed = null;
    target.tvDealType = null;
    target.tvVoucherGroupName = null;
    target.tvVoucherGroupTitle = null;
    target.ivVoucherGroup = null;
    target.tvRedeemToDate = null;
    target.rvVoucherList = null;
    target.shimmerVoucherList = null;
    target.rlRedeemAtHeader = null;
    target.tvRedeemAtSeeAll = null;
    target.rvRestaurant = null;
    target.shimmerTop = null;
    target.shimmerRedeemAt = null;
    target.llTermsAndConditions = null;
    target.tvTermsAndConditions = null;
    target.svReservationConfirm = null;
    target.mViewHeaderAnim = null;
    target.llVoucherGroupTitleHeader = null;
    target.tvTitleVoucherGroupName = null;
    target.mToolBarAmin = null;

    // Removing the listeners ensures the views no longer call into the activity once the binding
    // is released.
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
    redeemAtSeeAllView.setOnClickListener(null);
    redeemAtSeeAllView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
