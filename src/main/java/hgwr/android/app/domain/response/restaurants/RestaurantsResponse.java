/*
 * Response body listing restaurant detail items with an optional cuisine label.
 */
package hgwr.android.app.domain.response.restaurants;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class RestaurantsResponse extends BaseResponse {
    private String cuisine;
    /**
     * Starts as an empty list, so getRestaurants does not return null before a list is assigned.
     */
    private ArrayList<RestaurantDetailItem> restaurants = new ArrayList();

    public String getCuisine() {
        return this.cuisine;
    }

    public ArrayList<RestaurantDetailItem> getRestaurants() {
        return this.restaurants;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }
}
