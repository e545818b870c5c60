/*
 * Shows one selectable picker option: its title, a tick that appears only when the option is
 * checked, and a click area that hands the option back to the caller. Views are bound once in the
 * constructor, and bind runs for each option.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class ReviewPickerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvPicker) TextView pickerTv;
    @BindView(R.id.viewPicker) View pickerView;
    @BindView(R.id.ivTick) ImageView ivTick;


    public ReviewPickerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Replaces the click listener on every call, so a recycled holder reports only its latest
     * model. callback must be non-null, because the click calls it without a check.
     */
    public void bind(PickerModel model, ResultCallback callback ) {
        pickerTv.setText(model.getTitle());
        pickerView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick (View v) {
                callback.accept(model);
            }
        });
        // GONE rather than INVISIBLE, so an unchecked row leaves no empty space where the tick
        // would be.
        ivTick.setVisibility(model.isChecked()? View.VISIBLE : View.GONE);

    }


}
