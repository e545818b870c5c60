package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import hgw.android.app.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Fills the annotated view fields of ImageDetailViewHolder from the row view, and nulls them again
 * in a().
 */
public class ImageDetailViewHolder_ViewBinding implements Unbinder {
    private ImageDetailViewHolder target;

    @UiThread
    public ImageDetailViewHolder_ViewBinding(ImageDetailViewHolder target, View source) {
        this.target = target;

        target.imageView = b_2.d(source, R.id.ivImageDetail, "field 'imageView'", ImageView.class);
        target.likeIv = b_2.d(source, R.id.likeIv, "field 'likeIv'", ImageView.class);
        target.nameTv = b_2.d(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.captionTv = b_2.d(source, R.id.captionTv, "field 'captionTv'", TextView.class);
        target.indexImage = b_2.d(source, R.id.tvIndexImage, "field 'indexImage'", TextView.class);
        target.progressLoading = b_2.d(source, R.id.shimmerImagePlaceHolder, "field 'progressLoading'", ShimmerLayout.class);
    }

    /**
     * A second call throws, since target is already null. target is nulled before the fields so
     * that state is set even if a later line fails.
     */
    @Override
    @CallSuper
    public void a() {
        ImageDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, progressLoading is null, which is why the load callbacks check it.
        target.imageView = null;
        target.likeIv = null;
        target.nameTv = null;
        target.captionTv = null;
        target.indexImage = null;
        target.progressLoading = null;
    }
}
