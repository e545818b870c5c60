/*
 * Binds the name text and tick image of a menu category row into MenuCategoryViewHolder, and
 * clears both in unbind.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

/**
 * Fills nameTv and tickIv of MenuCategoryViewHolder from the row view, and nulls them in unbind().
 */
public class MenuCategoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind throws if it is already null.
     */
    private MenuCategoryViewHolder target;

    @UiThread
    public MenuCategoryViewHolder_ViewBinding(MenuCategoryViewHolder target, View source) {
        this.target = target;

        // These lookups throw if the layout lacks the id or holds another view type there.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameTv'", TextView.class);
        target.tickIv = Utils.findRequiredViewAsType(source, R.id.ivTick, "field 'tickIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MenuCategoryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.tickIv = null;
    }
}
