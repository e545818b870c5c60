/*
 * Exposes review operations as RxJava observables: fetching one review, paging through a review
 * list, submitting a review and uploading a photo for it. Each operation wraps a request object
 * held in a field; subscribing hands the subscriber's emitter to that object and starts the
 * request. The list methods share a page counter and one request object, so executeGetReviewList
 * must run first to set restaurant, user, filter and image size, after which executeLoadReviewMore
 * only advances the page. Submitting a review tied to a reservation also starts a second request
 * at once, whose result is only logged.
 */
package hgwr.android.app.mvp.model.review;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.log.Logger;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.contract.base.ResponseObserver;
import hgwr.android.app.domain.request.EditReservationReviewRequest;
import hgwr.android.app.domain.request.SubmissionsFullAddRequest;
import hgwr.android.app.domain.request.SubmissionsPhotoprepUploadRequest;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.domain.response.submissions.CreatePhotoItem;
import hgwr.android.app.domain.response.submissions.SubmissionDetailResponse;
import hgwr.android.app.domain.response.submissions.SubmissionsFullAddResponse;
import hgwr.android.app.domain.response.submissions.SubmissionsFullGetResponse;
import hgwr.android.app.domain.response.submissions.SubmissionsPhotoprepUploadResponse;
import hgwr.android.app.domain.response.voucher.EditReservationReviewResponseWrapper;
import hgwr.android.app.domain.restapi.WSAddReviewReservation;
import hgwr.android.app.domain.restapi.WSGetSubmissionDetail;
import hgwr.android.app.domain.restapi.WSSubmissionsFullAdd;
import hgwr.android.app.domain.restapi.WSSubmissionsFullGet;
import hgwr.android.app.domain.restapi.WSSubmissionsPhotoprepUpload;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

public class ReviewModelImpl extends ResponseObserver {
    WSSubmissionsFullGet wsSubmissionsFullGet = new WSSubmissionsFullGet();
    WSSubmissionsFullAdd wsSubmissionsFullAdd = new WSSubmissionsFullAdd();
    WSSubmissionsPhotoprepUpload wsSubmissionsPhotoprepUpload = new WSSubmissionsPhotoprepUpload();
    WSGetSubmissionDetail wsGetSubmissionDetail = new WSGetSubmissionDetail();
    WSAddReviewReservation wsAddReviewReservation = new WSAddReviewReservation();

    /**
     * Current page of the review list; reset to 1 by executeGetReviewList and raised by
     * executeLoadReviewMore.
     */
    int page = 1;

    public ReviewModelImpl() {

    }

    public Observable<SubmissionDetailResponse> executeGetReviewDetail(int reviewId) {
        return Observable.create(new ObservableOnSubscribe<SubmissionDetailResponse>() {
            @Override
            public void subscribe(ObservableEmitter<SubmissionDetailResponse> e) throws Exception {
                wsGetSubmissionDetail.setObservableEmitter(e);
                wsGetSubmissionDetail.getSubmissionDetail(reviewId);
            }
        });
    }

    /**
     * The page is reset when this method is called, but the subscriber reads the field when it
     * runs, so a load-more call between the two changes which page this subscription fetches.
     */
    public Observable<SubmissionsFullGetResponse> executeGetReviewList(int restaurantId, int userId) {
        this.page = 1;
        return Observable.create(new ObservableOnSubscribe<SubmissionsFullGetResponse>() {
            @Override
            public void subscribe(ObservableEmitter<SubmissionsFullGetResponse> e) throws Exception {
                // These settings stay on the shared request object and are reused by later
                // load-more calls.
                wsSubmissionsFullGet.setObservableEmitter(e);
                wsSubmissionsFullGet.setRestaurantId(restaurantId);
                wsSubmissionsFullGet.setUserId(userId);
                wsSubmissionsFullGet.setFilter("review");
                // Both sides use AppConstants.largeImageSize. With a size of 600 the string would
                // be "600x600".
                wsSubmissionsFullGet.setImageSizes(String.format("%dx%d", new Object[]{AppConstants.largeImageSize, AppConstants.largeImageSize}));
                wsSubmissionsFullGet.setPage(page);
                wsSubmissionsFullGet.run();
            }
        });
    }

