/*
 * Connects LoyaltyPhoneNumberFragment's four view fields to the views with matching ids under
 * source. unbind sets those fields back to null so the fragment keeps no views after its view is
 * destroyed, and a second unbind throws.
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

import hgwr.android.app.widget.CleanableEditText;

public class LoyaltyPhoneNumberFragment_ViewBinding implements Unbinder {
    private LoyaltyPhoneNumberFragment target;

    @UiThread
    public LoyaltyPhoneNumberFragment_ViewBinding(LoyaltyPhoneNumberFragment target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class fails here with an exception that quotes the
        // field description.
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'confirmBtn'", Button.class);
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phoneEdt'", CleanableEditText.class);
        target.areaCodeTv = Utils.findRequiredViewAsType(source, R.id.tvAreaCode, "field 'areaCodeTv'", TextView.class);
        target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoyaltyPhoneNumberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmBtn = null;
        target.phoneEdt = null;
        target.areaCodeTv = null;
        target.detailTv = null;
    }
}
