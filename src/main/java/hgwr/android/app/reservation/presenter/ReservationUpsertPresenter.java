/*
 * Presenter for reservations shown in a ReservationListView: lists by email, lists with voucher
 * totals and their load-more page, plus create, edit and delete. Each call subscribes to an
 * UpsertReservationModelImpl stream on the io scheduler, reports on the Android main thread and
 * stores the subscription in the inherited disposables. Success passes data with a null message;
 * failure passes null data, zero where a total exists, and the throwable's message.
 * loadLatestHistory and loadUpcomingReservations add no logic and forward to loadReservationList
 * and loadReservationsWithVoucherTotal.
 */
package hgwr.android.app.reservation.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.domain.response.reservations.ReservationExItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.model.reservation.UpsertReservationModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.reservation.ReservationCreateView;
import hgwr.android.app.contract.reservation.ReservationListView;
import hgwr.android.app.contract.reservation.ReservationPresenter;

public class ReservationUpsertPresenter extends BasePresenter<UpsertReservationModelImpl, ReservationListView>
        implements ReservationCreateView, ReservationPresenter {

    public ReservationUpsertPresenter(ReservationListView view) {
        super(view);
        this.model = new UpsertReservationModelImpl();
    }

    @Override
    public void loadReservationList(String email) {
        // The email is the only filter passed; reservations and their total reach
        // showReservationList.
        Disposable disposable = model.executeGetReservationList(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showReservationList(posts.getReservations(), posts.getTotal(), null);
                }, throwable -> view.showReservationList(null, 0, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void submitReservation(ReservationRequestData data) {
        Disposable disposable = model.executeCreateReservation(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    // Only the first element of the returned data is used: with three returned
                    // rows, rows two and three are dropped. A null or empty list counts as failure
                    // with a fixed message, even though the call itself succeeded.
                    if (posts.getData() != null && posts.getData().size() > 0) {
                        // The raw first element is passed to the ReservationItem constructor
                        // before it reaches the view.
                        view.showCreatedReservation(new ReservationItem(posts.getData().get(0)), null);
                    } else {
                        view.showCreatedReservation(null, "Create reservation failed");
                    }
                }, throwable -> view.showCreatedReservation(null, throwable.getMessage()));
        disposables.add(disposable);
    }

    /**
     * Calls the same model method name as loadReservationsWithVoucherTotal, but with a String second argument
     * instead of a boolean.
     */
    @Override
    public void loadLoyaltyReservationsWithVoucherTotal(String email, String loyaltyId) {
        Disposable disposable = model.executeGetReservationWithVoucherTotalList(email, loyaltyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showReservationsPage(posts.getReservations(), posts.getTotal(), null);
                }, throwable -> view.showReservationsPage(null, 0, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void loadMoreReservations() {
        // No arguments reach the model and this presenter keeps no page position of its own, so
        // which page comes next depends only on the model call.
        Disposable disposable = model.executeLoadReservationWithVoucherTotalMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showMoreReservations(posts.getReservations(), null);
                }, throwable -> view.showMoreReservations(null, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void onReservationMoreError() {
        // Forwards to the model alone; the view is not notified here.
        model.onReservationMoreError();
    }

    /**
     * Deletes a reservation. Success is signalled by showDeleteReservationResult with a null message,
     * failure by the error text.
     */
    @Override
    public void deleteReservation(String reservationId, String verificationKey, int version) {
        // reservationId, verificationKey and version are passed unchanged, and the response body
        // is not read.
        Disposable disposable = model.executeDeleteReservation(reservationId, verificationKey, version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showDeleteReservationResult(null);
                }, throwable -> {
                    view.showDeleteReservationResult(throwable.getMessage());
                });
        disposables.add(disposable);
    }

    /**
     * The boolean overload of the total-list call feeds the same showReservationsPage callbacks as
     * loadLoyaltyReservationsWithVoucherTotal.
     */
    @Override
    public void loadReservationsWithVoucherTotal(String email, boolean fetchFromCache) {
        // fetchFromCache reaches the model as is; the argument's type picks between the model's
        // boolean and String overloads.
        Disposable disposable = model.executeGetReservationWithVoucherTotalList(email, fetchFromCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    view.showReservationsPage(posts.getReservations(), posts.getTotal(), null);
                }, throwable -> view.showReservationsPage(null, 0, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void editReservation(ReservationItem reservationItem) {
        Disposable disposable = model.executeEditReservation(reservationItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    // Same rule as submitReservation: the first returned element becomes the
                    // edited item, and a null or empty list yields the fixed edit failure message.
                    if (posts.getData() != null && posts.getData().size() > 0) {
                        view.showEditedReservation(new ReservationItem(posts.getData().get(0)), null);
                    } else {
                        view.showEditedReservation(null, "Edit reservation failed");
                    }
                }, throwable -> view.showEditedReservation(null, throwable.getMessage()));
        disposables.add(disposable);
    }

    @Override
    public void loadLatestHistory(String email) {
        // Same request and callback as loadReservationList; nothing else is done.
        loadReservationList(email);
    }

    @Override
    public void loadUpcomingReservations(String email, boolean fetchFromCache) {
        // Forwards both arguments, so results arrive through showReservationsPage.
        loadReservationsWithVoucherTotal(email, fetchFromCache);
    }
}
