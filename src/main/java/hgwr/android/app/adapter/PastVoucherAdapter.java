/*
 * Shows past prepaid vouchers as item_past_voucher rows through PastVoucherViewHolder, passing
 * each the one ResultCallback. setVouchers swaps the list and redraws everything, while
 * addVouchers appends a page and announces only the new rows.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.PastVoucherViewHolder;
import hgwr.android.app.domain.response.voucher.PrepaidVoucherDiner;

import java.util.ArrayList;
import java.util.List;

public class PastVoucherAdapter extends RecyclerView.Adapter<PastVoucherViewHolder> {
    private List<PrepaidVoucherDiner> vouchers;

    ResultCallback<PrepaidVoucherDiner> listener;

    /**
     * The context argument is not stored. The voucher list is kept by reference and may be null,
     * which gives zero rows.
     */
    public PastVoucherAdapter(@NonNull Context context, List<PrepaidVoucherDiner> vouchers, ResultCallback<PrepaidVoucherDiner> listener) {
        this.vouchers = vouchers;
        this.listener = listener;
    }


    public void addVouchers(List<PrepaidVoucherDiner> vouchers){
        // A null list is replaced before appending.
        if (this.vouchers==null) {
            this.vouchers = new ArrayList<>();
        }

        // With 10 held and 5 added, notifyItemRangeInserted(10, 5) covers rows 10 to 14.
        int firstIndex = this.vouchers.size();
        this.vouchers.addAll(this.vouchers.size(),vouchers);
        notifyItemRangeInserted(firstIndex,vouchers.size());
    }

    public void setVouchers(List<PrepaidVoucherDiner> vouchers) {
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PastVoucherViewHolder holder, int position) {
        holder.bindVoucher(vouchers.get(position),listener);
    }

    @Override
    public PastVoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_past_voucher,parent,false);
        return new PastVoucherViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return vouchers == null ? 0 : vouchers.size();
    }
}
