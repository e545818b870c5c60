/*
 * Binds the twelve views of a SimilarViewHolder, six for the list layout and six for the book
 * layout, and clears them on unbind. The constructor finds each view by id in the item view and
 * assigns it to the matching holder field. unbind nulls all twelve and drops the stored target.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class SimilarViewHolder_ViewBinding implements Unbinder {
    private SimilarViewHolder target;

    @UiThread
    public SimilarViewHolder_ViewBinding(SimilarViewHolder target, View source) {
        this.target = target;

        // The list container is cast to RelativeLayout and the book container to LinearLayout, so
        // each id must point to a view of that class.
        target.rlRestaurantInfoList = Utils.findRequiredViewAsType(source, R.id.viewRestaurantInfoList, "field 'rlRestaurantInfoList'", RelativeLayout.class);
        target.mImageRestaurantList = Utils.findRequiredViewAsType(source, R.id.image_restaurant_list, "field 'mImageRestaurantList'", HGWImageLoadingView.class);
        // The list name field uses the plain text_name_restaurant id, unlike its siblings whose
        // ids end in _list.
        target.mTextNameRestaurantList = Utils.findRequiredViewAsType(source, R.id.text_name_restaurant, "field 'mTextNameRestaurantList'", TextView.class);
        target.mTextPriceList = Utils.findRequiredViewAsType(source, R.id.text_price_list, "field 'mTextPriceList'", TextView.class);
        target.mTextCusineList = Utils.findRequiredViewAsType(source, R.id.text_cusine_list, "field 'mTextCusineList'", TextView.class);
        target.mDocCuisineList = Utils.findRequiredViewAsType(source, R.id.doc_cusine_list, "field 'mDocCuisineList'", TextView.class);
        target.rlRestaurantInfoBook = Utils.findRequiredViewAsType(source, R.id.viewRestaurantInfoBook, "field 'rlRestaurantInfoBook'", LinearLayout.class);
        target.mImageRestaurantBook = Utils.findRequiredViewAsType(source, R.id.image_restaurant_book, "field 'mImageRestaurantBook'", HGWImageLoadingView.class);
        target.mTextNameRestaurantBook = Utils.findRequiredViewAsType(source, R.id.text_name_restaurant_book, "field 'mTextNameRestaurantBook'", TextView.class);
        target.mTextPriceBook = Utils.findRequiredViewAsType(source, R.id.text_price_book, "field 'mTextPriceBook'", TextView.class);
        target.mTextCusineBook = Utils.findRequiredViewAsType(source, R.id.text_cusine_book, "field 'mTextCusineBook'", TextView.class);
        target.mDocCuisineBook = Utils.findRequiredViewAsType(source, R.id.doc_cusine_book, "field 'mDocCuisineBook'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimilarViewHolder target = this.target;
        // A second unbind finds the target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRestaurantInfoList = null;
        target.mImageRestaurantList = null;
        target.mTextNameRestaurantList = null;
        target.mTextPriceList = null;
        target.mTextCusineList = null;
        target.mDocCuisineList = null;
        target.rlRestaurantInfoBook = null;
        target.mImageRestaurantBook = null;
        target.mTextNameRestaurantBook = null;
        target.mTextPriceBook = null;
        target.mTextCusineBook = null;
        target.mDocCuisineBook = null;
    }
}
