/*
 * Drives a checkout screen for buying vouchers. It lists the vouchers passed in the launching
 * intent, totals the bought ones, applies an optional promo code and sends the purchase with a
 * chosen payment method. Amounts are handled in cents and divided by 100 only for display. Changes
 * to the voucher list, the payment method, and accepted or removed promos are passed to
 * updateVoucherSummary, which re-checks the stored promo against the new subtotal and hands the
 * figures to renderTotals to redraw the price rows and the pay button. Promo codes go to a
 * PaymentPresenter and come back through showPromoCodeValidation, while saved payment details
 * arrive from UserPaymentInfoPresenter through showUserPaymentInfo.
 */
package hgwr.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.adapter.VoucherPaymentAdapter;
import hgwr.android.app.adapter.callback.VoucherListListener;
import hgwr.android.app.contract.user.NavigationView;
import hgwr.android.app.contract.user.UserPaymentView;
import hgwr.android.app.mvp.voucher.impl.PaymentPresenter;
import hgwr.android.app.contract.voucher.PromoCodeView;
import hgwr.android.app.dialog.DialogDismissListener;
import hgwr.android.app.dialog.ProgressOTPDialogFragment;
import hgwr.android.app.dialog.PromocodeDialogFragment;
import hgwr.android.app.dialog.PromocodeRemoveDialogFragment;
import hgwr.android.app.domain.request.PromoCodeRequest;
import hgwr.android.app.domain.response.menu.PaymentMethodItem;
import hgwr.android.app.domain.response.users.UserPaymentInfoItem;
import hgwr.android.app.domain.response.voucher.VoucherGroupItemData;
import hgwr.android.app.domain.response.voucher.VoucherItemData;
import hgwr.android.app.domain.response.voucher.VoucherPromoCode;
import hgwr.android.app.presenter.impl.user.UserPaymentInfoPresenter;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util.DialogUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.SwitchView;
import hgwr.android.app.widget.decoration.LineItemDecoration;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter, promo, payment-info and dialog callbacks itself, so each presenter,
 * adapter and dialog reports straight back into this activity.
 */
public class VoucherPaymentActivity extends BaseActivity implements VoucherListListener, PromoCodeView, UserPaymentView, DialogDismissListener {
    @BindView(R.id.tvError) TextView tvError;
    @BindView(R.id.tvApply) TextView tvApply;
    @BindView(R.id.rlPromo) RelativeLayout rlPromo;
    @BindView(R.id.tvGroupName) TextView tvGroupName;
    @BindView(R.id.tvRedeemDate) TextView tvRedeemDate;
    @BindView(R.id.rvVoucher) RecyclerView rvVoucher;
    @BindView(R.id.shimmerLayout) ShimmerLayout shimmerLayout;
    @BindView(R.id.rlSaveMethod) View rlSaveMethod;
    @BindView(R.id.imgMethod) ImageView imgMethod;
    @BindView(R.id.tvSelectedMethod) TextView tvSelectedMethod;
    @BindView(R.id.llSelectedMethod) View llSelectedMethod;
    @BindView(R.id.swSave) SwitchView swSave;
    @BindView(R.id.tvSubTotalPrice) TextView tvSubTotalPrice;
    @BindView(R.id.tvPromoDiscount) TextView tvPromoDiscount;
    @BindView(R.id.tvGst) TextView tvGst;
    @BindView(R.id.tvGstValue) TextView tvGstValue;
    @BindView(R.id.tvTotalPrice) TextView tvTotalPrice;
    @BindView(R.id.tvTotalSaved) TextView tvTotalSaved;
    @BindView(R.id.tvPromoCode) TextView tvPromoCode;
    @BindView(R.id.tvPromoSelect) TextView tvPromoSelect;
    @BindView(R.id.lnPromoCalculate) View lnPromoCalculate;
    @BindView(R.id.btnPay) Button btnPay;
    @BindView(R.id.llBottom) View llBottom;

