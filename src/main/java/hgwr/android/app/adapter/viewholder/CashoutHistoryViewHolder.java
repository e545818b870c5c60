/*
 * Fills one cash-out history row with a title built from the mobile number, the redeemed date, and
 * the points shown as a money amount. bindCashout does nothing for a null item, so a recycled row
 * keeps its earlier content.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.domain.response.loyalty.CashoutItem;
import hgwr.android.app.styledcontrol.StyledTextView;

public class CashoutHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_cashout_title)
    StyledTextView tvTitle;

    @BindView(R.id.tv_cashout_date)
    StyledTextView tvDate;

    @BindView(R.id.tv_amount)
    StyledTextView tvAmount;


    public CashoutHistoryViewHolder(View historyView) {
        super(historyView);
        ButterKnife.bind(this, historyView);
    }

    public void bindCashout(CashoutItem cashoutItem) {
        if (cashoutItem != null) {
            // An empty mobile number still goes through the same string resource, but with "" as
            // the argument, so the title keeps its fixed text and shows no number.
            String title = TextUtils.isEmpty(cashoutItem.getMobileNumber())
                    ? itemView.getContext().getString(R.string.cashout_history_dash_phone,
                    "")
                    : itemView.getContext().getString(R.string.cashout_history_dash_phone,
                            cashoutItem.getFormatMobileNumber());
            tvTitle.setText(title);
            tvDate.setText(cashoutItem.getFormattedRedeemedDate());
            // If reading the points throws, the amount stays 0 and the row still binds instead of
            // failing.
            double amount = 0;
            try {
                amount = cashoutItem.getPoints();
            } catch (Exception e){
                e.printStackTrace();
            }
            // formatMoneyAmount rounds to whole units, so 12.6 points appear as 13 inside the
            // resource text.
            tvAmount.setText(AppUtils2.formatMoneyAmount(R.string.loyalty_cash_out_value,
                    amount));
        }
    }

}
