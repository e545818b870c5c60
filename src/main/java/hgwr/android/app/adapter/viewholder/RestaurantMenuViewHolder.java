/*
 * Shows a menu item as an image tile with its name. The item's image is loaded through the custom
 * loading view, and clicks anywhere on the tile go to an optional callback.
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
import hgwr.android.app.widget.HGWImageLoadingView;

public class RestaurantMenuViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivMenu)
    HGWImageLoadingView menuIv;

    public RestaurantMenuViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final MenuItemDetailItem item,final ResultCallback callback) {
        // The image is loaded on every bind with no emptiness check, so the loader receives
        // whatever image value the item holds.
        menuIv.loadImage(itemView.getContext(), item.getItemImages());
        tvName.setText(item.getItemName());
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });
    }
}
