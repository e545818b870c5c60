/*
 * Presenter that loads the reservation prompt for a tableDbId and a Date through
 * ReservationMessageModelImpl, subscribing on the io scheduler and reporting on the Android main
 * thread. The subscription joins the inherited disposables.
 */
package hgwr.android.app.reservation.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import hgwr.android.app.mvp.model.reservation.ReservationMessageModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.reservation.ReservationDateView;
import hgwr.android.app.contract.reservation.ReservationMessageView;

import java.util.Date;

public class ReservationMessagePresenter extends BasePresenter<ReservationMessageModelImpl, ReservationMessageView>
        implements ReservationDateView {
    /**
     * The model is assigned after super, before loadReservationMessage can use it.
     */
    public ReservationMessagePresenter(ReservationMessageView view) {
        super(view);
        this.model = new ReservationMessageModelImpl();
    }

    @Override
    public void loadReservationMessage(String tableDbId, Date date) {
        // tableDbId and date reach the model unchanged.
        Disposable disposable = model.executeReservationMessage(tableDbId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(posts -> {
                    // On success the view gets both the daily and the general message with a null
                    // error; on failure both texts are null and the throwable's message is passed.
                    view.showReservationPrompt(posts.getDailyMessage(), posts.getGeneralMessage(), null);
                }, throwable -> view.showReservationPrompt(null, null, throwable.getMessage()));
        disposables.add(disposable);
    }
}
