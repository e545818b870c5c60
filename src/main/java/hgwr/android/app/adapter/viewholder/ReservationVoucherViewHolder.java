/*
 * Shows one voucher row in a RecyclerView and routes its taps to a StatusCallback. bind chooses
 * between two layouts by testing whether the item's voucher dinner ID is empty. With an empty ID
 * it shows the group name, the first restaurant name and the group image under a buy label.
 * Otherwise it shows the title, an end-date line, the usual price and the voucher image under a
 * redeem label. Each bind also sets three click listeners, and each listener tests the same ID
 * again to pick which callback method receives the item.
 */
package hgwr.android.app.adapter.viewholder;

import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.domain.response.voucher.VoucherReservationItem;
import hgwr.android.app.adapter.callback.StatusCallback;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.Locale;

public class ReservationVoucherViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_logo)
    ImageView imgVoucher;
    @BindView(R.id.btn_redeem)
    TextView btnRedeem;
    @BindView(R.id.tv_voucher_title)
    TextView tvVoucherTitle;
    @BindView(R.id.tv_voucher_original_price)
    TextView tvVoucherOriginalPrice;
    @BindView(R.id.tv_voucher_redeem_infor)
    TextView tvVoucherDescription;
    /**
     * The item's root view, kept so bind can reach the Context for resources and Glide and so a
     * tap anywhere on the row can be handled.
     */
    View rootView;


    public ReservationVoucherViewHolder(View v) {
        super(v);
        rootView = v;
        LayoutInflater.from(v.getContext());
        // Fills the @BindView fields from v; they stay null until this runs, so it must come
        // before any bind call.
        ButterKnife.bind(this, v);
    }


    /**
     * A null item skips everything, so the views and listeners keep whatever a previous bind set
     * on this recycled holder.
     */
    public void bind(VoucherReservationItem voucherReservationItem, StatusCallback callback) {
        if (voucherReservationItem != null) {
            // TextUtils.isEmpty treats a null ID and an empty ID the same, and both select this
            // first branch.
            if (TextUtils.isEmpty(voucherReservationItem.getVoucherDinnerID())) {
                tvVoucherTitle.setText(voucherReservationItem.getGroupName());
                tvVoucherDescription.setText(voucherReservationItem.getFirstRestaurantName());
                // Hidden here and made visible again in the other branch; both branches must set
                // it because a recycled holder keeps its last visibility.
                tvVoucherOriginalPrice.setVisibility(View.GONE);
                // Uppercasing with a fixed Locale.UK makes the label independent of the device
                // locale.
                btnRedeem.setText(rootView.getContext().getResources().getString(R.string.buy_text).toUpperCase(Locale.UK));
                // Both branches use the same Glide setup: ic_error is shown while loading and on
                // failure, and the image is center-cropped into imgVoucher.
                DrawableTypeRequest request = com.bumptech.glide.Glide.with(rootView.getContext()).load(voucherReservationItem.getGroupVoucherImage());
                request.placeholder(R.drawable.ic_error);
                request.error(R.drawable.ic_error);
                request.centerCrop();
                request.into(imgVoucher);
            } else {
                tvVoucherTitle.setText(voucherReservationItem.getTitle());
                // The end date is formatted with the pattern dd MMM yyyy and then inserted into
                // the voucher_available_redeem_by_date string.
                String availableDate = DateUtils2.formatMillis(voucherReservationItem.getEndDate(), "dd MMM yyyy");
                String stringAvailable = rootView.getContext().getResources().getString(R.string.voucher_available_redeem_by_date, availableDate);
                tvVoucherDescription.setText(stringAvailable);
                btnRedeem.setText(rootView.getContext().getResources().getString(R.string.voucher_redeem_button));
                tvVoucherOriginalPrice.setVisibility(View.VISIBLE);
                // Passing the current typeface with Typeface.NORMAL resets the style, so a style
                // left on this view earlier does not persist.
                tvVoucherOriginalPrice.setTypeface(tvVoucherOriginalPrice.getTypeface(), Typeface.NORMAL);
                // Resources.getColor(int, Theme) exists only from API 23 (M), so older devices use
                // the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    tvVoucherOriginalPrice.setTextColor(rootView.getContext().getResources().getColor(R.color.black_press, null));
                } else {
                    tvVoucherOriginalPrice.setTextColor(rootView.getContext().getResources().getColor(R.color.black_press));
                }
                // A missing usual price shows as 0; otherwise the price is divided by 100, so 2500
                // becomes 25.0 before voucher_available_price_total formats it.
                double totalPrice = (voucherReservationItem != null && (voucherReservationItem.getUsualPrice() != null)) ? voucherReservationItem.getUsualPrice().doubleValue() / (double) 100 : 0L;
                tvVoucherOriginalPrice.setText(String.format(rootView.getContext().getString(R.string.voucher_available_price_total), totalPrice));
                DrawableTypeRequest request = com.bumptech.glide.Glide.with(rootView.getContext()).load(voucherReservationItem.getVoucherImage());
                request.placeholder(R.drawable.ic_error);
                request.error(R.drawable.ic_error);
                request.centerCrop();
                request.into(imgVoucher);
            }

            // For an empty dinner ID a button tap sends the item to callback.onLoaded, and
            // otherwise to callback.onSuccess; the whole item is logged as JSON first.
            btnRedeem.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    // With a null callback every tap does nothing, and the same holds in the other
                    // two listeners.
                    if (callback != null) {
                        if (TextUtils.isEmpty(voucherReservationItem.getVoucherDinnerID())) {
                            Logger.debug("onBuyVoucherItemClick: " + new Gson().toJson(voucherReservationItem));
                            callback.onLoaded(voucherReservationItem);
                        } else {
                            Logger.debug("onRedeemVoucherItemClick: " + new Gson().toJson(voucherReservationItem));
                            callback.onSuccess(voucherReservationItem);
                        }
                    }
                }
            });

            // A row tap matches the button for an empty ID, but otherwise it sends the item to
            // onError instead of onSuccess.
            rootView.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    if (callback != null) {
                        if (TextUtils.isEmpty(voucherReservationItem.getVoucherDinnerID())) {
                            Logger.debug("onBuyVoucherItemClick: " + new Gson().toJson(voucherReservationItem));
                            callback.onLoaded(voucherReservationItem);
                        } else {
                            Logger.debug("onVoucherDetailClick: " + new Gson().toJson(voucherReservationItem));
                            callback.onError(voucherReservationItem);
                        }
                    }
                }
            });

            // A tap on the title always goes to onError whatever the dinner ID is. Because the
            // title consumes its own clicks, touches on it do not reach the row listener.
            tvVoucherTitle.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    if (callback != null) {
                        Logger.debug("onVoucherDetailClick: " + new Gson().toJson(voucherReservationItem));
                        callback.onError(voucherReservationItem);
                    }
                }
            });
        }

    }


}
