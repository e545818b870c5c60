/*
 * Shows one salutation option in a picker list: its title, a tick for the checked option, and a
 * click area that returns the option through the callback. Views are bound once in the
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

public class SalutationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvPicker) TextView pickerTv;
    @BindView(R.id.viewPicker) View pickerView;
    @BindView(R.id.ivTick) ImageView ivTick;

    public SalutationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Tick visibility is set on every call, so a recycled row never keeps a tick from an earlier
     * option. Each bind replaces the click listener, and with a null callback a tap does nothing.
     */
    public void bind(PickerModel model, ResultCallback callback) {
        pickerTv.setText(model.getTitle());
        if(model.isChecked()) {
            ivTick.setVisibility(View.VISIBLE);
        } else {
            ivTick.setVisibility(View.GONE);
        }
        pickerView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if(callback != null){
                    callback.accept(model);
                }
            }
        });

    }
}
