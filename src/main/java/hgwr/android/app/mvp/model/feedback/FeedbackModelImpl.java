/*
 * Sends user feedback through two request objects created once in the constructor. One posts
 * feedback tied to a reservation and a restaurant; the other emails feedback, with either
 * attachments or a sender address. Each method returns an Observable that, on subscription, gives
 * its emitter to the request object and starts the call, so one request runs per subscription.
 */
package hgwr.android.app.mvp.model.feedback;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.feedback.FeedbackCreateResponse;
import hgwr.android.app.domain.response.feedback.SendEmailFeedbackResponse;
import hgwr.android.app.domain.restapi.WSPostFeedback;
import hgwr.android.app.domain.restapi.WSSendEmailFeedback;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.List;

public class FeedbackModelImpl extends ResponseObserver {


    WSPostFeedback wsPostFeedback;
    WSSendEmailFeedback wsSendEmailFeedback;

    public FeedbackModelImpl() {

        wsPostFeedback = new WSPostFeedback();
        wsSendEmailFeedback = new WSSendEmailFeedback();

    }

    /**
     * The lambda captures the arguments and sends them unchanged each time, so subscribing twice
     * posts the same feedback twice.
     */
    public Observable<FeedbackCreateResponse> executeCreateFeedback(String reservationId, int restaurantId, String feedbackType, String content) {
        return Observable.create(  emitter -> {
            wsPostFeedback.setObservableEmitter(emitter);
            wsPostFeedback.createFeedback(reservationId, restaurantId, feedbackType, content);
        });
    }

    /**
     * Sends the feedback content together with a list of attachments.
     */
    public Observable<SendEmailFeedbackResponse> executeSendEmailFeedback(String content, List<String> attachments) {
        // Both overloads share wsSendEmailFeedback. Java chooses this one when the second argument
        // is a List.
        return Observable.create(  emitter -> {
            wsSendEmailFeedback.setObservableEmitter(emitter);
            wsSendEmailFeedback.sendEmailFeedback(content, attachments);
        });
    }


    /**
     * Overload that sends the feedback content from a given email address instead of attachments.
     */
    public Observable<SendEmailFeedbackResponse> executeSendEmailFeedback(String email, String content) {
        return Observable.create(  emitter -> {
            wsSendEmailFeedback.setObservableEmitter(emitter);
            wsSendEmailFeedback.sendEmailFeedback(email, content);
        });
    }
}
