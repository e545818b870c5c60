/*
 * Searches tabledb promotions with paging, an optional location, and optional type and image
 * filters held in fields set by the setters. getPromotionTabledbSearch only calls
 * checkAuthenticateToCallApi. The query is built from the current field values inside
 * startApiAfterAuthenticate and sent with this object as the callback, so the setters take effect
 * only if called before that point.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.promotions.PromotionTabledbSearchResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetPromotionTabledbSearch extends RestClient<PromotionTabledbSearchResponse> {
    public interface GetPromotionTabledbSearchService {
        @GET("/promotions/tabledb_search")
        void getPromotionTabledbSearch(@QueryMap HashMap<String, String> requestData, Callback<PromotionTabledbSearchResponse> response);
    }

    /**
     * When setPage and setPerPage are not called, page 1 with 10 per page is sent.
     */
    private int page = 1;
    private int perPage = 10;

    private String imageSize;
    private String filterPromotionType;
    private String filterDealType;

    /**
     * Null means the key is left out; latitude and longitude are checked separately, so setting
     * only one sends only that one.
     */
    private Double latitude;
    private Double longitude;


    public WSGetPromotionTabledbSearch() {
        SUB_URL = getSubURL("/promotions/tabledb_search");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> requestData = super.buildRequestParams();

        // The key here is image_size, singular; an empty value is left out rather than given a
        // default.
        if (checkNotEmptyValue(imageSize)) {
            requestData.put("image_size", imageSize);
        }

        if (checkNotEmptyValue(filterPromotionType)) {
            requestData.put("filter_promotion_type", filterPromotionType);
        }

        if (checkNotEmptyValue(filterDealType)) {
            requestData.put("filter_deal_type", filterDealType);
        }

        if (latitude != null) {
            requestData.put("latitude", String.valueOf(latitude));
        }

        if (longitude != null) {
            requestData.put("longitude", String.valueOf(longitude));
        }

        // Paging and the fully redeemed filter are put after the optional keys and sent on every
        // request, and the map is signed last.
        requestData.put("page", String.valueOf(page));
        requestData.put("per_page", String.valueOf(perPage));
        requestData.put("filter_fully_redeemed", "true");
        return addSignature(requestData);
    }

    public void getPromotionTabledbSearch() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> requestData = buildRequestParams();
        getRestAdapter().create(GetPromotionTabledbSearchService.class).getPromotionTabledbSearch(requestData, this);
    }

    public void setFilterDealType(String filterDealType) {
        this.filterDealType = filterDealType;
    }

    public void setFilterPromotionType(String filterPromotionType) {
        this.filterPromotionType = filterPromotionType;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Stores into this class's own field, which buildRequestParams reads.
     */
    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

}
