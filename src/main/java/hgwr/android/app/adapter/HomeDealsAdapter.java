/*
 * Lists restaurant promotions in item_home_deals rows and tells each row whether it is first or
 * last, so edge rows can be laid out differently. setPromotions swaps the list and redraws
 * everything.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.HomeDealsViewHolder;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;

import java.util.ArrayList;
import java.util.List;

public class HomeDealsAdapter extends RecyclerView.Adapter<HomeDealsViewHolder> {

    private List<RestaurantPromotionSingleItem> promotions = new ArrayList<>();

    private ResultCallback clickListener;

    public HomeDealsAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull HomeDealsViewHolder holder, int position) {
        // Flags come from the position alone: with three promotions, position 0 gets first true
        // and last false, position 2 gets false and true, and a single promotion gets both true.
        holder.bind(promotions.get(position),
                position == 0,
                position == promotions.size() - 1,
                clickListener);
    }

    @NonNull
    @Override
    public HomeDealsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_deals, parent, false);
        return new HomeDealsViewHolder(view);
    }

    public void setListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Null is accepted here; getItemCount then reports zero rows.
     */
    public void setPromotions(List<RestaurantPromotionSingleItem> promotions) {
        this.promotions = promotions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return promotions == null ? 0 : promotions.size();
    }
}
