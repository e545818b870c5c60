/*
 * Shows one restaurant photo in a list row. bindItem starts a shimmer placeholder, sizes it to the
 * screen width and loads the photo URL with Glide into imageView. A Glide listener hides the
 * placeholder when the load ends. The caption, title and like icon are shown or hidden according
 * to isShowDetailNameTv and the photo's recommendation id, and a counter shows the position
 * counted from one. ButterKnife fills the bound views in the constructor, so bindItem can only run
 * after construction.
 */
package hgwr.android.app.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.domain.response.restaurants.RestaurantPhotoItem;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ImageDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ivImageDetail)
    ImageView imageView;

    @BindView(R.id.likeIv)
    ImageView likeIv;

    @BindView(R.id.nameTv)
    TextView nameTv;

    @BindView(R.id.captionTv)
    TextView captionTv;

    @BindView(R.id.tvIndexImage)
    TextView indexImage;

    @BindView(R.id.shimmerImagePlaceHolder)
    ShimmerLayout progressLoading;

    public ImageDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    /**
     * context must be an Activity, because it is cast for sizing the placeholder; any other
     * Context makes this line throw ClassCastException.
     */
    public void bindItem(Context context, boolean isShowDetailNameTv, RestaurantPhotoItem data, int position, int size) {
        progressLoading.startShimmerAnimation();
        progressLoading.setVisibility(View.VISIBLE);
        ImageUtils.setViewSizeToScreenWidth((Activity) context, progressLoading, 3, 2);

        DrawableTypeRequest imageRequestBuilder = Glide
                .with(context)
                .load(data.getUrl());

        // Hide the shimmer placeholder once loading finishes, whether it failed or succeeded
        imageRequestBuilder.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // The null check covers a callback that arrives after unbind has nulled the bound
                // fields. Returning false lets Glide carry on with its own handling, so the error
                // drawable or the loaded image is still set on imageView.
                if (progressLoading != null){
                    progressLoading.stopShimmerAnimation();
                    progressLoading.setVisibility(View.GONE);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (progressLoading != null){
                    progressLoading.stopShimmerAnimation();
                    progressLoading.setVisibility(View.GONE);
                }
                return false;
            }
        });

        // error and centerCrop only configure the shared builder; into must come last because it
        // starts the request for imageView.
        imageRequestBuilder.error(R.drawable.ic_error);
        imageRequestBuilder.centerCrop();
        imageRequestBuilder.into(imageView);

        if (isShowDetailNameTv) {
            captionTv.setVisibility(View.VISIBLE);
            captionTv.setText(data.getCaption());

            nameTv.setText(data.getTitle());
            nameTv.setVisibility(View.VISIBLE);

            // A null, 0 or -1 recommendation id hides the like icon; any other value, for example
            // 12, shows it.
            if (data.getRecommendation_item_id() == null || data.getRecommendation_item_id().intValue() == 0 || data.getRecommendation_item_id().intValue() == -1) {
                likeIv.setVisibility(View.GONE);
            } else {
                likeIv.setVisibility(View.VISIBLE);
            }
        } else {
            // Without details, the caption is shown in nameTv, and captionTv and the like icon are
            // hidden.
            captionTv.setVisibility(View.GONE);
            likeIv.setVisibility(View.GONE);
            nameTv.setText(data.getCaption());
            nameTv.setVisibility(View.VISIBLE);
        }

        // For position 0 in a list of 5 photos, this shows 1/5.
        indexImage.setText(String.format("%d/%d", position + 1, size));
    }
}
