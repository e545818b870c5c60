/*
 * Loads reservations still awaiting a review from the local database, limited to a recent time
 * window.
 */
package hgwr.android.app.mvp.model.review;

import io.reactivex.Observable;

import hgwr.android.app.domain.response.reservations.ReservationItem;
import hgwr.android.app.storage.local.AppDB;
import hgwr.android.app.storage.local.data.ReservationReviewItemData;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.Calendar;
import java.util.List;

public class SuggestedReviewModelImpl extends ResponseObserver {
    public SuggestedReviewModelImpl() {
    }

    public Observable<List<ReservationReviewItemData>> executeLoadUnreviewedReservationList() {
        // The start ends up seven days and two hours before now and the end is now; both go to the
        // query in milliseconds.
        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.DAY_OF_YEAR, -7);
        Calendar endTime = Calendar.getInstance();
        startTime.add(Calendar.HOUR, -2);

        // Observable.just runs the query right away on the calling thread and emits that one
        // stored list to every subscriber.
        return Observable.just(AppDB.getDatabase().reservationReviewDAO().loadUnreviewedReservationList(startTime.getTimeInMillis(), endTime.getTimeInMillis()));
    }

    public Observable<String> executeUpdateReviewReservation(ReservationItem reservationItem, boolean isReviewSubmitted) {
        return null;
    }


}
