/*
 * Shows a paged list of submissions in which one extra item with id -1 stands for the loading row
 * at the end. setLoading(true) marks the state as loading and appends that item; setLoading(false)
 * marks it idle and removes the item again if it is last. isReady is true only in the idle state.
 * Rows with a negative id get the load-more layout and no binding, and every other row is a review
 * item bound with the shared callback.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.PlainViewHolder;
import hgwr.android.app.adapter.viewholder.ReviewListHolder;
import hgwr.android.app.domain.response.submissions.SubmissionItem;

import java.util.ArrayList;
import java.util.List;

public class SubmissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SubmissionItem> items = new ArrayList<>();
    private ResultCallback<SubmissionItem> listener;
    // 0 idle, 1 loading, 2 error
    private int loadState = 0;

    /**
     * The list and the callback are kept as given; setItems later clears and refills this same
     * list object.
     */
    public SubmissionListAdapter(List<SubmissionItem> items, ResultCallback<SubmissionItem> listener) {
        this.items = items;
        this.listener = listener;
    }

    public void addLoadingItem() {
        SubmissionItem loadingItem = new SubmissionItem();
        loadingItem.setId(-1);
        // The loader goes at the old size: with 10 items it lands at index 10, and one insertion
        // is announced there.
        int datalastPosition = items.size();
        items.add(loadingItem);
        notifyItemRangeInserted(datalastPosition, 1);
    }

    /**
     * Appends after whatever is last, so setLoading(false) must come first. Otherwise the new
     * items land after the loading row, and removeLoadingItem no longer finds it last.
     */
    public void addItems(List<SubmissionItem> newitems) {
        int datalastPosition = items.size();
        int addedItemCount = 0;
        if (newitems != null && newitems.size() > 0) {
            // add item
            items.addAll(newitems);
            addedItemCount = newitems.size();
        }

        if (addedItemCount > 0) {
            // With 11 items and 5 new ones, the range 11 to 15 is announced; an empty or null page
            // announces nothing.
            notifyItemRangeInserted(datalastPosition, addedItemCount);
        }
    }

    public boolean isReady() {
        return loadState == 0;
    }

    public void removeLoadingItem() {
        try {
            // On an empty list this index is -1; the exception is caught and printed, and nothing
            // is removed.
            SubmissionItem item = items.get(this.getItemCount() - 1);
            if (item.getId() < 0) {
                items.remove(this.getItemCount() - 1);
                // After removing index 10 from 11 items, the size is 10, which is the removed
                // position.
                notifyItemRemoved(items.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStateError() {
        loadState = 2;
    }

    public void setStateLoading() {
        loadState = 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        SubmissionItem item = items.get(position);

        if (item.getId() < 0) {
            return -1; // loader
        } else {
            return 1; // item view
        }
    }

    public void setStateIdle() {
        loadState = 0;

    }

    /**
     * The last page came back empty: the list stops asking for more, as isReady stays false.
     */
    public void onNoMoreItems() {
        setStateError();
    }

    public void onMoreItemsLoaded() {
        setStateIdle();
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            setStateLoading();
            addLoadingItem();
        } else {

            setStateIdle();
            removeLoadingItem();
        }
    }

    public void setItems(ArrayList<SubmissionItem> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReviewListHolder) {
            ReviewListHolder reviewListHolder = (ReviewListHolder) holder;
            reviewListHolder.bind(items.get(position), listener, true, false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType returns only 1 or -1, so one of these two branches always sets the
        // holder.
        if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_vertical, parent, false);
            viewHolder = new ReviewListHolder(view);
        } else if (-1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hungrydeal_load_more, parent, false);
            viewHolder = new PlainViewHolder(view);
        }
        return viewHolder;
    }
}
