/*
 * Pairs one restaurant with one promotion so that deal data from several response shapes (module
 * entries, picked deal stories, deals-you-love entries, recommendation data and full restaurant
 * records) can be shown as a single uniform item. Each constructor or init method builds a
 * RestaurantDetailItem and a PromotionItem from its source, copying only the fields that source
 * carries. getPromotionImage then chooses which image to show, falling back from the deal image to
 * the business deal image to the restaurant image. Only the restaurant and the promotion go into a
 * Parcel, so the picked deal type and the recommended item are lost when the item is rebuilt from
 * one.
 */
package hgwr.android.app.domain.response.promotions;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import hgwr.android.app.util2.recommend.RecommendedItem;

import hgwr.android.app.domain.response.deal.DealYouLoveItemData;
import hgwr.android.app.domain.response.deal.PickedDealStoryItemData;
import hgwr.android.app.domain.response.module.ModuleItem;
import hgwr.android.app.domain.response.restaurants.RestaurantDetailItem;
import hgwr.android.app.domain.response.restaurants.RestaurantFullItem;
import hgwr.android.app.util2.recommend.PromotionDealData;

import java.util.ArrayList;
import java.util.List;

public class RestaurantPromotionSingleItem implements Parcelable {

    private RestaurantDetailItem restaurant;

    private PromotionItem promotion;

    /**
     * Holds the story type code, set to "1" when a deals-you-love entry has no promotion of its
     * own. Being transient, it is skipped by Java serialization, and it is not parceled either.
     */
    private transient String pickedDealType;

    /**
     * Set only by the PromotionDealData constructor, and null after the item is recreated from a
     * Parcel.
     */
    private RecommendedItem recommendedItem;

    public RestaurantPromotionSingleItem() { }

    /**
     * Reads in the same order that writeToParcel writes, restaurant first and then promotion;
     * changing one order without the other mixes up the two fields.
     */
    protected RestaurantPromotionSingleItem(Parcel in) {
        restaurant = in.readParcelable(RestaurantDetailItem.class.getClassLoader());
        promotion = in.readParcelable(PromotionItem.class.getClassLoader());
    }

    /**
     * The module's single image URL becomes a one-element list, and its deal discount text becomes
     * the promotion title.
     */
    public RestaurantPromotionSingleItem(ModuleItem moduleItem) {
        this.restaurant = new RestaurantDetailItem();
        this.restaurant.setName(moduleItem.getTitle());
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(moduleItem.getImageUrl());
        this.restaurant.setImageUrl(imageUrls);
        this.restaurant.setId(moduleItem.getRestaurantId());
        this.restaurant.setLatitude(moduleItem.getRestaurantLatitude());
        this.restaurant.setLongitude(moduleItem.getRestaurantLongitude());
        this.restaurant.setVoteCount(moduleItem.getRestaurantVoteCount());
        this.restaurant.setVotePositiveCount(moduleItem.getRestaurantVotePositiveCount());
        this.promotion = new PromotionItem();
        this.promotion.setTitle(moduleItem.getDealDiscount());
    }

    public RestaurantPromotionSingleItem(RestaurantDetailItem restaurant, PromotionItem promotion) {
        super();
        this.promotion = promotion;
        this.restaurant = restaurant;
    }

    /**
     * Converts the full restaurant record through the RestaurantDetailItem copy constructor.
     */
    public RestaurantPromotionSingleItem(RestaurantFullItem restaurant, PromotionItem promotion) {
        super();
        this.promotion = promotion;
        this.restaurant = new RestaurantDetailItem(restaurant);
    }

    /**
     * Only the name is copied to the restaurant; the promotion is built entirely from the
     * promotion data.
     */
    public RestaurantPromotionSingleItem(PromotionDealData promotionData, RecommendedItem item) {
        recommendedItem = item;
        this.promotion = new PromotionItem(promotionData);
        this.restaurant = new RestaurantDetailItem();
        this.restaurant.setName(promotionData.getName());
    }

    public RestaurantPromotionSingleItem(PickedDealStoryItemData story) {
        super();

        this.restaurant = new RestaurantDetailItem();
        // A null or empty id leaves the default id, and a non-numeric id makes parseInt throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(story.getRestaurantId())) {
            this.restaurant.setId(Integer.parseInt(story.getRestaurantId()));
        }
        this.restaurant.setName(story.getRestaurantName());

