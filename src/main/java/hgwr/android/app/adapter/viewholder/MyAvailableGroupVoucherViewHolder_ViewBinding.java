/*
 * Butter Knife binding for MyAvailableGroupVoucherViewHolder: it stores the price text view, casts
 * the redeem-all view into its field, and attaches a debouncing click listener that calls the
 * holder's redeemAll. unbind clears the fields and detaches that listener from the saved view.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class MyAvailableGroupVoucherViewHolder_ViewBinding implements Unbinder {
    private MyAvailableGroupVoucherViewHolder target;

    /**
     * Kept so unbind can remove the click listener after the holder's field has been nulled.
     */
    private View sourceView;

    @UiThread
    public MyAvailableGroupVoucherViewHolder_ViewBinding(final MyAvailableGroupVoucherViewHolder target, View source) {
        this.target = target;

        target.tvVoucherGroupWithPrice = Utils.findRequiredViewAsType(source, R.id.tvVoucherGroupWithPrice, "field 'tvVoucherGroupWithPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvRedeemAll, "field 'tvRedeemAll' and method 'redeemAll'");
        target.tvRedeemAll = Utils.castView(view, R.id.tvRedeemAll, "field 'tvRedeemAll'", TextView.class);
        sourceView = view;
        // DebouncingOnClickListener drops further clicks until the first one has been handled, so
        // a quick double tap calls redeemAll once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.redeemAll();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAvailableGroupVoucherViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVoucherGroupWithPrice = null;
        target.tvRedeemAll = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
