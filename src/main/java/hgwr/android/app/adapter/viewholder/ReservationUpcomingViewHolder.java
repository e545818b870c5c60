/*
 * Holds the reservation time and restaurant name views of a row, filled by ButterKnife. The
 * protected constructor limits creation to this package and to subclasses.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import hgw.android.app.R;

public class ReservationUpcomingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvReservationTime)
    TextView mTextReservationTime;
    @BindView(R.id.tvRestaurantName)
    TextView mTextRestaurantName;

    protected ReservationUpcomingViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
