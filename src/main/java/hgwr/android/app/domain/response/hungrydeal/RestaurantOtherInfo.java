/*
 * Holds a restaurant identifier, its own identifier and a list of cuisine identifiers, all
 * nullable. The plain accessors drop the m prefix that the fields carry.
 */
package hgwr.android.app.domain.response.hungrydeal;

import java.util.List;

public class RestaurantOtherInfo {
    private List<String> mCuisineIds;
    private String mId;
    private String mRestaurantId;

    /**
     * Returns the list reference held, not a copy.
     */
    public List<String> getCuisineIds() {
        return mCuisineIds;
    }

    public String getId() {
        return mId;
    }

    public String getRestaurantId() {
        return mRestaurantId;
    }

    public void setCuisineIds(List<String> cuisineIds) {
        this.mCuisineIds = cuisineIds;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setRestaurantId(String restaurantId) {
        this.mRestaurantId = restaurantId;
    }
}
