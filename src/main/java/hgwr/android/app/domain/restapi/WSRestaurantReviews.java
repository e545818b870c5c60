/*
 * Pages through a restaurant's reviews at /restaurant/reviews/{id}. Paging parameters go out on
 * every request, while sorting, filtering, image size and the thumbs-up flag are added only when
 * set. fetchRestaurantReviews records the id and SUB_URL and runs the authentication check;
 * startApiAfterAuthenticate builds the signed query and passes the id as the path value. Paging
 * state lives in this instance, so a later fetch on the same instance sends whatever page was last
 * set.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.restaurants.RestaurantReviewsResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

/**
 * Retrofit implement to call getRestaurantReviews API
 */
public class WSRestaurantReviews extends RestClient<RestaurantReviewsResponse> {
    private Integer id;
    /**
     * When the setters are never called these defaults go out as page=1 and per_page=10.
     */
    private int page = 1;
    private int perPage = 10;
    private String imageSizes;
    private String sortBy;
    private Boolean sortReverse;
    private String filterType;
    private Boolean isThumbUp;

    public WSRestaurantReviews() {
        super();
        SUB_URL = getSubURL("/restaurant/reviews/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));

        // Unlike the data requests there is no 150x150 fallback; image_sizes is simply omitted
        // when empty.
        if (checkNotEmptyValue(imageSizes)) {
            params.put("image_sizes", imageSizes);
        }

        if (checkNotEmptyValue(sortBy)) {
            params.put("sort_by", sortBy);
        }

        if (sortReverse != null) {
            params.put("sort_reverse", String.valueOf(sortReverse));
        }

        if (checkNotEmptyValue(filterType)) {
            params.put("filter_type", filterType);
        }

        // is_thumbs_up is only ever sent as true: null and false both leave it out, so false
        // cannot be requested explicitly.
        if (isThumbUp != null && isThumbUp) {
            params.put("is_thumbs_up", "true");
        }

        return addSignature(params);
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        GetRestaurantReviewsService service = getRestAdapter().create(GetRestaurantReviewsService.class);
        service.getRestaurantReviews(id, params, this);
    }

    /**
     * id must be non-null: a null id yields a SUB_URL ending in null and a NullPointerException
     * when it is unboxed for the path.
     */
    public void fetchRestaurantReviews(Integer id) {
        this.id = id;
        SUB_URL = getSubURL("/restaurant/reviews/")+id;
        checkAuthenticateToCallApi();
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setImageSizes(String imageSizes) {
        this.imageSizes = imageSizes;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public void setSortReverse(Boolean sortReverse) {
        this.sortReverse = sortReverse;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setThumbUp(Boolean thumbUp) {
        isThumbUp = thumbUp;
    }

    public interface GetRestaurantReviewsService {
        @GET("/restaurant/reviews/{id}")
        void getRestaurantReviews(@Path("id") int id, @QueryMap HashMap<String, String> map, Callback<RestaurantReviewsResponse> callback);
    }

}
