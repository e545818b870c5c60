package hgwr.android.app.widget.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Glide listener shared by a holder across binds. It hides the shimmer placeholder when a load ends,
 * runs the retry action again after a failed load (at most {@link #MAX_RETRIES} times per bind), and
 * tells the callback when the loads have failed for good so a cached image can be shown instead.
 * Holders call {@link #reset()} before each new bind.
 */
public class ImageLoadListener implements RequestListener<String, GlideDrawable> {

    public static final int MAX_RETRIES = 2;

    /**
     * Told when the image could not be loaded, so the caller can fall back to its cached copy.
     */
    public interface Callback {
        void onCached();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShimmerLayout shimmerLayout;
    private Runnable retryAction;
    private Callback callback;
    private int retryCount;

    public void setShimmerLayout(ShimmerLayout shimmerLayout) {
        this.shimmerLayout = shimmerLayout;
    }

    public void setRetryAction(Runnable retryAction) {
        this.retryAction = retryAction;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Forgets the shimmer, retry action, callback and retry count of the previous bind, and drops a
     * retry that is still waiting to run.
     */
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        shimmerLayout = null;
        retryAction = null;
        callback = null;
        retryCount = 0;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        if (retryAction != null && retryCount < MAX_RETRIES) {
            retryCount++;
            final Runnable action = retryAction;
            handler.post(action);
            // The retry loads into the same target, so the error drawable is not set yet.
            return true;
        }
        hideShimmer();
        if (callback != null) {
            callback.onCached();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        retryCount = 0;
        hideShimmer();
        return false;
    }

    private void hideShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
            shimmerLayout.setVisibility(View.GONE);
        }
    }
}
