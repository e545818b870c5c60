/*
 * Shows the given time slots in a dialog list scrolled to the checked slot. Tapping a slot closes
 * the dialog and passes that slot to the select listener; the cancel label just closes it. Slots
 * and listener must be supplied before the dialog is shown, because onCreateView builds the list
 * from them.
 */
package hgwr.android.app.widget.reservation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import hgw.android.app.R;

import hgwr.android.app.adapter.TimePickerAdapter;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog extends DialogFragment {

    @BindView(R.id.tvCancel)
    TextView cancelTv;
    @BindView(R.id.rcItem)
    RecyclerView itemRc;

    private List<PickerModel> timeSlots = new ArrayList<>();
    private TimeSelectListener selectListener;
    private TimePickerAdapter adapter;
    private Unbinder unbinder;

    private void setupList() {
        adapter = new TimePickerAdapter();
        // Dismisses first, then calls selectListener unconditionally, so setSelectListener must
        // have been called before any tap.
        adapter.setListener(item -> {
            dismiss();
            selectListener.onSelected((PickerModel) item);
        });

        adapter.setItems(timeSlots);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        itemRc.setLayoutManager(layoutManager);
        itemRc.setAdapter(adapter);

        // If several slots are checked, the last one wins. It is placed 20 pixels from the top,
        // then scrolled to smoothly.
        int position = -1;
        for (PickerModel item : timeSlots) {
            if (item.isChecked()) {
                position = timeSlots.indexOf(item);
            }
        }

        if (position != -1) {
            layoutManager.scrollToPositionWithOffset(position, 20);
            itemRc.smoothScrollToPosition(position);
        }
    }

    /**
     * Adopts the caller's list object rather than a copy, and only while the current list is
     * empty; a call made after items are present is ignored.
     */
    public void setTimeSlots(List<PickerModel> slots) {
        if (timeSlots.isEmpty()) {
            this.timeSlots = slots;
        }
    }

    public void setSelectListener(TimeSelectListener listener) {
        this.selectListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        View view = inflater.inflate(R.layout.layout_time_dialog, null);
        unbinder = ButterKnife.bind(this, view);

        setupList();

        view.findViewById(R.id.tvCancel).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            AppUtils.setBottomSheetLayout(dialog);
        }
    }

    public interface TimeSelectListener {
        void onSelected(PickerModel timeSlot);
    }
}
