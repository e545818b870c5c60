/*
 * Shows exclusive deal promotions in a RecyclerView, binding each one with the listener given at
 * construction. The label is copied into a holder only when that holder is created, so a label set
 * after rows exist reaches only newly created holders. setLabel triggers no redraw.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.DealExclusiveViewHolder;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.List;

public class DealExclusiveAdapter extends RecyclerView.Adapter<DealExclusiveViewHolder> {

    private List<RestaurantPromotionSingleItem> deals;
    private ResultCallback listener;
    private String label;

    public DealExclusiveAdapter(List<RestaurantPromotionSingleItem> deals, ResultCallback listener) {
        this.deals = deals;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final DealExclusiveViewHolder dealExclusiveViewHolder, final int position) {
        dealExclusiveViewHolder.bind(deals.get(position), listener);
    }

    @Override
    public DealExclusiveViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Holders are created per view, not per item, so the label applied here is the same for
        // every row rather than tied to a position.
        DealExclusiveViewHolder holder = new DealExclusiveViewHolder(inflater.inflate(R.layout.item_deal_exclusive, viewGroup, false));
        holder.setSelectedDeal(label);
        return holder;
    }

    /**
     * Swaps the list by reference and redraws everything; a null list shows no rows.
     */
    public void setDeals(List<RestaurantPromotionSingleItem> deals) {
        this.deals = deals;
        notifyDataSetChanged();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getItemCount() {
        return deals == null ? 0 : deals.size();
    }
}
