/*
 * Shows a paged restaurant list with an optional trailing load-more row. That row is a placeholder
 * RestaurantDetailItem with a negative id kept in the same list, so getItemViewType,
 * onCreateViewHolder and removeLoadMoreItem all recognise it by id. setLoadMore(true) marks a load
 * as running and appends the placeholder, while setLoadMore(false) resets to idle and removes it.
 * The list passed to the constructor is used and changed in place.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.GenericViewHolder;
import hgwr.android.app.adapter.viewholder.RestaurantViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;

import java.util.ArrayList;
import java.util.List;

public class RestaurantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_RESTAURANT = 1;
    private static final int TYPE_LOAD_MORE = -1;

    private List<RestaurantDetailItem> restaurants = new ArrayList<>();
    /**
     * Holds 0 for idle, 1 for loading and 2 for failed, as set by the three setters; only
     * isLoadStateIdle reads it.
     */
    private int loadState = 0;
    private ResultCallback<RestaurantDetailItem> clickListener;
    Context context;

    public RestaurantListAdapter(Context context, List<RestaurantDetailItem> restaurants, ResultCallback<RestaurantDetailItem> clickListener) {
        this.restaurants = restaurants;
        this.clickListener = clickListener;
        this.context = context;
    }

    /**
     * Calling this twice adds two placeholders, while removeLoadMoreItem takes off only the last
     * row.
     */
    public void addLoadMoreItem() {
        // a negative id marks the load-more placeholder row
        RestaurantDetailItem item = new RestaurantDetailItem();
        item.setId(-1);
        restaurants.add(item);
        notifyItemInserted(restaurants.size() - 1);
    }

    /**
     * New rows go after everything already in the list, including a placeholder still present, so
     * it should be removed first. Example: 10 rows plus 5 new ones notifies an insert of 5 at
     * position 10; a null or empty batch notifies nothing.
     */
    public void appendRestaurants(List<RestaurantDetailItem> items) {
        int position = restaurants.size();
        int count = 0;
        if (items != null && items.size() > 0) {
            restaurants.addAll(items);
            count = items.size();
        }

        if (count > 0) {
            notifyItemRangeInserted(position, count);
        }
    }


    /**
     * Empties the same list object the caller passed to the constructor.
     */
    public void clearRestaurants() {
        restaurants.clear();
        notifyDataSetChanged();
    }

    /**
     * Recreates the list if it is null, then empties it and copies in the new items, so the stored
     * list object stays the same; a null or empty argument leaves zero rows, and one full redraw
     * follows.
     */
    public void replaceRestaurants(List<RestaurantDetailItem> items) {

        if (restaurants == null) {
            restaurants = new ArrayList<>();
        }

        restaurants.clear();

        int position = restaurants.size();
        int count = 0;
        if (items != null && items.size() > 0) {
            restaurants.addAll(items);
            count = items.size();
        }

        notifyDataSetChanged();
    }

    public boolean isLoadStateIdle() {
        return loadState == 0;
    }

    /**
     * Removes the last row only when its id is negative. On an empty list the lookup at index -1
     * throws, and the exception is caught and printed, leaving the list unchanged.
     */
    public void removeLoadMoreItem() {

        try {
            app.log.Logger.debug("item last " + restaurants.get(getItemCount() - 1).getId());
            if (restaurants.get(getItemCount() - 1).getId() < 0) {
                restaurants.remove(getItemCount() - 1);
                // After the removal the list size equals the old last index, which is the position
                // that disappeared.
                notifyItemRemoved(restaurants.size());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return restaurants.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any negative id counts as a load-more row, not only -1.
        if (restaurants.get(position).getId() < 0) {
            return TYPE_LOAD_MORE;
        } else {
            return TYPE_RESTAURANT;
        }
    }

    public void setLoadStateFailed() {
        this.loadState = 2;
    }

    public void setLoadStateLoading() {
        this.loadState = 1;
    }

    public void setLoadStateIdle() {
        this.loadState = 0;
    }

    public void setLoadMore(boolean loadMore) {
        if (loadMore) {
            setLoadStateLoading();
            addLoadMoreItem();
        } else {
            setLoadStateIdle();
            removeLoadMoreItem();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Load-more holders show no data, so only restaurant holders are bound.
        if (holder instanceof RestaurantViewHolder) {
            ((RestaurantViewHolder) holder).bind(context, restaurants.get(position), clickListener);
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (TYPE_RESTAURANT == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant, parent, false);
            return new RestaurantViewHolder(view);
        } else if (TYPE_LOAD_MORE == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_nearby_load_more, parent, false);
            return new GenericViewHolder(view);
        }

        return null;
    }
}
