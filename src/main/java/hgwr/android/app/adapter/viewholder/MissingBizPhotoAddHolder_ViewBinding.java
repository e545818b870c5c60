/*
 * Butter Knife binding that finds the iv_add image view in the row and stores it in
 * MissingBizPhotoAddHolder.ivAdd; unbind drops the holder reference and nulls that field.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class MissingBizPhotoAddHolder_ViewBinding implements Unbinder {
    private MissingBizPhotoAddHolder target;

    @UiThread
    public MissingBizPhotoAddHolder_ViewBinding(MissingBizPhotoAddHolder target, View source) {
        this.target = target;

        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissingBizPhotoAddHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdd = null;
    }
}
