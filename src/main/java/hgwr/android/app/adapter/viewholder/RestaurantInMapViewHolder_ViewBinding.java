/*
 * Connects the fourteen view fields of RestaurantInMapViewHolder to views in a source view by
 * resource ID, and nulls every one of them on unbind. The two content blocks, restaurantContent
 * and dealContent, are fetched as plain Views, while every other field is cast to its declared
 * widget type. Because both blocks are looked up here, a layout used with this holder must contain
 * the restaurant views and the deal views together, even though the holder shows only one block at
 * a time.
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

import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.widget.HGWImageLoadingView;

public class RestaurantInMapViewHolder_ViewBinding implements Unbinder {
  private RestaurantInMapViewHolder target;

  /**
   * Every lookup is required. A missing ID, or in the typed lookups a view of another type, throws
   * during construction with the quoted field name in the message.
   */
  @UiThread
  public RestaurantInMapViewHolder_ViewBinding(RestaurantInMapViewHolder target, View source) {
    this.target = target;

    // findRequiredView does no type cast; the holder only toggles the visibility of these two
    // blocks, which any View supports.
    target.restaurantContent = Utils.findRequiredView(source, R.id.viewRestaurantInfoList, "field 'restaurantContent'");
    target.mImageRestaurantList = Utils.findRequiredViewAsType(source, R.id.image_restaurant_list, "field 'mImageRestaurantList'", HGWImageLoadingView.class);
    target.mTextNameRestaurantList = Utils.findRequiredViewAsType(source, R.id.text_name_restaurant, "field 'mTextNameRestaurantList'", TextView.class);
    target.mTextPriceList = Utils.findRequiredViewAsType(source, R.id.text_price_list, "field 'mTextPriceList'", TextView.class);
    target.mTextCusineList = Utils.findRequiredViewAsType(source, R.id.text_cusine_list, "field 'mTextCusineList'", TextView.class);
    target.mTextDistanceList = Utils.findRequiredViewAsType(source, R.id.distance_list, "field 'mTextDistanceList'", TextView.class);
    target.mDocCuisineList = Utils.findRequiredViewAsType(source, R.id.doc_cusine_list, "field 'mDocCuisineList'", TextView.class);
    target.viewDeals = Utils.findRequiredViewAsType(source, R.id.viewDeals, "field 'viewDeals'", LinearLayout.class);
    target.mTextCountDeals = Utils.findRequiredViewAsType(source, R.id.text_count_deals, "field 'mTextCountDeals'", TextView.class);
    target.mTxtDealType = Utils.findRequiredViewAsType(source, R.id.tvDealsType, "field 'mTxtDealType'", StyledTextView.class);
    target.mImgDeal = Utils.findRequiredViewAsType(source, R.id.image_deal, "field 'mImgDeal'", HGWImageLoadingView.class);
    target.mTvDealTitle = Utils.findRequiredViewAsType(source, R.id.tvDealTitle, "field 'mTvDealTitle'", StyledTextView.class);
    target.mTvDealName = Utils.findRequiredViewAsType(source, R.id.tvDealsName, "field 'mTvDealName'", StyledTextView.class);
    // The deal block is bound even for items that only ever use bindRestaurant, because both bind
    // methods toggle its visibility.
    target.dealContent = Utils.findRequiredView(source, R.id.item_home_deal_content, "field 'dealContent'");
  }

  /**
   * Meant to run once: the target is cleared before its fields, so a second call throws
   * IllegalStateException. Afterwards the holder's view fields are null, and any later bind on it
   * would throw NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RestaurantInMapViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.restaurantContent = null;
    target.mImageRestaurantList = null;
    target.mTextNameRestaurantList = null;
    target.mTextPriceList = null;
    target.mTextCusineList = null;
    target.mTextDistanceList = null;
    target.mDocCuisineList = null;
    target.viewDeals = null;
    target.mTextCountDeals = null;
    target.mTxtDealType = null;
    target.mImgDeal = null;
    target.mTvDealTitle = null;
    target.mTvDealName = null;
    target.dealContent = null;
  }
}
