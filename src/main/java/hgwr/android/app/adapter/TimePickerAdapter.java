/*
 * Shows a list of PickerModel time options and binds each with a shared result listener. setItems
 * swaps the list by reference without notifying, so the caller must refresh the view afterwards.
 * The list must not be null, because getItemCount reads its size directly.
 */
package hgwr.android.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.viewholder.TimePickerViewHolder;
import hgwr.android.app.model.PickerModel;

import java.util.ArrayList;
import java.util.List;

public class TimePickerAdapter extends RecyclerView.Adapter<TimePickerViewHolder> {

    private List<PickerModel> items = new ArrayList<>();
    private ResultCallback listener;

    /**
     * Each row receives the listener when it is bound, so rows bound before this call keep the
     * earlier value until they are rebound.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setItems(List<PickerModel> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final TimePickerViewHolder timeInformationHolder, final int position) {
        timeInformationHolder.bind(items.get(position), listener);
    }

    @Override
    public TimePickerViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new TimePickerViewHolder(inflater.inflate(R.layout.item_picker, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
