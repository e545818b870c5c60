/*
 * Connects the thirteen views of a SearchFilterRestaurantViewHolder to its item view and
 * disconnects them. The constructor looks up each view by id, casts it to the field's type and
 * writes it straight into the holder's package-private fields. unbind takes the target, clears the
 * stored reference and nulls the same fields.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class SearchFilterRestaurantViewHolder_ViewBinding implements Unbinder {
    private SearchFilterRestaurantViewHolder target;

    @UiThread
    public SearchFilterRestaurantViewHolder_ViewBinding(SearchFilterRestaurantViewHolder target, View source) {
        this.target = target;

        target.viewRestaurantInfo = Utils.findRequiredViewAsType(source, R.id.viewRestaurantInfo, "field 'viewRestaurantInfo'", LinearLayout.class);
        // bind calls loadImage on this field, so the view behind image_restaurant must be an
        // HGWImageLoadingView or the cast fails here.
        target.mImageRestaurant = Utils.findRequiredViewAsType(source, R.id.image_restaurant, "field 'mImageRestaurant'", HGWImageLoadingView.class);
        target.mTextNameRestaurant = Utils.findRequiredViewAsType(source, R.id.text_name_restaurant, "field 'mTextNameRestaurant'", TextView.class);
        target.viewDealsPromoted = Utils.findRequiredViewAsType(source, R.id.viewDealsPromoted, "field 'viewDealsPromoted'", LinearLayout.class);
        target.viewDeals = Utils.findRequiredViewAsType(source, R.id.viewDeals, "field 'viewDeals'", LinearLayout.class);
        target.viewPromoted = Utils.findRequiredViewAsType(source, R.id.viewPromoted, "field 'viewPromoted'", LinearLayout.class);
        target.mTextCountDeals = Utils.findRequiredViewAsType(source, R.id.text_count_deals, "field 'mTextCountDeals'", TextView.class);
        target.mTextPromoted = Utils.findRequiredViewAsType(source, R.id.text_promoted, "field 'mTextPromoted'", TextView.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
        target.mTextDoc = Utils.findRequiredViewAsType(source, R.id.tvDoc, "field 'mTextDoc'", TextView.class);
        target.mTextCusine = Utils.findRequiredViewAsType(source, R.id.text_cusine, "field 'mTextCusine'", TextView.class);
        target.mTextOrchared = Utils.findRequiredViewAsType(source, R.id.text_orchared, "field 'mTextOrchared'", TextView.class);
        target.mButtonBook = Utils.findRequiredViewAsType(source, R.id.button_book, "field 'mButtonBook'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFilterRestaurantViewHolder target = this.target;
        // Clearing this.target before nulling the fields makes a second unbind throw instead of
        // touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewRestaurantInfo = null;
        target.mImageRestaurant = null;
        target.mTextNameRestaurant = null;
        target.viewDealsPromoted = null;
        target.viewDeals = null;
        target.viewPromoted = null;
        target.mTextCountDeals = null;
        target.mTextPromoted = null;
        target.mTextPrice = null;
        target.mTextDoc = null;
        target.mTextCusine = null;
        target.mTextOrchared = null;
        target.mButtonBook = null;
    }
}
