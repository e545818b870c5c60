/*
 * Builds lazy RxJava observables for booking availability: unavailable dates over a fixed window
 * for a restaurant, a deal or a premium deal, and time slots for a restaurant or a promotion. Each
 * method wraps one request object held in a field. The request runs only when the observable is
 * subscribed: the subscriber's emitter is handed to that object and its request method is called,
 * so results and errors reach the subscriber through the emitter. Because the request objects are
 * fields, repeated or overlapping subscriptions on one instance reuse the same object, and the two
 * restaurant time-slot methods share one.
 */
package hgwr.android.app.mvp.model.reservation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import hgwr.android.app.domain.response.promotions.PromotionsTimeSlotsResponse;
import hgwr.android.app.domain.response.promotions.UnavailableDatesPromotionBookingResponse;
import hgwr.android.app.domain.response.reservations.ReservationsTimeSlotsResponse;
import hgwr.android.app.domain.response.reservations.UnavailableDatesRestaurantBookingResponse;
import hgwr.android.app.domain.restapi.WSGetPromotionsTimeSlots;
import hgwr.android.app.domain.restapi.WSGetReservationsTimeSlots;
import hgwr.android.app.domain.restapi.WSGetUnavailableDatePromotionBooking;
import hgwr.android.app.domain.restapi.WSGetUnavailableDateRestaurantBooking;
import hgwr.android.app.contract.base.ResponseObserver;

import java.util.Calendar;
import java.util.Date;

public class ValidateDateTimePaxModelImpl extends ResponseObserver {
    /**
     * The deal and premium-deal date lookups use two separate instances of the same request type,
     * so a subscription to one never reuses the other's object.
     */
    WSGetUnavailableDatePromotionBooking wsGetUnavailableDatePromotionBooking = new WSGetUnavailableDatePromotionBooking();
    WSGetUnavailableDatePromotionBooking wsGetUnavailableDatePromotionPremiumBooking = new WSGetUnavailableDatePromotionBooking();
    WSGetUnavailableDateRestaurantBooking wsGetUnavailableDateRestaurantBooking = new WSGetUnavailableDateRestaurantBooking();
    WSGetReservationsTimeSlots wsGetReservationsTimeSlots = new WSGetReservationsTimeSlots();
    WSGetPromotionsTimeSlots wsGetAvailabilityPromotionTimeSlot = new WSGetPromotionsTimeSlots();

    public ValidateDateTimePaxModelImpl() {
    }

    /**
     * The date window is fixed when this method is called, not when the observable is subscribed,
     * so a subscription made later still sends the window computed here.
     */
    public Observable<UnavailableDatesRestaurantBookingResponse> executeGetUnavailableDate(String restaurantId) {

        long startDateStamp = 0, endDateStamp = 0;
        // from today
        Calendar today = Calendar.getInstance();
        // Moves the start to the last second of the current local day; milliseconds are left as
        // they are and dropped by the division into whole seconds. A call at 10:00 gives a start
        // of 23:59:59 that same day.
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        startDateStamp = today.getTimeInMillis() / 1000;

        // to today + 3 month
        Calendar calculatedDate = Calendar.getInstance();
        // The end is the current moment three calendar months on, at the same time of day, in
        // seconds. Calendar clamps to shorter months, so a call on the 31st whose target month has
        // 30 days ends on the 30th.
        calculatedDate.setTime(new Date());
        calculatedDate.add(Calendar.MONTH, 3);
        endDateStamp = calculatedDate.getTimeInMillis() / 1000;

        // Copies into final locals so the anonymous subscriber can capture them.
        final long finalStartDateStamp = startDateStamp;
        final long finalEndDateStamp = endDateStamp;
        return Observable.create(new ObservableOnSubscribe<UnavailableDatesRestaurantBookingResponse>() {
            @Override
            public void subscribe(ObservableEmitter<UnavailableDatesRestaurantBookingResponse> e) throws Exception {
                wsGetUnavailableDateRestaurantBooking.setObservableEmitter(e);
                wsGetUnavailableDateRestaurantBooking.getUnavailableDatesRestaurantBooking(restaurantId, finalStartDateStamp, finalEndDateStamp);

            }
        });
    }

    /**
     * Same call-time window as executeGetUnavailableDate, sent for a deal id through
     * wsGetUnavailableDatePromotionBooking.
     */
    public Observable<UnavailableDatesPromotionBookingResponse> executeGetUnavailableDateDeal(String promotionId) {

        long startDateStamp = 0, endDateStamp = 0;
        // from today
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        startDateStamp = today.getTimeInMillis() / 1000;

        // to today + 3 month
        Calendar calculatedDate = Calendar.getInstance();
        calculatedDate.setTime(new Date());
        calculatedDate.add(Calendar.MONTH, 3);
        endDateStamp = calculatedDate.getTimeInMillis() / 1000;

        final long finalStartDateStamp = startDateStamp;
        final long finalEndDateStamp = endDateStamp;
        return Observable.create(new ObservableOnSubscribe<UnavailableDatesPromotionBookingResponse>() {
            @Override
            public void subscribe(ObservableEmitter<UnavailableDatesPromotionBookingResponse> e) throws Exception {
                wsGetUnavailableDatePromotionBooking.setObservableEmitter(e);
                wsGetUnavailableDatePromotionBooking.getUnavailableDatesPromotionBooking(promotionId, finalStartDateStamp, finalEndDateStamp);
            }
        });
    }

