/*
 * Loads an image from a URL into a rounded card with Glide, showing a shimmer placeholder while it
 * loads. initView inflates the layout, reads the corner radius and caches the child views. Each
 * load applies the radius and starts the shimmer. For an empty URL it then shows the error
 * drawable at once; otherwise it starts a Glide request whose listener hides the indicators. A
 * separate loading view starts hidden and appears only through showLoading.
 */
package hgwr.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class HGWImageLoadingView extends FrameLayout {

    View loadingView;
    View progressBar;
    ImageView imageView;
    CardView cardView;
    ShimmerLayout shimmerLayout;
    /**
     * Read once at inflation and applied to the card at the start of every load.
     */
    private int cornerRadius;

    public HGWImageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public HGWImageLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflation must come before the lookups below, which search the inflated children.
        inflate(getContext(), R.layout.layout_common_image, this);
        // Read styleable attributes
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.HGWImageView);
        try {
            // Get corner radius
            cornerRadius = arr.getDimensionPixelSize(R.styleable.HGWImageView_hgwCornerRadius,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.common_radius));
        } finally {
            arr.recycle();
        }

        // Cache references
        imageView = findViewById(R.id.ivLoaded);
        loadingView = findViewById(R.id.progressLoading);
        loadingView.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar2);
        cardView = findViewById(R.id.cardView);
        shimmerLayout = findViewById(R.id.shimmerImagePlaceHolder);
    }

    public void resizeProgressBar() {
        // 46 dp in pixels, for example 138 at density 3. The new size shows after the next layout
        // pass, since nothing here requests one.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
        progressBar.getLayoutParams().width = radius;
        progressBar.getLayoutParams().height = radius;
    }

    /**
     * Shows the loading view over the image; the next load hides it when it ends.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * A plain load without a thumbnail.
     */
    public void loadImage(Context context, String imageUrl) {
        loadImageWithThumbnail(context, imageUrl, false);
    }

    public void loadImageWithListener(Context context, String imageUrl, RequestListener<String, GlideDrawable> listener) {
        cardView.setRadius(cornerRadius);
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
        }

        // A started load leaves the shimmer visible; only the given listener can hide it. An empty
        // url hides it here, as loadImageWithThumbnail does.
        if (imageView == null || loadingView == null || TextUtils.isEmpty(imageUrl)) {
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmerAnimation();
            }
            setImageEmpty(R.drawable.ic_error);
            return;
        }

        // Wraps the caller's listener: the wrapper hides the loading view, then forwards.
        // Returning false when there is no caller lets Glide show the image or the error drawable
        // itself.
        final DrawableTypeRequest<String> pic = Glide.with(context).load(imageUrl);
        final RequestListener<String, GlideDrawable> callerListener = listener;
        pic.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirst) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                return callerListener != null && callerListener.onException(e, model, target, isFirst);
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirst) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                return callerListener != null && callerListener.onResourceReady(resource, model, target, isFromMemoryCache, isFirst);
            }
        });
        // Keeps the memory cache in use for this request.
        pic.skipMemoryCache(false);
        pic.crossFade();
        pic.centerCrop();
        pic.error(R.drawable.ic_error);
        pic.into(imageView);
    }

    /**
     * isThumbnail adds a request at a tenth of the size, shown until the full image arrives.
     */
    public void loadImageWithThumbnail(final Context context, String imageUrl, boolean isThumbnail) {
        cardView.setRadius(cornerRadius);
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmerAnimation();
        }

        // An empty URL or a missing child skips Glide: both indicators are hidden and the error
        // drawable is shown.
        if (imageView == null || loadingView == null || TextUtils.isEmpty(imageUrl)) {
            if (loadingView != null) loadingView.setVisibility(View.GONE);
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmerAnimation();
            }

            setImageEmpty(R.drawable.ic_error);
            return;
        }

        final DrawableTypeRequest<String> pic = Glide.with(context).load(imageUrl);
        pic.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirst) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmerAnimation();
                }

                // Sets the error drawable here as well as through pic.error; returning false lets
                // Glide continue with its own error handling.
                setImageEmpty(R.drawable.ic_error);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirst) {
                if (loadingView != null) loadingView.setVisibility(View.GONE);
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmerAnimation();
                }
                // Returning false lets Glide put the image into imageView.
                return false;
            }
        });
        pic.error(R.drawable.ic_error);
        pic.skipMemoryCache(false);
        pic.crossFade();
        pic.centerCrop();
        if (isThumbnail) pic.thumbnail(.1f);
        pic.into(imageView);
    }

    /**
     * Looks the view up again by id; it returns the same child that imageView caches.
     */
    public ImageView getImageView() {
        return findViewById(R.id.ivLoaded);
    }

    public ShimmerLayout getShimmerLayout() {
        return findViewById(R.id.shimmerImagePlaceHolder);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the shimmer animation so it does not keep running once the view is off screen.
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Shows any drawable resource in the image view, replacing what a load put there.
     */
    public void setImageEmpty(int source) {
        imageView.setImageResource(source);
    }
}
