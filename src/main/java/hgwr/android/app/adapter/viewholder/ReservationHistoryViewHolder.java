/*
 * Renders one reservation row in either an upcoming layout or a history layout, chosen at bind
 * time, and wires like, dislike, row and modify taps to a RawItemCallback. The upcoming layout
 * shows time, restaurant, a voucher count and a modify button. The history layout shows a relative
 * time and, when loyalty applies, a reward amount. Like and dislike go through onItemSelected with
 * the item's like flag set, while row and modify taps go through accept, and every listener is
 * replaced on each bind with that bind's item.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.adapter.callback.RawItemCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.Calendar;

public class ReservationHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ln_amount)
    LinearLayout lnRewardPoint;
    @BindView(R.id.tv_amount)
    TextView tvRewardPoint;

    @BindView(R.id.viewUpcoming)
    LinearLayout mViewUpcoming;
    @BindView(R.id.tvNameUpcoming)
    TextView mTextNameUpcoming;
    @BindView(R.id.tvTimeUpcoming)
    TextView mTextTimeUpcoming;
    @BindView(R.id.llModifyView)
    View llModifyView;

    @BindView(R.id.viewHistory)
    RelativeLayout mViewHistory;
    @BindView(R.id.tvNameHistory)
    TextView mTextNameHistory;
    @BindView(R.id.tvTimeHistory)
    TextView mTextTimeHistory;

    @BindView(R.id.viewLike)
    View viewLike;

    @BindView(R.id.ivLike1)
    ImageView likeIv;
    @BindView(R.id.ivLike2)
    ImageView dislikeIv;

    @BindView(R.id.tv_voucher_count)
    TextView tvVoucherCount;

    public ReservationHistoryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindReservation(final ReservationItem item, final RawItemCallback callback) {
        // A row is upcoming only when the booking time is still ahead of now and its status says
        // upcoming. A future booking with another status, or any past booking, takes the history
        // branch.
        if (item.getBookingDateInMilisecond() > Calendar.getInstance().getTimeInMillis() && item.isUpcomingReservationFromStatus()) {
            mViewUpcoming.setVisibility(View.VISIBLE);
            mViewHistory.setVisibility(View.GONE);
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_YEAR, 1);
            mTextTimeUpcoming.setText(item.getDateTimePaxDescriptionOnHistory());
            mTextNameUpcoming.setText(item.getRestaurant().getRestaurantNameWithOutlet());
            int voucherTotal = item.getAvailableVoucherTotal();
            // A count of 1 uses the singular string, 2 or more the plural string, and 0 or less
            // hides the count.
            if (voucherTotal > 0) {
                if (voucherTotal == 1) {
                    tvVoucherCount.setText(itemView.getContext().getString(R.string.voucher_reservation_total, voucherTotal));
                } else {
                    tvVoucherCount.setText(itemView.getContext().getString(R.string.voucher__reservation_total_greaterthanone, voucherTotal));
                }
                tvVoucherCount.setVisibility(View.VISIBLE);
            } else {
                tvVoucherCount.setVisibility(View.GONE);
            }

            // The modify view shows only when there is no sale payment id, so a reservation with a
            // payment id gets no modify button.
            if(TextUtils.isEmpty(item.getSalePaymentId())) {
                llModifyView.setVisibility(View.VISIBLE);
            }
            else
            {
                llModifyView.setVisibility(View.GONE);
            }
        } else {
            mViewUpcoming.setVisibility(View.GONE);
            mViewHistory.setVisibility(View.VISIBLE);
            mTextNameHistory.setText(item.getRestaurant().getRestaurantNameWithOutlet());
            mTextTimeHistory.setText(DateUtils2.getRelativeTime(item.getBookingDateInMilisecond()));
            // These log calls dereference getLoyalty(), which can be null, so the catch keeps such
            // an exception from stopping the bind.
            try {
                Logger.info("Call set point" + HGWApplication.getInstance().isLoyaltyEnabled());
                Logger.info("Call set point" + new Gson().toJson(item.getLoyalty()));
                Logger.info("Call set point" + item.getLoyalty().getLoyaltyStatus());
                Logger.info("Call set point" + item.getLoyalty().getLoyaltyPoint());
                Logger.info("Call set point" + item.getLoyalty());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reward row needs loyalty enabled app-wide and a loyalty point above 0. For
            // example, a null loyalty or 0 points hides it.
            if (HGWApplication.getInstance().isLoyaltyEnabled() && item.getLoyalty() != null && item.getLoyalty().getLoyaltyPoint() != null && item.getLoyalty().getLoyaltyPoint() > 0) {
                lnRewardPoint.setVisibility(View.VISIBLE);
                tvRewardPoint.setText(AppUtils2.formatMoneyAmount(R.string.loyalty_hungry_dollars, item.getLoyalty().getLoyaltyPoint()));
            } else {
                lnRewardPoint.setVisibility(View.GONE);
            }
        }

        // Like and dislike controls show only for items that have a restaurant.
        viewLike.setVisibility(item.hasRestaurant() ? View.VISIBLE : View.GONE);
        likeIv.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    // The like flag is set before onItemSelected, so the callback can tell like
                    // from dislike by reading it. With no callback the flag stays unchanged.
                    item.setLike(true);
                    callback.onItemSelected(item);
                }
            }
        });

        dislikeIv.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    item.setLike(false);
                    callback.onItemSelected(item);
                }
            }
        });

        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                Logger.info("setOnClickListener history reservation" + item.hasRestaurant());
                // The past-time check runs at click time, not bind time. A row bound as upcoming
                // whose booking time has since passed is therefore also reported, provided it has
                // a restaurant.
                if (callback != null && item.hasRestaurant() && item.getBookingDateInMilisecond() < Calendar.getInstance().getTimeInMillis()) {
                    callback.accept(item);
                }
            }
        });

        mTextNameUpcoming.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null && item.hasRestaurant())
                    ;
            }
        });

        llModifyView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Unlike the row click, this tap has no time check, yet it uses the same accept
                // method, so the callback receives the item the same way for both taps.
                if (callback != null && item.hasRestaurant()) {
                    callback.accept(item);
                }
            }
        });
    }
}
