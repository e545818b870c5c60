/*
 * Shows one review photo with an optional like badge. It loads the original-size image through
 * HGWImageLoadingView with an ImageLoadListener that holds the shimmer and a retry action. A tap
 * passes the photo item to the given callback, and clearImage lets the caller cancel the Glide
 * request tied to the image view.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.domain.response.submissions.PhotoSummaryItem;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.CircleImageView;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.listener.ImageLoadListener;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class ImageReviewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.review_img)
    HGWImageLoadingView reviewImg;
    @BindView(R.id.like_img)
    CircleImageView likeImg;

    /**
     * Created once in the constructor and then reused by every bindItem call on this holder.
     */
    ImageLoadListener imageLoader;

    public ImageReviewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        imageLoader = new ImageLoadListener();
    }

    public void bindItem(PhotoSummaryItem imgPath, int currentPosition, ResultCallback callback) {
        // The shared listener is reset, then given this row's shimmer layout and retry action
        // before the new load uses it.
        imageLoader.reset();
        imageLoader.setShimmerLayout(reviewImg.getShimmerLayout());
        // The retry action repeats the same load with the same listener; a null item loads an
        // empty URL both here and below.
        imageLoader.setRetryAction(() -> {
            reviewImg.loadImageWithListener(itemView.getContext(), imgPath == null ? "" : imgPath.getUrlWithOriginalImage(), imageLoader);
        });
        reviewImg.loadImageWithListener(itemView.getContext(), imgPath == null ? "" : imgPath.getUrlWithOriginalImage(), imageLoader);
        // The badge is shown only for a non-null item whose recommendation id is neither -1 nor 0.
        likeImg.setVisibility(imgPath != null && imgPath.getRecommendation_item_id() != -1 && imgPath.getRecommendation_item_id() != 0 ? View.VISIBLE : View.GONE);

        // The click listener is set only when a callback is given.
        if (callback != null) {
            itemView.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    callback.accept(imgPath);
                }
            });
        }
    }


    public void clearImage() {
        com.bumptech.glide.Glide.clear(reviewImg);
    }
}
