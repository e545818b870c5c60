package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;

import java.util.Date;

public interface ReservationDateView extends Presenter {
    /**
     * The date arrives both as a String and as a java.util.Date.
     */
    void showReservationDate(String date, Date selectedDate);
}