    /**
     * Same window again, but sent through its own request instance and that object's premium
     * request method.
     */
    public Observable<UnavailableDatesPromotionBookingResponse> executeGetUnavailableDatePremiumDeal(String promotionId) {

        long startDateStamp = 0, endDateStamp = 0;
        // from today
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        startDateStamp = today.getTimeInMillis() / 1000;

        // to today + 3 month
        Calendar calculatedDate = Calendar.getInstance();
        calculatedDate.setTime(new Date());
        calculatedDate.add(Calendar.MONTH, 3);
        endDateStamp = calculatedDate.getTimeInMillis() / 1000;

        final long finalStartDateStamp = startDateStamp;
        final long finalEndDateStamp = endDateStamp;
        return Observable.create(new ObservableOnSubscribe<UnavailableDatesPromotionBookingResponse>() {
            @Override
            public void subscribe(ObservableEmitter<UnavailableDatesPromotionBookingResponse> e) throws Exception {
                wsGetUnavailableDatePromotionPremiumBooking.setObservableEmitter(e);
                wsGetUnavailableDatePromotionPremiumBooking.getUnavailableDatesPromotionPremiumBooking(promotionId, finalStartDateStamp, finalEndDateStamp);
            }
        });
    }

    /**
     * The request is built from restaurantId, reservationDateStamp and checkPremium, the same call
     * executeGetReservationTimeSlot makes on the same shared request object.
     */
    public Observable<ReservationsTimeSlotsResponse> executeValidateReservation(int restaurantId, long reservationDateStamp, int timeSlotId, int pax, boolean checkPremium) {
        return Observable.create(new ObservableOnSubscribe<ReservationsTimeSlotsResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ReservationsTimeSlotsResponse> e) throws Exception {
                wsGetReservationsTimeSlots.setObservableEmitter(e);
                wsGetReservationsTimeSlots.getReservationsTimeSlots(restaurantId, reservationDateStamp, checkPremium);
            }
        });
    }

    /**
     * Unlike the date lookups, the date is passed through unchanged and nothing is computed until
     * subscription.
     */
    public Observable<ReservationsTimeSlotsResponse> executeGetReservationTimeSlot(int restaurantId, long dateStamp, boolean checkPremium) {
        return Observable.create(new ObservableOnSubscribe<ReservationsTimeSlotsResponse>() {
            @Override
            public void subscribe(ObservableEmitter<ReservationsTimeSlotsResponse> e) throws Exception {
                wsGetReservationsTimeSlots.setObservableEmitter(e);
                wsGetReservationsTimeSlots.getReservationsTimeSlots(restaurantId, dateStamp, checkPremium);
            }
        });
    }

    public Observable<PromotionsTimeSlotsResponse> executeGetPromotionTimeSlot(String promotionId, long reservationDateStamp, int guestSize, boolean checkPremium) {
        return Observable.create(new ObservableOnSubscribe<PromotionsTimeSlotsResponse>() {
            @Override
            public void subscribe(ObservableEmitter<PromotionsTimeSlotsResponse> e) throws Exception {
                wsGetAvailabilityPromotionTimeSlot.setObservableEmitter(e);
                // new Date reads reservationDateStamp as milliseconds since the epoch, so a stamp
                // of 1000 becomes one second after the epoch.
                wsGetAvailabilityPromotionTimeSlot.getPromotionsTimeSlots(promotionId, new Date(reservationDateStamp), guestSize, checkPremium);
            }
        });
    }

    public Observable<PromotionsTimeSlotsResponse> executeGetPromotionTimeSlotPremium(String promotionId, long reservationDateStamp, int guestSize, boolean checkPremium) {
        return Observable.create(new ObservableOnSubscribe<PromotionsTimeSlotsResponse>() {
            @Override
            public void subscribe(ObservableEmitter<PromotionsTimeSlotsResponse> e) throws Exception {
                wsGetAvailabilityPromotionTimeSlot.setObservableEmitter(e);
                // The premium variant passes the raw long instead of a Date, through the same
                // request object as executeGetPromotionTimeSlot.
                wsGetAvailabilityPromotionTimeSlot.getPromotionsTimeSlotsPremium(promotionId, reservationDateStamp, guestSize, checkPremium);
            }
        });
    }
}
