package hgwr.android.app.util2.recommend;

/**
 * A recommended deal as the recommendation feed gives it: every value is a string, numbers and
 * coordinates included. Cuisines and neighbourhoods come "|"-separated, overlay colours
 * ","-separated.
 */
public class PromotionDealData {

    private String id;
    private String title;
    private String description;
    private String name;
    private String imageUrl;
    private String promotionImageUrl;
    private String overlayImage;
    private String overlayColors;
    private String currentCover;
    private String maximumCover;
    private String restaurantId;
    private String restaurantPriceRange;
    private String restaurantLatitude;
    private String restaurantLongitude;
    private String cuisineString;
    private String neighbourhood;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPromotionImageUrl() {
        return promotionImageUrl;
    }

    public String getOverlayImage() {
        return overlayImage;
    }

    public String getOverlayColors() {
        return overlayColors;
    }

    public String getCurrentCover() {
        return currentCover;
    }

    public String getMaximumCover() {
        return maximumCover;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantPriceRange() {
        return restaurantPriceRange;
    }

    public String getRestaurantLatitude() {
        return restaurantLatitude;
    }

    public String getRestaurantLongitude() {
        return restaurantLongitude;
    }

    public String getCuisineString() {
        return cuisineString;
    }

    public String getNeighbourhood() {
        return neighbourhood;
    }
}
