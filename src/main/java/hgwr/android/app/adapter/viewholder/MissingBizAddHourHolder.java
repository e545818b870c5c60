/*
 * Shows one opening-hour row with a from time, a to time and a delete button, and reports a tap on
 * each to an OpeningHourListener. Taps on the from and to areas pass the row, the tapped hour, the
 * position and an end index, 0 for from and 1 for to.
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
import hgwr.android.app.domain.response.missingbiz.OpeningHourRow;
import hgwr.android.app.widget.biz.OpeningHourListener;

public class MissingBizAddHourHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_from)
    TextView tvFrom;

    @BindView(R.id.rl_from)
    View viewFrom;

    @BindView(R.id.tv_to)
    TextView tvTo;

    @BindView(R.id.rl_to)
    View viewTo;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    public MissingBizAddHourHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * row must be non-null. position is passed unchanged to every listener call.
     */
    public void bindItem(final OpeningHourRow row, final OpeningHourListener listener, int position) {
        // Both hours are read once, at bind time. The click handlers pass these captured values,
        // so a later change to row shows up only after the next bindItem.
        final MissingBizPojo fromHour = row.getFromHour();
        final MissingBizPojo toHour = row.getToHour();

        // A missing hour still gets a text but is made INVISIBLE, so the row keeps its size and
        // the tap area stays in place.
        tvFrom.setText(fromHour != null ? fromHour.getName() : "1:30 PM");
        tvFrom.setVisibility(fromHour != null ? View.VISIBLE : View.INVISIBLE);

        tvTo.setText(toHour != null ? toHour.getName() : "1:30 PM");
        tvTo.setVisibility(toHour != null ? View.VISIBLE : View.INVISIBLE);

        viewFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is checked on each tap, so with a null listener the taps call nothing.
                if (listener != null) {
                    app.log.Logger.debug("onPickedItem row|pos  0");
                    // 0 marks the from end; the to handler below passes toHour with 1.
                    listener.onOpeningHourChanged(row, fromHour, position, 0);
                }
            }
        });

        viewTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    app.log.Logger.debug("onPickedItem row|pos  1");
                    listener.onOpeningHourChanged(row, toHour, position, 1);
                }
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The delete icon reports through onOpeningHourClicked, with no end index.
                    listener.onOpeningHourClicked(row, position);
                }
            }
        });
    }
}
