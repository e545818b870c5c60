/*
 * Lists the restaurants where a voucher can be redeemed, one item_voucher_restaurant_item row
 * each, and tells every holder whether it is the last row. Lists arrive either through
 * setRestaurants, which swaps in the caller's list, or through addRestaurants, which appends into
 * whatever list is held. Both redraw all rows.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.VoucherRestaurantRedeemAtHolder;
import hgwr.android.app.domain.response.voucher.Restaurant;

import java.util.ArrayList;
import java.util.List;

public class VoucherRestaurantAdapter extends RecyclerView.Adapter<VoucherRestaurantRedeemAtHolder> {

    private List<Restaurant> restaurants = new ArrayList<>();
    private ResultCallback listener;


    public void addRestaurants(List<Restaurant> restaurants){
        // After setRestaurants this appends into the caller's list; before that it appends into
        // the adapter's own initial list.
        this.restaurants.addAll(restaurants);
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(VoucherRestaurantRedeemAtHolder holder, int position) {
        // Last-row flag: with 3 restaurants, only position 2 gets true.
        holder.bind(restaurants.get(position), position == getItemCount()-1, listener);
    }

    @Override
    public VoucherRestaurantRedeemAtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_voucher_restaurant_item, parent , false);
        return new VoucherRestaurantRedeemAtHolder(view);
    }

    public void setRestaurants(List<Restaurant> restaurants) {
        this.restaurants = restaurants;
        notifyDataSetChanged();
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Alias for setListener.
     */
    public void setResultCallback(ResultCallback listener) {
        setListener(listener);
    }

    @Override
    public int getItemCount() {
        // A list set to null through setRestaurants gives zero rows.
        return restaurants == null ? 0 : restaurants.size();
    }
}
