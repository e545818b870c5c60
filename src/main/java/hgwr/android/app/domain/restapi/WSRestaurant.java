/*
 * Fetches one restaurant's data from /restaurant/data/{id} through a Retrofit 1 interface, with
 * this object passed in as the Callback that receives the result. Callers set optional fields
 * through the setters, then call fetchRestaurant, which records the id and path and runs the base
 * class's authentication check. startApiAfterAuthenticate builds the query with buildRequestParams
 * and issues the GET. The query mixes caller-set fields with state read from the stored user
 * profile and the bookmark list, so the same instance can send different parameters on later
 * calls.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.restaurants.RestaurantResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.storage.sharedpref.user.UserProfile;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;
import hgwr.android.app.util2.BookmarkManager;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSRestaurant extends RestClient<RestaurantResponse> {
    private Integer userId;
    private Integer id;
    private Double latitude;
    private Double longitude;
    private String imageSizes; //not exist ==> default = 150x150
    private Boolean summary;
    private long timeToCall;
    private Boolean deepLink;
    private Boolean refreshCache;

    public WSRestaurant() {
        super();
        SUB_URL = getSubURL("/restaurant/data/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // When a profile is stored, its id replaces any value given to setUserId and is sent as
        // user_id; with no profile, no user_id is sent and the bookmark lookup is skipped.
        UserProfile userProfile = UserProfilePreference.getInstance().getUserProfile();
        if (userProfile != null) {
            userId = Integer.valueOf(userProfile.getId());
            params.put("user_id", String.valueOf(userId));


            // A bookmarked restaurant forces refresh_cache=true. Nothing here resets the flag, so
            // it stays true for later calls on this instance, and the lookup uses whatever id was
            // set before this call.
            boolean isBookmarked = BookmarkManager.getInstance().isBookmarked(userId, id, RestClient.getCHANNEL());
            if (isBookmarked) {
                refreshCache = true;

            }
        }

        if (latitude != null) {
            params.put("latitude", String.valueOf(latitude));
        }

        if (longitude != null) {
            params.put("longitude", String.valueOf(longitude));
        }

        // Falls back to 150x150 when checkNotEmptyValue rejects imageSizes, so image_sizes is
        // always present.
        if (checkNotEmptyValue(imageSizes)) {
            params.put("image_sizes", imageSizes);
        } else {
            params.put("image_sizes", "150x150");
        }

        if (summary != null) {
            params.put("summary", String.valueOf(summary));
        }

        if (deepLink != null) {
            params.put("deep_link", String.valueOf(deepLink));
        }
        if (refreshCache != null) {
            params.put("refresh_cache", String.valueOf(refreshCache));
        }
        // filter_fully_redeemed is sent as true on every request, whatever the setters hold.
        params.put("filter_fully_redeemed", "true");

        return addSignature(params);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetRestaurantService service = getRestAdapter().create(GetRestaurantService.class);
        // id is unboxed to the int path parameter, so it must be set through fetchRestaurant or
        // setId first; a null id throws NullPointerException here.
        service.getRestaurant(id, params, this);
    }

    public void fetchRestaurant(int id) {
        this.id = id;
        // SUB_URL is rebuilt from the base path with the id appended, so id 42 gives the
        // /restaurant/data/ sub URL followed by 42, matching the {id} path Retrofit fills in.
        SUB_URL = getSubURL("/restaurant/data/")+id;
        checkAuthenticateToCallApi();
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setId(Integer id) {this.id = id;}

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setImageSizes(String imageSizes) {
        this.imageSizes = imageSizes;
    }

    public void setSummary(Boolean summary) {
        this.summary = summary;
    }

    public void setTimeToCall(long timeToCall) {
        this.timeToCall = timeToCall;
    }

    public long getTimeToCall() {
        return timeToCall;
    }

    public void setDeepLink(Boolean deepLink) {
        this.deepLink = deepLink;
    }

    public Boolean getDeepLink() {
        return this.deepLink;
    }

    public Boolean getRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(Boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    public interface GetRestaurantService {
        @GET("/restaurant/data/{id}")
        void getRestaurant(@Path("id") int id, @QueryMap HashMap<String, String> map, Callback<RestaurantResponse> callback);
    }

}
