/*
 * Renders one entry of a restaurant list shown beside a map, in either restaurant mode or deal
 * mode, by toggling two content blocks inside the same item view. bindRestaurant fills the name,
 * price, cuisine, location text and deal count, while bindDeal fills the deal type, title and
 * restaurant name. Both store the item in the restaurant field, which the two image loaders read.
 * Each image has its own ImageLoadListener, whose retry action reloads from that field. The two
 * clear methods drop the stored item and empty one image each.
 */
package hgwr.android.app.adapter.viewholder;

import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.util.ImageUtils;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.styledcontrol.StyledTextView;
import hgwr.android.app.adapter.callback.ResultCallback;
import hgwr.android.app.widget.HGWImageLoadingView;
import hgwr.android.app.widget.listener.ImageLoadListener;
import hgwr.android.app.util2.listener.ViewClickListener2;

public class RestaurantInMapViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.viewRestaurantInfoList)
    View restaurantContent;
    @BindView(R.id.image_restaurant_list)
    HGWImageLoadingView mImageRestaurantList;
    @BindView(R.id.text_name_restaurant)
    TextView mTextNameRestaurantList;
    @BindView(R.id.text_price_list)
    TextView mTextPriceList;
    @BindView(R.id.text_cusine_list)
    TextView mTextCusineList;
    @BindView(R.id.distance_list)
    TextView mTextDistanceList;
    @BindView(R.id.doc_cusine_list)
    TextView mDocCuisineList;
    @BindView(R.id.viewDeals)
    LinearLayout viewDeals;
    @BindView(R.id.text_count_deals)
    TextView mTextCountDeals;
    @BindView(R.id.tvDealsType)
    StyledTextView mTxtDealType;
    @BindView(R.id.image_deal)
    HGWImageLoadingView mImgDeal;
    @BindView(R.id.tvDealTitle)
    StyledTextView mTvDealTitle;
    @BindView(R.id.tvDealsName)
    StyledTextView mTvDealName;
    @BindView(R.id.item_home_deal_content)
    View dealContent;
    /**
     * Holds the item from the latest bind. The image loaders read this field when they run,
     * including later retries, so they use the current item rather than one captured at bind time.
     */
    private RestaurantDetailItem restaurant;

    /**
     * There is one listener per image; each is created once in the constructor and reused across
     * every bind of this holder.
     */
    private ImageLoadListener restaurantImageListener;
    private ImageLoadListener dealImageListener;

    public RestaurantInMapViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        restaurantImageListener = new ImageLoadListener();
        dealImageListener = new ImageLoadListener();
    }
    /**
     * Requires restaurant to be set; both the bind call and the retry action come through here.
     */
    private void loadRestaurantImage() {
        mImageRestaurantList.loadImageWithListener(
                itemView.getContext(),
                restaurant.getFirstRestaurantUrl(),
                restaurantImageListener
        );
    }

    /**
     * Loads only when the promotion item, its tabledb deal and the image URL are all present;
     * otherwise the call does nothing.
     */
    private void loadDealImage() {
        if (restaurant.getPromotionItem() != null
                && restaurant.getPromotionItem().getTabledbDeal() != null
                && restaurant.getPromotionItem().getTabledbDeal().getPromotionImageUrl() != null) {
            mImgDeal.loadImageWithListener(
                    itemView.getContext(),
                    restaurant.getPromotionItem().getTabledbDeal().getPromotionImageUrl(),
                    dealImageListener
            );
        }
    }

    public void bindRestaurant(RestaurantDetailItem item, ResultCallback callback) {
        this.restaurant = item;
        itemView.setOnClickListener(new ViewClickListener2() {
            @Override
            public void onViewClick(View v) {
                if (callback != null) {
                    callback.accept(item);
                }
            }
        });
        // Each bind shows one block and hides the other, so a holder last used by bindDeal
        // switches back correctly.
        restaurantContent.setVisibility(View.VISIBLE);
        dealContent.setVisibility(View.GONE);
        // The item view's context must be a BaseActivity or this cast throws; the location it
        // returns feeds every getDisplayDistance call below.
        Location userLocation = ((BaseActivity)itemView.getContext()).getCurrentLocation();
        // Because the listener is shared across binds, it is reset and pointed at this view's
        // shimmer layout before the new load starts.
        restaurantImageListener.reset();
        restaurantImageListener.setShimmerLayout(mImageRestaurantList.getShimmerLayout());
        // Loads the image again when the listener requests a retry
        restaurantImageListener.setRetryAction(() -> {
            loadRestaurantImage();
        });
        loadRestaurantImage();
        
        mTextNameRestaurantList.setText(item.getRestaurantNameWithOutlet());
        mTextPriceList.setText(item.getDisplayPriceLevel());
        mTextCusineList.setText(item.getDisplayCuisineList());

        // The location line depends on which parts are empty. If both are empty it is hidden, if
        // only one is present that one shows alone, and if both are present they are joined, so
        // neighborhood N and distance D show as "N, D".
        if (TextUtils.isEmpty(item.getNeighborhoodName()) && TextUtils.isEmpty(item.getDisplayDistance(userLocation))) {
            mTextDistanceList.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(item.getNeighborhoodName())) {
            mTextDistanceList.setVisibility(View.VISIBLE);
            mTextDistanceList.setText(item.getDisplayDistance(userLocation));
        } else if (TextUtils.isEmpty(item.getDisplayDistance(userLocation))) {
            mTextDistanceList.setVisibility(View.VISIBLE);
            mTextDistanceList.setText(item.getNeighborhoodName());
        } else {
            mTextDistanceList.setVisibility(View.VISIBLE);
            mTextDistanceList.setText(item.getNeighborhoodName() + ", " + item.getDisplayDistance(userLocation));
        }
        // mDocCuisineList is visible only when both the price level and the cuisine text are
        // non-empty; if either is missing it is GONE.
        int visibilityPriceAndCuisine = View.GONE;
        if (!TextUtils.isEmpty(item.getDisplayPriceLevel()) && !TextUtils.isEmpty(item.getDisplayCuisineList())) {
            visibilityPriceAndCuisine = View.VISIBLE;
        }
        mDocCuisineList.setVisibility(visibilityPriceAndCuisine);
        // A count of 1 uses count_deal and any larger count uses count_deals, each formatted with
        // the number, for example 3 with count_deals. A count of zero or below hides viewDeals.
        if (restaurant.getDealCount() > 0) {
            viewDeals.setVisibility(View.VISIBLE);
            if (restaurant.getDealCount() == 1) {
                mTextCountDeals.setText(HGWApplication.getInstance().getApplicationContext().getString(R.string.count_deal, restaurant.getDealCount()));
            } else {
                mTextCountDeals.setText(HGWApplication.getInstance().getApplicationContext().getString(R.string.count_deals, restaurant.getDealCount()));

            }
        } else {
            viewDeals.setVisibility(View.GONE);
        }

    }

    /**
     * A null item leaves the holder unchanged, including the click listener and visibility from
     * its previous bind.
     */
    public void bindDeal(RestaurantDetailItem item, ResultCallback callback) {
        if (item != null) {
            restaurant = item;

            restaurantContent.setVisibility(View.GONE);
            dealContent.setVisibility(View.VISIBLE);

            // The deal type text is empty unless the promotion item and its tabledb deal both
            // exist.
            mTxtDealType.setText(item.getPromotionItem() != null && item.getPromotionItem().getTabledbDeal() != null ? item.getPromotionItem().getTabledbDeal().getDealType() : "");

            // The badge shows only when there is a promotion item, non-empty type text and a
            // non-zero background color; a color of 0 hides it even when type text exists.
            if (item.getPromotionItem() != null && !"".equals(mTxtDealType.getText().toString()) && item.getPromotionItem().getBackgroundColor() != 0) {
                mTxtDealType.setVisibility(View.VISIBLE);
                mTxtDealType.setBackgroundColor(item.getPromotionItem().getBackgroundColor());
            } else {
                mTxtDealType.setVisibility(View.GONE);
            }

            // Follows the same reset, configure and load sequence as the restaurant image, but on
            // the deal listener and the deal image view.
            dealImageListener.reset();
            dealImageListener.setShimmerLayout(mImgDeal.getShimmerLayout());
            dealImageListener.setRetryAction(() -> {
                loadDealImage();
            });
            loadDealImage();
            // A missing promotion item gives an empty title.
            mTvDealTitle.setText(item.getPromotionItem() == null ? "" : item.getPromotionItem().getTitle());
            mTvDealName.setText(item == null ? "" : item.getRestaurantNameWithOutlet());

            itemView.setOnClickListener(new ViewClickListener2() {
                @Override
                public void onViewClick(View v) {
                    if (callback != null) {
                        callback.accept(item);
                    }
                }
            });
        }
    }

    /**
     * Drops the stored item and empties the restaurant image view through ImageUtils; the deal
     * image is left as it is.
     */
    public void clearRestaurantImage() {
        if (restaurant != null) {
            restaurant = null;
        }
        ImageUtils.clearImage(mImageRestaurantList.getImageView());
    }

    /**
     * Works like clearRestaurantImage but on the deal image view; both clear methods null the same
     * shared restaurant field.
     */
    public void clearDealImage() {
        if (restaurant != null) {
            restaurant = null;
        }
        ImageUtils.clearImage(mImgDeal.getImageView());
    }
}
