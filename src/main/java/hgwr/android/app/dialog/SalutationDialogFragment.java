/*
 * Shows a bottom-anchored dialog listing the salutations from a string resource in a RecyclerView.
 * onCreateView binds the views and calls initPicker, which builds one PickerModel per array entry
 * and checks the one whose title matches the preselected salutation, ignoring case. Choosing a row
 * dismisses the dialog and then passes the value to the listener, while Cancel only dismisses.
 * setListener and setSelectedSalutation must be called before the view is created, since
 * initPicker reads both.
 */
package hgwr.android.app.dialog;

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

import hgwr.android.app.model.PickerModel;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.adapter.SalutationListAdapter;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

import java.util.ArrayList;
import java.util.List;

public class SalutationDialogFragment extends DialogFragment {

    public SalutationDialogFragment() {
    }

    private List<PickerModel> items = new ArrayList<>();
    private SalutationListAdapter adapter;
    private ResultCallback listener;
    private String selectedSalutation;

    @BindView(R.id.rcItem) RecyclerView itemRc;
    @BindView(R.id.tvCancel)
    TextView cancelTv;
    @BindView(R.id.tvClear) TextView tvClear;
    private Unbinder unbinder;

    private void initPicker() {
        adapter = new SalutationListAdapter();
        // The listener field is read when a row is picked, not when the adapter is built, so with
        // a null listener a pick just closes the dialog.
        adapter.setListener(value -> {
            dismiss();
            if (listener != null) {
                listener.accept(value);
            }
        });
        String[] salutationArr = getResources().getStringArray(R.array.salutation_array);
        if (salutationArr != null && salutationArr.length > 0) {
            for (String salutation: salutationArr) {
                PickerModel pickerModel = new PickerModel();
                pickerModel.setTitle(salutation);
                // equalsIgnoreCase returns false for a null selectedSalutation, so with nothing
                // preselected no row is checked; a preselected "MR" would check an entry titled
                // "Mr".
                if (pickerModel.getTitle().equalsIgnoreCase(selectedSalutation)) {
                    pickerModel.setChecked(true);
                }
                items.add(pickerModel);
            }
        }
        adapter.setItems(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        itemRc.setLayoutManager(layoutManager);
        itemRc.setAdapter(adapter);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setSelectedSalutation(String selectedSalutation) {
        this.selectedSalutation = selectedSalutation;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The no-title feature has to be requested before the dialog's content is added, so it is
        // done here before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        View v = inflater.inflate(R.layout.layout_time_dialog, null);
        unbinder = ButterKnife.bind(this, v);
        tvClear.setVisibility(View.GONE);
        initPicker();

        v.findViewById(R.id.tvCancel).setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; unbinder is assigned in
        // onCreateView, so this relies on that having run.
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
}
