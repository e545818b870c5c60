/*
 * Fills CropImageActivity's two bound view fields from a source view and clears them again on
 * unbind. Each lookup requires a view with that id and type, and unbind may be called only once.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.view.UCropView;

import hgw.android.app.R;

public class CropImageActivity_ViewBinding implements Unbinder {
    private CropImageActivity target;

    @UiThread
    public CropImageActivity_ViewBinding(CropImageActivity target, View source) {
        this.target = target;

        target.uCropView = Utils.findRequiredViewAsType(source, R.id.ucrop_view, "field 'uCropView'", UCropView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropImageActivity target = this.target;
        // The target is cleared first, so a second unbind fails here rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.uCropView = null;
        target.contentLayout = null;
    }
}
