/*
 * Extends the GalleryActivity binding for ReservationGalleryActivity: the parent constructor binds
 * the shared gallery views first, then three more required TextViews are bound.
 */
package hgwr.android.app;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import hgw.android.app.R;

public class ReservationGalleryActivity_ViewBinding extends GalleryActivity_ViewBinding {
    private ReservationGalleryActivity target;

    @UiThread
    public ReservationGalleryActivity_ViewBinding(ReservationGalleryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.wantTv = Utils.findRequiredViewAsType(source, R.id.wantTv, "field 'wantTv'", TextView.class);
        target.viewAllTv = Utils.findRequiredViewAsType(source, R.id.viewAllTv, "field 'viewAllTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ReservationGalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wantTv = null;
        target.viewAllTv = null;
        target.timeTv = null;

        // This subclass's fields are cleared and its target nulled before the parent unbind runs,
        // so a repeated call throws here first.
        super.unbind();
    }
}
