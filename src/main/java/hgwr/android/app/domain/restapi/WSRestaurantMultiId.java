/*
 * Fetches data for several restaurants in one GET to /restaurant/data/{id}, with the whole ids
 * string placed in the path. It follows the same set-fields-then-fetch pattern as the
 * single-restaurant client, but user_id comes only from setUserId, there is no bookmark or cache
 * handling, and the request is signed with addSignatureWithEncodingUrl rather than addSignature.
 * startApiAfterAuthenticate builds the query and passes the stored ids to Retrofit.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.restaurants.RestaurantMultiIdResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSRestaurantMultiId extends RestClient<RestaurantMultiIdResponse> {
    private Integer userId;
    private String ids;
    private Double latitude;
    private Double longitude;
    private String imageSizes; //not exist ==> default = 150x150
    private Boolean summary;
    private long timeToCall;

    public WSRestaurantMultiId() {
        super();
        SUB_URL = getSubURL("/restaurant/data/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // user_id is sent only when setUserId was given a non-null value; no stored profile is
        // read.
        if (userId != null) {
            params.put("user_id", String.valueOf(userId));
        }

        if (latitude != null) {
            params.put("latitude", String.valueOf(latitude));
        }

        if (longitude != null) {
            params.put("longitude", String.valueOf(longitude));
        }

        // Same 150x150 fallback as the single-restaurant request, so image_sizes is never omitted.
        if (checkNotEmptyValue(imageSizes)) {
            params.put("image_sizes", imageSizes);
        } else {
            params.put("image_sizes", "150x150");
        }

        if (summary != null) {
            params.put("summary", String.valueOf(summary));
        }

        return addSignatureWithEncodingUrl(params);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetRestaurantService service = getRestAdapter().create(GetRestaurantService.class);
        // ids goes in as the path value with encode = true on the annotation, so Retrofit
        // URL-encodes it before substituting it into the path.
        service.getRestaurant(ids, params, this);
    }

    public void fetchRestaurant(String ids) {
        this.ids = ids;
        // SUB_URL gets the raw ids appended as given, while the Retrofit path uses the encoded
        // form.
        SUB_URL = getSubURL("/restaurant/data/")+ids;
        checkAuthenticateToCallApi();
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setId(String ids) {
        this.ids = ids;
    }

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

    public interface GetRestaurantService {
        @GET("/restaurant/data/{id}")
        void getRestaurant(@Path(value = "id", encode = true) String id, @QueryMap HashMap<String, String> map, Callback<RestaurantMultiIdResponse> callback);
    }

}
