/*
 * Binds the five views of MissingBusinessLocationActivity from source by id and type in the
 * constructor. unbind nulls them along with its own activity reference. A missing or wrongly typed
 * view makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class MissingBusinessLocationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private MissingBusinessLocationActivity target;

    @UiThread
    public MissingBusinessLocationActivity_ViewBinding(MissingBusinessLocationActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.imgCurrentLocation = Utils.findRequiredViewAsType(source, R.id.iv_current_location, "field 'imgCurrentLocation'", ImageView.class);
        target.imgCenterLocation = Utils.findRequiredViewAsType(source, R.id.iv_center_location, "field 'imgCenterLocation'", ImageView.class);
        target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissingBusinessLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so the null check above rejects any repeated call.
        this.target = null;

        target.ivBack = null;
        target.imgCurrentLocation = null;
        target.imgCenterLocation = null;
        target.tvDone = null;
        target.tvLocation = null;
    }
}
