/*
 * Shows voucher groups, one item_my_available_voucher_group row per MyVoucherItemData, each bound
 * with the VoucherActionListener given at construction. Data comes in through setVouchers, which
 * swaps the whole list and redraws, or through addVouchers, which appends a page and announces
 * only the new range.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.viewholder.MyAvailableVoucherViewHolder;
import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.domain.response.voucher.PrepaidVoucherDiner;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherAdapter extends RecyclerView.Adapter<MyAvailableVoucherViewHolder> {

    private List<MyVoucherItemData> vouchers;

    VoucherActionListener listener;

    /**
     * The context is not used. The list starts empty, so getItemCount is 0 until data arrives.
     */
    public MyVoucherAdapter(@NonNull Context context,VoucherActionListener listener) {
        this.listener = listener;
        vouchers = new ArrayList<>();
        notifyDataSetChanged();
    }


    public void addVouchers(List<MyVoucherItemData> vouchers){
        // Recreates the list after setVouchers(null) so appending still works.
        if (this.vouchers==null) {
            this.vouchers = new ArrayList<>();
        }
        int firstIndex = this.vouchers.size();
        // Inserting at the current size appends: with 4 held and 3 added, rows 4 to 6 are
        // announced.
        this.vouchers.addAll(this.vouchers.size(),vouchers);
        notifyItemRangeInserted(firstIndex,vouchers.size());
    }

    public void setVouchers(List<MyVoucherItemData> vouchers) {
        // Stored by reference; null is allowed and gives zero rows.
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyAvailableVoucherViewHolder holder, int position) {
        holder.bind(vouchers.get(position),listener);
    }

    @Override
    public MyAvailableVoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_available_voucher_group,parent,false);
        return new MyAvailableVoucherViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return vouchers == null ? 0 : vouchers.size();
    }

    /**
     * Callbacks passed to every holder: a group was chosen, or detail or redeem was requested for
     * a single prepaid voucher.
     */
    public interface VoucherActionListener{
        void onVoucherSelected(MyVoucherItemData selectedItem);
        void onPrepaidVoucherDetail(PrepaidVoucherDiner voucher);
        void onPrepaidVoucherRedeem(PrepaidVoucherDiner voucher);
    }
}
