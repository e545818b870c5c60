/*
 * Creates a business record: createBusiness stores the request and starts authentication, and
 * startApiAfterAuthenticate stamps the session token, signs the request's JSON and posts it to
 * /restaurant/data with a JSON content type.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateBusinessRequest;
import hgwr.android.app.domain.response.business.CreateBusinessResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostBusiness extends RestClient<CreateBusinessResponse> {

    private CreateBusinessRequest createBusinessRequest;

    public WSPostBusiness() {
        SUB_URL = getSubURL("/restaurant/data");
    }

    public void createBusiness(CreateBusinessRequest createBusinessRequest) {
        this.createBusinessRequest = createBusinessRequest;
        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // createBusiness must have run first, since this dereferences the stored request; the
        // token is set before signing so the signature covers it.
        createBusinessRequest.setSessionToken(getSessionToken());
        // The same object is serialised for the sig value and sent as the body.
        getRestAdapter().create(CreateBusinessService.class).createBusiness(getSignature(gson.toJson(createBusinessRequest).toString()), createBusinessRequest, this);
    }

    public interface CreateBusinessService {
        @Headers("Content-Type: application/json")
        @POST("/restaurant/data")
        void createBusiness(
                @Query("sig") String signature,
                @Body CreateBusinessRequest createBusinessRequest,
                Callback<CreateBusinessResponse> callback);
    }
}
