/*
 * Fills one restaurant row of search results from a RestaurantDetailItem. The constructor binds
 * the row's views through ButterKnife. bind then sets the image, name, promoted and deal badges,
 * price, cuisine, location text and book button, and installs two click handlers that hand the
 * item back to an ItemCallback. The flags from setOutletNameVisible and setPromotedEnabled are
 * read only inside bind, so they must be set before bind to affect a row.
 */
package hgwr.android.app.adapter.viewholder;

import android.content.Context;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.log.Logger;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.adapter.callback.ItemCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class SearchFilterRestaurantViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.viewRestaurantInfo)
    LinearLayout viewRestaurantInfo;

    @BindView(R.id.image_restaurant)
    HGWImageLoadingView mImageRestaurant;

    @BindView(R.id.text_name_restaurant)
    TextView mTextNameRestaurant;

    @BindView(R.id.viewDealsPromoted)
    LinearLayout viewDealsPromoted;

    @BindView(R.id.viewDeals)
    LinearLayout viewDeals;

    @BindView(R.id.viewPromoted)
    LinearLayout viewPromoted;

    @BindView(R.id.text_count_deals)
    TextView mTextCountDeals;

    @BindView(R.id.text_promoted)
    TextView mTextPromoted;

    @BindView(R.id.text_price)
    TextView mTextPrice;

    @BindView(R.id.tvDoc)
    TextView mTextDoc;

    @BindView(R.id.text_cusine)
    TextView mTextCusine;

    @BindView(R.id.text_orchared)
    TextView mTextOrchared;

    @BindView(R.id.button_book)
    Button mButtonBook;

    /**
     * Item from the latest bind call; the click handlers pass the captured item argument instead
     * of this field.
     */
    private RestaurantDetailItem restaurant;

    private boolean promotedEnabled = true;
    /**
     * When true, bind shows the outlet name directly and skips the business-status check.
     */
    private boolean outletNameVisible = false;

    public SearchFilterRestaurantViewHolder(View itemView){
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Casts item to RestaurantDetailItem, so another type throws ClassCastException. context loads
     * the image and formats the deal strings, while the current location comes from the item
     * view's context, which must be a BaseActivity.
     */
    public void bind(final Object item, Context context, final ItemCallback callback){
        restaurant = (RestaurantDetailItem) item;
        Location currentLocation = ((BaseActivity) itemView.getContext()).getCurrentLocation();
        viewRestaurantInfo.setVisibility(View.VISIBLE);
        // Set Image
        mImageRestaurant.loadImage(context, restaurant.getFirstRestaurantUrl());
        // Set Text Name Restaurant
        Logger.info("status SearchFilterRestaurantViewHolder: "+restaurant.getBusinessStatus());
        if (outletNameVisible) {
            mTextNameRestaurant.setText(restaurant.getRestaurantNameWithOutlet());
        } else {
            // Only these five statuses, matched ignoring case, get the name variant with the
            // status; any other value, null included, falls to the plain outlet name.
            if("Closed".equalsIgnoreCase(restaurant.getBusinessStatus()) ||
               "Renamed".equalsIgnoreCase(restaurant.getBusinessStatus()) ||
               "Relocated".equalsIgnoreCase(restaurant.getBusinessStatus()) ||
                    "Under Renovation".equalsIgnoreCase(restaurant.getBusinessStatus()) ||
               "Opening Soon".equalsIgnoreCase(restaurant.getBusinessStatus()) ){
                mTextNameRestaurant.setText(restaurant.getRestaurantNameWithOutletAndBusinessStatus());
                }else{
                mTextNameRestaurant.setText(restaurant.getRestaurantNameWithOutlet());
            }

        }
        // Show promoted
        viewPromoted.setVisibility(promotedEnabled && restaurant.isPremium() ? View.VISIBLE : View.GONE);
        // Show deals
        if (restaurant.getDealCount() > 0) {
            viewDeals.setVisibility(View.VISIBLE);
            // One deal uses the singular string and two or more use the plural, both formatted
            // with the count.
            if(restaurant.getDealCount() == 1 ){
                mTextCountDeals.setText(context.getString(R.string.count_deal, restaurant.getDealCount()));
            } else {
                mTextCountDeals.setText(context.getString(R.string.count_deals, restaurant.getDealCount()));
            }

        } else {
            viewDeals.setVisibility(View.GONE);
        }
        // Show deals & promoted layout
        viewDealsPromoted.setVisibility(promotedEnabled && restaurant.isPremium() || restaurant.getDealCount() > 0 ? View.VISIBLE : View.GONE);
        // Set text price
        mTextPrice.setText(restaurant.getDisplayPriceLevel());
        // Set text cuisine
        mTextCusine.setText(restaurant.getDisplayCuisineList());
        // Set dot
        if (!TextUtils.isEmpty(restaurant.getDisplayPriceLevel()) && ! TextUtils.isEmpty(restaurant.getDisplayCuisineList())) {
            // The separator dot appears only when both price and cuisine text are non-empty, so a
            // lone value gets none.
            mTextDoc.setVisibility(View.VISIBLE);
        } else {
            mTextDoc.setVisibility(View.GONE);
        }
        // Set orchared & distance layout
        if (TextUtils.isEmpty(restaurant.getDisplayDistance(currentLocation))
                && TextUtils.isEmpty(restaurant.getNeighborhoodName())) {
            mTextOrchared.setVisibility(View.GONE);
        } else {
            String neighborhoodNameText = "";
            // A distance alone is not enough: the text shows only with a neighborhood name or a
            // nonzero latitude or longitude, so an empty name with both coordinates at 0.0 hides
            // the view and sets its text to empty.
            if (!TextUtils.isEmpty(restaurant.getNeighborhoodName())
                    || restaurant.getLongitude() != 0.0
                    || restaurant.getLatitude() != 0.0) {
                mTextOrchared.setVisibility(View.VISIBLE);
                // Joins what is present: the distance alone, the name alone, or the name followed
                // by a comma, a space and the distance.
                if (TextUtils.isEmpty(restaurant.getNeighborhoodName())) {
                    neighborhoodNameText = restaurant.getDisplayDistance(currentLocation);
                } else if (TextUtils.isEmpty(restaurant.getDisplayDistance(currentLocation))) {
                    neighborhoodNameText = restaurant.getNeighborhoodName();
                } else {
                    neighborhoodNameText = restaurant.getNeighborhoodName() + ", " +
                            restaurant.getDisplayDistance(currentLocation);
                }
            } else {
                mTextOrchared.setVisibility(View.GONE);
            }
            mTextOrchared.setText(neighborhoodNameText);
        }
        // Set action on View Restaurant Layout
        viewRestaurantInfo.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                // Tapping the info area calls accept, while the book button calls onItemSelected,
                // so the two areas reach different callback methods with the same item; a null
                // callback makes both taps do nothing.
                if (callback != null) {
                    Log.i("HN","On item Click");
                    callback.accept(item);
                }
            }
        });
        mButtonBook.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.onItemSelected(item);
                }
            }
        });
        // set action with visisble button
        if ( !TextUtils.isEmpty(restaurant.getTabledbId())) {
            // Visibility is set on both branches on each bind, so a reused row cannot keep the
            // previous item's book button.
            mButtonBook.setVisibility(View.VISIBLE);
        }else {
            mButtonBook.setVisibility(View.GONE);
        }
    }
    /**
     * The flag is ignored; calling this has no effect.
     */
    public void setHighlighted(boolean highlighted){
        // Ignore
    }

    public void setOutletNameVisible(boolean outletNameVisible) {
        this.outletNameVisible = outletNameVisible;
    }

    /**
     * With false, the promoted badge stays hidden even for premium items, and so does its wrapper
     * row when there are no deals.
     */
    public void setPromotedEnabled(boolean enabled) {
        this.promotedEnabled = enabled;
    }
}
