/*
 * Shows at most ten similar restaurants, binding each with the context given at construction and
 * the shared callback. setRestaurants swaps in a new list and refreshes.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.SimilarRestaurantViewHolder;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;

import java.util.ArrayList;
import java.util.List;

public class SimilarRestaurantAdapter extends RecyclerView.Adapter<SimilarRestaurantViewHolder> {

  private List<RestaurantDetailItem> restaurants = new ArrayList<>();
  private ResultCallback listener;
  /**
   * Package-private; every holder receives it on bind, while inflation uses the parent's context
   * instead.
   */
  Context context;

  public SimilarRestaurantAdapter(Context context) {
    this.context = context;
  }

  @Override
  public void onBindViewHolder(SimilarRestaurantViewHolder holder, int position) {
    holder.bind(context, restaurants.get(position), listener);
  }

  @Override
  public SimilarRestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_similar_restaurant, parent, false);
    return new SimilarRestaurantViewHolder(view);
  }

  public void setListener(ResultCallback listener) {
    this.listener = listener;
  }

  /**
   * Stores the caller's list by reference, so later changes to it appear on the next refresh.
   */
  public void setRestaurants(List<RestaurantDetailItem> restaurants) {
    this.restaurants = restaurants;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // Caps the row count: 14 restaurants show 10 rows and 7 show 7, and entries past the tenth are
    // never bound.
    if (restaurants.size() > 10) return 10;
    return restaurants.size();
  }
}
