/*
 * Requests promotion banners with no parameters beyond the base set and the signature.
 * getPromotionBanner only calls checkAuthenticateToCallApi. The request is created and sent in
 * startApiAfterAuthenticate, which passes this object as the Retrofit callback for
 * PromotionBannerResponse.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.response.promotions.PromotionBannerResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.QueryMap;

public class WSGetPromotionBanner extends RestClient<PromotionBannerResponse> {
    public interface GetPromotionBannerService {
        @GET("/promotions/banners")
        void getPromotionBanner(@QueryMap HashMap<String, String> requestData, Callback<PromotionBannerResponse> response);
    }

    public WSGetPromotionBanner() {
        SUB_URL = getSubURL("/promotions/banners");
    }

    @Override
    protected HashMap<String, String> buildRequestParams() {
        // This endpoint adds no keys of its own: the base parameters go straight to addSignature.
        HashMap<String, String> requestData = super.buildRequestParams();
        return addSignature(requestData);
    }

    public void getPromotionBanner() {
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        HashMap<String, String> requestData = buildRequestParams();
        getRestAdapter().create(GetPromotionBannerService.class).getPromotionBanner(requestData, this);
    }
}
