/*
 * Connects a RestaurantMenuDetailViewHolder to the views inside its row. The constructor finds
 * each view by id and stores it in the matching holder field, and unbind clears those fields
 * again. The string passed with each lookup names the field in the error ButterKnife raises when a
 * required view is absent or has the wrong type.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.TagView;

public class RestaurantMenuDetailViewHolder_ViewBinding implements Unbinder {
    private RestaurantMenuDetailViewHolder target;

    @UiThread
    public RestaurantMenuDetailViewHolder_ViewBinding(RestaurantMenuDetailViewHolder target,
            View source) {
        this.target = target;

        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.menuIv = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'menuIv'", HGWImageLoadingView.class);
        target.mCardViewMenu = Utils.findRequiredViewAsType(source, R.id.cvMenu, "field 'mCardViewMenu'", CardView.class);
        target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TagView.class);
        // The line is stored as a plain View, so no type check is made for it, only a presence
        // check.
        target.mLineView = Utils.findRequiredView(source, R.id.line, "field 'mLineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RestaurantMenuDetailViewHolder target = this.target;
        // A second unbind fails at once. target is cleared before the fields, so this binding
        // drops its reference to the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemName = null;
        target.tvDescription = null;
        target.tvPrice = null;
        target.menuIv = null;
        target.mCardViewMenu = null;
        target.tagView = null;
        target.mLineView = null;
    }
}
