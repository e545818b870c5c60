/*
 * Shows one reservation condition as a label with a checkbox and keeps the condition's selected
 * flag in step with the box. Each bindCondition call sets the box from the model, then installs a
 * listener that writes user changes back into the model and passes the model to the callback.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logger;

import hgw.android.app.R;
import hgwr.android.app.domain.response.reservations.ReservationCondition;
import hgwr.android.app.adapter.callback.ResultCallback;

public class ReservationConditionHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cb_condition)
    CheckBox cbCondition;
    @BindView(R.id.tv_condition)
    TextView tvCondition;

    public ReservationConditionHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindCondition(final ReservationCondition condition, final ResultCallback callback) {
        // condition must be non-null, and its text fills the label.
        tvCondition.setText(condition.getCondition());

        // The listener from the previous bind is detached first, so setting the state
        // does not fire it with the previous condition.
        cbCondition.setOnCheckedChangeListener(null);
        cbCondition.setChecked(condition.isSelected());

        cbCondition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.info("Check item : "+isChecked);
                // The flag is updated before the callback runs, so the callback sees the new
                // selection state.
                condition.setSelected(isChecked);
                Logger.info("Check item after: "+condition.isSelected() + "|"+isChecked);
                if (callback != null) {
                    callback.accept(condition);
                }
            }
        });
    }
}
