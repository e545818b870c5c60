/*
 * Lists menu items in compact item_restaurant_menu_short rows, each bound with its item and a
 * shared click callback. The caller's list is kept by reference with no setter, so the caller
 * changes that list and notifies the adapter itself.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.RestaurantMenuShortViewHolder;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;

import java.util.ArrayList;
import java.util.List;

public class RestaurantMenuShortAdapter extends RecyclerView.Adapter<RestaurantMenuShortViewHolder> {

    private List<MenuItemDetailItem> items = new ArrayList<>();
    private ResultCallback clickListener;

    public RestaurantMenuShortAdapter(List<MenuItemDetailItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantMenuShortViewHolder holder, int position) {
        // Positions beyond the last item return without binding; with 2 items, position 2 leaves
        // the holder's old content.
        if (items.size() - 1 < position) {
            return;
        }
        holder.bind(items.get(position), clickListener);
    }

    @NonNull
    @Override
    public RestaurantMenuShortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_menu_short, parent, false);
        return new RestaurantMenuShortViewHolder(view);
    }

    /**
     * Takes effect for rows bound after this call.
     */
    public void setListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
