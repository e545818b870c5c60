/*
 * Binds three views of a SearchFilterCuisineViewHolder from its item view and clears them again.
 * The constructor looks up each view by id and writes it straight into the holder's fields. Each
 * lookup throws if the id is missing or the view is of another type. unbind nulls those same
 * fields.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

public class SearchFilterCuisineViewHolder_ViewBinding implements Unbinder {
    private SearchFilterCuisineViewHolder target;

    @UiThread
    public SearchFilterCuisineViewHolder_ViewBinding(SearchFilterCuisineViewHolder target, View source) {
        this.target = target;

        target.mViewCusine = Utils.findRequiredViewAsType(source, R.id.viewCusine, "field 'mViewCusine'", LinearLayout.class);
        target.mTextCountCusine = Utils.findRequiredViewAsType(source, R.id.text_count_cusine, "field 'mTextCountCusine'", TextView.class);
        target.mViewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'mViewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFilterCuisineViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewCusine = null;
        target.mTextCountCusine = null;
        target.mViewLine = null;
    }
}
