/*
 * Shows picker choices from a list given at construction. Each row is inflated from the picker
 * item layout and bound with its entry and the selection callback.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.ReviewPickerViewHolder;
import hgwr.android.app.model.PickerModel;

import java.util.ArrayList;

public class PickerListAdapter extends RecyclerView.Adapter<ReviewPickerViewHolder> {

    private ArrayList<PickerModel> items;
    private ResultCallback<PickerModel> listener;

    /**
     * The list is kept by reference, so later changes to it appear once the caller notifies the
     * adapter.
     */
    public PickerListAdapter(ArrayList<PickerModel> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ReviewPickerViewHolder holder, int position) {
        if (holder != null) {
            // The listener stays null until setListener is called.
            holder.bind(items.get(position), listener);
        }
    }

    @Override
    public ReviewPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker, parent, false);
        return new ReviewPickerViewHolder(view);
    }

    public void setListener(ResultCallback<PickerModel> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
