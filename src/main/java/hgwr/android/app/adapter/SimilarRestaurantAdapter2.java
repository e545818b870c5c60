/*
 * Shows a list of similar restaurants, binding each row with the host activity, the restaurant,
 * whether to show distance, and a shared callback. The activity and the list each have a setter
 * that redraws the whole view.
 */
package hgwr.android.app.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.SimilarViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;

import java.util.ArrayList;
import java.util.List;

public class SimilarRestaurantAdapter2 extends RecyclerView.Adapter<SimilarViewHolder> {

    private List<RestaurantDetailItem> restaurants = new ArrayList<>();
    private ResultCallback listener;
    private Activity activity;
    /**
     * Distance is shown until setActivity passes false.
     */
    private boolean showDistance = true;

    @Override
    public void onBindViewHolder(SimilarViewHolder holder, int position) {
        holder.bind(activity, restaurants.get(position), showDistance, listener);
    }

    @Override
    public SimilarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_similar_list, parent, false);
        return new SimilarViewHolder(view);
    }

    /**
     * Every bind needs both values, so they are set together and all rows are redrawn. Before this
     * call, rows get a null activity.
     */
    public void setActivity(Activity activity, boolean showDistance) {
        this.showDistance = showDistance;
        this.activity = activity;
        notifyDataSetChanged();
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setRestaurants(List<RestaurantDetailItem> restaurants) {
        this.restaurants = restaurants;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list from setRestaurants shows as no rows instead of failing.
        return restaurants == null ? 0 : restaurants.size();
    }
}
