/*
 * Binds the five views of a SimilarRestaurantViewHolder by id and clears them on unbind. The
 * constructor writes each found view directly into the holder's fields and fails if any id is
 * absent or the view is of another type. unbind nulls the same five fields.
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

public class SimilarRestaurantViewHolder_ViewBinding implements Unbinder {
    private SimilarRestaurantViewHolder target;

    @UiThread
    public SimilarRestaurantViewHolder_ViewBinding(SimilarRestaurantViewHolder target, View source) {
        this.target = target;

        target.mImageRestaurant = Utils.findRequiredViewAsType(source, R.id.ivRestaurant, "field 'mImageRestaurant'", HGWImageLoadingView.class);
        target.mTextName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTextName'", TextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTextPrice'", TextView.class);
        target.mTextDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'mTextDoc'", TextView.class);
        // The lookup order differs from the holder's field order, which does not matter because
        // each field is assigned on its own.
        target.mTextCuisine = Utils.findRequiredViewAsType(source, R.id.tvCuisine, "field 'mTextCuisine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimilarRestaurantViewHolder target = this.target;
        // The stored target is the only guard: once unbind has nulled it, any later call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageRestaurant = null;
        target.mTextName = null;
        target.mTextPrice = null;
        target.mTextDoc = null;
        target.mTextCuisine = null;
    }
}
