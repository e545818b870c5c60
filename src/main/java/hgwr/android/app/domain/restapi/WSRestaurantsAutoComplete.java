/*
 * Runs an autocomplete search for restaurants, with the search term placed in the URL path and the
 * results narrowed either by a neighbourhood name or by coordinates. Both fetch overloads store
 * the term, the path and the bookable flag, then call the base authentication check.
 * startApiAfterAuthenticate builds the signed query map and calls the Retrofit service with this
 * object as the callback. Fields stay on the instance between calls, so a neighbourhood or
 * coordinates set by an earlier call are sent again by the two-argument overload.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.restaurants.RestaurantsAutoCompleteResponse;
import hgwr.android.app.domain.restapi.base.RestClient;
import hgwr.android.app.model.LocationModel;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSRestaurantsAutoComplete extends RestClient<RestaurantsAutoCompleteResponse> {

    /**
     * Only stored and returned here, so callers can tag a request and compare it when results
     * arrive.
     */
    private long indexToCall;
    private String term;
    private String filterState;
    private String filterLatitude;
    private String filterLongitude;
    private Integer limit;
    private Boolean includeDetails;
    private Boolean isExtended;
    private String filterNeighbourhood;
    private Boolean isFilterIsBookable;

    public void fetchRestaurantsAutoComplete(String term,boolean isFilterIsBookable) {
        this.term = term;
        // The raw term is appended to SUB_URL, while the actual request passes it separately as an
        // encoded path value.
        this.SUB_URL = getSubURL("/restaurants/autocomplete/") + term;
        this.isFilterIsBookable = isFilterIsBookable;
        checkAuthenticateToCallApi();
    }

    public void fetchRestaurantsAutoComplete(String term, boolean isFilterIsBookable, LocationModel locationModel) {
        this.term = term;
        this.SUB_URL = getSubURL("/restaurants/autocomplete/") + term;
        this.isFilterIsBookable = isFilterIsBookable;

        if( locationModel != null) {
            // A position of exactly 0.0, 0.0 is treated as "no position". The location text is
            // then used as the neighbourhood if it is non-empty; otherwise the earlier field
            // values are left as they were.
            if( locationModel.getMyLat() == 0.0 && locationModel.getMyLong() == 0.0) {
                if (!TextUtils.isEmpty(locationModel.getLocation())) {
                    this.filterNeighbourhood = locationModel.getLocation();
                }
            } else {
                // Clearing the neighbourhood matters because buildRequestParams sends coordinates
                // only when the neighbourhood is empty.
                this.filterNeighbourhood = null;
                // Concatenating with an empty string turns the number into text; for example 1.3
                // becomes "1.3".
                this.filterLatitude = locationModel.getMyLat() + "";
                this.filterLongitude = locationModel.getMyLong() + "";
            }
        }

        checkAuthenticateToCallApi();
    }

    public WSRestaurantsAutoComplete() {
        this.SUB_URL = getSubURL("/restaurants/autocomplete/");
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();
        getRestAdapter().create(GetRestaurantsAutoCompleteService.class).getRestaurantsAutoComplete(term, params, this);
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();

        // These keys are sent on every request, whatever setIsExtended was given.
        params.put("sort", "distance");
        params.put("extended", "true");

        // Both null and false leave filter_is_bookable out, so the service only sees this key when
        // it is true.
        if(isFilterIsBookable!=null && isFilterIsBookable) {
            params.put("filter_is_bookable", "true");
        }

        if(limit!=null) {
            params.put("limit", String.valueOf(limit));
        }

        if(includeDetails!=null){
            // The Boolean is sent as "Y" or "N", and the key is omitted when the field is null.
            params.put("include_details", includeDetails ? "Y":"N");
        }

        params.put("include_fields", "cuisine|building");
        params.put("include_facets", "building");
        params.put("include_promos", "Y");
        params.put("filter_facets", "Y");

        // The two location modes are exclusive: a non-empty neighbourhood wins, and otherwise
        // latitude and longitude are put as they stand.
        if (!TextUtils.isEmpty(filterNeighbourhood)) {
            params.put("filter_neighbourhood", filterNeighbourhood);
        } else {
            params.put("filter_latitude", filterLatitude);
            params.put("filter_longitude", filterLongitude);
        }

        // The map is signed with addSignatureWithEncodingUrl rather than the plain addSignature
        // used by the restaurant list.
        return addSignatureWithEncodingUrl(params);
    }

    public interface GetRestaurantsAutoCompleteService {

        /**
         * encode = true makes Retrofit percent-encode the term before placing it in the path, so
         * spaces and symbols in a search do not break the URL.
         */
        @GET("/restaurants/autocomplete/{term}")
        void getRestaurantsAutoComplete(@Path(value = "term", encode = true) String term, @QueryMap HashMap<String, String> params, Callback<RestaurantsAutoCompleteResponse> restaurantsAutoCompleteResponseCallback);
    }

    public long getIndexToCall() {
        return indexToCall;
    }

    public void setIndexToCall(long indexToCall) {
        this.indexToCall = indexToCall;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setIsExtended(Boolean isExtended){
        this.isExtended = isExtended;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setIncludeDetails(Boolean includeDetails) {
        this.includeDetails = includeDetails;
    }

    public void setFilterState(String filterState) {
        this.filterState = filterState;
    }

    public void setIsFilterIsBookable(Boolean isFilterIsBookable) {
        this.isFilterIsBookable = isFilterIsBookable;
    }

    public String getFilterState() {
        return filterState;
    }
}
