/*
 * Lists PickerModel items in a bottom-sheet dialog and reports the tapped item, or null when
 * cleared, through a TimePickerDialog.TimeSelectListener. Callers set the items, the listener and,
 * optionally, showClearButton before the view is created, because onCreateView reads them once.
 * setupList builds the adapter and scrolls to the checked item, then the clear button's visibility
 * follows clearable. Each choice dismisses the dialog before the listener is told, and the
 * bindings made in onCreateView are released in onDestroyView.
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

import hgwr.android.app.adapter.PaxPickerAdapter;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;
import java.util.List;

public class PaxPickerDialog extends DialogFragment {

    private Unbinder unbinder;

    @BindView(R.id.tvCancel) TextView cancelTv;

    @BindView(R.id.tvClear) TextView clearTv;

    @BindView(R.id.rcItem) RecyclerView itemRc;

    private PaxPickerAdapter adapter;

    /**
     * Starts as an empty list, so setupList still works when setItems is never called.
     */
    private List<PickerModel> pickerItems = new ArrayList<>();

    private TimePickerDialog.TimeSelectListener listener;

    private boolean clearable;

    /**
     * Each tapped item dismisses the dialog and is cast to PickerModel for the listener, and the
     * list then opens at the checked item if there is one.
     */
    private void setupList() {
        adapter = new PaxPickerAdapter();
        adapter.setListener(item -> {

            dismiss();

            if (listener != null) {
                listener.onSelected((PickerModel) item);
            }
        });

        adapter.setPickers(pickerItems);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        itemRc.setLayoutManager(linearLayoutManager);
        itemRc.setAdapter(adapter);

        int selectedIndex = -1;

        // If several items are checked, the last one wins; indexOf returns the first element equal
        // to it, which is the same item unless equals treats two items as the same.
        for (PickerModel pickerModel : pickerItems) {
            if (pickerModel.isChecked()) {
                selectedIndex = pickerItems.indexOf(pickerModel);
            }
        }

        if (selectedIndex != -1) {
            // Example: with the third item checked, selectedIndex is 2, so row 2 is placed 20
            // pixels below the top at once and then smoothScrollToPosition is asked for the same
            // row.
            linearLayoutManager.scrollToPositionWithOffset(selectedIndex, 20);
            itemRc.smoothScrollToPosition(selectedIndex);
        }
    }

    /**
     * The list is stored as given, and it only takes effect if set before onCreateView runs
     * setupList.
     */
    public void setItems(List<PickerModel> timePickers) {
        this.pickerItems = timePickers;
    }

    public void setSelectionListener(TimePickerDialog.TimeSelectListener listener) {
        this.listener = listener;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater,
                                                 @Nullable ViewGroup container,
                                                 Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        View view = inflater.inflate(R.layout.layout_time_dialog, null);

        unbinder = ButterKnife.bind(this, view);

        setupList();

        // clearable is read once here, so showClearButton has to be called before the view is
        // created.
        if (clearable) {
            clearTv.setVisibility(View.VISIBLE);
        } else {
            clearTv.setVisibility(View.GONE);
        }

        view.findViewById(R.id.tvCancel).setOnClickListener(new ViewClickListener2() {

            @Override public void onViewClick(View view) {
                dismiss();
            }
        });

        view.findViewById(R.id.tvClear).setOnClickListener(new ViewClickListener2() {

            @Override public void onViewClick(View view) {
                // Dismisses first, then sends null to the listener, which is how a cleared choice
                // is told apart from a picked item.
                dismiss();

                if (listener != null) {
                    listener.onSelected(null);
                }
            }
        });

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views, and it may run only once per created view, since a second
        // call on the same binder throws.
        unbinder.unbind();
    }

    @Override public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            AppUtils.setBottomSheetLayout(dialog);
        }
    }

    /**
     * Nothing in this class turns clearable off again once it is set.
     */
    public void showClearButton() {
        this.clearable = true;
    }
}