    /**
     * Increments at call time while the page is read at subscription. Two calls after a fresh
     * list, before either is subscribed, leave the page at 3, and both subscriptions fetch page 3.
     */
    public Observable<SubmissionsFullGetResponse> executeLoadReviewMore() {
        this.page++;
        return Observable.create(new ObservableOnSubscribe<SubmissionsFullGetResponse>() {
            @Override
            public void subscribe(ObservableEmitter<SubmissionsFullGetResponse> e) throws Exception {
                wsSubmissionsFullGet.setObservableEmitter(e);
                // Only the page changes; restaurant, user, filter and image size remain from the
                // last executeGetReviewList call.
                wsSubmissionsFullGet.setPage(page);
                wsSubmissionsFullGet.run();
            }
        });
    }

    /**
     * The returned observable carries only the review submission and does nothing until
     * subscribed.
     */
    public Observable<SubmissionsFullAddResponse> executeSubmitReview(final SubmissionsFullAddRequest request, final ReservationItem reservationItem, final EditReservationReviewRequest editReservationReviewRequest) {
        Observable<SubmissionsFullAddResponse> observable = Observable.create(new ObservableOnSubscribe<SubmissionsFullAddResponse>() {
            @Override
            public void subscribe(ObservableEmitter<SubmissionsFullAddResponse> e) throws Exception {
                wsSubmissionsFullAdd.setObservableEmitter(e);
                wsSubmissionsFullAdd.submitReview(request);

            }
        });

        // A reservation with both an id and a verification key also gets its review recorded
        // against that reservation. That request starts here, as soon as this method is called,
        // whether or not the returned observable is ever subscribed.
        if (reservationItem != null && !TextUtils.isEmpty(reservationItem.getId()) && !TextUtils.isEmpty(reservationItem.getVerificationKey())) {
            Observable<EditReservationReviewResponseWrapper> editVerificationReviewObservable = Observable.create(new ObservableOnSubscribe<EditReservationReviewResponseWrapper>() {
                @Override
                public void subscribe(ObservableEmitter<EditReservationReviewResponseWrapper> e) throws Exception {
                    wsAddReviewReservation.setObservableEmitter(e);
                    wsAddReviewReservation.addReviewForReservation(reservationItem, editReservationReviewRequest);

                }
            });

            // Runs on the io scheduler and delivers on the Android main thread; the Disposable
            // passed to onSubscribe is only logged, and the outcome is only logged, never merged
            // into the returned stream.
            editVerificationReviewObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer <EditReservationReviewResponseWrapper>() {
                        @Override
                        public void onError(Throwable e) {
                            Logger.info("on onError " + e);
                            e.printStackTrace();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            Logger.info("on onSubscribe");
                        }

                        @Override
                        public void onNext(EditReservationReviewResponseWrapper responseWrapper) {
                            Logger.info("on onNext " + responseWrapper.getStatus());
                        }

                        @Override
                        public void onComplete() {
                        }

                    });

            // Logged right after subscribing, before the reservation request has necessarily
            // finished.
            Logger.info("Call done");
        }
        return observable;
    }

    public Observable<SubmissionsPhotoprepUploadResponse> executeUploadPhoto(CreatePhotoItem reviewPhotoItem, String base64Content, int restaurantId) {
        // The request is built at call time, so a null reviewPhotoItem throws from this method
        // itself rather than reaching the subscriber.
        final SubmissionsPhotoprepUploadRequest request = new SubmissionsPhotoprepUploadRequest();
        request.setRestaurantId(restaurantId);
        // Without a stored user profile, the upload fails.
        if (UserProfilePreference.getInstance().getUserProfile() == null) {
            return Observable.error(new IllegalStateException("No user profile stored"));
        }
        request.setUserId(UserProfilePreference.getInstance().getUserProfile().getId());
        request.setPhotoName(reviewPhotoItem.getName());
        // base64Content is stored as given; the request object sends it once the observable is
        // subscribed.
        request.setPhotoContent(base64Content);

        return Observable.create(new ObservableOnSubscribe<SubmissionsPhotoprepUploadResponse>() {
            @Override
            public void subscribe(ObservableEmitter<SubmissionsPhotoprepUploadResponse> e) throws Exception {
                wsSubmissionsPhotoprepUpload.setObservableEmitter(e);
                wsSubmissionsPhotoprepUpload.uploadPhoto(request);
            }
        });
    }
}
