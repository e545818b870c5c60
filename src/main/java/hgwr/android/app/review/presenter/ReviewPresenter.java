/*
 * Sends review submissions and photo uploads through ReviewModelImpl and fetches one submission's
 * detail, reporting each outcome to a SubmissionListView. Each method builds one RxJava chain,
 * subscribes with a success consumer and an error consumer, and adds the subscription to the
 * inherited disposables. On failure the view gets a null or zero value with the error message.
 * submitReview and loadReviewDetail deliver on the Android main thread; uploadPhoto does not.
 */
package hgwr.android.app.review.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.request.SubmissionsFullAddRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionDetailResponse;
import hgwr.android.app.domain.response.submissions.SubmissionsFullAddResponse;
import hgwr.android.app.domain.response.submissions.SubmissionsPhotoprepUploadResponse;
import hgwr.android.app.mvp.model.review.ReviewModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.submission.SubmissionView;
import hgwr.android.app.contract.submission.SubmissionListView;

public class ReviewPresenter extends BasePresenter<ReviewModelImpl, SubmissionListView> implements SubmissionView {

    @Override
    public void submitReview(SubmissionsFullAddRequest request, ReservationItem item, EditReservationReviewRequest reservationBasicRequest){
        // The request, the reservation item and the reservation edit request go to the model
        // together. On failure showReviewSubmitted gets id 0, so the view tells failure apart by
        // the message, not by the id.
        Disposable disposable = model.executeSubmitReview(request,item, reservationBasicRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubmissionsFullAddResponse>() {
                    @Override
                    public void accept(SubmissionsFullAddResponse response) throws Exception {
                        view.showReviewSubmitted(response.getId(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showReviewSubmitted(0,e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void uploadPhoto(CreatePhotoItem item, String base64Content, int restaurantId){
        // This chain differs from the others here: it has no subscribeOn step, and observeOn gets
        // Schedulers.io() instead of AndroidSchedulers.mainThread().
        Disposable disposable = model.executeUploadPhoto(item, base64Content, restaurantId)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<SubmissionsPhotoprepUploadResponse>() {
                    @Override
                    public void accept(SubmissionsPhotoprepUploadResponse response) throws Exception {
                       // This callback and the error callback both run on an io worker thread, so
                       // showUploadedPhotoName is called off the main thread. Without subscribeOn,
                       // the upstream work starts on whatever thread calls uploadPhoto.
                       view.showUploadedPhotoName(response.getPhoto_name(), null);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showUploadedPhotoName(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    public void loadReviewDetail(int submission_id){
        Disposable disposable = model.executeGetReviewDetail(submission_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SubmissionDetailResponse>() {
                    @Override
                    public void accept(SubmissionDetailResponse response) throws Exception {
                       view.showSubmission(response.getData(), null);
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showSubmission(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    /**
     * Creates its own ReviewModelImpl after super(view), so presenters do not share a model.
     */
    public ReviewPresenter(SubmissionListView view) {
        super(view);
        this.model = new ReviewModelImpl();
    }
}
