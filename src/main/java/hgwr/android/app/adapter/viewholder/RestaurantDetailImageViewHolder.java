/*
 * Shows one restaurant photo sized against the screen width and forwards taps on the tile to a
 * ResultCallback. A shimmer placeholder is started and shown, then handed to
 * ImageUtils.loadImageWithShimmer together with the photo URL.
 */
package hgwr.android.app.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.util2.listener.ViewClickListener2;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class RestaurantDetailImageViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivRestaurantImage)
    ImageView ivRestaurantImage;
    @BindView(R.id.shimmerImagePlaceHolder)
    ShimmerLayout shimmerImagePlaceHolder;

    public RestaurantDetailImageViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void bind(Context c, RestaurantPhotoItem item, ResultCallback callback) {
        // The shimmer is restarted and made visible on every bind, because a recycled holder may
        // have it hidden from an earlier load.
        shimmerImagePlaceHolder.startShimmerAnimation();
        shimmerImagePlaceHolder.setVisibility(View.VISIBLE);
        // The cast needs the item view's context to be an Activity, or it throws
        // ClassCastException; the arguments 1 and 1 are passed through to ImageUtils.
        ImageUtils.setViewSizeToScreenWidth((Activity) itemView.getContext(), ivRestaurantImage, 1, 1);
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    // The listener captures the item given to this bind, so a recycled holder
                    // reports the photo it currently shows.
                    callback.accept(item);
                }
            }
        });
        ImageUtils.loadImageWithShimmer(c, ivRestaurantImage, item.getUrl(), shimmerImagePlaceHolder);
    }


}
