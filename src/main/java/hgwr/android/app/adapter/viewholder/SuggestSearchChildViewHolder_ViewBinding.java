/*
 * Binds the icon, the text and the clickable container of a SuggestSearchChildViewHolder by id and
 * nulls them on unbind. Each lookup throws if its id is missing from the item view or the view has
 * another type, so the layout must supply all three.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class SuggestSearchChildViewHolder_ViewBinding implements Unbinder {
    private SuggestSearchChildViewHolder target;

    @UiThread
    public SuggestSearchChildViewHolder_ViewBinding(SuggestSearchChildViewHolder target, View source) {
        this.target = target;

        target.mImageChild = Utils.findRequiredViewAsType(source, R.id.image_search_child, "field 'mImageChild'", ImageView.class);
        target.mTextChild = Utils.findRequiredViewAsType(source, R.id.text_search_child, "field 'mTextChild'", TextView.class);
        target.viewSuggestChild = Utils.findRequiredViewAsType(source, R.id.viewSuggestChild, "field 'viewSuggestChild'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestSearchChildViewHolder target = this.target;
        // Because the target reference is cleared before the fields, calling unbind twice throws
        // instead of repeating the work on a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageChild = null;
        target.mTextChild = null;
        target.viewSuggestChild = null;
    }
}
