/*
 * Fetches reservation and promotion booking data from ValidateDateTimePaxModelImpl on the io
 * scheduler and reports to a TimeSlotListView on the Android main thread. The data covers
 * unavailable dates, time slots, and a check of a chosen slot against a party size. Each method is
 * independent and adds its subscription to the inherited disposables. Three date requests share
 * showUnavailableDates, two promotion slot requests share showPromotionTimeSlots, and slot lists
 * are sorted in place by their natural order before the view sees them. validateReservation is the
 * one method that inspects the data: it decides between a matching slot, an invalid party size and
 * an invalid time before calling showValidationResult.
 */
package hgwr.android.app.reservation.presenter;

import app.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import hgwr.android.app.util.AppUtils2;
import hgwr.android.app.domain.response.promotions.PromotionsTimeSlotsResponse;
import hgwr.android.app.domain.response.promotions.UnavailableDatesPromotionBookingResponse;
import hgwr.android.app.domain.response.reservations.ReservationsTimeSlotsResponse;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;
import hgwr.android.app.domain.response.reservations.UnavailableDatesRestaurantBookingResponse;
import hgwr.android.app.mvp.model.reservation.ValidateDateTimePaxModelImpl;
import hgwr.android.app.contract.base.BasePresenter;
import hgwr.android.app.contract.reservation.ReservationSlotView;
import hgwr.android.app.contract.reservation.TimeSlotListView;

import java.util.Collections;
import java.util.List;

