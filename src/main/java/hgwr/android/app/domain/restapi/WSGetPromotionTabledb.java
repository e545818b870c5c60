/*
 * Fetches one tabledb promotion by id with the fully redeemed filter. The id is given through
 * setmTabledbId before getPromotionTabledb is called. getPromotionTabledb resets SUB_URL to the
 * base path and asks for authentication. startApiAfterAuthenticate then appends the stored id to
 * SUB_URL and also passes it as the {tabledb_id} path segment.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.promotions.PromotionTabledbResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetPromotionTabledb extends RestClient<PromotionTabledbResponse> {
    public interface GetPromotionTabledbService {
        @GET("/promotions/tabledb/{tabledb_id}")
        void getPromotionTabledb(@Path("tabledb_id") String tabledbId, @QueryMap HashMap<String, String> requestData, Callback<PromotionTabledbResponse> response);
    }

    private String mTabledbId;

    public WSGetPromotionTabledb() {
        SUB_URL = getSubURL("/promotions/tabledb/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> requestData = super.buildRequestParams();
        requestData.put("filter_fully_redeemed", "true");
        return addSignature(requestData);
    }

    public void getPromotionTabledb() {
        SUB_URL = getSubURL("/promotions/tabledb/");
        checkAuthenticateToCallApi();
    }

    public void setmTabledbId(String mTabledbId) {
        this.mTabledbId = mTabledbId;
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // SUB_URL is rebuilt here from the base path rather than appended to, so repeated calls
        // don't stack ids; it is set before buildRequestParams runs.
        SUB_URL = getSubURL("/promotions/tabledb/") + mTabledbId;
        HashMap<String, String> requestData = buildRequestParams();
        getRestAdapter().create(GetPromotionTabledbService.class).getPromotionTabledb(mTabledbId, requestData, this);
    }
}
