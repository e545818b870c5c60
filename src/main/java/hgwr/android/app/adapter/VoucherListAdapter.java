/*
 * Shows vouchers with a load-more progress row, where a null entry in the list marks that row.
 * Voucher rows use the voucher layout and are bound with the shared status callback; any other
 * type gets the progress layout and no binding. Vouchers can be appended in bulk with a full
 * refresh or one at a time, and removeLastItem takes off the last entry.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.StatusCallback;
import hgwr.android.app.adapter.viewholder.ButterKnifeViewHolder;
import hgwr.android.app.adapter.viewholder.VoucherIBLHolder;
import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;

import java.util.ArrayList;
import java.util.List;

public class VoucherListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<VoucherGroupWrapperItemData> vouchers = new ArrayList<>();
    private StatusCallback<VoucherGroupWrapperItemData> listener;

    public VoucherListAdapter(List<VoucherGroupWrapperItemData> vouchers, StatusCallback<VoucherGroupWrapperItemData> listener) {
        this.vouchers = vouchers;
        this.listener = listener;
        notifyDataSetChanged();
    }

    public void addVouchers(List<VoucherGroupWrapperItemData> items) {
        vouchers.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Announces only the new last index: with 10 vouchers, appending a null progress entry inserts
     * row 10 as type 2.
     */
    public void addVoucher(VoucherGroupWrapperItemData item) {
        vouchers.add(item);
        notifyItemInserted(vouchers.size() - 1);
    }

    /**
     * The list must not be empty. After removal, the old last index equals the new size, which is
     * the position announced.
     */
    public void removeLastItem() {
        vouchers.remove(vouchers.size() - 1);
        notifyItemRemoved(vouchers.size());
    }

    @Override
    public int getItemCount() {
        return vouchers == null ? 0 : vouchers.size();
    }

    @Override
    public int getItemViewType(int position) {
        VoucherGroupWrapperItemData item = vouchers.get(position);
        // a null entry stands for the load-more progress row
        return item != null ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The progress row's holder is not a VoucherIBLHolder, so it is left unbound.
        if (holder instanceof VoucherIBLHolder) {
            VoucherIBLHolder voucherHolder = (VoucherIBLHolder) holder;
            voucherHolder.bind(vouchers.get(position), listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_ibl, parent, false);
            return new VoucherIBLHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progress_load_more_voucher, parent, false);
            return new ButterKnifeViewHolder(view);
        }
    }
}
