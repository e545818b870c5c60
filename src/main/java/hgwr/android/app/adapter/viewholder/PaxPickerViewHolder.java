/*
 * Shows one party-size choice, with a tick when it is selected, and reports taps to a callback.
 * bindPicker sets the text and tick from the model, then installs a click listener that marks the
 * model checked before notifying.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.util.TimeUtils;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class PaxPickerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.viewPicker)
    View pickerView;
    @BindView(R.id.tvPicker)
    TextView pickerTv;
    @BindView(R.id.ivTick)
    ImageView ivTick;

    public PaxPickerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindPicker(final PickerModel model, final ResultCallback callback) {
        // model must be non-null, and its value is passed through TimeUtils.formatPax for display.
        pickerTv.setText(TimeUtils.formatPax(model.getValue()));
        if (model.isChecked()) {
            ivTick.setVisibility(View.VISIBLE);
        } else {
            ivTick.setVisibility(View.GONE);
        }

        pickerView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Only ever sets checked to true, and this holder does not touch ivTick on click.
                // Unchecking other entries and refreshing the tick are left to the callback's
                // handler and a later rebind.
                model.setChecked(true);
                if (callback != null) {
                    callback.accept(model);
                }
            }
        });
    }
}
