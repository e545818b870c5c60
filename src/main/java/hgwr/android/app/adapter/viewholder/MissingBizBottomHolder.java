/*
 * Shows one choice in a picker list, with a tick when it is selected, and reports a tap on the row
 * to a MissingBizListener.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.missingbiz.MissingBizPojo;
import hgwr.android.app.widget.biz.MissingBizListener;

public class MissingBizBottomHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_tick)
    ImageView ivTick;

    @BindView(R.id.tv_picker)
    TextView tvPicker;

    @BindView(R.id.view_picker)
    View viewPicker;

    public MissingBizBottomHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * item must be non-null, because it is read at once. listener is checked at tap time, so a
     * null listener makes the tap call nothing.
     */
    public void bindItem(final MissingBizPojo item, final MissingBizListener listener) {
        // GONE removes the tick's space entirely when the item is not selected.
        ivTick.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

        tvPicker.setText(item.getName());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMissingBizSelected(item);
                }
            }
        });
    }
}
