/*
 * Renders DealModel entries as item_deal_prepay rows, each bound by DealRepayViewHolder with the
 * one callback given at construction. The list passed in replaces the initial empty list and is
 * held by reference. A null list gives zero rows, and no method here changes the list later.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.DealRepayViewHolder;
import hgwr.android.app.model.DealModel;

import java.util.ArrayList;
import java.util.List;

public class DealRepayAdapter extends RecyclerView.Adapter<DealRepayViewHolder> {

    private List<DealModel> deals = new ArrayList<>();
    private ResultCallback listener;

    public DealRepayAdapter(List<DealModel> deals, ResultCallback listener) {
        this.deals = deals;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(DealRepayViewHolder holder, int position) {
        holder.bind(deals.get(position),listener);
    }

    @Override
    public DealRepayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_deal_prepay,parent,false);
        return new DealRepayViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return deals == null ? 0 : deals.size();
    }
}
