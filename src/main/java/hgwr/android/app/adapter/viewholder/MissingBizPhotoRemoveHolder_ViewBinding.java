/*
 * Butter Knife binding for MissingBizPhotoRemoveHolder that finds the delete icon and the
 * iv_gallery photo view, casts each to its field type, and clears both fields on unbind. Lookup
 * order does not matter; each call fails at once if its id is missing.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class MissingBizPhotoRemoveHolder_ViewBinding implements Unbinder {
    private MissingBizPhotoRemoveHolder target;

    @UiThread
    public MissingBizPhotoRemoveHolder_ViewBinding(MissingBizPhotoRemoveHolder target, View source) {
        this.target = target;

        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivPhoto'", HGWImageLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissingBizPhotoRemoveHolder target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDelete = null;
        target.ivPhoto = null;
    }
}
