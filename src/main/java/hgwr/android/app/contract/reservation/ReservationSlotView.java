package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;

public interface ReservationSlotView extends Presenter {
    /**
     * dateStamp is a long here, unlike the String dateStamp in ReservationCreateView.
     */
    void showSlotSelected(String reservationId, long dateStamp, int peopleCount, boolean isSameResId);

    void showSlotCount(int numberOfSlots, long latestDate, boolean hasMorePages);

    void showSlotPrompt(String reservationId, long dateStamp, int requestNumberOfPax, boolean hasBookingPermission);

    /**
     * Five positional arguments, with three of them int, so requestNumberOfPax, slotId and
     * slotCount compile in any order.
     */
    void showSlots(int requestNumberOfPax, long latestDate, int slotId, int slotCount, boolean isCurrentDate);

    void showSlotWarning(String reservationId);

    void showSlotError(String error);

    void showSlotMessage(String s);
}
