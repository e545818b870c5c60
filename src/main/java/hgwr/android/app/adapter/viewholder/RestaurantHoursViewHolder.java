/*
 * Shows one line of restaurant opening hours by putting the model's date string and time string
 * into two text views.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.model.RestaurantHoursModel;
import hgwr.android.app.adapter.callback.ResultCallback;

public class RestaurantHoursViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvDate)
    TextView mTextDate;
    @BindView(R.id.tvTime)
    TextView mTextTime;

    public RestaurantHoursViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * restaurantHoursModel must be non-null, or the first getter call throws NullPointerException.
     */
    public void bind(RestaurantHoursModel restaurantHoursModel, ResultCallback callback) {
        mTextDate.setText(restaurantHoursModel.getDate());
        mTextTime.setText(restaurantHoursModel.getTime());
    }

}
