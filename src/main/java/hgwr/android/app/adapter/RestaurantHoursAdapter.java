/*
 * Binds hours models to hours rows with the shared ResultCallback; setHours swaps in the caller's
 * list and refreshes every row.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.RestaurantHoursViewHolder;
import hgwr.android.app.model.RestaurantHoursModel;

import java.util.ArrayList;
import java.util.List;

public class RestaurantHoursAdapter extends RecyclerView.Adapter<RestaurantHoursViewHolder> {

    private List<RestaurantHoursModel> hours = new ArrayList<>();

    private ResultCallback listener;

    @Override
    public void onBindViewHolder(RestaurantHoursViewHolder holder, int position) {
        holder.bind(hours.get(position), listener);
    }

    @Override
    public RestaurantHoursViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_restaurant_hours, parent, false);
        return new RestaurantHoursViewHolder(view);
    }

    public void setHours(List<RestaurantHoursModel> hours) {
        // The caller's list is kept by reference; null makes getItemCount throw.
        this.hours = hours;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

}
