/*
 * Requests restaurants similar to a given one from /restaurant/similar, with every criterion in
 * the query string. Callers set the id and optional cuisine, city, state, group and price range,
 * then call fetchRestaurantSimilar, which only runs the authentication check;
 * startApiAfterAuthenticate builds the signed query from whatever the fields hold at that moment.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.restaurants.RestaurantsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSRestaurantSimilar extends RestClient<RestaurantsResponse> {
    /**
     * A primitive, so an unset id is 0 and is still sent as id=0.
     */
    private int id;
    private String cuisine;
    private String city;
    private String state;
    private String group;
    private int priceRange; //sent only when greater than 0


    public WSRestaurantSimilar() {
        super();
        SUB_URL = getSubURL("/restaurant/similar");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        params.put("id", String.valueOf(id));
        // Each text criterion is sent only when checkNotEmptyValue accepts it; for example, city
        // set and state empty gives a city key but no state key.
        if (checkNotEmptyValue(cuisine)) { params.put("cuisine", cuisine); }
        if (checkNotEmptyValue(city)) { params.put("city", city); }
        if (checkNotEmptyValue(state)) { params.put("state", state); }
        if (checkNotEmptyValue(group)) { params.put("group", group); }
        if (priceRange > 0) { params.put("price_range", String.valueOf(priceRange)); }
        // filter_is_bookable_tdb=true is added on every request, whatever the fields hold.
        params.put("filter_is_bookable_tdb", "true");

        return addSignature(params);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetRestaurantSimilarService service = getRestAdapter().create(GetRestaurantSimilarService.class);
        service.getRestaurantSimilar(params, this);
    }

    /**
     * Unlike the other fetch methods it takes no id and leaves SUB_URL at the constructor's value,
     * so setId must be called beforehand.
     */
    public void fetchRestaurantSimilar() {
        checkAuthenticateToCallApi();
    }

    public interface GetRestaurantSimilarService {
        @GET("/restaurant/similar")
        void getRestaurantSimilar(@QueryMap HashMap<String, String> map, Callback<RestaurantsResponse> callback);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCuisine(String cuisine) {
        this.cuisine = cuisine;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }

    public int getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(int priceRange) {
        this.priceRange = priceRange;
    }
    public int getId() {
        return id;
    }
}
