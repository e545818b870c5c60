/*
 * Shows a list of cashout records in a RecyclerView, one inflated row per record, with later pages
 * added at the end through appendItems. The list passed to the constructor is kept by reference,
 * so appended items also land in the caller's list. A null list shows zero rows until the first
 * append creates one.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.viewholder.CashoutHistoryViewHolder;
import hgwr.android.app.domain.response.loyalty.CashoutItem;

import java.util.ArrayList;
import java.util.List;

public class CashoutHistoryAdapter extends RecyclerView.Adapter<CashoutHistoryViewHolder> {
    private List<CashoutItem> items;


    public CashoutHistoryAdapter(@NonNull Context context, List<CashoutItem> items) {


        this.items = items;
    }

    /**
     * Reports only the new range, so existing rows are not rebound: 10 rows plus 5 new ones gives
     * an insert at position 10 of 5 items.
     */
    public void appendItems(List<CashoutItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        int startSize = this.items.size();
        this.items.addAll(this.items.size(), items);
        notifyItemRangeInserted(startSize, items.size());
    }

    @Override
    public void onBindViewHolder(CashoutHistoryViewHolder holder, int position) {
        holder.bindCashout(items.get(position));
    }

    @Override
    public CashoutHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cashout_history, parent, false);
        return new CashoutHistoryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
