package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Field holder for a past voucher row. Its views are assigned only through
 * MyPastVoucherViewHolder_ViewBinding.
 */
public class MyPastVoucherViewHolder extends RecyclerView.ViewHolder {
    @BindView
    TextView tvVoucherGroup;

    @BindView
    TextView tvRedeemDate;

    @BindView
    TextView tvAmountSaved;

    protected MyPastVoucherViewHolder() {
        super(null);
    }
}