public class ValidateDateTimePaxPresenter
        extends BasePresenter<ValidateDateTimePaxModelImpl, TimeSlotListView>
        implements ReservationSlotView {

    /**
     * super(view) runs first and then the model is built, so each presenter owns its own
     * ValidateDateTimePaxModelImpl.
     */
    public ValidateDateTimePaxPresenter(TimeSlotListView view) {
        super(view);
        this.model = new ValidateDateTimePaxModelImpl();
    }

    @Override
    public void loadUnavailableDates(String restaurantId) {
        Logger.info("getUnavailableDate " + restaurantId);
        // On success the dates go to showUnavailableDates with a null error. On failure the list is
        // null and the message is passed instead.
        Disposable disposable = model.executeGetUnavailableDate(restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UnavailableDatesRestaurantBookingResponse>() {
                    @Override
                    public void accept(UnavailableDatesRestaurantBookingResponse response) throws Exception {
                        view.showUnavailableDates(response.getDates(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showUnavailableDates(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void validateReservation(int restId, long starttime, int timeSlotId, int reservationPax,boolean checkPremium) {
        // Outcomes reach showValidationResult in one of four forms: the sorted list with the
        // matching slot's shift id and null; null, 0 and "Pax is invalid"; the list, 0 and "Time
        // is invalid"; or null, 0 and either "Empty list" or the error message.
        Disposable disposable = model.executeValidateReservation(restId, starttime, timeSlotId, reservationPax, checkPremium)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReservationsTimeSlotsResponse>() {
                    @Override
                    public void accept(ReservationsTimeSlotsResponse r) throws Exception {
                        // Sorts the response's own list in place by the items' natural ordering,
                        // and the next line reads it back through the getter. Order matters
                        // because the loop stops at the first match, and its pax flag depends on
                        // which slots come before. If getTimeSlots returns null, the exception
                        // thrown here is routed by RxJava's lambda observer to the error consumer
                        // below.
                        Collections.sort(r.getTimeSlots());

                        List<TimeSlotDetailedItem> timeSlots = r.getTimeSlots();
                        if (timeSlots.size() != 0) {
                            boolean isValid = false;
                            boolean isPAXInvalid = false;
                            // Look for the requested slot among those that still have capacity
                            for (TimeSlotDetailedItem item : timeSlots) {
                                AppUtils2.noOp("DevUser","isValid infor : "+item.getMinNumberOfSeatsForSingleReservation()+"|"+item.getMaxNumberOfSeatsForSingleReservation()+"|"+timeSlotId);
                                AppUtils2.noOp("DevUser","isValid PAX: "+(item.getMinNumberOfSeatsForSingleReservation() > reservationPax));
                                // isPAXInvalid is sticky: once any visited slot, whatever its id
                                // or capacity, needs more seats than reservationPax, it stays true
                                // for the rest of the loop. Example: with pax 2, an earlier slot
                                // with a minimum of 4 sets it, even if the requested slot comes
                                // later.
                                if (isPAXInvalid ==  false) {
                                    if (item.getMinNumberOfSeatsForSingleReservation() > reservationPax) {
                                        isPAXInvalid = true;
                                    } else {
                                        isPAXInvalid = false;
                                    }
                                }
                                // A slot counts only if both its own remaining capacity and its
                                // shift's remaining capacity are above zero. Full slots fall to
                                // the outer else and never match, even with the requested id.
                                if (item.getRemainingTimeSlotCapacity() > 0 && item.getRemainingShiftCapacity() > 0) {
                                    // A match needs the requested id and min <= pax <= max.
                                    // Example: pax 4 against a slot with min 2 and max 6 passes
                                    // and sends the whole sorted list with that slot's shift id.
                                    // The break then leaves isValid true, so the checks after the
                                    // loop do nothing.
                                    if (item.getTimeSlotId() == timeSlotId && item.getMinNumberOfSeatsForSingleReservation() <= reservationPax && item.getMaxNumberOfSeatsForSingleReservation() >= reservationPax) {
                                        isValid = true;
                                        AppUtils2.noOp("DevUser", "isValid  dialog: ");
                                        view.showValidationResult(timeSlots, item.getShiftId(), null);
                                        break;
                                    }else if (item.getTimeSlotId() == timeSlotId && item.getMinNumberOfSeatsForSingleReservation() > reservationPax){
                                        isValid = false;
                                        AppUtils2.noOp("DevUser", "isValid PAX false dialog: ");
                                        view.showValidationResult(null, 0, "Pax is invalid");
                                        return;
                                    }else {
                                        isValid = false;
                                    }
                                } else {
                                    isValid = false;
                                }
                            }
                            // Reached with isValid false only when no slot matched. The match
                            // branch sets it true before breaking, and the early return never gets
                            // here.
                            if (isValid == false) {
                                AppUtils2.noOp("DevUser", "isValid false activity class name: |" + isPAXInvalid);
                                // Here the sticky flag picks the message. Example: if the
                                // requested slot is full but an earlier slot needs at least 4
                                // while pax is 2, the result is "Pax is invalid". The same case
                                // with no such earlier slot gives "Time is invalid" with the full
                                // list, and so does pax 10 against the requested slot's maximum of
                                // 8 when no visited slot has a minimum above 10.
                                if (isPAXInvalid) {
                                    view.showValidationResult(null, 0, "Pax is invalid");
                                }else {
                                    view.showValidationResult(r.getTimeSlots(), 0, "Time is invalid");
                                }
                            }
                        } else {
                            // An empty slot list is reported like the other failures, with a null
                            // list and shift id 0, and "Empty list" as the message.
                            view.showValidationResult(null, 0, "Empty list");

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Network or model errors, and exceptions thrown inside the success
                        // consumer, end here with shift id 0.
                        view.showValidationResult(null, 0, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadUnavailablePremiumPromotionDates(String saleItemId) {
        // Same reporting as loadUnavailableDates, but through executeGetUnavailableDatePremiumDeal.
        Disposable disposable = model.executeGetUnavailableDatePremiumDeal(saleItemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UnavailableDatesPromotionBookingResponse>() {
                    @Override
                    public void accept(UnavailableDatesPromotionBookingResponse response) throws Exception {
                        view.showUnavailableDates(response.getDates(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showUnavailableDates(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadPromotionTimeSlots(String promotionId, long time, int pax,boolean checkPremium) {
        Logger.info("getPromotionTimeSlot " + promotionId + "|" +checkPremium);
        Disposable disposable = model.executeGetPromotionTimeSlot(promotionId, time, pax,checkPremium)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionsTimeSlotsResponse>() {
                    @Override
                    public void accept(PromotionsTimeSlotsResponse r) throws Exception {
                        // The list is sorted in place through the getter, so the view receives the
                        // response's own list object, already ordered. A null list would throw
                        // here and go to the error consumer.
                        Collections.sort(r.getPromotion_timeslots());
                        view.showPromotionTimeSlots(r.getPromotion_timeslots(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showPromotionTimeSlots(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadUnavailablePromotionDates(String promotionId) {
        // Same as loadUnavailablePremiumPromotionDates but through executeGetUnavailableDateDeal. Results from all
        // three date requests arrive at showUnavailableDates with nothing marking which request
        // produced them.
        Disposable disposable = model.executeGetUnavailableDateDeal(promotionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UnavailableDatesPromotionBookingResponse>() {
                    @Override
                    public void accept(UnavailableDatesPromotionBookingResponse response) throws Exception {
                        view.showUnavailableDates(response.getDates(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showUnavailableDates(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadReservationTimeSlots(int restaurantId, long reservationDate,boolean checkPremium)  {
        Logger.info("getReservationTimeSlot " + restaurantId);
        // Reports through showReservationTimeSlots and does none of the pax or capacity checks done in
        // validateReservation.
        Disposable disposable = model.executeGetReservationTimeSlot(restaurantId, reservationDate,checkPremium)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReservationsTimeSlotsResponse>() {
                    @Override
                    public void accept(ReservationsTimeSlotsResponse r) throws Exception {
                        // Uses the same in-place sort as validateReservation, but the list goes
                        // straight to the view with no empty check. An empty list therefore
                        // arrives as a success with a null error.
                        Collections.sort(r.getTimeSlots());
                        view.showReservationTimeSlots(r.getTimeSlots(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showReservationTimeSlots(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void loadPremiumPromotionTimeSlots(String promotionId, long time, int pax,boolean checkPremium) {
        // Same flow as loadPromotionTimeSlots but through executeGetPromotionTimeSlotPremium; both report
        // via showPromotionTimeSlots.
        Disposable disposable = model.executeGetPromotionTimeSlotPremium(promotionId, time, pax, checkPremium)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PromotionsTimeSlotsResponse>() {
                    @Override
                    public void accept(PromotionsTimeSlotsResponse r) throws Exception {
                        Collections.sort(r.getPromotion_timeslots());
                        view.showPromotionTimeSlots(r.getPromotion_timeslots(), null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        view.showPromotionTimeSlots(null, e.getMessage());
                    }
                });
        disposables.add(disposable);
    }
}
