/*
 * Abstract row holder for a voucher group line with a price label and a redeem-all label;
 * subclasses supply redeemAll, which the binding calls when tvRedeemAll is tapped.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import hgw.android.app.R;

public abstract class MyAvailableGroupVoucherViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvVoucherGroupWithPrice)
    TextView tvVoucherGroupWithPrice;

    @BindView(R.id.tvRedeemAll)
    TextView tvRedeemAll;

    @OnClick
    public abstract void redeemAll();

    protected MyAvailableGroupVoucherViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
