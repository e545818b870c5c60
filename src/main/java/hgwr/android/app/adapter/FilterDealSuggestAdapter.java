/*
 * Shows a list of suggestion strings, one item_filter_deal_search row per string, and hands each
 * row the shared click callback when it is bound. The list and the callback are swapped in through
 * setters, and setItems redraws the whole list.
 */
package hgwr.android.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.FilterDealSuggestViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FilterDealSuggestAdapter extends RecyclerView.Adapter<FilterDealSuggestViewHolder> {

    /**
     * Starts empty so counting and binding work before setItems runs; setItems may later store
     * null, which getItemCount treats as zero rows.
     */
    private List<String> items = new ArrayList<>();

    private ResultCallback clickListener;

    public FilterDealSuggestAdapter() {
    }

    @Override
    public void onBindViewHolder(@NonNull FilterDealSuggestViewHolder holder, int position) {
        // Rows bound before setOnItemClickListener runs keep the callback they got at bind time
        // until they are bound again.
        holder.bind(items.get(position), clickListener);
    }

    @NonNull
    @Override
    public FilterDealSuggestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_deal_search, parent, false);
        return new FilterDealSuggestViewHolder(view);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
