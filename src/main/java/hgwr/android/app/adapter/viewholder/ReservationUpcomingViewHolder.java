package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Holds two bound text fields. No bind method is defined here.
 */
public class ReservationUpcomingViewHolder extends RecyclerView.ViewHolder {

    @BindView
    TextView mTextReservationTime;
    @BindView
    TextView mTextRestaurantName;

    protected ReservationUpcomingViewHolder() {
        super(null);
    }

}
