/*
 * Connects the three view fields of PhoneAssociateVerifyFragment to the views with matching ids in
 * the inflated layout, and releases them again on unbind.
 */
package hgwr.android.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class PhoneAssociateVerifyFragment_ViewBinding implements Unbinder {
    private PhoneAssociateVerifyFragment target;

    /**
     * Each lookup is required, so a missing id or a view of the wrong type makes the bind throw
     * instead of leaving the field null.
     */
    @UiThread
    public PhoneAssociateVerifyFragment_ViewBinding(PhoneAssociateVerifyFragment target, View source) {
        this.target = target;

        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvNotOwned = Utils.findRequiredViewAsType(source, R.id.tv_not_owned, "field 'tvNotOwned'", TextView.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnSend'", Button.class);
    }

    /**
     * Clears target first, so a second call finds it null and throws. Then it nulls each view
     * field so the fragment no longer holds the old views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhoneAssociateVerifyFragment target = this.target;
        if (target != null) {
            this.target = null;

            target.tvMessage = null;
            target.tvNotOwned = null;
            target.btnSend = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
