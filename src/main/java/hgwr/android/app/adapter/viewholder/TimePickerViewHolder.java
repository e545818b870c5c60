/*
 * Shows one time slot from a PickerModel in a picker list: the formatted time, a gray "(Not
 * available)" suffix for unavailable slots, and a tick for the checked slot. Taps reach the
 * ResultCallback only for available slots. The holder never changes the checked state itself; that
 * is left to whoever owns the callback.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.model.PickerModel;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util.TimeUtils;
import hgwr.android.app.util2.listener.ViewClickListener2;

/**
 * view holder for time picker view
 */

public class TimePickerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvPicker)
    TextView pickerTv;
    @BindView(R.id.viewPicker)
    View pickerView;
    @BindView(R.id.ivTick)
    ImageView ivTick;

    public TimePickerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final PickerModel picker, final ResultCallback listener) {
        final String pickerTime = TimeUtils.formatTimeAmPm(picker.getValue());
        if (picker.isAvailable()) {
            pickerTv.setText(pickerTime);
            pickerTv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        } else {
            pickerTv.setText(pickerTime + " " + "(Not available)");
            pickerTv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.midGray));
        }

        // An unavailable slot never shows the tick, even when its model is checked. Both branches
        // set the visibility so that a recycled row loses a stale tick.
        if (picker.isChecked() && picker.isAvailable()) {
            ivTick.setVisibility(View.VISIBLE);
        } else {
            ivTick.setVisibility(View.GONE);
        }
        pickerView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Tapping an unavailable slot, or a row with no callback, does nothing. The
                // listener is replaced on every bind, so it always refers to the latest picker.
                if (listener != null && picker.isAvailable()) {
                    listener.accept(picker);
                }
            }
        });
    }
}
