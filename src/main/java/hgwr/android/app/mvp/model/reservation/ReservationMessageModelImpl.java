/*
 * Fetches a restaurant's reservation message for a given restaurant id and date as a lazy stream.
 * The request is made on subscription, and the result comes back through the emitter given to the
 * reused request object.
 */
package hgwr.android.app.mvp.model.reservation;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.reservations.ReservationMessageResponse;
import hgwr.android.app.domain.restapi.WSReservationMessage;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.Date;

public class ReservationMessageModelImpl extends ResponseObserver {
    WSReservationMessage wsReservationMessage = new WSReservationMessage();

    public ReservationMessageModelImpl() {
        super();
    }


    public Observable<ReservationMessageResponse> executeReservationMessage( String tableDBId, Date date ) {

        return Observable.create(emitter -> {
            wsReservationMessage.setObservableEmitter(emitter);
            wsReservationMessage.getRestaurantMessage(tableDBId, date);
        });

    }
}
