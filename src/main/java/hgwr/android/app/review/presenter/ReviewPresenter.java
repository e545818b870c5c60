package hgwr.android.app.review.presenter;

import d.a.j.b_2;
import d.a.l.c_2;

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

/**
 * Presenter for review submission, photo upload and review detail. Each result goes to
 * SubmissionListView, with a null error on success.
 */
public class ReviewPresenter extends BasePresenter<ReviewModelImpl, SubmissionListView> implements SubmissionView {

    @Override
    public void submitReview(SubmissionsFullAddRequest request, ReservationItem item, EditReservationReviewRequest reservationBasicRequest){
        // On failure, 0 is sent in place of a submission id, alongside the message.
        b_2 disposable = model.executeSubmitReview(request,item, reservationBasicRequest)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(new c_2<SubmissionsFullAddResponse>() {
                    @Override
                    public void accept(SubmissionsFullAddResponse response) throws Exception {
                        view.showSubmissionStatus(response.getId(), null);
                    }
                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showSubmissionStatus(0,e.getMessage());
                    }
                });
        disposables.d(disposable);
    }

    @Override
    public void showPhotoAdded(CreatePhotoItem item, String url, int photo_type){
        // This chain differs from the others here: it has no v step, and p gets d.a.p.a_2.a()
        // instead of d.a.i.b.a_2.a().
        b_2 disposable = model.executeUploadPhoto(item, url, photo_type)
                .p(d.a.p.a_2.a())
                .s(new c_2<SubmissionsPhotoprepUploadResponse>() {
                    @Override
                    public void accept(SubmissionsPhotoprepUploadResponse response) throws Exception {
                       view.showSubmissionResult(response.getPhoto_name(), null);
                    }

                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showSubmissionResult(null, e.getMessage());
                    }
                });
        disposables.d(disposable);
    }

    /**
     * Not part of SubmissionView, so callers need the concrete ReviewPresenter type.
     */
    public void loadReviewDetail(int submission_id){
        b_2 disposable = model.executeGetReviewDetail(submission_id)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(new c_2<SubmissionDetailResponse>() {
                    @Override
                    public void accept(SubmissionDetailResponse response) throws Exception {
                       view.showSubmission(response.getData(), null);
                    }

                }, new c_2<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showSubmission(null, e.getMessage());
                    }
                });
        disposables.d(disposable);
    }

    /**
     * Each presenter builds its own ReviewModelImpl, so requests from different presenters never
     * share a model.
     */
    public ReviewPresenter(SubmissionListView view) {
        super(view);
        this.model = new ReviewModelImpl();
    }
}
