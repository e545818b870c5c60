/*
 * Shows vouchers for payment and acts as the listener for its own rows. Each holder reports
 * changes back to this adapter, which logs them and forwards them to the outer listener. The list
 * given at construction is held by reference and read directly by binding, counting and
 * getVouchers.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.VoucherListListener;
import hgwr.android.app.adapter.viewholder.VoucherPaymentHolder;
import hgwr.android.app.domain.response.voucher.VoucherItemData;

import java.util.ArrayList;
import java.util.List;

public class VoucherPaymentAdapter extends RecyclerView.Adapter<VoucherPaymentHolder> implements VoucherListListener{
    private List<VoucherItemData> vouchers = new ArrayList<>();
    private VoucherListListener listener;

    public VoucherPaymentAdapter(Context context, List<VoucherItemData> vouchers, VoucherListListener listener) {
        this.vouchers = vouchers;
        this.listener = listener;


        notifyDataSetChanged();

    }

    /**
     * A shallow copy: the outer listener gets its own list object, so adding or removing entries
     * there leaves this adapter's rows alone. The voucher objects themselves are still shared.
     */
    private List<VoucherItemData> copyVouchers() {
        List<VoucherItemData> copiedVouchers = new ArrayList<>();
        copiedVouchers.addAll(this.vouchers);
        return copiedVouchers;
    }

    public List<VoucherItemData> getVouchers() {
        return vouchers;

    }

    @Override
    public void onBindViewHolder(VoucherPaymentHolder holder, int position) {
        holder.bind(vouchers.get(position), this);
    }

    @Override
    public VoucherPaymentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher_payment, parent, false);
        return new VoucherPaymentHolder(view);
    }

    @Override
    public void onVoucherListChanged(VoucherItemData voucher, List<VoucherItemData> vouchers) {
        Logger.info("onVoucherChange: " + voucher);
        if (listener != null) {
            listener.onVoucherListChanged(voucher, copyVouchers());
        }
    }

    @Override
    public int getItemCount() {
        return vouchers == null ? 0 : vouchers.size();
    }
}
