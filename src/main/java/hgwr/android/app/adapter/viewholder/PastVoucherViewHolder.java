/*
 * Fills one row of a past-voucher list with a title built from the voucher and restaurant name, a
 * status line, an optional savings line, and a row click that hands the voucher back. bindVoucher
 * picks one of three states in priority order: redeemed, then voided, then expired. Only the
 * redeemed state produces a savings line. ButterKnife fills the views in the constructor, and each
 * later bindVoucher call on a recycled holder overwrites the text, visibility and click listener.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.domain.response.voucher.PrepaidVoucherDiner;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class PastVoucherViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_past_voucher_title)
    StyledTextView tvVoucherDetail;
    @BindView(R.id.tv_past_voucher_redeemed_date)
    StyledTextView tvRedeemedDate;
    @BindView(R.id.tv_past_voucher_saved)
    StyledTextView tvSavedMoney;
    /**
     * Kept so bindVoucher can reach the Context for string resources and set the row's click
     * listener.
     */
    View rootView;

    public PastVoucherViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public void bindVoucher(final PrepaidVoucherDiner voucher, final ResultCallback<PrepaidVoucherDiner> callback) {
        // A null voucher leaves the holder showing whatever the previous bind set.
        if (voucher == null) return;
        String restaurantName = voucher.getRedeemRestaurantName();
        // An empty or null redeem restaurant name falls back to the group voucher name.
        if (TextUtils.isEmpty(restaurantName)) {
            restaurantName = voucher.getGroupVoucherName();
        }

        String voucherTitle = rootView.getContext().getResources().getString(R.string.voucher_past_title,
                voucher.getPrepaidVoucher().getTitle(), restaurantName);
        String redeemedDate = "";
        String savedMoney = "";
        // Redeemed wins over voided. A redeem date of null or 0 drops to the next checks, so
        // redeemDate 0 with isVoid true shows the cancelled line.
        if (voucher.getRedeemDate() != null && voucher.getRedeemDate() > 0) {
            String redeemedOn = DateUtils2.formatMillis(voucher.getRedeemDate(), "dd MMM yyyy");
            redeemedDate = rootView.getContext().getResources().getString(R.string.voucher_past_redeemed_on_date, redeemedOn);

            // Used when formatDinerSavings throws, so a redeemed row still shows a savings line.
            String price = "$0.00";
            try {
                price = AppUtils2.formatDinerSavings(voucher);
            } catch (Exception e) {
                e.printStackTrace();
            }
            savedMoney = rootView.getContext().getResources().getString(R.string.voucher_past_saved_money, price);
        } else if (voucher.isVoid() && (voucher.getVoidDate() != null || voucher.getLastModifiedDate() != null)) {
            // The void date takes precedence, and the last modified date is used only when the
            // void date is null.
            long dateMillis = voucher.getVoidDate() != null ? voucher.getVoidDate() : voucher.getLastModifiedDate();
            String redeemedOn = DateUtils2.formatMillis(dateMillis, "dd MMM yyyy");
            redeemedDate = rootView.getContext().getResources().getString(R.string.voucher_past_cancelled_void, redeemedOn);
        } else {
            // A null expiry date is formatted as millisecond 0 instead of failing on unboxing.
            long expiredDateMillis = voucher.getVoucherExpireDate() != null ? voucher.getVoucherExpireDate() : 0;
            String expiredOn = DateUtils2.formatMillis(expiredDateMillis, "dd MMM yyyy");
            redeemedDate = rootView.getContext().getResources().getString(R.string.voucher_past_expired_on_date, expiredOn);
        }

        tvVoucherDetail.setText(voucherTitle);
        tvRedeemedDate.setText(redeemedDate);

        // savedMoney is non-empty only in the redeemed branch, so voided and expired rows hide the
        // savings view.
        if (TextUtils.isEmpty(savedMoney)) {
            tvSavedMoney.setVisibility(View.GONE);
        } else {
            tvSavedMoney.setVisibility(View.VISIBLE);
            tvSavedMoney.setText(savedMoney);
        }

        // The listener is replaced on each bind, so a click always reports the voucher from the
        // latest bind.
        rootView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(voucher);
                }
            }
        });
    }
}
