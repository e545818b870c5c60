/*
 * Fills and clears the view fields of ConfirmDialogFragment for ButterKnife. The constructor looks
 * up each bound ID in the given root view and stores it in the matching field, and unbind sets
 * every field back to null. The description strings name the field in the error raised when an ID
 * is missing or has the wrong type.
 */
package hgwr.android.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class ConfirmDialogFragment_ViewBinding implements Unbinder {
    private ConfirmDialogFragment target;

    @UiThread
    public ConfirmDialogFragment_ViewBinding(ConfirmDialogFragment target, View source) {
        this.target = target;

        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTextTitle'", TextView.class);
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTextContent'", TextView.class);
        target.mTextNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'mTextNo'", TextView.class);
        target.mTextYes = Utils.findRequiredViewAsType(source, R.id.tvYes, "field 'mTextYes'", TextView.class);
        // The separator is looked up as a plain View, so no type check applies to it.
        target.mVerticalSeparator = Utils.findRequiredView(source, R.id.viewVerticalSeparator, "field 'mVerticalSeparator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmDialogFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;
        target.mTextContent = null;
        target.mTextNo = null;
        target.mTextYes = null;
        target.mVerticalSeparator = null;
    }
}
