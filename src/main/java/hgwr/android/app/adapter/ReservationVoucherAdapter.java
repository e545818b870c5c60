/*
 * Lists vouchers usable for a reservation as item_my_available_voucher rows through
 * ReservationVoucherViewHolder. Holders receive the StatusCallback given at construction directly,
 * not the adapter. The adapter also implements StatusCallback itself and relays onSuccess, onError
 * and onLoaded to that listener when it is not null.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.StatusCallback;
import hgwr.android.app.adapter.viewholder.ReservationVoucherViewHolder;
import hgwr.android.app.domain.response.voucher.VoucherReservationItem;

import java.util.ArrayList;
import java.util.List;

public class ReservationVoucherAdapter extends RecyclerView.Adapter<ReservationVoucherViewHolder> implements StatusCallback {
    private List<VoucherReservationItem> items = new ArrayList<>();
    private StatusCallback listener;

    /**
     * The context is not used. The list is kept by reference and may be null, which gives zero
     * rows.
     */
    public ReservationVoucherAdapter(Context context, List<VoucherReservationItem> items, StatusCallback listener) {
        this.items = items;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ReservationVoucherViewHolder holder, int position) {
        holder.bind(items.get(position),listener);
    }

    @Override
    public ReservationVoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_available_voucher,parent,false);
        return new ReservationVoucherViewHolder(view);
    }

    public void setItems(List<VoucherReservationItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the held list itself, so callers see and change the adapter's data.
     */
    public List<VoucherReservationItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onSuccess(Object item) {
        // The null check lets the adapter be built without a listener; each relay then does
        // nothing.
        if (listener != null)
            listener.onSuccess(item);
    }

    @Override
    public void onError(Object item) {
        if (listener != null)
            listener.onError(item);
    }

    @Override
    public void onLoaded(Object item) {
        if (listener != null)
            listener.onLoaded(item);
    }
}
