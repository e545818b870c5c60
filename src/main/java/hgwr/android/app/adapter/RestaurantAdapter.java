/*
 * Binds restaurant details to restaurant rows, handing each holder the Context given at
 * construction and the shared ResultCallback. getRestaurants exposes the list and setRestaurants
 * replaces it without notifying, so the caller must refresh the view after setting it.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.RestaurantViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;

import java.util.ArrayList;
import java.util.List;

public class RestaurantAdapter extends RecyclerView.Adapter<RestaurantViewHolder> {

    private List<RestaurantDetailItem> restaurants = new ArrayList<>();

    private ResultCallback listener;

    private Context context;

    public RestaurantAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the held list itself; edits made through it reach the rows only after a notify.
     */
    public List<RestaurantDetailItem> getRestaurants() {
        return restaurants;
    }

    @Override
    public void onBindViewHolder(RestaurantViewHolder holder, int position) {
        // Binds with the constructor's Context, not the parent view's.
        holder.bind(context, restaurants.get(position), listener);
    }

    @Override
    public RestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant, parent, false);
        return new RestaurantViewHolder(view);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setRestaurants(List<RestaurantDetailItem> restaurants) {
        // Keeps the caller's list by reference; null makes getItemCount throw.
        this.restaurants = restaurants;
    }

    @Override
    public int getItemCount() {
        return restaurants.size();
    }
}
