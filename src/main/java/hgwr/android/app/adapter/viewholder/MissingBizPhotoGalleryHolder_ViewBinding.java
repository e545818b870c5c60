/*
 * Butter Knife binding for MissingBizPhotoGalleryHolder: the constructor looks up the selection
 * tick, the selection overlay layout and the photo view by id, each cast to its field type, and
 * unbind nulls all three fields and the holder reference. A missing view or a view of the wrong
 * type fails at bind time rather than at first use.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class MissingBizPhotoGalleryHolder_ViewBinding implements Unbinder {
    private MissingBizPhotoGalleryHolder target;

    @UiThread
    public MissingBizPhotoGalleryHolder_ViewBinding(MissingBizPhotoGalleryHolder target, View source) {
        this.target = target;

        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        target.rlSelected = Utils.findRequiredViewAsType(source, R.id.rl_gallery_selected, "field 'rlSelected'", RelativeLayout.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivPhoto'", HGWImageLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissingBizPhotoGalleryHolder target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelected = null;
        target.rlSelected = null;
        target.ivPhoto = null;
    }
}
