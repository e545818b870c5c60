/*
 * Fetches a filtered list of restaurant menus from the menu base client. Callers set filters and
 * sort order through the setters, then call getRestaurantMenuList, which starts authentication.
 * startApiAfterAuthenticate builds the signed query from the stored fields and calls the Retrofit
 * service. The instance receives the response as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.menu.RestaurantMenuListResponse;
import hgwr.android.app.domain.restapi.base.MenuRestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Gets the list of restaurant menus from the server.
 *
 */
public class WSGetRestaurantMenuList extends MenuRestClient {

    public static interface GetRestaurantMenuListService {
        @GET("/menus")
        public void getRestaurantMenuList(@QueryMap HashMap<String, String> paramsMap,
                                          Callback<RestaurantMenuListResponse> callback);
    }

    /**
     * Always sent; it stays 0 unless setFilterRestaurantId is called first.
     */
    int filterRestaurantId;
    String filterTableDbId;
    String filterStatuses;
    String filterPublishedStatus;
    /**
     * Boxed so that null can mean no value was set.
     */
    Integer filterPartner;
    String filterMenuName;
    String sort;
    Boolean includeMenuHeading;

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // Sent even when unset, giving "0" for the default.
        params.put("filter_restaurant_id", String.valueOf(filterRestaurantId));
        // Each optional string filter is added only when checkNotEmptyValue accepts it; otherwise
        // the key is left out.
        if (checkNotEmptyValue(this.filterTableDbId)) params.put("filter_table_db_id", this.filterTableDbId);
        if (checkNotEmptyValue(this.filterStatuses)) params.put("filter_statuses", this.filterStatuses);
        if (checkNotEmptyValue(this.filterPublishedStatus)) params.put("filter_published_status", this.filterPublishedStatus);
        // A null filterPartner leaves this key out; any set value is replaced by the line that
        // puts filter_partner again below.
        if (filterPartner != null) params.put("filter_partner", filterPartner.toString());
        if (checkNotEmptyValue(this.filterMenuName)) params.put("filter_menu_name", this.filterMenuName);

        if (checkNotEmptyValue(this.sort)) params.put("sort", this.sort);

        // Both menu options are sent as one value joined by "|".
        params.put("exclude_menu_options", "enable_pickup=Yes|enable_pos=Yes");
        // Put after the optional filter_partner, so the value sent is always "4" whatever
        // filterPartner holds.
        params.put("filter_partner", "4");

        // Signing comes last so the signature covers every parameter put above.
        return addSignature(params);
    }

    public WSGetRestaurantMenuList() {
        SUB_URL = "/menus";
    }

    /**
     * The filters must be set before this call, because they are read only when the request is
     * built after authentication.
     */
    public void getRestaurantMenuList() {
        checkAuthenticateToCallApi();
    }

    public void setFilterMenuName(String filterMenuName) {
        this.filterMenuName = filterMenuName;
    }

    public void setFilterPartner(Integer filterPartner) {
        this.filterPartner = filterPartner;
    }

    public void setFilterPublishedStatus(String filterPublishedStatus) {
        this.filterPublishedStatus = filterPublishedStatus;
    }

    public void setFilterRestaurantId(int filterRestaurantId) {
        this.filterRestaurantId = filterRestaurantId;
    }

    public void setFilterStatuses(String filterStatuses) {
        this.filterStatuses = filterStatuses;
    }

    public void setFilterTableDbId(String filterTableDbId) {
        this.filterTableDbId = filterTableDbId;
    }

    public void setIncludeMenuHeading(Boolean includeMenuHeading) {
        this.includeMenuHeading = includeMenuHeading;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetRestaurantMenuListService.class).getRestaurantMenuList(params, this);
    }
}
