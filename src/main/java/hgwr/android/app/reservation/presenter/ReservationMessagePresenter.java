package hgwr.android.app.reservation.presenter;

import hgwr.android.app.mvp.model.reservation.ReservationMessageModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.reservation.ReservationDateView;
import hgwr.android.app.contract.reservation.ReservationMessageView;

import java.util.Date;

public class ReservationMessagePresenter extends BasePresenter<ReservationMessageModelImpl, ReservationMessageView>
        implements ReservationDateView {
    /**
     * The model is assigned after super, before showReservationDate can use it.
     */
    public ReservationMessagePresenter(ReservationMessageView presenter) {
        super(presenter);
        this.model = new ReservationMessageModelImpl();
    }

    /**
     * The daily and general messages are passed in one call. On failure both are null and only the
     * error text is set.
     */
    @Override
    public void showReservationDate(String code, Date series2) {
        d.a.j.b_2 disposable = model.executeReservationMessage(code, series2)
                .v(d.a.p.a_2.a())
                .p(d.a.i.b.a_2.a())
                .s(posts -> {
                    presenter.showReservationPrompt(posts.getDailyMessage(), posts.getGeneralMessage(), null);
                }, throwable -> presenter.showReservationPrompt(null, null, throwable.getMessage()));
        disposables.d(disposable);
    }
}
