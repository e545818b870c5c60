/*
 * Looks up each view that ImageDetailViewHolder needs by its resource id in the row view and
 * writes it into the holder's fields. unbind nulls those fields again. The constructor must run
 * before unbind, and unbind may be called only once per binding.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Fills the annotated view fields of ImageDetailViewHolder from the row view, and nulls them again
 * in unbind().
 */
public class ImageDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private ImageDetailViewHolder target;

    @UiThread
    public ImageDetailViewHolder_ViewBinding(ImageDetailViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class, and the quoted field name goes into the error. A layout that lacks any of
        // these six ids cannot be bound.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.ivImageDetail, "field 'imageView'", ImageView.class);
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.likeIv, "field 'likeIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.captionTv = Utils.findRequiredViewAsType(source, R.id.captionTv, "field 'captionTv'", TextView.class);
        target.indexImage = Utils.findRequiredViewAsType(source, R.id.tvIndexImage, "field 'indexImage'", TextView.class);
        target.progressLoading = Utils.findRequiredViewAsType(source, R.id.shimmerImagePlaceHolder, "field 'progressLoading'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageDetailViewHolder target = this.target;
        // A repeated unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.likeIv = null;
        target.nameTv = null;
        target.captionTv = null;
        target.indexImage = null;
        target.progressLoading = null;
    }
}