        this.promotion = new PromotionItem();
        this.promotion.setId(story.getPromotionId());
        this.promotion.setType(story.getType());
        // Type "1" builds the promotion directly from the story's fields, including a TableDB deal
        // item made from the story.
        if ("1".equalsIgnoreCase(story.getType())) {
            this.promotion.setTitle(story.getTitle());
            this.promotion.setUrl(story.getUrl());
            this.promotion.setTabledbDeal(new TableDBDealItem(story));
            this.promotion.setDescription(story.getDescription());
        } else {
            // Otherwise the story's embedded promotion replaces the one just built, so the id and
            // type set above are dropped here. A missing promotion, or one with an empty id, is
            // rebuilt from the story itself.
            this.promotion = story.getPromotion();
            if (this.promotion == null || TextUtils.isEmpty(this.promotion.getId())) {
                this.promotion = new PromotionItem(story);
            } else if(this.promotion.getTabledbDeal() != null && !TextUtils.isEmpty(story.getDealImageUrl())) {
                this.promotion.getTabledbDeal().setPromotionImageUrls(null);
                this.promotion.getTabledbDeal().setPromotionImageUrl(story.getDealImageUrl());
            }
        }
        // Recorded in both branches.
        pickedDealType = story.getType();
    }

    public void initRestaurantPromotionSingleItem(RestaurantDetailItem restaurant, PromotionItem promotion){
        this.setRestaurant(restaurant);
        this.setPromotion(promotion);
    }

    /**
     * Copies the id, name, outlet name and four deal fields into new objects, so later changes to
     * the arguments do not reach this item. promotion.getTabledbDeal() must not be null, or this
     * throws NullPointerException.
     */
    public void initRestaurantPromotionSingleItemForDeal(RestaurantDetailItem restaurant, PromotionItem promotion){
        RestaurantDetailItem restaurantItem = new RestaurantDetailItem();
        restaurantItem.setId(restaurant.getId());
        restaurantItem.setName(restaurant.getName());
        restaurantItem.setOutletName(restaurant.getOutletName());
        this.setRestaurant(restaurantItem);

        PromotionItem promoItem = new PromotionItem();
        promoItem.setId(promotion.getId());
        promoItem.setTitle(promotion.getTitle());
        TableDBDealItem dbDealItem = new TableDBDealItem();
        dbDealItem.setBackgroundColor(promotion.getTabledbDeal().getBackgroundColor());
        dbDealItem.setPromotionImageUrl(promotion.getTabledbDeal().getPromotionImageUrl());
        dbDealItem.setDealType(promotion.getTabledbDeal().getDealType());
        dbDealItem.setSaleItemId(promotion.getTabledbDeal().getSaleItemId());
        promoItem.setTabledbDeal(dbDealItem);
        this.setPromotion(promoItem);
    }

    /**
     * Uses the deal's own promotion when it has one. Otherwise it builds a promotion from the deal
     * and sets the type to "1", the code that the story constructor treats as a TableDB deal.
     */
    public void initRestaurantPromotionSingleItem(DealYouLoveItemData deal){

        RestaurantDetailItem restaurant = new RestaurantDetailItem();
        restaurant.setId(deal.getRestaurantId());
        restaurant.setName(deal.getRestaurantName());

        this.setRestaurant(restaurant);

        if(deal.getPromotion() != null){
            this.setPromotion(deal.getPromotion());
        }else{
            PromotionItem promotion = new PromotionItem(deal);
            this.setPromotion(promotion);
            this.setPickedDealType("1");
         }
    }
    /**
     * Example: with no deal image and a business deal whose first image is "", both are skipped
     * for having length 0, and the restaurant's first image is returned. That image is checked
     * only for null, so an empty string can still come back. With a null promotion the result is
     * "", even when the restaurant has an image.
     */
    public String getPromotionImage(){
        if(promotion != null) {
            if (promotion.getTabledbDeal() != null) {
                if(promotion.getTabledbDeal().getPromotionImageUrl() != null && promotion.getTabledbDeal().getPromotionImageUrl().length() > 0)
                    return promotion.getTabledbDeal().getPromotionImageUrl();
            }

            if(promotion.getBusinessDeal() != null){
                if(promotion.getBusinessDeal().getFirstImageUrl() != null && promotion.getBusinessDeal().getFirstImageUrl().length() > 0)
                    return promotion.getBusinessDeal().getFirstImageUrl();
            }

            if(restaurant!=null){
                if(restaurant.getFirstRestaurantUrl() != null)
                    return restaurant.getFirstRestaurantUrl();
            }
        }
        return "";
    }

    /**
     * Yields one item per story, in the same order. A null list throws.
     */
    public static List<RestaurantPromotionSingleItem> castFromPickedDealStories(List<PickedDealStoryItemData> dealStories) {
        List<RestaurantPromotionSingleItem> pickedDeals = new ArrayList<>();
        for (PickedDealStoryItemData dealStory : dealStories) {
            pickedDeals.add(new RestaurantPromotionSingleItem(dealStory));
        }
        return pickedDeals;
    }

    public RestaurantDetailItem getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantDetailItem restaurant) {
        this.restaurant = restaurant;
    }

    public PromotionItem getPromotion() {
        return promotion;
    }

    public void setPromotion(PromotionItem promotion) {
        this.promotion = promotion;
    }

    public RecommendedItem getRecommendedItem() {
        return recommendedItem;
    }

    public String getPickedDealType() {
        return pickedDealType;
    }

    public void setPickedDealType(String pickedDealType) {
        this.pickedDealType = pickedDealType;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(restaurant, flags);
        dest.writeParcelable(promotion, flags);
    }

    /**
     * Parcelable needs this creator to rebuild items and arrays from a Parcel.
     */
    public static final Creator<RestaurantPromotionSingleItem> CREATOR = new Creator<RestaurantPromotionSingleItem>() {
        @Override
        public RestaurantPromotionSingleItem createFromParcel(Parcel in) {
            return new RestaurantPromotionSingleItem(in);
        }

        @Override
        public RestaurantPromotionSingleItem[] newArray(int size) {
            return new RestaurantPromotionSingleItem[size];
        }
    };
}
