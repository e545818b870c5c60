/*
 * Shows a menu item's heading and image in a list row and forwards the item to a callback when
 * tapped. The constructor fills the annotated fields through ButterKnife, and bind must come after
 * it.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.domain.response.menu.MenuItemDetailItem;
import hgwr.android.app.util2.listener.ViewClickListener2;
import hgwr.android.app.widget.HGWImageLoadingView;

public class FeatureMenuViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivRestaurant)
    HGWImageLoadingView restaurantIv;

    @BindView (R.id.progressLoading)
    View progressLoading;

    public FeatureMenuViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * item must not be null, as its getters are called directly; the click listener set here
     * replaces any from an earlier bind.
     */
    public void bind(MenuItemDetailItem item, ResultCallback callback) {

        restaurantIv.loadImage(itemView.getContext(), item.getItemImages());

        tvName.setText(item.getHeadingName());

        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // With a null callback, taps are ignored.
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });

    }
}
