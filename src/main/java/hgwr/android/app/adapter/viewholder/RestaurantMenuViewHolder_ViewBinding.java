/*
 * Looks up the name text and menu image of a RestaurantMenuViewHolder by id, checking each view's
 * type, and clears both fields in unbind.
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

public class RestaurantMenuViewHolder_ViewBinding implements Unbinder {
    private RestaurantMenuViewHolder target;

    @UiThread
    public RestaurantMenuViewHolder_ViewBinding(RestaurantMenuViewHolder target,
            View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // The view under ivMenu must be an HGWImageLoadingView in this layout, or the typed lookup
        // fails.
        target.menuIv = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'menuIv'", HGWImageLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantMenuViewHolder target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.menuIv = null;
    }
}
