/*
 * Shows one restaurant menu by name, ticks the selected one, and gives the RestaurantMenuItem to a
 * callback on tap.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.menu.RestaurantMenuItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class MenuListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvName)
    TextView nameTv;

    @BindView(R.id.ivTick)
    ImageView tickIv;

    public MenuListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * data and callback must be non-null: the name is read at once, and the tap calls callback
     * without a check.
     */
    public void bindItem(final RestaurantMenuItem data, boolean isSelected, final ResultCallback callback) {
        nameTv.setText(data.getMenuName());
        // INVISIBLE keeps the tick's layout space when this menu is not selected.
        tickIv.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {

                callback.accept(data);
            }
        });
    }
}
