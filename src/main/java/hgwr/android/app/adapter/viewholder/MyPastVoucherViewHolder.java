/*
 * Row holder for a past voucher that only binds three text views: group, redeem date and amount
 * saved. Its constructor is protected, so subclasses or same-package code create it.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import hgw.android.app.R;

public class MyPastVoucherViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvVoucherGroup)
    TextView tvVoucherGroup;

    @BindView(R.id.tvRedeemDate)
    TextView tvRedeemDate;

    @BindView(R.id.tvAmountSaved)
    TextView tvAmountSaved;

    protected MyPastVoucherViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
