/*
 * Fetches a single tabledb promotion by id, with an image size and the fully redeemed filter. Both
 * public overloads store the id and size and then ask for authentication.
 * startApiAfterAuthenticate appends the id to the base SUB_URL and passes it as the {promotion_id}
 * path segment, with this object as the callback.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.promotions.PromotionTabledbSingleResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public class WSGetPromotionTabledbSingle extends RestClient<PromotionTabledbSingleResponse> {
    public interface GetPromotionTabledbSingleService {
        @GET("/promotions/tabledb_single/{promotion_id}")
        void getPromotionTabledbSingle(@Path("promotion_id") String promotionId, @QueryMap HashMap<String, String> requestData, Callback<PromotionTabledbSingleResponse> response);
    }

    private String promotionId;
    private String imageSize;

    public WSGetPromotionTabledbSingle() {
        SUB_URL = getSubURL("/promotions/tabledb_single/");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        HashMap<String, String> requestData = super.buildRequestParams();

        // Falls back to "150x150" when no size was given, so the key is always sent; for example,
        // the one-argument overload always requests 150x150.
        if (checkNotEmptyValue(imageSize)) {
            requestData.put("image_size", imageSize);
        } else {
            requestData.put("image_size", "150x150");
        }
        requestData.put("filter_fully_redeemed", "true");
        return addSignature(requestData);
    }

    /**
     * Passes null for the size, which buildRequestParams replaces with the default.
     */
    public void getPromotionTabledbSingle(String promotionId) {
        getPromotionTabledbSingle(promotionId, null);
    }

    public void getPromotionTabledbSingle(String promotionId, String imageSize) {
        this.promotionId = promotionId;
        this.imageSize = imageSize;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // Rebuilt from the base path on each call, so ids from earlier calls don't accumulate.
        SUB_URL = getSubURL("/promotions/tabledb_single/") + promotionId;
        HashMap<String, String> requestData = buildRequestParams();
        getRestAdapter().create(GetPromotionTabledbSingleService.class).getPromotionTabledbSingle(promotionId, requestData, this);
    }
}
