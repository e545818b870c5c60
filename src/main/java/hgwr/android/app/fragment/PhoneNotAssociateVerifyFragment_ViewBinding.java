/*
 * Connects the message text and the verify button of PhoneNotAssociateVerifyFragment to the views
 * with matching ids. The bind fails if either view is missing or of another type.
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

public class PhoneNotAssociateVerifyFragment_ViewBinding implements Unbinder {
    private PhoneNotAssociateVerifyFragment target;

    @UiThread
    public PhoneNotAssociateVerifyFragment_ViewBinding(PhoneNotAssociateVerifyFragment target, View source) {
        this.target = target;

        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnSend'", Button.class);
    }

    /**
     * A second call throws, because target is cleared on the first call. The two view fields are
     * nulled so the fragment releases the old views.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhoneNotAssociateVerifyFragment target = this.target;
        if (target != null) {
            this.target = null;

            target.tvMessage = null;
            target.btnSend = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
