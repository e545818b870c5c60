package hgwr.android.app.widget.biz;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import hgw.android.app.R;

import hgwr.android.app.adapter.MissingBizBottomAdapter;
import hgwr.android.app.domain.response.missingbiz.MissingBizPlace;
import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the types of place, in the list-with-cancel layout of the time picker. The
 * current choice is marked and scrolled to; picking a row tells the listener and closes the sheet.
 */
public class MissingBizBottomDialog extends BottomSheetDialogFragment {

    private List<MissingBizPojo> items = new ArrayList<>();
    private MissingBizPojo selected;
    private MissingBizListener listener;

    public static MissingBizBottomDialog newInstance(List<MissingBizPlace> places, MissingBizPojo selected, MissingBizListener listener) {
        MissingBizBottomDialog dialog = new MissingBizBottomDialog();
        if (places != null) {
            dialog.items.addAll(places);
        }
        dialog.selected = selected;
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_time_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The choice is matched by id, as the places are fetched again between openings.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            boolean isSelected = selected != null && items.get(i).getId() == selected.getId();
            items.get(i).setSelected(isSelected);
            if (isSelected) {
                position = i;
            }
        }

        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());

        RecyclerView rcItem = view.findViewById(R.id.rcItem);
        rcItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rcItem.setAdapter(new MissingBizBottomAdapter(items, item -> {
            if (listener != null) {
                listener.onMissingBizSelected(item);
            }
            dismiss();
        }));
        if (position > 0) {
            rcItem.scrollToPosition(position);
        }
    }
}
