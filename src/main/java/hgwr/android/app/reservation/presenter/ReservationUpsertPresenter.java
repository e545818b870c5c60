package hgwr.android.app.reservation.presenter;

import hgwr.android.app.domain.response.reservations.ReservationExItem;
import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.mvp.data.ReservationRequestData;
import hgwr.android.app.mvp.model.reservation.UpsertReservationModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.reservation.ReservationCreateView;
import hgwr.android.app.contract.reservation.ReservationListView;

public class ReservationUpsertPresenter extends BasePresenter<UpsertReservationModelImpl, ReservationListView>
        implements ReservationCreateView {

    /**
     * Every call below goes through model, so it is assigned right after super.
     */
    public ReservationUpsertPresenter(ReservationListView presenter) {
        super(presenter);
        this.model = new UpsertReservationModelImpl();
    }

    /**
     * On success the view gets the total and a null message; on failure it gets null, 0 and the
     * error text.
     */
    @Override
    public void showCreateError(String message) {
        d.a.j.b_2 disposable = model.executeGetReservationList(message)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(posts -> {
                    presenter.showReservationPage(posts.getReservations(), posts.getTotal(), null);
                }, throwable -> presenter.showReservationPage(null, 0, throwable.getMessage()));
        disposables.d(disposable);
    }

    @Override
    public void submitReservation(ReservationRequestData data) {
        d.a.j.b_2 disposable = model.executeCreateReservation(data)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(posts -> {
                    // Only the first element of getData is used. Null or empty data is reported as
                    // a failure with a fixed message even though the request itself succeeded.
                    if (posts.getData() != null && posts.getData().size() > 0) {
                        // The element must be a ReservationExItem, or the cast throws inside the
                        // success handler.
                        presenter.showReservationUpdated(new ReservationItem((ReservationExItem) posts.getData().get(0)), null);
                    } else {
                        presenter.showReservationUpdated(null, "Create reservation failed");
                    }
                }, throwable -> presenter.showReservationUpdated(null, throwable.getMessage()));
        disposables.d(disposable);
    }

    /**
     * Calls the same model method name as showCreateOption, but with a String second argument
     * instead of a boolean.
     */
    @Override
    public void showCreateResult(String message, String series2) {
        d.a.j.b_2 disposable = model.executeGetReservationWithVoucherTotalList(message, series2)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(posts -> {
                    presenter.showReservationsPage(posts.getReservations(), posts.getTotal(), null);
                }, throwable -> presenter.showReservationsPage(null, 0, throwable.getMessage()));
        disposables.d(disposable);
    }

    /**
     * Loads more without a total; the view receives only the reservations.
     */
    @Override
    public void showCreateSuccess() {
        d.a.j.b_2 disposable = model.executeLoadReservationWithVoucherTotalMore()
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(posts -> {
                    presenter.showReservations(posts.getReservations(), null);
                }, throwable -> presenter.showReservations(null, throwable.getMessage()));
        disposables.d(disposable);
    }

    /**
     * Makes no request and only informs the model that loading more failed.
     */
    @Override
    public void hideCreateProgress() {
        model.onReservationMoreError();
    }

    /**
     * Deletes a reservation. Success is signalled by showReservationsError with a null message,
     * failure by the error text.
     */
    @Override
    public void showCreateSlot(String message, String series2, int count) {
        d.a.j.b_2 disposable = model.executeDeleteReservation(message, series2, count)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(posts -> {
                    presenter.showReservationsError(null);
                }, throwable -> {
                    presenter.showReservationsError(throwable.getMessage());
                });
        disposables.d(disposable);
    }

    /**
     * The boolean overload of the total-list call feeds the same showReservationsPage callbacks as
     * showCreateResult.
     */
    @Override
    public void showCreateOption(String code, boolean option) {
        d.a.j.b_2 disposable = model.executeGetReservationWithVoucherTotalList(code, option)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(posts -> {
                    presenter.showReservationsPage(posts.getReservations(), posts.getTotal(), null);
                }, throwable -> presenter.showReservationsPage(null, 0, throwable.getMessage()));
        disposables.d(disposable);
    }

    @Override
    public void showReservationItem(ReservationItem reservationItem) {
        d.a.j.b_2 disposable = model.executeEditReservation(reservationItem)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(posts -> {
                    // Same first-element rule and ReservationExItem cast as submitReservation,
                    // with its own failure text.
                    if (posts.getData() != null && posts.getData().size() > 0) {
                        presenter.showReservation(new ReservationItem((ReservationExItem) posts.getData().get(0)), null);
                    } else {
                        presenter.showReservation(null, "Edit reservation failed");
                    }
                }, throwable -> presenter.showReservation(null, throwable.getMessage()));
        disposables.d(disposable);
    }
}
