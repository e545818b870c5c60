/*
 * Shows restaurants as cards in item_restaurant_in_full_map rows, in one of two modes chosen by
 * the source name given at construction. When that name equals ExploreFragment's simple class
 * name, rows are bound and cleared as restaurants; any other name binds and clears them as deals.
 * The list only grows through addRestaurants and is emptied by clearRestaurants.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.RestaurantInMapViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.fragment.ExploreFragment;

import java.util.ArrayList;
import java.util.List;

public class RestaurantMapAdapter extends RecyclerView.Adapter<RestaurantInMapViewHolder> {

    private List<RestaurantDetailItem> restaurants = new ArrayList<>();
    private String sourceName;

    public RestaurantMapAdapter(String source) {
        this.sourceName = source;
    }

    private ResultCallback clickListener;

    /**
     * Neither this nor addRestaurants notifies the adapter, so the caller has to refresh the view
     * after changing the list.
     */
    public void clearRestaurants() {
        if (restaurants != null) {
            restaurants.clear();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantInMapViewHolder holder, int position) {
        // The same name test is repeated in onViewRecycled, so each holder is cleared the way it
        // was bound.
        if (ExploreFragment.class.getSimpleName().equals(sourceName)) {
            holder.bindRestaurant(restaurants.get(position), clickListener);
        } else
            holder.bindDeal(restaurants.get(position), clickListener);
    }

    @NonNull
    @Override
    public RestaurantInMapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_in_full_map, parent, false);
        return new RestaurantInMapViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RestaurantInMapViewHolder holder) {
        super.onViewRecycled(holder);
        if (ExploreFragment.class.getSimpleName().equals(sourceName)) {
            holder.clearRestaurantImage();
        } else
            holder.clearDealImage();
    }

    public void setResultCallback(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Appends to the held list; the argument must not be null.
     */
    public void addRestaurants(List<RestaurantDetailItem> restaurants) {
        this.restaurants.addAll(restaurants);
    }

    @Override
    public int getItemCount() {
        return restaurants.size();
    }
}
