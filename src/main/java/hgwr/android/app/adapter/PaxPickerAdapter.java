/*
 * Shows picker choices as item_picker rows bound by PaxPickerViewHolder with one shared
 * ResultCallback. No constructor takes arguments: the list starts empty and the listener is null
 * until the setters are called.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.PaxPickerViewHolder;
import hgwr.android.app.model.PickerModel;

import java.util.ArrayList;
import java.util.List;

public class PaxPickerAdapter extends RecyclerView.Adapter<PaxPickerViewHolder> {

    private List<PickerModel> pickers = new ArrayList<>();

    private ResultCallback<PickerModel> listener;


    @Override
    public void onBindViewHolder(PaxPickerViewHolder holder, int position) {
        holder.bindPicker(pickers.get(position),listener);
    }

    @Override
    public PaxPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_picker,parent,false);
        return new PaxPickerViewHolder(view);
    }

    /**
     * Takes a raw ResultCallback and stores it in the typed field without a check.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    // only the first non-empty list is taken
    public void setPickers(List<PickerModel> pickers) {
        // Replacement depends only on the current list being empty, so if an empty list is passed
        // first, the next call can still replace it. No change notification is sent here.
        if (this.pickers.isEmpty())
        this.pickers = pickers;
    }

    @Override
    public int getItemCount() {
        return pickers.size();
    }


}
