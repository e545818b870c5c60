/*
 * Finds the five views a RestaurantViewHolder uses, by id and expected type, when the binding is
 * constructed, and clears all of them in unbind. The description field is filled from the
 * tvDisplay id and the extra text view from tvDoc.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class RestaurantViewHolder_ViewBinding implements Unbinder {
    private RestaurantViewHolder target;

    @UiThread
    public RestaurantViewHolder_ViewBinding(RestaurantViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDisplay, "field 'tvDescription'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.restaurantIv = Utils.findRequiredViewAsType(source, R.id.ivRestaurant, "field 'restaurantIv'", HGWImageLoadingView.class);
        target.tvDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'tvDoc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantViewHolder target = this.target;
        // unbind may run only once per binding, and a second call throws. Nulling the fields
        // afterwards lets the row's views be released while the holder object lives on.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDescription = null;
        target.tvPrice = null;
        target.restaurantIv = null;
        target.tvDoc = null;
    }
}
