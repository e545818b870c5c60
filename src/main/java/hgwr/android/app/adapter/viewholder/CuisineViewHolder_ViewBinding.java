/*
 * Looks up each view of the cuisine row by its id and stores it in the matching CuisineViewHolder
 * field, splitting them into the list-card group and the booking-card group. unbind nulls the same
 * fields once so the holder stops holding those views.
 */
package hgwr.android.app.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hgw.android.app.R;

import hgwr.android.app.widget.HGWImageLoadingView;

public class CuisineViewHolder_ViewBinding implements Unbinder {
  private CuisineViewHolder target;

  @UiThread
  public CuisineViewHolder_ViewBinding(CuisineViewHolder target, View source) {
    // The target is kept only so that unbind can clear the same object it filled.
    this.target = target;

    // view list
    target.rlRestaurantInfoList = Utils.findRequiredViewAsType(source, R.id.viewRestaurantInfoList, "field 'rlRestaurantInfoList'", RelativeLayout.class);
    // Each lookup throws, naming the quoted field, if the id is missing from the inflated layout
    // or the view is not of the requested class, so both card layouts must be present in the same
    // item view.
    target.mImageRestaurantList = Utils.findRequiredViewAsType(source, R.id.image_restaurant_list, "field 'mImageRestaurantList'", HGWImageLoadingView.class);
    target.mTextNameRestaurantList = Utils.findRequiredViewAsType(source, R.id.text_name_restaurant, "field 'mTextNameRestaurantList'", TextView.class);
    target.llViewDealsList = Utils.findRequiredViewAsType(source, R.id.viewDeals, "field 'llViewDealsList'", LinearLayout.class);
    target.mTextCountDealsList = Utils.findRequiredViewAsType(source, R.id.text_count_deals, "field 'mTextCountDealsList'", TextView.class);
    target.mTextPriceList = Utils.findRequiredViewAsType(source, R.id.text_price_list, "field 'mTextPriceList'", TextView.class);
    target.mTextCusineList = Utils.findRequiredViewAsType(source, R.id.text_cusine_list, "field 'mTextCusineList'", TextView.class);
    target.mTextDistanceList = Utils.findRequiredViewAsType(source, R.id.distance_list, "field 'mTextDistanceList'", TextView.class);
    target.mDocCuisineList = Utils.findRequiredViewAsType(source, R.id.doc_cusine_list, "field 'mDocCuisineList'", TextView.class);
    target.mTextPromoted = Utils.findRequiredViewAsType(source, R.id.text_promoted, "field 'mTextPromoted'", TextView.class);
    // mTextPromoted above is bound even though bind never sets its text or visibility.
    target.mButtonList = Utils.findRequiredViewAsType(source, R.id.button_book_list, "field 'mButtonList'", Button.class);

    // view book
    target.rlRestaurantInfoBook = Utils.findRequiredViewAsType(source, R.id.viewRestaurantInfoBook, "field 'rlRestaurantInfoBook'", LinearLayout.class);
    // rlRestaurantInfoBook is requested as a LinearLayout to match its declared field type,
    // despite its prefix.
    target.mImageRestaurantBook = Utils.findRequiredViewAsType(source, R.id.image_restaurant_book, "field 'mImageRestaurantBook'", HGWImageLoadingView.class);
    target.mTextNameRestaurantBook = Utils.findRequiredViewAsType(source, R.id.text_name_restaurant_book, "field 'mTextNameRestaurantBook'", TextView.class);
    target.mTextPriceBook = Utils.findRequiredViewAsType(source, R.id.text_price_book, "field 'mTextPriceBook'", TextView.class);
    target.mTextCusineBook = Utils.findRequiredViewAsType(source, R.id.text_cusine_book, "field 'mTextCusineBook'", TextView.class);
    target.mTextDistanceBook = Utils.findRequiredViewAsType(source, R.id.text_distance_book, "field 'mTextDistanceBook'", TextView.class);
    target.llDealsBook = Utils.findRequiredViewAsType(source, R.id.llDealsBook, "field 'llDealsBook'", LinearLayout.class);
    target.mDocCuisineBook = Utils.findRequiredViewAsType(source, R.id.doc_cusine_book, "field 'mDocCuisineBook'", TextView.class);
    target.mButtonBook = Utils.findRequiredViewAsType(source, R.id.button_book_book, "field 'mButtonBook'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CuisineViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here; a field added to one list must be added
    // to the other.
    target.rlRestaurantInfoList = null;
    target.mImageRestaurantList = null;
    target.mTextNameRestaurantList = null;
    target.llViewDealsList = null;
    target.mTextCountDealsList = null;
    target.mTextPriceList = null;
    target.mTextCusineList = null;
    target.mTextDistanceList = null;
    target.mDocCuisineList = null;
    target.mTextPromoted = null;
    target.mButtonList = null;
    target.rlRestaurantInfoBook = null;
    target.mImageRestaurantBook = null;
    target.mTextNameRestaurantBook = null;
    target.mTextPriceBook = null;
    target.mTextCusineBook = null;
    target.mTextDistanceBook = null;
    target.llDealsBook = null;
    target.mDocCuisineBook = null;
    target.mButtonBook = null;
  }
}
