/*
 * Connects CashOutActivity to its layout: the constructor looks up each of the activity's seven
 * annotated views by id and assigns it to the matching field, and unbind clears the same fields.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.styledcontrol.StyledButton;
import hgwr.android.app.styledcontrol.StyledCheckBox;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.CleanableEditText;

public class CashOutActivity_ViewBinding implements Unbinder {
    private CashOutActivity target;

    @UiThread
    public CashOutActivity_ViewBinding(CashOutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with this id is missing or has another type,
        // and names the field in the message.
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", StyledTextView.class);
        target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'tvAreaCode'", StyledTextView.class);
        target.tvDashError = Utils.findRequiredViewAsType(source, R.id.tv_dash_account_error, "field 'tvDashError'", StyledTextView.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", CleanableEditText.class);
        target.cbAgreeCashOut = Utils.findRequiredViewAsType(source, R.id.cbAgreeCashOut, "field 'cbAgreeCashOut'", StyledCheckBox.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", StyledButton.class);
        target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", StyledButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashOutActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmount = null;
        target.tvAreaCode = null;
        target.tvDashError = null;
        target.edtPhone = null;
        target.cbAgreeCashOut = null;
        target.btnConfirm = null;
        target.btnDownload = null;
    }
}