    @BindView(R.id.imgPromoClear) ImageView imgPromoClear;
    @BindView(R.id.imgApply) ImageView imgApply;
    @BindView(R.id.edtPromoCode) EditText edtPromoCode;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.lnPromoAdd) LinearLayout lnPromoAdd;
    @BindView(R.id.lnContent) LinearLayout lnContent;

    private LinearLayoutManager layoutManager;

    /**
     * Validates promo codes and sends the final purchase; it is created in onCreate, so it must
     * not be used before then.
     */
    PaymentPresenter mPromoCodePresenter;
    /**
     * Declared as NavigationView but assigned a UserPaymentInfoPresenter, whose load ends in
     * showUserPaymentInfo.
     */
    NavigationView userInfoPresenter;

    private Unbinder unbinder;
    private VoucherPaymentAdapter voucherAdapter;
    /**
     * Null until a method is restored, taken from a saved card or picked; while null, the pay
     * button opens the method picker instead of paying.
     */
    private PaymentMethodItem selectedPaymentMethod;
    /**
     * Only the first entry is read, in fillLastPaymentMethod.
     */
    List<UserPaymentInfoItem> userPaymentInfoItems;

    /**
     * Promo code that met its minimum order amount when checked; it is sent with the purchase and
     * re-checked on each summary update.
     */
    private VoucherPromoCode lastValidPromoCode;
    /**
     * Promo code the server accepted but whose minimum order amount the subtotal did not reach; it
     * becomes lastValidPromoCode once the subtotal reaches the minimum while the same code is
     * still typed.
     */
    private VoucherPromoCode lastValidNotSatisfyPromoCode;
    /**
     * Subtotal in cents from the last renderTotals call, sent with promo validation requests;
     * locals in updateVoucherSummary and renderTotals shadow it.
     */
    double subTotal = 0;
    /**
     * Hides the applied tick 3 seconds after a promo is accepted; it is assigned at the end of
     * onCreate.
     */
    private Runnable hideApplyIconRunnable;

    /**
     * Recomputes the totals from the given list and re-checks the stored promo against them. Only
     * the vouchers picked by extractBoughtVouchers count toward subtotal, GST and savings.
     */
    private void updateVoucherSummary(List<VoucherItemData> list) {
        List<VoucherItemData> voucherListPurchased = VoucherItemData.extractBoughtVouchers(list);
        double subTotal = 0,gst = 0, saved = 0, discount = 0;
        if (voucherListPurchased != null && voucherListPurchased.size() > 0) {
            for (VoucherItemData voucherItemData : voucherListPurchased) {
                subTotal += voucherItemData.getSubTotal();
                gst += voucherItemData.getGst();
                saved += voucherItemData.saveOff();
            }
        }
        if (saved < 0) {
            saved = 0;
        }
        String promoCode = edtPromoCode.getText().toString();
        Logger.info("onVoucherChange code: " + promoCode);
        Logger.info("onVoucherChange lastValidPromoCode: " + lastValidPromoCode);
        Logger.info("onVoucherChange lastValidNotSatisfyPromoCode: " + lastValidNotSatisfyPromoCode);
        VoucherPromoCode promo = null;
        // A confirmed promo takes precedence. It stays stored even when it fails here, so it is
        // re-checked on every later change and the discount returns once the subtotal is high
        // enough again.
        if (lastValidPromoCode != null) {
            promo = lastValidPromoCode;
            Logger.info("onVoucherChange lastValidPromoCode: " + new Gson().toJson(lastValidPromoCode));
            // Fails when the subtotal is below the promo's minimum order amount or when the list
            // is null or empty.
            if (isPromoValid(subTotal, lastValidPromoCode, list)) {
                Logger.info("onVoucherChange lastValidPromoCode: valid");
                discount = calculateDiscount(subTotal, promo);
                tvApply.setVisibility(View.GONE);
                tvError.setVisibility(View.GONE);
                imgApply.setVisibility(View.VISIBLE);
                // Writes the confirmed code back into the box so the entry matches the applied
                // promo.
                edtPromoCode.setText(lastValidPromoCode.getCode());
                rlPromo.setBackgroundResource(R.drawable.background_rectange_grey);
                // Cancels any pending hide before scheduling a fresh one, so the tick stays up a
                // full 3 seconds after the latest change.
                imgApply.removeCallbacks(hideApplyIconRunnable);
                imgApply.postDelayed(hideApplyIconRunnable, 3000);
            } else {
                Logger.info("onVoucherChange lastValidPromoCode: invalid");
                // On failure the discount stays 0, but promo is still passed on, so the promo row
                // keeps naming the code.
                showPromoMinAmountDialog(lastValidPromoCode.getPrepaidVoucherPromocode().getMinOrderAmount());
                showPromoError();
            }
        } else if ((lastValidNotSatisfyPromoCode != null) && (promoCode.equalsIgnoreCase(lastValidNotSatisfyPromoCode.getCode()))) {
            Logger.info("onVoucherChange lastValidNotSatisfyPromoCode: " + new Gson().toJson(lastValidNotSatisfyPromoCode));
            promo = lastValidNotSatisfyPromoCode;
            if (isPromoValid(subTotal, lastValidNotSatisfyPromoCode, list)) {
                Logger.info("onVoucherChange lastValidNotSatisfyPromoCode: valid");
                // Once the subtotal reaches the minimum, the code becomes the confirmed promo, so
                // later updates take the first branch.
                lastValidPromoCode = lastValidNotSatisfyPromoCode;
                discount = calculateDiscount(subTotal, promo);
                tvApply.setVisibility(View.GONE);
                tvError.setVisibility(View.GONE);
                imgApply.setVisibility(View.VISIBLE);
                rlPromo.setBackgroundResource(R.drawable.background_rectange_grey);
                imgApply.removeCallbacks(hideApplyIconRunnable);
                imgApply.postDelayed(hideApplyIconRunnable, 3000);
            } else {
                Logger.info("onVoucherChange lastValidNotSatisfyPromoCode: invalid");
                showPromoMinAmountDialog(lastValidNotSatisfyPromoCode.getPrepaidVoucherPromocode().getMinOrderAmount());
                showPromoError();
            }
        }
        // The formats take dollar amounts; renderTotals divides the cent values by 100 before
        // formatting.
        renderTotals("S$ %.2f", "(Save S$ %.2f)", "PAY (S$ %.2f)", "(-S$ %.2f)", voucherListPurchased, subTotal, gst, saved, discount, promo);
    }

    /**
     * Returns the discount in cents. For a percent promo the value is in hundredths of a percent:
     * a value of 1500 on a 20000 subtotal gives 20000 × 0.15 = 3000, shown as S$ 30.00. An amount
     * promo is a flat value in the same units as the subtotal. Any other action, or a null promo,
     * gives 0.
     */
    private double calculateDiscount(double subTotal, VoucherPromoCode promo) {
        double discount = 0;
        if (promo != null) {
            if ("percent".equalsIgnoreCase(promo.getPrepaidVoucherPromocode().getAction())) {
                discount = subTotal * (promo.getPrepaidVoucherPromocode().getValue() / 10000.0);
            } else if ("amount".equalsIgnoreCase(promo.getPrepaidVoucherPromocode().getAction())) {
                discount = promo.getPrepaidVoucherPromocode().getValue();
            }
        }
        Logger.info("Discount: " + discount);
        return discount;
    }

    /**
     * Sets the label to upper-case Search when the box has text and to upper-case Cancel when it
     * is empty. applyPromoCode reads this label back, ignoring case, to decide what a tap does.
     */
    private void updateApplyButton(boolean search) {
        if (search) {
            tvApply.setText(getString(R.string.search).toUpperCase());
            tvApply.setTextColor(getResources().getColor(R.color.red_add_promocode));
        } else {
            tvApply.setTextColor(getResources().getColor(R.color.midGray));
            tvApply.setText(getString(R.string.cancel).toUpperCase());
        }
        Logger.info("press fillApplyButton..." + search);
    }

    /**
     * Error state: shows the message and the apply label, hides the tick and gives the promo box a
     * red background. It does not clear any stored promo.
     */
    private void showPromoError() {
        tvApply.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.VISIBLE);
        imgApply.setVisibility(View.GONE);
        rlPromo.setBackgroundResource(R.drawable.background_rectange_red);
    }

    /**
     * Works out the method to show. It first restores the user's saved last method, but only when
     * logged in and only if it was stored for the same user id. If the first payment info entry is
     * a saved card, its token and type then overwrite that method or fill a new one. It ends by
     * redrawing the method row and the totals so the pay button reflects the result.
     */
    private void fillLastPaymentMethod() {
        if (UserProfilePreference.getInstance().isUserLoggined()) {
            PaymentMethodItem lastPaymentMethodItem = UserProfilePreference.getInstance().getLastPaymentMethod();
            if (lastPaymentMethodItem != null) {
                if (lastPaymentMethodItem.getUserId() == UserProfilePreference.getInstance().getUserProfile().getId()) {
                    selectedPaymentMethod = UserProfilePreference.getInstance().getLastPaymentMethod();
                    Logger.info("Call fillLastPaymentMethod last: " + selectedPaymentMethod.getTypeId());
                }
            }
        }

        if (userPaymentInfoItems != null && userPaymentInfoItems.size() > 0) {
            Logger.info("Call fillLastPaymentMethod userPaymentInfoItemList " + userPaymentInfoItems.size());
            UserPaymentInfoItem item = userPaymentInfoItems.get(0);
            if (item.isSavedCard()) {
                if (selectedPaymentMethod == null) {
                    selectedPaymentMethod = new PaymentMethodItem();
                }
                selectedPaymentMethod.setCreditCardToken(item.getCreditCardToken());
                selectedPaymentMethod.setCardType(item.getCardType());
            }
        }
        showSelectedMethod();
        updateVoucherSummary(voucherAdapter.getVouchers());
    }

    /**
     * Returns null when no promo is confirmed, so the purchase is sent without one; a code that
     * did not meet its minimum is never included.
     */
    private PromoCodeRequest buildPromoCodeRequest() {
        PromoCodeRequest promoCodeRequest = null;
        if (lastValidPromoCode != null) {
            promoCodeRequest = new PromoCodeRequest(lastValidPromoCode);
        }
        return promoCodeRequest;
    }

    /**
     * Starts from an empty list when there is no intent. getParcelableArrayListExtra returns null
     * when the extra is absent, so the result can still be null, and callers such as showGroupInfo
     * and hasMixedTax check for that.
     */
    private List<VoucherItemData> getVoucherListFromIntent() {
        List<VoucherItemData> voucherGroupList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            voucherGroupList = intent.getParcelableArrayListExtra("VOUCHER_LIST_VOUCHER_ITEMS_KEY");
            Logger.info("data JSON got before : " + new Gson().toJson(voucherGroupList));
            Logger.info("data JSON after sort: " + new Gson().toJson(voucherGroupList));
        }
        return voucherGroupList;
    }

    /**
     * Takes the first restaurant id of the first listed voucher, or returns null when the list is
     * empty. In the non-empty case the first voucher must have at least one restaurant id. Only
     * the logging is guarded by the try block.
     */
    private String getFirstRestaurantId() {
        String id = null;
        List<VoucherItemData> myList = voucherAdapter.getVouchers();
        if (myList != null && !myList.isEmpty()) {
            VoucherItemData voucherItemData = myList.get(0);
            id = voucherItemData.getRestaurantIds().get(0);
            try {
                Logger.info("getFirstRestaurantId getRestaurantIds ID: " + voucherItemData.getRestaurantIds());
                Logger.info("getFirstRestaurantId getRestaurants ID: " + voucherItemData.getRestaurants().get(0).getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.info("getFirstRestaurantId ID: " + id);
        return id;
    }

    /**
     * Wires the promo box: typing toggles the apply label, and the keyboard's search key sends the
     * code for validation. The closing lines set the initial collapsed state, with only the promo
     * label visible.
     */
    private void setupPromoListeners() {
        edtPromoCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text turns the label into Cancel, so tapping it collapses the entry.
                if (!TextUtils.isEmpty(s)) {
                    updateApplyButton(true);
                } else {
                    updateApplyButton(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        edtPromoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Logger.info("press Search on keyboard");
                    if (!TextUtils.isEmpty(edtPromoCode.getText().toString())) {
                        // Re-entering the already confirmed code skips a second request and just
                        // closes the keyboard.
                        if (lastValidPromoCode != null && edtPromoCode.getText().toString().equalsIgnoreCase(lastValidPromoCode.getCode())) {
                            hideKeyboard();
                            return true;
                        }
                        // The subtotal is sent as whole cents with any fraction cut off, so
                        // 12345.6 becomes "12345".
                        mPromoCodePresenter.validatePromoCode2(edtPromoCode.getText().toString(), String.valueOf((long) subTotal));
                    }
                    // Search is consumed even when the box is empty, so nothing else reacts to it.
                    return true;
                }
                return false;
            }
        });
        tvPromoCode.setVisibility(View.VISIBLE);
        lnPromoAdd.setVisibility(View.GONE);
        lnPromoCalculate.setVisibility(View.GONE);
    }


    /**
     * Runs when the remove-promo dialog opened by clearPromoCode closes. Both stored promos are
     * cleared before the summary is recomputed, so the discount drops to 0. The promo row is
     * hidden here because renderTotals only ever shows it. The entry is then left open and empty,
     * with the Cancel label.
     */
    @Override
    public void onDismissed() {
        hideKeyboard();
        lnPromoCalculate.setVisibility(View.GONE);
        lastValidPromoCode = null;
        lastValidNotSatisfyPromoCode = null;
        updateVoucherSummary(voucherAdapter.getVouchers());

        tvPromoCode.setVisibility(View.GONE);
        lnPromoAdd.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        rlPromo.setBackgroundResource(R.drawable.background_rectange_grey);
        tvApply.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        imgApply.setVisibility(View.GONE);
        edtPromoCode.setText("");
        updateApplyButton(false);
        tvApply.setVisibility(View.VISIBLE);
    }

    /**
     * Called with the loaded payment info: the loading shimmer is removed and the method is filled
     * from the list.
     */
    @Override
    public void showUserPaymentInfo(List<UserPaymentInfoItem> list, String message) {
        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);

        userPaymentInfoItems = list;
        fillLastPaymentMethod();
    }

    /**
     * True when any voucher's tax differs from the first one's, compared exactly; an empty or null
     * list counts as not mixed.
     */
    private boolean hasMixedTax(List<VoucherItemData> voucherList) {
        if (voucherList != null && voucherList.size() > 0) {
            double tax = voucherList.get(0).getTax();
            for (int index = 1; index < voucherList.size(); index++) {
                if (tax != voucherList.get(index).getTax()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A promo fails when it is null, when its minimum order amount is above the subtotal, or when
     * the list is null or empty. Equal amounts pass: a minimum of 5000 against a subtotal of 5000
     * is valid. The prepaid voucher promocode is read without a null check.
     */
    private boolean isPromoValid(double subTotal, VoucherPromoCode promoCode, List<VoucherItemData> voucherList) {
        if ((promoCode == null)
                || (promoCode.getPrepaidVoucherPromocode().getMinOrderAmount() > subTotal)
                || (voucherList == null || voucherList.size() <= 0)) {
            return false;
        }
        return true;
    }

    /**
     * Sends the current method, possibly null, so the picker can preselect it. The request code
     * 2008 must match the one checked in onActivityResult.
     */
    private void openPaymentMethodPage() {
        Intent intent = new Intent(VoucherPaymentActivity.this, VoucherPaymentMethodActivity.class);
        intent.putExtra("VOUCHER_PAYMENT_METHOD_KEY", selectedPaymentMethod);
        startActivityForResult(intent, 2008);
    }

    /**
     * Does nothing when no view has focus, since the keyboard is hidden through the focused view's
     * window token.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Uses the promo box's window token, so it should run after the box has been laid out and
     * focused, as in switchPromoCode.
     */
    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInputFromWindow(edtPromoCode.getWindowToken(), InputMethodManager.SHOW_FORCED, 1);
    }

    /**
     * True marks a validation request in flight: the keyboard closes, the spinner shows, and the
     * tick and apply label hide. False only hides the spinner; showPromoCodeValidation then
     * decides what replaces it.
     */
    @Override
    public void setPromoCodeLoading(boolean isSuccess) {
        if (isSuccess) {
            hideKeyboard();
            progressBar.setVisibility(View.VISIBLE);
            imgApply.setVisibility(View.GONE);
            tvApply.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the progress dialog that paymentAction shows. With no URL, a generic error message
     * appears; otherwise the URL is opened in WebPaymentActivity.
     */
    @Override
    public void showPromoCodeError(String paymentUrl, String error) {
        ProgressOTPDialogFragment.dismissProgress();
        if (TextUtils.isEmpty(paymentUrl)) {
            DialogUtils.showMessage(this, getString(R.string.common_error), null);
        } else {
            Intent intent = new Intent(this, WebPaymentActivity.class);
            intent.putExtra("URL_IN_APP_BROWSER", paymentUrl);
            startActivity(intent);
        }
    }

    /**
     * Takes the minimum in cents: 5000 is shown as S$ 50.00.
     */
    private void showPromoMinAmountDialog(double promoMinAmount) {
        PromocodeDialogFragment.showDialog(getSupportFragmentManager(), String.format("S$ %.2f", promoMinAmount / 100));
    }

    /**
     * Hides the method row when nothing is selected. Otherwise the icon loads through Glide, with
     * the wallet icon as placeholder and error image. A method with a display token shows the
     * token and hides the save switch row; one without shows its name and offers the switch.
     */
    private void showSelectedMethod() {
        if (selectedPaymentMethod == null) {
            llSelectedMethod.setVisibility(View.GONE);
        } else {
            llSelectedMethod.setVisibility(View.VISIBLE);
            Logger.info("show method icon: " + selectedPaymentMethod.getImageUrl());
            DrawableTypeRequest icon = Glide.with(VoucherPaymentActivity.this).load(selectedPaymentMethod.getImageUrl());
            icon.placeholder(R.mipmap.ic_wallet_grey);
            icon.error(R.mipmap.ic_wallet_grey);
            icon.into(imgMethod);

            String creditToken = selectedPaymentMethod.getDisplayCreditToken();
            if (TextUtils.isEmpty(creditToken)) {
                tvSelectedMethod.setText(selectedPaymentMethod.getName());
                rlSaveMethod.setVisibility(View.VISIBLE);
            } else {
                tvSelectedMethod.setText(creditToken);
                rlSaveMethod.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Writes every price row from cent amounts and sets the pay button. Each format receives the
     * amount divided by 100, so 12345 cents prints as S$ 123.45.
     */
    private void renderTotals(String subTotalFormat,
                              String savedFormat,
                              String totalFormat,
                              String discountFormat,
                              List<VoucherItemData> voucherList,
                              double subTotal,
                              double gst,
                              double saveOff,
                              double discount,
                              VoucherPromoCode promoCode) {
        tvSubTotalPrice.setText(String.format(subTotalFormat, subTotal / 100));

        // The shown discount is rounded to the nearest cent, while the total below uses the
        // unrounded value.
        long promoRound = Math.round(discount);
        double promoCeil = Math.ceil(discount);
        double promoFloor = Math.floor(discount);

        String discountText = String.format(discountFormat, promoRound / 100.0);
        tvPromoDiscount.setText(discountText);

        // A null promo leaves the promo row as it is, so callers that drop a promo must hide the
        // row themselves, as onDismissed does.
        if (promoCode != null) {
            // The promo row is shown when it was hidden, and the code label always follows the
            // current promo.
            if (lnPromoCalculate.getVisibility() == View.GONE) {
                lnPromoCalculate.setVisibility(View.VISIBLE);
            }
            tvPromoSelect.setText(promoCode.getCode());
        }

        if (hasMixedTax(voucherList)) {
            tvGst.setText(getString(R.string.voucher_payment_gst_without_tax));
        } else {
            try {
                tvGst.setText(String.format(getString(R.string.voucher_payment_gst_with_tax), (int)(voucherList.get(0).getTax() / 100)));
            } catch (Exception e) {
                tvGst.setText(getString(R.string.voucher_payment_gst_without_tax));
                e.printStackTrace();
            }
        }
        // This block sets the final GST label. Mixed rates get the label without a rate. Otherwise
        // the first voucher's tax is divided by 100 and truncated, so 700 shows as 7, and an empty
        // or null list shows 0.
        if (hasMixedTax(voucherList)) {
            tvGst.setText(getString(R.string.voucher_payment_gst_without_tax));
        } else if (voucherList != null && voucherList.size() > 0) {
            tvGst.setText(String.format(getString(R.string.voucher_payment_gst_with_tax), (int)(voucherList.get(0).getTax() / 100)));
        } else {
            tvGst.setText(String.format(getString(R.string.voucher_payment_gst_with_tax), 0));
        }
        tvGstValue.setText(String.format(subTotalFormat, gst / 100));
        // Kept for the minimum check in showPromoCodeValidation and for the requests sent from the
        // promo listeners.
        this.subTotal = subTotal;
        // Example: a subtotal of 10000, a discount of 1000 and GST of 630 give 9630, shown as S$
        // 96.30.
        double total = subTotal - discount + gst;

        Logger.info("onVoucherChange lastValidPromoCode: " + subTotal);
        Logger.info("onVoucherChange lastValidPromoCode: " + discount);
        Logger.info("onVoucherChange lastValidPromoCode: " + gst);
        Logger.info("onVoucherChange lastValidPromoCode: " + total);
        Logger.info("onVoucherChange lastValidPromoCode: " + this.subTotal);
        tvTotalPrice.setText(String.format(subTotalFormat, total / 100));
        // The saved figure includes the promo discount, but the row only appears when the vouchers
        // themselves save something.
        String saved = String.format(savedFormat, (saveOff + discount) / 100);
        if (saveOff > 0) {
            tvTotalSaved.setVisibility(View.VISIBLE);
            tvTotalSaved.setText(saved);

        } else {
            tvTotalSaved.setVisibility(View.GONE);
        }

        String totalText;
        // With a method chosen, the button shows the total, and the bottom bar is hidden when the
        // total is 0 or less. Without one, the bar stays visible and the button asks the user to
        // select a method.
        if (selectedPaymentMethod != null) {
            totalText = String.format(totalFormat, total / 100);
            if (total > 0) {
                llBottom.setVisibility(View.VISIBLE);
            } else {
                llBottom.setVisibility(View.GONE);
            }
        } else {
            llBottom.setVisibility(View.VISIBLE);
            totalText = getString(R.string.voucher_payment_method_select_label_capital);
        }
        btnPay.setText(totalText);
    }

    /**
     * Shows the title and redeem text of the first group of the first voucher; a missing list,
     * group or group data leaves the views unchanged.
     */
    private void showGroupInfo(List<VoucherItemData> voucherList) {
        if (voucherList != null && voucherList.size() > 0) {
            VoucherItemData voucherItemData = voucherList.get(0);
            if (voucherItemData.getGroups() != null && voucherItemData.getGroups().size() > 0) {
                VoucherGroupItemData groupItemData = voucherItemData.getGroups().get(0).getGroupPrepaidVoucher();
                if (groupItemData != null) {
                    tvGroupName.setText(groupItemData.getTitle());
                    tvRedeemDate.setText(groupItemData.getRedeemValidText());
                }
            }
        }
    }

    /**
     * A tap with no method opens the picker. Otherwise the method is saved for this user when the
     * switch is on, or the stored method is cleared when it is off. The bought vouchers are then
     * stored in the application's payment result and sent with the method type and the confirmed
     * promo, if any, behind a progress dialog that showPromoCodeError dismisses.
     */
    @OnClick(R.id.btnPay)
    public void paymentAction() {
        if (selectedPaymentMethod == null) {
            openPaymentMethodPage();
        } else {
            Logger.info("Call fillLastPaymentMethod " + swSave.isChecked());
            if (swSave.isChecked()) {
                // Tagging the user id lets fillLastPaymentMethod restore the method only for the
                // same user.
                selectedPaymentMethod.setUserId(UserProfilePreference.getInstance().getUserProfile().getId());
                selectedPaymentMethod.setChecked(true);
                UserProfilePreference.getInstance().saveLastPaymentMethod(selectedPaymentMethod);
            } else {
                UserProfilePreference.getInstance().clearLastPaymentMethod();
            }
            List<VoucherItemData> voucherListPurchased = VoucherItemData.extractBoughtVouchers(voucherAdapter.getVouchers());
            HGWApplication.getInstance().getPaymentResult().setVouchers(voucherListPurchased);
            ProgressOTPDialogFragment.showProgress(getSupportFragmentManager());
            mPromoCodePresenter.showVouchersForPromo(voucherListPurchased, selectedPaymentMethod.getTypeId(), swSave.isChecked(), buildPromoCodeRequest());
        }
    }

    /**
     * Tapping the shown method reopens the picker so it can be changed.
     */
    @OnClick(R.id.llSelectedMethod)
    public void paymentMethodChange() {
        openPaymentMethodPage();
    }

    /**
     * Opens the promo entry only when it is not already showing. It resets the entry to an empty
     * box with the Cancel label, then focuses it and raises the keyboard after 700 ms.
     */
    @OnClick(R.id.tvPromoCode)
    public void switchPromoCode() {
        if (lnPromoAdd.getVisibility() != View.VISIBLE) {
            tvPromoCode.setVisibility(View.GONE);
            tvError.setVisibility(View.GONE);
            lnPromoAdd.setVisibility(View.VISIBLE);
            rlPromo.setBackgroundResource(R.drawable.background_rectange_grey);
            tvApply.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            imgApply.setVisibility(View.GONE);
            edtPromoCode.setText("");
            updateApplyButton(false);
            tvApply.setVisibility(View.VISIBLE);
            edtPromoCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after onDestroy has unbound the views, which leaves
                    // this field null.
                    if (edtPromoCode != null) {
                        edtPromoCode.setFocusableInTouchMode(true);
                        edtPromoCode.setFocusable(true);
                        edtPromoCode.requestFocus();
                        edtPromoCode.setCursorVisible(true);
                        showSoftKeyboard();
                    }
                }
            }, 700);
        }
    }

    /**
     * The tap's effect depends on the current label. Cancel collapses the entry back to the promo
     * label; Search closes the keyboard and validates the typed code against the current subtotal
     * in whole cents.
     */
    @OnClick(R.id.tvApply)
    public void applyPromoCode() {
        if (getString(R.string.cancel).equalsIgnoreCase(tvApply.getText().toString())) {
            tvPromoCode.setVisibility(View.VISIBLE);
            edtPromoCode.setText("");
            edtPromoCode.clearFocus();
            lnPromoAdd.setVisibility(View.GONE);
            hideKeyboard();
        } else if (getString(R.string.search).equalsIgnoreCase(tvApply.getText().toString())) {
            hideKeyboard();
            mPromoCodePresenter.validatePromoCode2(edtPromoCode.getText().toString(), String.valueOf((long) subTotal));
        }
    }

    /**
     * Receives the validation result; an empty error means the code was accepted. A code whose
     * minimum is above the subtotal is kept as not yet satisfied, with the minimum dialog and
     * error shown, so it can apply later. Otherwise it becomes the confirmed promo and the totals
     * are recomputed with its discount.
     */
    @Override
    public void showPromoCodeValidation(VoucherPromoCode promoCode, String error) {
        if (TextUtils.isEmpty(error)) {
            Logger.info("gotPromoCodeResponse " + subTotal  + "|" + promoCode.getPrepaidVoucherPromocode().getMinOrderAmount());
            if (promoCode.getPrepaidVoucherPromocode().getMinOrderAmount() > subTotal) {
                showPromoMinAmountDialog(promoCode.getPrepaidVoucherPromocode().getMinOrderAmount());
                showPromoError();
                lastValidNotSatisfyPromoCode = promoCode;
            } else {
                lastValidPromoCode = promoCode;
                tvApply.setVisibility(View.GONE);
                tvError.setVisibility(View.GONE);
                imgApply.setVisibility(View.VISIBLE);
                rlPromo.setBackgroundResource(R.drawable.background_rectange_grey);
                imgApply.removeCallbacks(hideApplyIconRunnable);
                imgApply.postDelayed(hideApplyIconRunnable, 3000);
                updateVoucherSummary(voucherAdapter.getVouchers());
            }
        } else {
            // A non-empty error only shows the error state; stored promos are kept.
            showPromoError();
        }
    }

    /**
     * Asks for confirmation first; this activity is the dialog's listener, so onDismissed does the
     * clearing.
     */
    @OnClick(R.id.imgPromoClear)
    public void clearPromoCode() {
        PromocodeRemoveDialogFragment.show(getSupportFragmentManager(), this);
    }

    /**
     * Adapter callback after a voucher changes; the full list is passed so the summary is
     * recomputed from scratch.
     */
    @Override
    public void onVoucherListChanged(VoucherItemData voucherItemData, List<VoucherItemData> voucherList) {
        Logger.info("onVoucherChange: " + (voucherItemData));
        updateVoucherSummary(voucherList);
    }

    /**
     * Handles the picker result for request 2008. A method that differs by equals replaces the
     * current one; an equal one only takes the new image URL and keeps the rest of the current
     * object. The method row and totals are then redrawn so the pay button switches to the total.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2008) {
            if (resultCode == RESULT_OK) {
                // data is read without a null check, so a RESULT_OK result must carry an intent.
                PaymentMethodItem methodItem = data.getParcelableExtra("VOUCHER_PAYMENT_METHOD_KEY");
                if (selectedPaymentMethod == null) {
                    selectedPaymentMethod = methodItem;
                } else {
                    Logger.info("Data callback: " + selectedPaymentMethod.getTypeId());
                    Logger.info("Data callback: " + methodItem.getImageUrl());
                    if (!selectedPaymentMethod.equals(methodItem)) {
                        selectedPaymentMethod = methodItem;
                    } else {
                        selectedPaymentMethod.setImageUrl(methodItem.getImageUrl());
                    }
                }
                Logger.info("Data callback: " + (selectedPaymentMethod != null ? selectedPaymentMethod.getTypeId() : null));
                showSelectedMethod();
                updateVoucherSummary(voucherAdapter.getVouchers());
            } else if (resultCode == RESULT_CANCELED) {
                // The user canceled.
                Logger.info("Data callback: cancel");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Builds the screen in order: views are bound before any use, the list and adapter are set up,
     * a first summary is drawn, and then the presenters are created and the payment info load
     * starts behind a shimmer.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLightStatusBar(this, false);
        super.onCreate(savedInstanceState);
        // Both stored promos start empty, so the first summary applies no discount.
        lastValidPromoCode = null;
        lastValidNotSatisfyPromoCode = null;
        setContentView(R.layout.activity_voucher_payment);
        unbinder = ButterKnife.bind(this);
        // The back button closes the keyboard before leaving.
        findViewById(R.id.ivBack).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                View view1 = VoucherPaymentActivity.this.getCurrentFocus();
                if (view1 != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                }
                VoucherPaymentActivity.this.onBackPressed();
            }
        });
        List<VoucherItemData> voucherList = getVoucherListFromIntent();
        layoutManager = new LinearLayoutManager(this);
        rvVoucher.setLayoutManager(layoutManager);
        // The adapter reports changes through onVoucherListChanged, since this activity is its
        // listener.
        voucherAdapter = new VoucherPaymentAdapter(getApplicationContext(), voucherList, this);
        rvVoucher.setAdapter(voucherAdapter);
        rvVoucher.setHasFixedSize(true);
        LineItemDecoration lineItemDecoration = new LineItemDecoration(getResources().getDrawable(R.drawable.divider_horizontal), false, true);
        rvVoucher.addItemDecoration(lineItemDecoration);
        showGroupInfo(voucherList);

        // Drawn before the presenters exist; with no promo stored, it needs neither them nor
        // hideApplyIconRunnable, which is assigned later.
        updateVoucherSummary(voucherList);

        mPromoCodePresenter = new PaymentPresenter(this);

        // Hidden after the first summary because renderTotals shows the bar when no method is
        // chosen; it reappears when the payment info arrives and the totals are redrawn.
        llBottom.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmerAnimation();
        userInfoPresenter = new UserPaymentInfoPresenter(this);
        // Loads payment info for the current profile id; the result goes to showUserPaymentInfo.
        userInfoPresenter.loadUserPaymentInfo(UserProfilePreference.getInstance().getUserProfile().getId());
        setupPromoListeners();
        hideApplyIconRunnable = new Runnable() {
            @Override
            public void run() {
                if (imgApply != null) {
                    Logger.info("Runnable run");
                    imgApply.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Unbinds the views and releases both presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        mPromoCodePresenter.onDestroy();
        userInfoPresenter.onDestroy();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
