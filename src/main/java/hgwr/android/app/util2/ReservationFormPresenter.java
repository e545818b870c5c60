/*
 * Keeps a reservation widget's date, time and party size in line with a restaurant's time slot
 * availability and any attached promotion, secondary promotion or promo code. refreshForm asks the
 * data source for unavailable dates, showUnavailableDates picks a date and requests slots, and the
 * slot callbacks run applyTimeSlots on the main thread. The outcome is then to finish, to
 * auto-pick a slot or to try another date. Widget edits are held as pending values, checked by
 * validatePromotion, and then committed or put to a Yes/No dialog. The pax range, earliest slot,
 * shift map, selected time and shift are shared state rebuilt on each slot load.
 */
package hgwr.android.app.util2;

import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import hgw.android.app.R;

import hgwr.android.app.BaseActivity;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.dialog.ConfirmDialogFragment;
import hgwr.android.app.dialog.ProgressDialogFragment;
import hgwr.android.app.domain.response.promotions.PromotionInPromocode;
import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.domain.response.reservations.TimeSlotDetailedItem;
import hgwr.android.app.model.PickerModel;
import hgwr.android.app.contract.reservation.ReservationSlotView;
import hgwr.android.app.contract.reservation.TimeSlotListView;
import hgwr.android.app.reservation.presenter.ValidateDateTimePaxPresenter;
import hgwr.android.app.util.AppUtils;
import hgwr.android.app.util.DateUtils2;
import hgwr.android.app.util.TimeUtils;
import hgwr.android.app.widget.reservation.ReservationFormWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public class ReservationFormPresenter implements TimeSlotListView {

    /**
     * Held weakly so the presenter does not keep the widget alive. handleNoAvailability,
     * finishSelection, updatePaxRange, showTimeSlotPicker and showUnavailableDates check get() for
     * null first. The change listeners, showInvalidDialog, selectTimeSlot and refreshForm
     * dereference it directly.
     */
    WeakReference<ReservationFormWidget> widgetRef;
    /**
     * Main promotion. When set, slots come from the promotion requests and the pax range is
     * bounded by its deal party sizes, but validatePromotion does not consult it.
     */
    PromotionItem promotion;

    /**
     * Tells showInvalidDialog which rejected edit to commit on Yes or revert on No.
     */
    public enum InvalidField {DATE, TIME, PAX}

    /**
     * onLoading is called with false before each request and with true when a load ends, always
     * passing isLoaded as its second argument. onReset fires when the user accepts dropping the
     * secondary promotion and promo code.
     */
    public interface ReservationListener {
        void onUpdated();

        void onLoading(boolean loading, boolean loaded);

        void onReset();
    }

    /**
     * Notified when a load chain ends: after a slot is settled, when no further date is available,
     * after a validation error, or when the widget is gone.
     */
    public interface CompletionListener {
        void onLoadFinished();
    }

    ReservationListener listener;
    CompletionListener completionListener;
    /**
     * Last slot list received from the data source. Every lookup below scans it in order and takes
     * the first entry with a matching time slot id.
     */
    List<TimeSlotDetailedItem> timeSlotItems;
    /**
     * Committed date in milliseconds, used by every request and every promotion check.
     */
    long selectedDate;
    /**
     * pendingDate, pendingTime, pendingPax and pendingShiftId hold an edit that failed
     * validatePromotion, so the dialog's Yes button can still commit it.
     */
    long pendingDate;
    int selectedTime;
    int pendingTime;
    int pax;
    int pendingPax;
    /**
     * Seeded with the sentinel 9999 so the first slot's minimum always replaces it;
     * computeRangeForTimeAndPax turns an untouched 9999 into 1.
     */
    int minPax;
    int maxPax;
    /**
     * Earliest time slot id with remaining capacity, also seeded with 9999; the time picker's
     * range starts here.
     */
    int minTimeSlotId;
    /**
     * Maps time slot id to shift id for slots with both remaining slot and shift capacity. It is
     * refilled on every load and read by showTimeSlotPicker for promotion checks.
     */
    HashMap<Integer, Integer> shiftByTimeSlot = new HashMap<Integer, Integer>();
    /**
     * Shift of the selected time, 0 when that time matches no loaded slot; hasShift tests for this
     * 0.
     */
    int shiftId;
    int pendingShiftId;
    PromotionItem secondaryPromotion;
    PromotionInPromocode promoCode;
    int restaurantId;
    /**
     * Keeps the party size already chosen in the booking widget.
     */
    boolean isPaxFixed;
    /**
     * Used to load unavailable dates when no promotion is set.
     */
    String sourceId;

    /**
     * Loads dates and slots for this presenter, which it receives as its TimeSlotListView.
     */
    ReservationSlotView reservationDataSource;
    /**
     * Set by showTimeSlotPicker when the selected time fits the current pax by size and capacity.
     * The widget is then told it may keep that time.
     */
    private boolean isTimeSlotSelected;
    /**
     * isLoaded records whether the last response text was an unresolved host error and is
     * forwarded to onLoading. isPromotionRequested is passed through to every slot request.
     */
    private boolean isLoaded, isPromotionRequested;
    /**
     * Holds the validation subscription so destroy can dispose it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One-shot flag: the next empty slot result resets the date to today instead of searching for
     * the next available date.
     */
    private boolean isDateReset;


    /**
     * Reads the widget's starting values and wires its change listener. The widget reports the
     * date in seconds and it is multiplied by 1000, so a widget value of 1,000 seconds becomes
     * 1,000,000 ms here.
     */
    public ReservationFormPresenter(ReservationFormWidget widget, int restaurantId, String sourceId) {
        // Sentinels so the first loaded slot always lowers these minimums.
        minPax = 9999;
        minTimeSlotId = 9999;
        this.widgetRef = new WeakReference<>(widget);
        widget.setProcessTimeSlotReservation(true);
        selectedDate = widget.getReservationDate() * 1000L;
        selectedTime = widget.getReservationTime();
        pax = widget.getReservationPax();
        this.restaurantId = restaurantId;
        this.sourceId = sourceId;
        // The data source gets this presenter as its view, so dates and slots come back through
        // the show methods below.
        reservationDataSource = new ValidateDateTimePaxPresenter(this);
        widget.setListener(new ReservationFormWidget.ReservationListener() {
            // Ignored when the date is unchanged. The check uses the committed time, pax and
            // shift, since only the date is new. A valid date is committed and slots are
            // refetched. The progress dialog opened here is closed by finishSelection or
            // handleNoAvailability when the chain ends.
            @Override
            public void onDateChanged(final long selectedDateMillis) {
                if (selectedDate != selectedDateMillis) {
                    pendingDate = selectedDateMillis;
                    if (validatePromotion(selectedDateMillis, selectedTime, pax, shiftId)) {
                        ReservationFormPresenter.this.selectedDate = selectedDateMillis;
                        ProgressDialogFragment.showProgress(((FragmentActivity) widgetRef.get().getContext())
                                .getSupportFragmentManager());
                        if (promotion != null) {
                            fetchPromotionAvailability();
                        } else {
                            fetchAvailability();
                        }
                        if (listener != null) {
                            listener.onUpdated();
                        }
                    } else {
                        showInvalidDialog(InvalidField.DATE);
                    }
                }
            }

            // A time change sends no request. The shift comes from the loaded slots (0 when the
            // time has none) and is validated as pendingShiftId. Once committed, the pax range is
            // narrowed for the new slot.
            @Override
            public void onTimeChanged(final int selectedTime) {
                int pendingShiftId = getShiftIdForTime(selectedTime);
                ReservationFormPresenter.this.pendingTime = selectedTime;
                ReservationFormPresenter.this.pendingShiftId = pendingShiftId;
                if (validatePromotion(selectedDate, selectedTime, pax, pendingShiftId)) {
                    ReservationFormPresenter.this.selectedTime = selectedTime;
                    shiftId = getShiftIdForSelectedTime();
                    updatePaxRange();
                    if (listener != null) {
                        listener.onUpdated();
                    }
                } else {
                    showInvalidDialog(InvalidField.TIME);
                }
            }

            // With a promotion the slots are refetched, because promotion slot requests take pax.
            // Without one, the slots already loaded are re-filtered for the new pax by rebuilding
            // the picker.
            @Override
            public void onPaxChanged(final int selectedPax) {
                ReservationFormPresenter.this.pendingPax = selectedPax;
                if (validatePromotion(selectedDate, selectedTime, selectedPax, shiftId)) {
                    ReservationFormPresenter.this.pax = selectedPax;
                    if (promotion != null) {
                        ProgressDialogFragment.showProgress(((FragmentActivity)
                                widgetRef.get().getContext()).getSupportFragmentManager());
                        fetchPromotionAvailability();
                    } else {
                        showTimeSlotPicker();
                    }
                    if (listener != null) {
                        listener.onUpdated();
                    }
                } else {
                    showInvalidDialog(InvalidField.PAX);
                }
            }
        });
    }

    /**
     * Widens the range over every loaded slot, whatever its remaining capacity. maxPax is first
     * reset to the current minPax, so its earlier value is dropped. Example: with minPax 2 and
     * slots allowing 1–6 and 2–10 seats, maxPax goes from 2 to 10 and minPax drops to 1.
     */
    private void computeMinMaxPax() {
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            int timeSlotItemsSize = timeSlotItems.size();
            maxPax = minPax;
            for (int i = 0; i < timeSlotItemsSize; i++) {
                TimeSlotDetailedItem item = timeSlotItems.get(i);

                if (minPax > item.getMinNumberOfSeatsForSingleReservation())
                    minPax = item.getMinNumberOfSeatsForSingleReservation();

                if (maxPax < item.getMaxNumberOfSeatsForSingleReservation())
                    maxPax = item.getMaxNumberOfSeatsForSingleReservation();
            }
        }
    }

    /**
     * Reports loading start, then requests plain slots for the committed date.
     */
    private void fetchAvailability() {
        if (listener != null) {
            listener.onLoading(false, isLoaded);
        }
        reservationDataSource.loadReservationTimeSlots(restaurantId, selectedDate, isPromotionRequested);
    }

    /**
     * Like findTimeSlotItem, but the slot must also allow the current pax as a single reservation;
     * returns null when nothing matches or no slots are loaded.
     */
    private TimeSlotDetailedItem findValidTimeSlot(int time) {
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            for (TimeSlotDetailedItem item : timeSlotItems) {
                if (item.getTimeSlotId() == time && item.getMinNumberOfSeatsForSingleReservation() <= pax
                        && item.getMaxNumberOfSeatsForSingleReservation() >= pax) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Asks whether to go on without the secondary promotion and promo code. Yes clears both, calls
     * onReset and commits the pending value, running the same follow-up as the change handler. No
     * writes the committed value back into the widget. Dismissing the dialog does nothing.
     */
    private void showInvalidDialog(final InvalidField field) {
        ConfirmDialogFragment.showConfirmDialog(HGWApplication.getInstance().getString(R.string.dialog_book_title),
                HGWApplication.getInstance().getString(R.string.deal_invalid_text),
                "Yes", "No",
                ((AppCompatActivity) widgetRef.get().getContext()).getSupportFragmentManager(),
                new ConfirmDialogFragment.ConfirmDialogListener() {
                    @Override
                    public void onPositive() {
                        if (listener != null) {
                            listener.onReset();
                        }

                        // With both cleared, later validatePromotion calls accept every
                        // combination.
                        secondaryPromotion = null;
                        promoCode = null;

                        switch (field) {
                            case DATE:
                                ReservationFormPresenter.this.selectedDate = ReservationFormPresenter.this.pendingDate;
                                ProgressDialogFragment.showProgress(((FragmentActivity) widgetRef.get().getContext())
                                        .getSupportFragmentManager());
                                if (promotion != null) {
                                    fetchPromotionAvailability();
                                } else {
                                    fetchAvailability();
                                }
                                break;
                            case TIME:
                                ReservationFormPresenter.this.selectedTime = ReservationFormPresenter.this.pendingTime;
                                shiftId = getShiftIdForSelectedTime();
                                updatePaxRange();
                                break;
                            case PAX:
                                ReservationFormPresenter.this.pax = ReservationFormPresenter.this.pendingPax;
                                if (promotion != null) {
                                    ProgressDialogFragment.showProgress(((FragmentActivity)
                                            widgetRef.get().getContext()).getSupportFragmentManager());
                                    fetchPromotionAvailability();
                                } else {
                                    showTimeSlotPicker();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onNegative() {
                        switch (field) {
                            case DATE:
                                widgetRef.get().setDateMillis(ReservationFormPresenter.this.selectedDate);
                                break;
                            case TIME:
                                widgetRef.get().setReservationTime(ReservationFormPresenter.this.selectedTime);
                                break;
                            case PAX:
                                widgetRef.get().setPax(ReservationFormPresenter.this.pax);
                                break;
                        }
                    }

                    @Override
                    public void onConfirmDismissed() {
                    }
                });
    }

    /**
     * First slot with the given time slot id, whatever its pax limits or capacity; null when there
     * is none.
     */
    private TimeSlotDetailedItem findTimeSlotItem(int time) {
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            for (TimeSlotDetailedItem item : timeSlotItems) {
                if (item.getTimeSlotId() == time) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Stores the list and runs applyTimeSlots through validateTimeSlotsObservable. If a slot is
     * available it finishes; otherwise it auto-selects the first fitting slot, and failing that
     * hands over to handleNoAvailability. A null or empty list makes applyTimeSlots return false,
     * so it goes straight to handleNoAvailability.
     */
    private void validateTimeSlots(List<TimeSlotDetailedItem> timeSlotItems) {
        this.timeSlotItems = timeSlotItems;
        app.log.Logger.debug("validateTimeSlot 1: " + timeSlotItems);

        DisposableObserver<Boolean> observer = new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isValid) {
                        app.log.Logger.debug("validateTimeSlot 1: " + isValid);
                        if (isValid) {
                            if (hasAvailableTimeSlot()) {
                                finishSelection();
                            } else {
                                // Check if any slot can be selected
                                TimeSlotDetailedItem item = findAvailableTimeSlot();
                                if (item != null) {
                                    selectTimeSlot(item);
                                    finishSelection();
                                } else {
                                    handleNoAvailability();
                                }
                            }
                        } else {
                            handleNoAvailability();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        finishSelection();
                    }

                    @Override
                    public void onComplete() {
                        Log.i("", "");
                    }
                };
        // Both subscribeOn and observeOn use the main thread, so applyTimeSlots and these handlers
        // run there, where the widget calls they make need to be.
        validateTimeSlotsObservable(timeSlotItems)
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
        // Tracked so destroy can dispose it if the presenter is torn down before it runs.
        disposables.add((Disposable) observer);
    }

    /**
     * Shift of the first slot whose id equals selectedTime; 0 when none matches or no slots are
     * loaded.
     */
    private int getShiftIdForSelectedTime() {
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            for (TimeSlotDetailedItem item : timeSlotItems) {
                if (item.getTimeSlotId() == selectedTime) {
                    return item.getShiftId();
                }
            }
        }
        return 0;
    }

    private int getShiftIdForTime(int time) {
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            for (TimeSlotDetailedItem item : timeSlotItems) {
                if (item.getTimeSlotId() == time) {
                    return item.getShiftId();
                }
            }
        }
        return 0;
    }

    /**
     * First slot in list order whose seat range and both remaining capacities take the current pax
     * and, with a promotion, whose time slot passes isValidPromotionTimeSlot. It reads
     * timeSlotItems without a null check. It is only reached after applyTimeSlots returned true,
     * which needs a non-empty list.
     */
    private TimeSlotDetailedItem findAvailableTimeSlot() {
        TimeSlotDetailedItem item;
        for (int i = 0, l = timeSlotItems.size(); i < l; ++i) {
            item = timeSlotItems.get(i);
            if (item != null && item.getMinNumberOfSeatsForSingleReservation() <= pax &&
                    item.getMaxNumberOfSeatsForSingleReservation() >= pax &&
                    item.getRemainingShiftCapacity() >= pax && item.getRemainingTimeSlotCapacity
                    () >= pax) {
                if (promotion == null || promotion.isValidPromotionTimeSlot(selectedDate, item
                        .getTimeSlotId(), pax, item.getShiftId())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Caps pax by the slot's maximum seats and both remaining capacities, treating a zero as no
     * limit. Example: pax 10, max seats 8, shift capacity 0, slot capacity 6 gives min(10,8)=8,
     * skips the zero, then min(8,6)=6.
     */
    private int clampPaxToItem(int pax, TimeSlotDetailedItem item) {
        if (item != null) {
            if (item.getMaxNumberOfSeatsForSingleReservation() != 0) {
                pax = Math.min(pax, item.getMaxNumberOfSeatsForSingleReservation());
            }
            if (item.getRemainingShiftCapacity() != 0) {
                pax = Math.min(pax, item.getRemainingShiftCapacity());
            }
            if (item.getRemainingTimeSlotCapacity() != 0) {
                pax = Math.min(pax, item.getRemainingTimeSlotCapacity());
            }
        }
        return pax;
    }

    /**
     * Only slots with remaining slot and shift capacity count. With a promotion, such a slot
     * counts if any party size in its seat range passes isValidPromotion, whatever the selected
     * time. Without one, only the slot matching selectedTime counts. The loop never stops early,
     * but once true the result stays true.
     */
    private boolean hasAvailableTimeSlot() {
        boolean isAvailable = false;
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            for (TimeSlotDetailedItem item : timeSlotItems) {
                if (item.getRemainingTimeSlotCapacity() > 0 && item
                        .getRemainingShiftCapacity() > 0) {
                    if (promotion != null) {
                        for (int dealPax = item.getMinNumberOfSeatsForSingleReservation();
                             dealPax <= item
                                     .getMaxNumberOfSeatsForSingleReservation(); dealPax++) {
                            if (promotion.isValidPromotion(selectedDate, item.getTimeSlotId(),
                                    dealPax, item.getShiftId())) {
                                isAvailable = true;
                            }
                        }
                    } else if (item.getTimeSlotId() == selectedTime) {
                        isAvailable = true;
                    }
                }
            }
        }
        return isAvailable;
    }

    /**
     * Callers invoke this only when promotion is set, since the else branch reads
     * promotion.getId(). Premium bookings with a sale item id use the premium request. Both
     * requests pass the promotion id, the committed date and the current pax.
     */
    private void fetchPromotionAvailability() {
        app.log.Logger.debug("getPromotionTimeSlot " + promotion + "|" + isPromotionRequested);
        if (listener != null) {
            listener.onLoading(false, isLoaded);
        }
        if (promotion != null && promotion.isPremiumBooking() && !TextUtils.isEmpty(promotion.getSaleItemId())) {
            reservationDataSource.loadPremiumPromotionTimeSlots(promotion.getId(), selectedDate, pax,
                    isPromotionRequested);
        } else {
            reservationDataSource.loadPromotionTimeSlots(promotion.getId(), selectedDate, pax,
                    isPromotionRequested);
        }
    }

    /**
     * Runs when the loaded slots give nothing bookable. With a reset pending, it moves once to
     * today and refetches plain slots. Otherwise it asks the widget for the next available date
     * and refetches, which comes back here until a date yields a slot or the widget returns null.
     * It then ends the load and marks the time unavailable. If the widget is gone it only ends the
     * load.
     */
    private void handleNoAvailability() {
        if (widgetRef.get() != null) {
            if (isDateReset) {
                isDateReset = false;
                widgetRef.get().setDateToToday();
                // Re-read in seconds from the widget and converted to milliseconds, as in the
                // constructor.
                selectedDate = widgetRef.get().getReservationDate() * 1000L;
                fetchAvailability();
            } else {
                Calendar nextAvailableDate = widgetRef.get().getNextAvailableDate();
                if (nextAvailableDate != null) {
                    selectedDate = nextAvailableDate.getTimeInMillis();
                    if (promotion != null) {
                        fetchPromotionAvailability();
                    } else {
                        fetchAvailability();
                    }
                } else {
                    ProgressDialogFragment.dismissProgress();
                    if (completionListener != null) {
                        completionListener.onLoadFinished();
                    }
                    if (listener != null) {
                        listener.onLoading(true, isLoaded);
                    }
                    widgetRef.get().setTimeUnavailable();
                }
            }
        } else {
            ProgressDialogFragment.dismissProgress();
            if (completionListener != null) {
                completionListener.onLoadFinished();
            }
        }
    }

    /**
     * Commits an auto-picked slot only if it passes validatePromotion. Otherwise only pendingTime
     * changes and the widget keeps its time, while the caller still runs finishSelection.
     */
    private void selectTimeSlot(TimeSlotDetailedItem item) {
        int time = item.getTimeSlotId();
        int shiftId = getShiftIdForTime(time);
        pendingTime = time;
        if (validatePromotion(selectedDate, time, pax, shiftId)) {
            selectedTime = time;
            this.shiftId = getShiftIdForSelectedTime();
            widgetRef.get().setReservationTime(selectedTime);
            updatePaxRange();
            if (listener != null) {
                listener.onUpdated();
            }
        }
    }

    /**
     * Ends a load chain: refreshes the date text, closes the progress dialog, notifies the
     * completion listener and reports loading done.
     */
    private void finishSelection() {
        if (widgetRef.get() != null) {
            widgetRef.get().refreshDateText();
        }

        ProgressDialogFragment.dismissProgress();
        if (completionListener != null) {
            completionListener.onLoadFinished();
        }
        if (listener != null) {
            listener.onLoading(true, isLoaded);
        }
    }

    /**
     * With a promotion, intersects the range with the deal's party sizes and clamps maxPax by the
     * selected slot. Without one but with a time selected, the slot first narrows the range, then
     * computeMinMaxPax widens it again over all loaded slots. Pax is then fitted into the range
     * and the pax options are rebuilt.
     */
    private void updatePaxRange() {
        if (promotion != null) {
            app.log.Logger.debug("processPax: " + new Gson().toJson(promotion));
            // Example: a range of 1–10 and a deal of 2–6 gives 2–6.
            minPax = Math.max(minPax, promotion.getTabledbDeal().getMinimumPartySize());
            maxPax = Math.min(maxPax, promotion.getTabledbDeal().getMaximumPartySize());
            if (selectedTime != 0) {
                TimeSlotDetailedItem item = findTimeSlotItem(selectedTime);
                if (item != null) {
                    maxPax = clampPaxToItem(maxPax, item);
                }
            }
            app.log.Logger.debug("processPax: " + minPax + "|" + maxPax);
        } else if (selectedTime != 0) {
            app.log.Logger.debug("processPax all: " + new Gson().toJson(timeSlotItems));
            for (TimeSlotDetailedItem timeSlotDetailedItem : timeSlotItems) {
                app.log.Logger.debug("processPax all: " + new Gson().toJson(timeSlotDetailedItem));
            }
            app.log.Logger.debug("processPax all: " + selectedTime);
            TimeSlotDetailedItem item = findTimeSlotItem(selectedTime);
            app.log.Logger.debug("processPax selectedTimeSlotItem: " + new Gson().toJson(item));
            if (item != null) {
                app.log.Logger.debug("processPax selectedTimeSlot before : " + minPax + "|" + maxPax);
                minPax = Math.max(minPax, item.getMinNumberOfSeatsForSingleReservation());
                maxPax = clampPaxToItem(maxPax, item);
            }
            app.log.Logger.debug("processPax selectedTimeSlot after 11: " + minPax + "|" + maxPax);
            computeMinMaxPax();
            app.log.Logger.debug("processPax selectedTimeSlot after 22: " + minPax + "|" + maxPax);
        }
        app.log.Logger.debug("processPax selectedTimeSlot after 33: " + minPax + "|" + maxPax);

        // Unless pax is fixed, an out-of-range pax becomes 2 clamped into the range. With 1–8 it
        // becomes 2, with 3–8 it becomes max(3, min(2,8)) = 3, and with 1–1 it becomes 1.
        if ((minPax > pax || pax > maxPax) && !isPaxFixed) {
            pax = Math.max(minPax, Math.min(2, maxPax));
        }
        // runOnUiThread runs the rebuild at once when already on the UI thread and posts it
        // otherwise; the widget's context must be a BaseActivity.
        if (widgetRef.get() != null) {
            ((BaseActivity) widgetRef.get().getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    widgetRef.get().buildPaxOptions(minPax, maxPax, pax, isPaxFixed);
                }
            });
        }
    }

    /**
     * Scans slots with remaining slot and shift capacity, recording each one's shift in
     * shiftByTimeSlot and the earliest id in minTimeSlotId. Without a promotion, any such slot
     * makes the result true and widens minPax and maxPax. With one, the result is true only if
     * some party size in a slot's seat range passes isValidPromotion. minPax and maxPax are
     * overwritten for every slot with capacity, so the last one in the list decides them.
     */
    private boolean computeRangeForTimeAndPax() {
        boolean isValid = false;
        app.log.Logger.debug("processRangeForTimeAndPax 1: " + isValid);
        try {
            app.log.Logger.debug("processRangeForTimeAndPax timeSlotDetailedItemList: " + timeSlotItems.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            for (TimeSlotDetailedItem item : timeSlotItems) {
                app.log.Logger.debug("processRangeForTimeAndPax TimeSlotDetailedItem: " + new Gson().toJson(item));

                if (item.getRemainingTimeSlotCapacity() > 0 && item
                        .getRemainingShiftCapacity() > 0) {
                    if (promotion != null) {
                        for (int dealPax = item.getMinNumberOfSeatsForSingleReservation();
                             dealPax <= item
                                     .getMaxNumberOfSeatsForSingleReservation(); dealPax++) {
                            if (promotion.isValidPromotion(selectedDate, item.getTimeSlotId(),
                                    dealPax, item.getShiftId())) {
                                isValid = true;
                            }
                        }
                        app.log.Logger.debug("processRangeForTimeAndPax 1: isValidPromotion" + isValid);
                        // Example: a deal of 2–8 and a last slot with max seats 10, shift capacity
                        // 6 and slot capacity 5 leaves the range 2–5.
                        minPax = promotion.getTabledbDeal().getMinimumPartySize();
                        maxPax = promotion.getTabledbDeal().getMaximumPartySize();
                        maxPax = clampPaxToItem(maxPax, item);
                    } else {
                        isValid = true;
                        if (minPax > item.getMinNumberOfSeatsForSingleReservation()) {
                            minPax = item.getMinNumberOfSeatsForSingleReservation();
                        }
                        if (maxPax < item.getMaxNumberOfSeatsForSingleReservation()) {
                            maxPax = item.getMaxNumberOfSeatsForSingleReservation();
                        }
                    }
                    if (minTimeSlotId > item.getTimeSlotId()) {
                        minTimeSlotId = item.getTimeSlotId();
                    }
                    shiftByTimeSlot.put(item.getTimeSlotId(), item.getShiftId());
                }
            }
        }
        try {
            app.log.Logger.debug("processRangeForTimeAndPax put: " + isValid +
                    "|" + new Gson().toJson(shiftByTimeSlot));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No slot with capacity set a minimum, so the sentinel is replaced by a usable value.
        if (minPax == 9999) {
            minPax = 1;
        }
        return isValid;
    }

    /**
     * Builds one picker entry per time from minTimeSlotId up to 2345 through
     * TimeUtils.timeSlotsBetween. An entry is available only when a loaded slot with that id takes
     * the current pax within its seat range and both capacities and, with a promotion, passes
     * isValidPromotionTimeSlot for the shift stored in shiftByTimeSlot. Entries are sorted by
     * value before reaching the widget.
     */
    private void showTimeSlotPicker() {
        final List<PickerModel> models = new ArrayList<>();
        isTimeSlotSelected = false;
        if (timeSlotItems != null && timeSlotItems.size() > 0) {
            final List<Integer> timeItems = TimeUtils.timeSlotsBetween(minTimeSlotId, 2345);
            for (int time : timeItems) {
                PickerModel model = new PickerModel();
                model.setValue(time);
                TimeSlotDetailedItem item = findValidTimeSlot(time);
                if (item != null) {
                    if (item.getMinNumberOfSeatsForSingleReservation() <= pax && item
                            .getMaxNumberOfSeatsForSingleReservation() >= pax
                            && item.getRemainingShiftCapacity() >= pax && item
                            .getRemainingTimeSlotCapacity() >= pax) {
                        if (promotion != null) {
                            if (promotion.isValidPromotionTimeSlot(selectedDate, item
                                    .getTimeSlotId(), pax, shiftByTimeSlot.get(time))) {
                                model.setAvailable(true);
                            }
                        } else {
                            model.setAvailable(true);
                        }

                        // Set once size and capacity fit, even when the promotion rejects the
                        // slot.
                        if (selectedTime == time) {
                            isTimeSlotSelected = true;
                        }
                    } else {
                        model.setAvailable(false);
                    }
                } else {
                    model.setAvailable(false);
                }
                models.add(model);
            }
            for (PickerModel pickerModel : models) {
                app.log.Logger.debug("PickerModel pickerModel TimeSlot: " + new Gson().toJson(pickerModel));
            }
            Collections.sort(models, new Comparator<PickerModel>() {
                @Override
                public int compare(PickerModel o1, PickerModel o2) {
                    return o1.getValue() - o2.getValue();
                }
            });
            for (PickerModel pickerModel : models) {
                app.log.Logger.debug("PickerModel pickerModel TimeSlot ALL: " + new Gson().toJson
                        (pickerModel));
            }
        }
        if (widgetRef.get() != null) {
            // When pax is not fixed, the widget chooses the time, told whether the current one is
            // still bookable. Its choice becomes selectedTime with a fresh shift. With pax fixed,
            // the widget is told to keep its selection and selectedTime is left unchanged.
            if (!isPaxFixed) {
                ((BaseActivity) widgetRef.get().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        selectedTime = widgetRef.get().applyTimeSlots(models, isTimeSlotSelected);
                        shiftId = getShiftIdForSelectedTime();
                    }
                });
            } else {
                ((BaseActivity) widgetRef.get().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        widgetRef.get().applyTimeSlots(models, true);
                    }
                });
            }
        }
    }

    /**
     * Resets the accumulators before each scan so values from an earlier date or pax do not carry
     * over. isPaxFixed is cleared afterwards whatever the result, so a fixed pax governs only the
     * first slot load after setPaxFixed(true).
     */
    private boolean applyTimeSlots(List<TimeSlotDetailedItem> timeSlotItems) {
        this.timeSlotItems = timeSlotItems;
        shiftByTimeSlot.clear();
        minPax = 9999;
        maxPax = 0;
        minTimeSlotId = 9999;

        boolean isValid = computeRangeForTimeAndPax();
        if (isValid) {
            updatePaxRange();
            showTimeSlotPicker();
        }
        isPaxFixed = false;
        return isValid;
    }

    /**
     * Marks whether the response text is an unresolved host error, then sends the slots through
     * the same validation as plain slots.
     */
    @Override
    public void showPromotionTimeSlots(List<TimeSlotDetailedItem> timeSlotItems, String text) {
        isLoaded = AppUtils.isUnresolvedHostError(text);
        validateTimeSlots(timeSlotItems);
    }

    public void setPromotion(PromotionItem promotion) {
        this.promotion = promotion;
    }

    public void setListener(ReservationListener listener) {
        this.listener = listener;
    }

    public void setSecondaryPromotion(PromotionItem secondaryPromotion) {
        this.secondaryPromotion = secondaryPromotion;
    }

    public void setPromoCode(PromotionInPromocode promoCode) {
        this.promoCode = promoCode;
    }

    public void setShiftId(int shiftId) {
        this.shiftId = shiftId;
    }

    /**
     * Returns true unless a secondary promotion or promo code is set and rejects the combination.
     * The promo code is checked only if the secondary promotion passed. The main promotion is not
     * consulted, and with both fields null every edit is accepted.
     */
    public boolean validatePromotion(long reservationDateMillis, int reservationtime, int pax,
                                     int shiftId) {
        try {
            app.log.Logger.debug("validatePromotion : " + DateUtils2.formatMillis(reservationDateMillis,
                    "dd/MMM/yyyy hh:mm:ss"));
            app.log.Logger.debug("validatePromotion2 : " + reservationtime + "|" + pax + "|" + shiftId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isValid = true;
        if (secondaryPromotion != null) {
            isValid = secondaryPromotion.isValidPromotion(reservationDateMillis, reservationtime,
                    pax, shiftId);
        }
        if (isValid && promoCode != null) {
            isValid = promoCode.isValidPromotion(reservationDateMillis, reservationtime, pax,
                    shiftId);
        }
        return isValid;
    }

    /**
     * Starts a load. It re-reads pax and time from the widget and requests unavailable dates:
     * premium bookings with a sale item id ask by that id, other promotions by promotion id, and
     * with no promotion the request uses sourceId.
     */
    public void refreshForm() {
        pax = widgetRef.get().getReservationPax();
        if (promotion != null) {
            int minPax = promotion.getTabledbDeal().getMinimumPartySize();
            int maxPax = promotion.getTabledbDeal().getMaximumPartySize();
            // The deal's sizes are kept within 1–30 and pax is only raised, never lowered.
            // Example: a deal of 0–50 with widget pax 0 gives options 1–30 and pax 1.
            minPax = Math.max(1, minPax);
            maxPax = Math.min(30, maxPax);
            if (pax < minPax) {
                pax = minPax;
            }
            widgetRef.get().buildPaxOptions(minPax, maxPax, pax, false);
        }

        selectedTime = widgetRef.get().getReservationTime();
        if (promotion != null) {
            if (promotion.isPremiumBooking() && !TextUtils.isEmpty(promotion.getSaleItemId())) {
                reservationDataSource.loadUnavailablePremiumPromotionDates(promotion.getSaleItemId());
            } else {
                reservationDataSource.loadUnavailablePromotionDates(promotion.getId());
            }
        } else {
            reservationDataSource.loadUnavailableDates(sourceId);
        }
    }

    /**
     * True when the selected time maps to a loaded shift.
     */
    public boolean hasShift() {
        return shiftId != 0;
    }

    /**
     * Plain slot results take the same path as promotion results.
     */
    @Override
    public void showReservationTimeSlots(final List<TimeSlotDetailedItem> timeSlotItems, String text) {
        isLoaded = AppUtils.isUnresolvedHostError(text);
        validateTimeSlots(timeSlotItems);
    }


    /**
     * defer builds the value at subscription, so applyTimeSlots runs on the scheduler chosen in
     * validateTimeSlots, not when the observable is created.
     */
    Observable<Boolean> validateTimeSlotsObservable(final List<TimeSlotDetailedItem> timeSlotItems) {
        return Observable.defer(new Callable<ObservableSource<? extends Boolean>>() {
            @Override
            public ObservableSource<? extends Boolean> call() throws Exception {
                return Observable.just(applyTimeSlots(timeSlotItems));
            }
        });
    }

    /**
     * Disables the server's unavailable dates plus, with a promotion, the days
     * DateUtils2.getExcludedDays derives from its start, end and days of week. It then picks the
     * date to load. Slots are requested only when a date was chosen; otherwise the widget is
     * marked unavailable.
     */
    @Override
    public void showUnavailableDates(List<Long> dates, String text) {
        isLoaded = AppUtils.isUnresolvedHostError(text);
        if (widgetRef.get() != null) {
            List<Calendar> calendarList = DateUtils2.toCalendars(dates);
            try {
                app.log.Logger.debug("disableCalendarList unavailable date: " + new Gson().toJson
                        (dates));
                app.log.Logger.debug("disableCalendarList unavailable datedisableCalendarList: " + new Gson
                        ().toJson(calendarList));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (promotion != null) {
                List<Calendar> besideCalendarRangeList = DateUtils2.getExcludedDays(promotion
                        .getStartDate(), promotion.getEndDate(), promotion.getTabledbDeal()
                        .getDaysOfWeek());
                calendarList.addAll(besideCalendarRangeList);
                try {
                    app.log.Logger.debug("besideCalendarRangeList date: " + new Gson().toJson
                            (besideCalendarRangeList));
                    app.log.Logger.debug("besideCalendarRangeList datedisableCalendarList: " + new Gson()
                            .toJson(calendarList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            widgetRef.get().setDisableCalendarList(calendarList);
            Calendar selectedCalendar = null;
            // With pax not fixed and some dates disabled: a committed date that is among the
            // server dates moves to TimeUtils.calendarForBooking, falling back to the widget's
            // first available date if that is unavailable too. Any other committed date goes
            // straight to the first available date. Only server dates are tested here, not the
            // promotion exclusions.
            if (!isPaxFixed) {
                if (calendarList.size() > 0) {
                    if (DateUtils2.containsTimestamp(selectedDate, dates)) {
                        selectedCalendar = TimeUtils.calendarForBooking();
                        widgetRef.get().setDateMillis(selectedCalendar.getTimeInMillis());
                        if (DateUtils2.containsTimestamp(selectedCalendar.getTimeInMillis(),
                                dates)) {
                            selectedCalendar = widgetRef.get().findFirstAvailableDate();
                        }
                    } else {
                        selectedCalendar = widgetRef.get().findFirstAvailableDate();
                    }
                    if (selectedCalendar != null) {
                        selectedDate = selectedCalendar.getTimeInMillis();
                        widgetRef.get().refreshDateText();
                    } else {
                        widgetRef.get().setUnavailable();
                    }
                    try {
                        app.log.Logger.debug("selectedCalendar IF datedisableCalendarList: " + new Gson()
                                .toJson(selectedCalendar));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No dates disabled: the widget's selection is kept for the fetch decision,
                    // and selectedDate is not updated from it.
                    selectedCalendar = widgetRef.get().getSelectedCalendar();
                    try {
                        app.log.Logger.debug("selectedCalendar ELSE datedisableCalendarList: " + new Gson()
                                .toJson(selectedCalendar));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                selectedCalendar = widgetRef.get().getSelectedCalendar();
                try {
                    app.log.Logger.debug("selectedCalendar ELSE IF datedisableCalendarList: " + new Gson()
                            .toJson(selectedCalendar));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (selectedCalendar != null) {
                if (promotion != null) {
                    fetchPromotionAvailability();
                } else {
                    fetchAvailability();
                }
            }
        }
    }

    /**
     * Validation results are not used by this presenter.
     */
    @Override
    public void showValidationResult(List<TimeSlotDetailedItem> list, int shiftId, String text) {
    }

    public int getShiftId() {
        return shiftId;
    }

    /**
     * Passed with every slot request.
     */
    public void setPromotionRequested(boolean promotionRequested) {
        isPromotionRequested = promotionRequested;
    }

    /**
     * Releases the data source and disposes the pending validation subscription.
     */
    public void destroy() {
        reservationDataSource.onDestroy();
        disposables.clear();
    }

    /**
     * Only the next slot load honours this, since applyTimeSlots clears it.
     */
    public void setPaxFixed(boolean paxFixed) {
        isPaxFixed = paxFixed;
    }

    /**
     * Consumed by the next call to handleNoAvailability, which clears it.
     */
    public void setDateReset(boolean dateReset) {
        isDateReset = dateReset;
    }
}
