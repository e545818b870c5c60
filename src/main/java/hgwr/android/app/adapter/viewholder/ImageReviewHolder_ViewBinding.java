/*
 * Binds the review image and like badge views into ImageReviewHolder by id, and nulls them in
 * unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.CircleImageView;
import hgwr.android.app.widget.HGWImageLoadingView;

/**
 * Fills reviewImg and likeImg of ImageReviewHolder from the row view, and nulls them in unbind().
 */
public class ImageReviewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it to null; a second unbind then throws
     * IllegalStateException.
     */
    private ImageReviewHolder target;

    @UiThread
    public ImageReviewHolder_ViewBinding(ImageReviewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class.
        target.reviewImg = Utils.findRequiredViewAsType(source, R.id.review_img, "field 'reviewImg'", HGWImageLoadingView.class);
        target.likeImg = Utils.findRequiredViewAsType(source, R.id.like_img, "field 'likeImg'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageReviewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reviewImg = null;
        target.likeImg = null;
    }
}
