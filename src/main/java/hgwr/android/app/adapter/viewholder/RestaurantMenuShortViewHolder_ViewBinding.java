/*
 * Looks up the name and price TextViews of a RestaurantMenuShortViewHolder by id and type when
 * constructed, and nulls them in unbind so the holder stops referencing the row's views.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class RestaurantMenuShortViewHolder_ViewBinding implements Unbinder {
    private RestaurantMenuShortViewHolder target;

    @UiThread
    public RestaurantMenuShortViewHolder_ViewBinding(RestaurantMenuShortViewHolder target,
            View source) {
        this.target = target;

        // The name field comes from the tvResName id, so a layout without that id makes this
        // required lookup fail.
        target.menuNameTV = Utils.findRequiredViewAsType(source, R.id.tvResName, "field 'menuNameTV'", TextView.class);
        target.priceTV = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'priceTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantMenuShortViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuNameTV = null;
        target.priceTV = null;
    }
}
