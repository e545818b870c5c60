/*
 * Lists menu items in item_restaurant_menu rows, passing each row its item and a shared click
 * callback. The constructor's list is held by reference, so changes the caller makes appear only
 * after the caller notifies the adapter.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.RestaurantMenuViewHolder;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;

import java.util.ArrayList;
import java.util.List;

public class RestaurantMenuAdapter2 extends RecyclerView.Adapter<RestaurantMenuViewHolder> {

    private List<MenuItemDetailItem> items = new ArrayList<>();
    private ResultCallback clickListener;

    public RestaurantMenuAdapter2(List<MenuItemDetailItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantMenuViewHolder holder, int position) {
        // A position past the end returns early and leaves the holder showing its previous
        // content; with 3 items, position 3 is skipped.
        if (items.size() - 1 < position) {
            return;
        }
        holder.bind(items.get(position), clickListener);
    }

    @NonNull
    @Override
    public RestaurantMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_menu, parent, false);
        return new RestaurantMenuViewHolder(view);
    }

    /**
     * Rows bound earlier keep the previous callback until they are bound again.
     */
    public void setListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
