/*
 * Holds the display data for one deal card. It is filled either by the converting constructor from
 * a RestaurantPromotionSingleItem, or through the no-argument constructor plus setters. The static
 * list helper runs each source item through that constructor and keeps the input order. getColor
 * uses the stored PromotionItem when one was captured and otherwise falls back to a color
 * resource.
 */
package hgwr.android.app.domain.response.deal;

import android.support.v4.content.ContextCompat;

import hgw.android.app.R;

import hgwr.android.app.HGWApplication;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.promotions.RestaurantPromotionSingleItem;
import hgwr.android.app.domain.response.promotions.TableDBDealItem;
import hgwr.android.app.domain.response.restaurants.RestaurantSummaryItem;

import java.util.ArrayList;
import java.util.List;

public class DealYouLoveItemData {

	String type;
	String imageUrl;
	String description;
	String url;

	PromotionItem promotion;

	int restaurantId;
	String restaurantName;
	int restaurantVoteCount;
	int restaurantVotePositiveCount;

	String promotionId;
	String overlayImage;
	String overlayColor;

	String dealType;
	String dealTitle;
	String dealDiscount;
	String dealDiscountItem;

	public DealYouLoveItemData() {

	}

	/**
	 * Returns the promotion's background color when a promotion was captured. Otherwise it
	 * resolves R.color.brandPrimary through the application context, so
	 * HGWApplication.getInstance() must already be available when this runs on an item with no
	 * promotion.
	 */
	public int getColor() {
		if (promotion != null) {
			return promotion.getBackgroundColor();
		}
		else {
			return ContextCompat.getColor(HGWApplication.getInstance().getApplicationContext(), R.color.brandPrimary);
		}
	}

	/**
	 * Builds one DealYouLoveItemData per input item, in the same order. An empty list gives an
	 * empty result. A null entry gives an object with every field left at its default. A null list
	 * throws NullPointerException from the for-each loop.
	 */
	public static List<DealYouLoveItemData> caseFromRestaurantPromotionList(List<RestaurantPromotionSingleItem> items) {
		List<DealYouLoveItemData> returnValue = new ArrayList<>();
		for (RestaurantPromotionSingleItem item : items) {
			returnValue.add(new DealYouLoveItemData(item));
		}
		return returnValue;
	}

	/**
	 * Copies fields from a promotion item and skips each part that is null. A null item leaves
	 * every field at its default. A promotion without a tabledb deal still sets description, url
	 * and promotion, but type and imageUrl stay null.
	 */
	public DealYouLoveItemData(RestaurantPromotionSingleItem item) {
		if (item != null) {
			PromotionItem promotion = item.getPromotion();
			if (promotion != null) {
				// type is filled from the deal's deal type; this constructor leaves the separate
				// dealType field untouched.
				TableDBDealItem info = item.getPromotion().getTabledbDeal();
				if (info != null) {
					this.type = info.getDealType();
					this.imageUrl = info.getPromotionImageUrl();
				}
				this.description = promotion.getDescription();
				this.url = promotion.getUrl();
				this.promotion = promotion;
			}

			// Restaurant data is read independently of the promotion, so an item with a restaurant
			// but no promotion still gets restaurantId and restaurantName. The vote counts are not
			// set here and stay 0 unless their setters are called.
			RestaurantSummaryItem restaurant = item.getRestaurant();
			if (restaurant != null) {
				restaurantId = restaurant.getId();
				restaurantName = restaurant.getName();
			}
		}
	}

	public String getDealDiscount() {
		return dealDiscount;
	}

	public String getDealDiscountItem() {
		return dealDiscountItem;
	}

	public String getDealTitle() {
		return dealTitle;
	}

	public String getDealType() {
		return dealType;
	}

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getOverlayColor() {
		return overlayColor;
	}

	public String getOverlayImage() {
		return overlayImage;
	}

	public PromotionItem getPromotion() {
		return promotion;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public int getRestaurantId() {
		return restaurantId;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	public int getRestaurantVoteCount() {
		return restaurantVoteCount;
	}

	public int getRestaurantVotePositiveCount() {
		return restaurantVotePositiveCount;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public void setDealDiscount(String dealDiscount) {
		this.dealDiscount = dealDiscount;
	}

	public void setDealDiscountItem(String dealDiscountItem) {
		this.dealDiscountItem = dealDiscountItem;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setRestaurantId(int restaurantId) {
		this.restaurantId = restaurantId;
	}

	public void setRestaurantVoteCount(int restaurantVoteCount) {
		this.restaurantVoteCount = restaurantVoteCount;
	}

	public void setRestaurantVotePositiveCount(int restaurantVotePositiveCount) {
		this.restaurantVotePositiveCount = restaurantVotePositiveCount;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
