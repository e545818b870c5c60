/*
 * Shows VoucherItemData rows and binds each with the action listener and a flag that says whether
 * it is the last row.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.VoucherActionListener;
import hgwr.android.app.adapter.viewholder.VoucherDetailItemHolder;
import hgwr.android.app.domain.response.voucher.VoucherItemData;

import java.util.ArrayList;
import java.util.List;

public class VoucherDetailAdapter extends RecyclerView.Adapter<VoucherDetailItemHolder> {
    private List<VoucherItemData> vouchers = new ArrayList<>();
    private VoucherActionListener listener;

    /**
     * Returns the live list, so edits made through it reach the view only after the caller
     * notifies the adapter.
     */
    public List<VoucherItemData> getVouchers() {
        return vouchers;
    }

    @Override
    public void onBindViewHolder(final VoucherDetailItemHolder voucherItemHolder, final int position) {
        // Flags the final position so its row can differ: with 4 vouchers, only position 3 gets
        // true.
        voucherItemHolder.bind(vouchers.get(position), position == getItemCount() - 1, listener);
    }

    @Override
    public VoucherDetailItemHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new VoucherDetailItemHolder(inflater.inflate(R.layout.item_buy_voucher_item, viewGroup, false));
    }

    /**
     * Stores the list by reference and redraws all rows; a null list shows no rows.
     */
    public void setVouchers(List<VoucherItemData> vouchers) {
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    public void setListener(VoucherActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return vouchers == null ? 0 : vouchers.size();
    }
}
