/*
 * Shows a list of cuisines, inflating one row per item and binding it with the shared
 * ResultCallback. setCuisines swaps in the caller's list by reference and refreshes every row, and
 * holders receive the listener only when they bind.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.ExploreCuisineViewHolder;
import hgwr.android.app.domain.response.cuisine.CuisineItemData;

import java.util.ArrayList;
import java.util.List;

public class ExploreCuisineAdapter extends RecyclerView.Adapter<ExploreCuisineViewHolder> {

    private List<CuisineItemData> cuisines = new ArrayList<>();

    private ResultCallback listener;

    public void setCuisines(List<CuisineItemData> cuisines) {
        // Keeps the caller's list itself, not a copy; passing null makes getItemCount throw.
        this.cuisines = cuisines;
        notifyDataSetChanged();
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ExploreCuisineViewHolder holder, int position) {
        holder.bind(cuisines.get(position), listener);
    }

    @Override
    public ExploreCuisineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_cuisine, parent, false);
        return new ExploreCuisineViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cuisines.size();
    }
}
