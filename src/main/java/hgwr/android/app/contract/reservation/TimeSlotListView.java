package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.BaseView;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;

import java.util.List;

public interface TimeSlotListView extends BaseView {
    void showTimeSlots(List<TimeSlotDetailedItem> timeSlots, String error);

    void showTimeSlotsPage(List<TimeSlotDetailedItem> timeSlots, int page, String error);

    void showTimeSlotsUpdated(List<TimeSlotDetailedItem> timeSlots, String error);

    /**
     * Ids arrive as List<Long>, so elements are boxed and may be null.
     */
    void showTimeSlotIds(List<Long> timeSlotIds, String error);
}
