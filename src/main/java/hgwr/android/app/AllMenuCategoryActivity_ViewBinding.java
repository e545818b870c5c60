/*
 * Assigns AllMenuCategoryActivity's three bound view fields from the source hierarchy and nulls
 * them in unbind. Each lookup throws if its id is missing or has the wrong type. No listeners are
 * attached.
 */
package hgwr.android.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.RecyclerViewLoadMore;

public class AllMenuCategoryActivity_ViewBinding implements Unbinder {
    private AllMenuCategoryActivity target;

    @UiThread
    public AllMenuCategoryActivity_ViewBinding(AllMenuCategoryActivity target, View source) {
        this.target = target;

        target.itemRc = Utils.findRequiredViewAsType(source, R.id.rcItems, "field 'itemRc'", RecyclerViewLoadMore.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'backIv'", ImageView.class);
        target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.tvToolbar, "field 'toolbarTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMenuCategoryActivity target = this.target;
        // Reading target into a local lets the fields be cleared after this.target is nulled; a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemRc = null;
        target.backIv = null;
        target.toolbarTv = null;
    }
}
