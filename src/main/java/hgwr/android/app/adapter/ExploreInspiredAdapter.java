/*
 * Lists inspiration items on BaseRecyclerAdapter, counting one row beyond the items; only rows
 * that hold an ExploreInspiredViewHolder read the list. Items are either appended in pages through
 * addInspiredItems, which reports only the inserted range, or swapped in whole through
 * setInspiredItems. showLoading and hideLoading forward to the base class's load-more calls.
 */
package hgwr.android.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.ExploreInspiredViewHolder;
import hgwr.android.app.domain.response.inspired.InspiredItem;
import hgwr.android.app.widget.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExploreInspiredAdapter extends BaseRecyclerAdapter<InspiredItem> {

    private List<InspiredItem> inspiredItems = new ArrayList<>();

    private ResultCallback listener;

    public ExploreInspiredAdapter(@NonNull Context context) {
        super(context);
    }

    public void addInspiredItems(List<InspiredItem> inspiredItems) {
        // Example: with 10 items held and 5 added, this reports 5 rows inserted from position 10.
        int size = this.inspiredItems.size();
        this.inspiredItems.addAll(inspiredItems);
        // The start must be the size taken before addAll, or the reported range points at the
        // wrong rows.
        notifyItemRangeInserted(size, inspiredItems.size());
    }

    public void setInspiredItems(List<InspiredItem> inspiredItems) {
        // Keeps the caller's list by reference, so a later addInspiredItems appends into that same
        // list.
        this.inspiredItems = inspiredItems;
        notifyDataSetChanged();
    }

    /**
     * One more than the item count, for a row that is not taken from inspiredItems.
     */
    @Override
    public int getItemCount() { return inspiredItems.size() + 1; }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void showLoading() {
        showLoadMore();
    }

    public void hideLoading() {
        hideLoadMore();
    }

    /**
     * All content positions use type 1, the inspired-item layout in onCreateViewHolder.
     */
    @Override
    protected int getContentViewType(int position) { return 1; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only item holders index the list, so the extra row, bound with another holder type, does
        // not read it.
        if (holder instanceof ExploreInspiredViewHolder) {
            ExploreInspiredViewHolder itemHolder = (ExploreInspiredViewHolder) holder;
            itemHolder.bind(inspiredItems.get(position), listener);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_inspired, parent, false);
            holder = new ExploreInspiredViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }
}
