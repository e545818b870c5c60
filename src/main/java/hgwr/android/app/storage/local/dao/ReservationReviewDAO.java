/*
 * Declares reservation-review storage: saving one item, reading all items, and reading unreviewed
 * items whose time falls between a start and an end value.
 */
package hgwr.android.app.storage.local.dao;

import hgwr.android.app.storage.local.data.ReservationReviewItemData;

import java.util.List;

public interface ReservationReviewDAO {
    void insertOrReplaceReservationReviewItem(ReservationReviewItemData reviewItemData);

    List<ReservationReviewItemData> loadAllReservationReviewList();

    List<ReservationReviewItemData> loadUnreviewedReservationList(long startTime, long endTime);
}
