/*
 * Shows a compact menu row with only the item's name and price, and passes the item to the given
 * callback when the row is clicked.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class RestaurantMenuShortViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvResName)
    TextView menuNameTV;

    @BindView(R.id.tvPrice)
    TextView priceTV;

    public RestaurantMenuShortViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Unlike the other menu holders, the click handler calls the callback with no null check, so
     * callers must pass a non-null callback.
     */
    public void bind(final MenuItemDetailItem item, final ResultCallback callback) {
        menuNameTV.setText(item.getItemName());
        priceTV.setText(item.getBasicPrice());
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                callback.accept(item);
            }
        });
    }
}
