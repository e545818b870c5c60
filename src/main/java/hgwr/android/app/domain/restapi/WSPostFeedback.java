/*
 * Posts feedback on a reservation: createFeedback builds the request from the reservation id,
 * restaurant id, feedback type, text and current session token, then starts authentication;
 * startApiAfterAuthenticate refreshes the token, signs the JSON and posts it.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.CreateFeedbackRequest;
import hgwr.android.app.domain.response.feedback.FeedbackCreateResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSPostFeedback extends RestClient<FeedbackCreateResponse> {

    private CreateFeedbackRequest createFeedbackRequest;

    public WSPostFeedback() {
        SUB_URL = getSubURL("/feed_back");
    }

    public void createFeedback(String reservationId, int restaurantId, String typeOfFeedback, String content) {
        createFeedbackRequest = new CreateFeedbackRequest(reservationId, restaurantId, typeOfFeedback, content, getSessionToken());

        checkAuthenticateToCallApi();
    }

    @Override
    protected void startApiAfterAuthenticate() {
        // The token given in createFeedback is replaced by the one read now, so the signed JSON
        // holds the token current at sending time.
        createFeedbackRequest.setSessionToken(getSessionToken());
        getRestAdapter().create(CreateFeedbackService.class).createFeedback(getSignature(gson.toJson(createFeedbackRequest).toString()), createFeedbackRequest, this);
    }

    public interface CreateFeedbackService {
        @Headers("Content-Type: application/json")
        @POST("/feed_back")
        void createFeedback(
                @Query("sig") String signature,
                @Body CreateFeedbackRequest createFeedbackRequest,
                Callback<FeedbackCreateResponse> callback);
    }

}
