/*
 * Binds the menu name text into MenuDetailViewHolder and nulls it in unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

/**
 * Fills tvItemName of MenuDetailViewHolder from the row view, and nulls it in unbind().
 */
public class MenuDetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it to null; a second unbind then throws.
     */
    private MenuDetailViewHolder target;

    @UiThread
    public MenuDetailViewHolder_ViewBinding(MenuDetailViewHolder target, View source) {
        this.target = target;

        // Throws if tvMenuName is absent from source or is not a TextView.
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvMenuName, "field 'tvItemName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemName = null;
    }
}
