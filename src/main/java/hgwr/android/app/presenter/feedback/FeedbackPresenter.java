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
        // The response body is not used: a null message signals success, a non-null one carries
        // the failure. A failure whose throwable has no message also arrives as null.
        Disposable disposable = model.executeCreateFeedback(reservationId, restaurantId, feedbackType, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showGalleryError(null),
                        throwable -> view.showGalleryError(throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void uploadImages(String subject, List<String> selectedList) {
        // Sends the subject with the selected list; the outcome is reported the same way through
        // showGalleryImage.
        Disposable disposable =model.executeSendEmailFeedback(subject, selectedList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showGalleryImage(null),
                        throwable -> view.showGalleryImage(throwable.getMessage())
                );
        disposables.add(disposable);
    }

    @Override
    public void updateCaption(String gallery_id, String caption) {
        // Calls the same send-email model method as uploadImages, with gallery_id and caption in
        // its argument places, and reports through showGalleryImage.
        Disposable disposable =model.executeSendEmailFeedback(gallery_id, caption)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> view.showGalleryImage(null),
                        throwable -> view.showGalleryImage(throwable.getMessage())
                );
        disposables.add(disposable);
    }
}
