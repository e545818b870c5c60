/*
 * Lists salutation choices in the same picker row layout, binding each row with its entry and the
 * selection callback. The list starts empty, so no rows show until setItems is called and the view
 * is refreshed.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.SalutationViewHolder;
import hgwr.android.app.model.PickerModel;

import java.util.ArrayList;
import java.util.List;

public class SalutationListAdapter extends RecyclerView.Adapter<SalutationViewHolder> {

    private List<PickerModel> items = new ArrayList<>();
    private ResultCallback<PickerModel> listener;

    @Override
    public void onBindViewHolder(SalutationViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public SalutationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker, parent, false);
        return new SalutationViewHolder(view);
    }

    /**
     * Stores the given list by reference without refreshing, so the caller notifies the adapter
     * after calling it.
     */
    public void setItems(List<PickerModel> nationalities) {
        this.items = nationalities;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Until this is called, rows are bound with a null listener.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
