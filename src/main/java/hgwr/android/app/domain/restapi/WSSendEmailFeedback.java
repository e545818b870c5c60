/*
 * Posts a feedback email as a JSON body, built either from content plus a list of images or from
 * an email address plus content. Each overload stores a new request object and calls the base
 * authentication check. startApiAfterAuthenticate then refreshes the session token on that object,
 * signs its JSON form, and sends the signature as the sig query parameter with the same object as
 * the body.
 */
package hgwr.android.app.domain.restapi;

import hgwr.android.app.domain.request.SendEmailFeedbackRequest;
import hgwr.android.app.domain.response.feedback.SendEmailFeedbackResponse;
import hgwr.android.app.domain.restapi.base.RestClient;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class WSSendEmailFeedback  extends RestClient<SendEmailFeedbackResponse>{
    private SendEmailFeedbackRequest sendEmailFeedbackRequest;

    public WSSendEmailFeedback() {
        this.SUB_URL = getSubURL("/send_mail_feed_back");
    }

    public void sendEmailFeedback(String content,List<String> images) {
        // Each call replaces the stored request, so only the latest feedback is sent if two calls
        // overlap.
        sendEmailFeedbackRequest = new SendEmailFeedbackRequest(content, images, getSessionToken());
        checkAuthenticateToCallApi();
    }

    public void sendEmailFeedback(String email,String content) {
        sendEmailFeedbackRequest = new SendEmailFeedbackRequest(email, content, getSessionToken());
        checkAuthenticateToCallApi();
    }


    @Override
    protected  void startApiAfterAuthenticate() {
        // The token is set again here so the body carries the session token current at send time,
        // not the one read when the request object was built.
        sendEmailFeedbackRequest.setSessionToken(getSessionToken());
        // The signature is computed from the JSON of the exact object sent as the body, after the
        // token update, so changing the request after this point would make the two differ.
        getRestAdapter().create(SendEmailFeedbackService.class).sendEmailFeedback(getSignature(gson.toJson(sendEmailFeedbackRequest).toString()), sendEmailFeedbackRequest, this);
    }

    public interface SendEmailFeedbackService {
        @Headers("Content-Type: application/json")
        @POST("/send_mail_feed_back")
        void sendEmailFeedback(@Query("sig") String sig,@Body()  SendEmailFeedbackRequest sendEmailFeedbackRequest, Callback<SendEmailFeedbackResponse> sendEmailFeedbackResponseCallback);
    }
}
