/*
 * Loads a restaurant's photos from /restaurant/photos/{id}. getRestaurantPhotos stores the id and
 * SUB_URL and starts the authentication check, and startApiAfterAuthenticate sends the signed
 * query with the stored id as the path value.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.restaurants.RestaurantPhotosResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Retrofit implement to call getRestaurantPhotos API
 */
public class WSRestaurantPhotos extends RestClient<RestaurantPhotosResponse> {
    private Integer id;
    private String imageSizes; //not exist ==> default = 150x150

    public WSRestaurantPhotos() {
        super();
        SUB_URL = getSubURL("/restaurant/photos/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        if (checkNotEmptyValue(imageSizes)) {
            // This endpoint uses the key image_size, singular, unlike the image_sizes key of the
            // data requests; an empty or unset size falls back to 150x150.
            params.put("image_size", imageSizes);
        } else {
            params.put("image_size", "150x150");
        }

        return addSignature(params);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetRestaurantPhotosService service = getRestAdapter().create(GetRestaurantPhotosService.class);
        // id must be set by getRestaurantPhotos or setId first; a null id throws
        // NullPointerException when unboxed to the int path parameter.
        service.getRestaurantPhotos(id, params, this);
    }

    public void getRestaurantPhotos(int id) {
        this.id = id;
        SUB_URL = getSubURL("/restaurant/photos/")+id;
        checkAuthenticateToCallApi();
    }

    public interface GetRestaurantPhotosService {
        @GET("/restaurant/photos/{id}")
        void getRestaurantPhotos(@Path("id") int id, @QueryMap HashMap<String, String> map, Callback<RestaurantPhotosResponse> callback);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageSizes(String imageSizes) {
        this.imageSizes = imageSizes;
    }
}
