/*
 * Connects VoucherPaymentActivity's fields to views in the given root and routes five clickable
 * views to paymentAction, switchPromoCode, applyPromoCode, clearPromoCode and paymentMethodChange.
 * The constructor fills the fields and attaches the listeners; unbind reverses both. After unbind
 * the activity's fields are null and the views no longer call into the activity. Each clickable
 * view is also held in a field of this class, because unbind needs it to detach the listener. The
 * payment method selector has no activity field at all.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.SwitchView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class VoucherPaymentActivity_ViewBinding implements Unbinder {
  private VoucherPaymentActivity target;

  /**
   * Each of these holds a clickable view only so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View viewBtnPay;

  private View viewPromoAdd;

  private View viewApplyPromoCode;

  private View viewClearPromoCode;

  private View viewPaymentMethodSelect;

  @UiThread
  public VoucherPaymentActivity_ViewBinding(VoucherPaymentActivity target, View source) {
    this.target = target;

    // Reused for each view that is both an activity field and a click target.
    View view;
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.ln_payment_content, "field 'lnContent'", LinearLayout.class);
    target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerPaymentMethod, "field 'shimmerLayout'", ShimmerLayout.class);
    // Stored as a plain View, so no type check is made beyond finding the id.
    target.rlSaveMethod = Utils.findRequiredView(source, R.id.rlSaveMethod, "field 'rlSaveMethod'");
    target.tvSelectedMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_selected, "field 'tvSelectedMethod'", TextView.class);
    target.imgMethod = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_image, "field 'imgMethod'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_voucher_restaurant, "field 'tvGroupName'", TextView.class);
    target.tvRedeemDate = Utils.findRequiredViewAsType(source, R.id.tv_voucher_redeem, "field 'tvRedeemDate'", TextView.class);
    target.tvSubTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_subtotal_price, "field 'tvSubTotalPrice'", TextView.class);
    target.tvGst = Utils.findRequiredViewAsType(source, R.id.tv_gst, "field 'tvGst'", TextView.class);
    target.tvGstValue = Utils.findRequiredViewAsType(source, R.id.tv_gst_value, "field 'tvGstValue'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalSaved = Utils.findRequiredViewAsType(source, R.id.tv_total_saved, "field 'tvTotalSaved'", TextView.class);
    target.llSelectedMethod = Utils.findRequiredView(source, R.id.ll_selected_method, "field 'llSelectedMethod'");
    target.swSave = Utils.findRequiredViewAsType(source, R.id.sw_save_last, "field 'swSave'", SwitchView.class);
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    // The lookup message names both the field and the handler; castView then checks the Button
    // type on its own.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'paymentAction'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // DebouncingOnClickListener ignores a further click that comes before the main thread has run
    // again, so a quick double tap calls paymentAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paymentAction();
      }
    });
    target.rvVoucher = Utils.findRequiredViewAsType(source, R.id.rv_voucher_payment, "field 'rvVoucher'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_promo_add, "field 'tvPromoCode' and method 'switchPromoCode'");
    target.tvPromoCode = Utils.castView(view, R.id.tv_promo_add, "field 'tvPromoCode'", TextView.class);
    viewPromoAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchPromoCode();
      }
    });
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tvError'", TextView.class);
    target.lnPromoAdd = Utils.findRequiredViewAsType(source, R.id.ln_promo_apply, "field 'lnPromoAdd'", LinearLayout.class);
    target.rlPromo = Utils.findRequiredViewAsType(source, R.id.rl_promo_apply, "field 'rlPromo'", RelativeLayout.class);
    target.edtPromoCode = Utils.findRequiredViewAsType(source, R.id.edt_promo_code, "field 'edtPromoCode'", EditText.class);
    // Apply and clear follow the same pattern as the pay button: activity field, view kept here,
    // debounced handler.
    view = Utils.findRequiredView(source, R.id.tv_apply_promo_code, "field 'tvApply' and method 'applyPromoCode'");
    target.tvApply = Utils.castView(view, R.id.tv_apply_promo_code, "field 'tvApply'", TextView.class);
    viewApplyPromoCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyPromoCode();
      }
    });
    target.imgApply = Utils.findRequiredViewAsType(source, R.id.img_apply_promo_code, "field 'imgApply'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_apply, "field 'progressBar'", ProgressBar.class);
    target.lnPromoCalculate = Utils.findRequiredView(source, R.id.rl_promo, "field 'lnPromoCalculate'");
    target.tvPromoSelect = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'tvPromoSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear_promo_code, "field 'imgPromoClear' and method 'clearPromoCode'");
    target.imgPromoClear = Utils.castView(view, R.id.img_clear_promo_code, "field 'imgPromoClear'", ImageView.class);
    viewClearPromoCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPromoCode();
      }
    });
    target.tvPromoDiscount = Utils.findRequiredViewAsType(source, R.id.tv_promo_discount, "field 'tvPromoDiscount'", TextView.class);
    // Only a click handler is wired for this view, and the activity has no field for it, so
    // viewPaymentMethodSelect is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_payment_method_select, "method 'paymentMethodChange'");
    viewPaymentMethodSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.paymentMethodChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherPaymentActivity target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and the listeners after, so the views keep no reference back to the
    // activity once unbind returns.
    target.lnContent = null;
    target.shimmerLayout = null;
    target.rlSaveMethod = null;
    target.tvSelectedMethod = null;
    target.imgMethod = null;
    target.tvGroupName = null;
    target.tvRedeemDate = null;
    target.tvSubTotalPrice = null;
    target.tvGst = null;
    target.tvGstValue = null;
    target.tvTotalPrice = null;
    target.tvTotalSaved = null;
    target.llSelectedMethod = null;
    target.swSave = null;
    target.llBottom = null;
    target.btnPay = null;
    target.rvVoucher = null;
    target.tvPromoCode = null;
    target.tvError = null;
    target.lnPromoAdd = null;
    target.rlPromo = null;
    target.edtPromoCode = null;
    target.tvApply = null;
    target.imgApply = null;
    target.progressBar = null;
    target.lnPromoCalculate = null;
    target.tvPromoSelect = null;
    target.imgPromoClear = null;
    target.tvPromoDiscount = null;

    // Passing null drops the listener that captured target, and each view reference is then
    // released.
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewPromoAdd.setOnClickListener(null);
    viewPromoAdd = null;
    viewApplyPromoCode.setOnClickListener(null);
    viewApplyPromoCode = null;
    viewClearPromoCode.setOnClickListener(null);
    viewClearPromoCode = null;
    viewPaymentMethodSelect.setOnClickListener(null);
    viewPaymentMethodSelect = null;
  }
}
