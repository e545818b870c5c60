/*
 * Fetches the cuisine list with a signed GET to /cuisines. If setType is used, it must come before
 * getCuisineList, since buildRequestParams reads type only when startApiAfterAuthenticate builds
 * the query.
 */
package hgwr.android.app.domain.restapi;

import android.text.TextUtils;

import hgwr.android.app.domain.response.cuisine.CuisineResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetCuisine extends RestClient<CuisineResponse> {

    private String type;

    public WSGetCuisine() {
        SUB_URL = getSubURL("/cuisines");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> params = super.buildRequestParams();
        // filter_secondary_status=open is sent on every request. type is added only when
        // TextUtils.isEmpty reports it is neither null nor empty, so setType(null) or setType("")
        // drops it.
        params.put("filter_secondary_status", "open");
        if ( ! TextUtils.isEmpty(type))
            params.put("type", type);
        return addSignature(params);
    }

    public void getCuisineList() {
        checkAuthenticateToCallApi();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> params = buildRequestParams();

        getRestAdapter().create(GetCuisineService.class)
                .getCuisine(params, this);
    }

    public interface GetCuisineService {
        @GET("/cuisines")
        void getCuisine(
                @QueryMap HashMap<String, String> params,
                Callback<CuisineResponse> callBack
        );
    }
}
