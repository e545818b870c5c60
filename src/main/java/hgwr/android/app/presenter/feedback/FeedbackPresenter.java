/*
 * Submits user feedback through FeedbackModelImpl and reports the outcome to a GalleryItemView.
 * Feedback can be recorded against a reservation and a restaurant, or sent as an email in two
 * argument shapes. Each request runs on io, reports on the main thread and stores its disposable
 * in disposables. Results carry no data: the view receives null on success or the throwable's
 * message on failure.
 */
package hgwr.android.app.presenter.feedback;

import hgwr.android.app.mvp.model.feedback.FeedbackModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.mvp.contract.gallery.GalleryItemView;
import hgwr.android.app.mvp.contract.gallery.GalleryPresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackModelImpl, GalleryItemView> implements GalleryPresenter {
    public FeedbackPresenter(GalleryItemView view) {
        super(view);
        model=new FeedbackModelImpl();
    }

    @Override
    public void createFeedback(String reservationId, int restaurantId, String feedbackType, String content) {
        // The value emitted on success is ignored, so only success versus error decides which
        // argument the view gets.
        Disposable disposable = model.executeCreateFeedback(reservationId, restaurantId, feedbackType, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showCreateFeedbackResult(null),
                        throwable -> view.showCreateFeedbackResult(throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void sendEmailFeedback(String content, List<String> images) {
        // Sends the content with the image list; the outcome is reported the same way through
        // showSendEmailFeedbackResult.
        Disposable disposable =model.executeSendEmailFeedback(content, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showSendEmailFeedbackResult(null),
                        throwable -> view.showSendEmailFeedbackResult(throwable.getMessage())
                );
        disposables.add(disposable);
    }

    /**
     * Java picks between the two sendEmailFeedback overloads by static argument types, so a call
     * with a literal null second argument is ambiguous and will not compile without a cast.
     */
    @Override
    public void sendEmailFeedback(String email, String content) {
        // Calls the send-email model overload that takes the email and the content, and reports
        // through showSendEmailFeedbackResult.
        Disposable disposable =model.executeSendEmailFeedback(email, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showSendEmailFeedbackResult(null),
                        throwable -> view.showSendEmailFeedbackResult(throwable.getMessage())
                );
        disposables.add(disposable);
    }
}
