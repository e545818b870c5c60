package hgwr.android.app.contract.reservation;

import hgwr.android.app.contract.base.Presenter;

public interface ReservationSlotView extends Presenter {
    void loadPremiumPromotionTimeSlots(String promotionId, long dateStamp, int pax, boolean checkPremium);

    void loadReservationTimeSlots(int restaurantId, long dateStamp, boolean checkPremium);

    void loadPromotionTimeSlots(String promotionId, long dateStamp, int pax, boolean checkPremium);

    /**
     * Five positional arguments, with three of them int, so restaurantId, timeSlotId and
     * pax compile in any order.
     */
    void validateReservation(int restaurantId, long dateStamp, int timeSlotId, int pax, boolean checkPremium);

    void loadUnavailablePromotionDates(String promotionId);

    void loadUnavailableDates(String restaurantId);

    void loadUnavailablePremiumPromotionDates(String saleItemId);
}
