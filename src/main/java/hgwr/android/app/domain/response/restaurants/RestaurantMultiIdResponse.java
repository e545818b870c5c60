/*
 * A BaseResponse subtype that carries a list of RestaurantFullItem records, read and replaced as a
 * whole through its getter and setter.
 */
package hgwr.android.app.domain.response.restaurants;

import hgwr.android.app.domain.response.base.BaseResponse;

import java.util.ArrayList;

public class RestaurantMultiIdResponse extends BaseResponse {

    private ArrayList<RestaurantFullItem> restaurant;

    public ArrayList<RestaurantFullItem> getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(ArrayList<RestaurantFullItem> restaurant) {
        this.restaurant = restaurant;
    }
}
