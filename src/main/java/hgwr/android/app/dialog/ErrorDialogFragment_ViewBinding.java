/*
 * Fills and clears the three TextView fields of ErrorDialogFragment. The constructor looks up each
 * ID in the root view and casts it to TextView, and unbind sets the fields to null and drops the
 * target.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ErrorDialogFragment_ViewBinding implements Unbinder {
    private ErrorDialogFragment target;

    @UiThread
    public ErrorDialogFragment_ViewBinding(ErrorDialogFragment target, View source) {
        this.target = target;

        target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOK'", TextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_error_header, "field 'tvHeader'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_content, "field 'tvMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ErrorDialogFragment target = this.target;
        // Throws on a repeated unbind, because the target reference is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOK = null;
        target.tvHeader = null;
        target.tvMessage = null;
    }
}
