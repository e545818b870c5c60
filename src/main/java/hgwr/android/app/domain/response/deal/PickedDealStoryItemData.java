package hgwr.android.app.domain.response.deal;

import hgwr.android.app.domain.response.promotions.PromotionItem;

/**
 * One picked deal story. A story of type "1" carries its own deal (title, url, description,
 * images, colour and logo); other types point at a promotion, with the story image laid over it.
 */
public class PickedDealStoryItemData {

	String type;
	String title;
	String description;
	String url;
	String imageUrl;
	String dealImageUrl;
	String backgroundColor;
	String logoUrl;

	String restaurantId;
	String restaurantName;

	String promotionId;
	PromotionItem promotion;

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDealImageUrl() {
		return dealImageUrl;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getRestaurantId() {
		return restaurantId;
	}

	public String getRestaurantName() {
		return restaurantName;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public PromotionItem getPromotion() {
		return promotion;
	}
}
