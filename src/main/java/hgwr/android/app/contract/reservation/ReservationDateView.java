/*
 * Presenter contract that requests a reservation message by tabledb id and java.util.Date.
 */
package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;

import java.util.Date;

public interface ReservationDateView extends Presenter {
    void loadReservationMessage(String tableDbId, Date date);
}
