/*
 * BaseView callbacks for time slot lists, a validation result and unavailable dates, each ending
 * in an error string.
 */
package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;

import java.util.List;

public interface TimeSlotListView extends BaseView {
    void showPromotionTimeSlots(List<TimeSlotDetailedItem> timeSlots, String error);

    /**
     * Validation returns the slot list plus an int shiftId before the error.
     */
    void showValidationResult(List<TimeSlotDetailedItem> timeSlots, int shiftId, String error);

    void showReservationTimeSlots(List<TimeSlotDetailedItem> timeSlots, String error);

    /**
     * Dates arrive as List<Long>, so elements are boxed and may be null.
     */
    void showUnavailableDates(List<Long> dates, String error);
}
