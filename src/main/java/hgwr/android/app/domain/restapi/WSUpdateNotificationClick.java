/*
 * Reports that a notification was opened by sending a signed JSON PUT to "/notifications/click".
 * updateClick builds the request from the device token and message id and then starts the
 * inherited authentication check. startApiAfterAuthenticate writes the current session token into
 * the request, signs its JSON and sends it. This class has no run() of its own, so updateClick is
 * its entry point.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.UpdateNotificationClickRequest;
import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.PUT;
import retrofit.http.Query;

public class WSUpdateNotificationClick extends RestClient {

    public static interface UpdateNotificationClickService {
        @Headers({"Content-Type: application/json"})
        @PUT("/notifications/click")
        public void updateClick(@Query("sig") String signature, @Body UpdateNotificationClickRequest request, Callback<BaseResponse> cb);
    }

    private UpdateNotificationClickRequest clickRequest;

    public WSUpdateNotificationClick() {
        SUB_URL = getSubURL("/notifications/click");
    }


    @Override
    protected void startApiAfterAuthenticate() {
        // The token is written again after the authentication check, so the value that is signed
        // and sent is the one current at send time, not the one read in updateClick.
        clickRequest.setSessionToken(getSessionToken());


        RestAdapter restAdapter = getRestAdapter();
        UpdateNotificationClickService service = restAdapter.create(UpdateNotificationClickService.class);
        service.updateClick(getSignature(gson.toJson(clickRequest).toString()), clickRequest, this);
    }

    public void updateClick(String deviceToken, int messageId) {
        // The request must exist before checkAuthenticateToCallApi, because
        // startApiAfterAuthenticate dereferences clickRequest.
        clickRequest = new UpdateNotificationClickRequest(deviceToken, messageId, getSessionToken());
        checkAuthenticateToCallApi();
    }
}
