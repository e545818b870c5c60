/*
 * Connects VoucherDetailActivity's annotated view fields to the views in its layout and later
 * releases them. The constructor looks up each view by resource ID in the source view and fails
 * with an exception naming the field if a view is missing or of the wrong type. It also attaches a
 * debounced click listener on the see-all text that calls seeAllRedeemedAtRestaurants. unbind
 * reverses this by clearing the activity's fields and the click listener, and it may run only once
 * per binding.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class VoucherDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private VoucherDetailActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View seeAllView;

  @UiThread
  public VoucherDetailActivity_ViewBinding(final VoucherDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvVoucherTitleAnim = Utils.findRequiredViewAsType(source, R.id.tvVoucherTitleAnim, "field 'tvVoucherTitleAnim'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llVoucherTitleHeader = Utils.findRequiredView(source, R.id.llVoucherTitleHeader, "field 'llVoucherTitleHeader'");
    target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tvVoucherGroupName, "field 'tvVoucherName'", TextView.class);
    target.tvVoucherSaved = Utils.findRequiredViewAsType(source, R.id.tvVoucherSaved, "field 'tvVoucherSaved'", TextView.class);
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.ivVoucherGroup, "field 'ivVoucher'", HGWImageLoadingView.class);
    target.tvExpiredDate = Utils.findRequiredViewAsType(source, R.id.tvExpiredDate, "field 'tvExpiredDate'", TextView.class);
    target.llDescription = Utils.findRequiredView(source, R.id.llDescription, "field 'llDescription'");
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.llTermsAndConditions = Utils.findRequiredView(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'");
    target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);
    target.rlRedeemAtHeader = Utils.findRequiredView(source, R.id.rlRedeemAtHeader, "field 'rlRedeemAtHeader'");
    target.rvRestaurant = Utils.findRequiredViewAsType(source, R.id.rvRestaurant, "field 'rvRestaurant'", RecyclerView.class);
    target.shimmerRedeemAt = Utils.findRequiredViewAsType(source, R.id.shimmer_redeem_at, "field 'shimmerRedeemAt'", ShimmerLayout.class);
    // This view is both a field and a click target, so it is found once untyped, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_redeem_at_see_all, "field 'tvRedeemAtSeeAll' and method 'seeAllRedeemedAtRestaurants'");
    target.tvRedeemAtSeeAll = Utils.castView(view, R.id.txt_redeem_at_see_all, "field 'tvRedeemAtSeeAll'", TextView.class);
    seeAllView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a quick double
    // tap opens the list activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.seeAllRedeemedAtRestaurants();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity, while the local copy is
    // used to null each field.
    this.target = null;

    target.tvVoucherTitleAnim = null;
    target.scrollView = null;
    target.llVoucherTitleHeader = null;
    target.tvVoucherName = null;
    target.tvVoucherSaved = null;
    target.ivVoucher = null;
    target.tvExpiredDate = null;
    target.llDescription = null;
    target.tvDescription = null;
    target.llTermsAndConditions = null;
    target.tvTermsAndConditions = null;
    target.rlRedeemAtHeader = null;
    target.rvRestaurant = null;
    target.shimmerRedeemAt = null;
    target.tvRedeemAtSeeAll = null;

    // Removing the listener drops the anonymous class, and with it the reference to the activity
    // that it captured.
    seeAllView.setOnClickListener(null);
    seeAllView = null;
  }
}
