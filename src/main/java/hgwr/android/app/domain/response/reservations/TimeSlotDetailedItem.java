/*
 * Extends a time slot (date, slot id, remaining slot capacity) with shift data and the seat range
 * allowed for a single reservation. isMatched tests a requested slot and guest count against that
 * range. isFull is derived from the remaining shift capacity. compareTo orders items by slot id so
 * lists of them can be sorted. The inherited fields are private, so parceling writes this class's
 * own fields first and then the inherited values through the superclass getters. The private
 * constructor reads everything back through the setters in the same order.
 */
package hgwr.android.app.domain.response.reservations;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.Date;

public class TimeSlotDetailedItem extends TimeSlotSummaryItem implements Parcelable, Comparable {
    /**
     * The min and max seat counts form an inclusive range that isMatched checks.
     */
    private int maxNumberOfSeatsForSingleReservation;
    private int minNumberOfSeatsForSingleReservation;
    private int shiftId;
    private int remainingShiftCapacity;
    private Boolean isFull;

    public TimeSlotDetailedItem() {
    }

    /**
     * Reads in writeToParcel's order: shift id, shift capacity, max seats, min seats, date as
     * epoch milliseconds, slot id, slot capacity.
     */
    private TimeSlotDetailedItem(Parcel source) {
        shiftId = source.readInt();
        remainingShiftCapacity = source.readInt();
        maxNumberOfSeatsForSingleReservation = source.readInt();
        minNumberOfSeatsForSingleReservation = source.readInt();
        // Unlike the superclass, this format has no -1 marker for a missing date, so the date read
        // back is never null.
        setDate(new Date(source.readLong()));
        setTimeSlotId(source.readInt());
        setRemainingTimeSlotCapacity(source.readInt());
    }

    public int getMaxNumberOfSeatsForSingleReservation() {
        return maxNumberOfSeatsForSingleReservation;
    }

    public int getMinNumberOfSeatsForSingleReservation() {
        return minNumberOfSeatsForSingleReservation;
    }

    public int getRemainingShiftCapacity() {
        return remainingShiftCapacity;
    }

    public void setMaxNumberOfSeatsForSingleReservation(int maxNumberOfSeatsForSingleReservation) {
        this.maxNumberOfSeatsForSingleReservation = maxNumberOfSeatsForSingleReservation;
    }

    public void setMinNumberOfSeatsForSingleReservation(int minNumberOfSeatsForSingleReservation) {
        this.minNumberOfSeatsForSingleReservation = minNumberOfSeatsForSingleReservation;
    }

    public void setRemainingShiftCapacity(int remainingShiftCapacity) {
        this.remainingShiftCapacity = remainingShiftCapacity;
    }

    public void setIsFull(Boolean full) {
        isFull = full;
    }

    public Boolean isFull() {
        // Only the shift capacity decides the result: 0 or less gives true and 3 gives false. The
        // remaining slot capacity is not considered.
        return remainingShiftCapacity <= 0;
    }

    public int getShiftId() {
        return shiftId;
    }

    public void setShiftId(int shiftId) {
        this.shiftId = shiftId;
    }

    /**
     * Both the slot id and the seat range must match. For slot id 5 with min 2 and max 6,
     * isMatched(5, 4) is true, isMatched(5, 7) is false, and isMatched(4, 4) is false.
     */
    public boolean isMatched(int timeSlotId, int numberOfGuest) {
        return timeSlotId == getTimeSlotId() &&
            minNumberOfSeatsForSingleReservation <= numberOfGuest && numberOfGuest <= maxNumberOfSeatsForSingleReservation;
    }

    @Override
    public int compareTo(@NonNull Object object) {
        // Integer.compare avoids the overflow that subtracting ids could cause. Ids 3 and 9 give a
        // negative result. Any object that is not a TimeSlotDetailedItem compares as equal (0).
        return object instanceof TimeSlotDetailedItem ? Integer.compare(getTimeSlotId(), ((TimeSlotSummaryItem) object).getTimeSlotId()) : 0;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This layout differs from TimeSlotSummaryItem's, so a parcel written by one class must be
        // read by the same class's CREATOR.
        dest.writeInt(shiftId);
        dest.writeInt(remainingShiftCapacity);
        dest.writeInt(maxNumberOfSeatsForSingleReservation);
        dest.writeInt(minNumberOfSeatsForSingleReservation);
        // The date goes into the parcel as epoch milliseconds, and getDate() must not be null here.
        dest.writeLong(getDate().getTime());
        dest.writeInt(getTimeSlotId());
        dest.writeInt(getRemainingTimeSlotCapacity());
    }

    /**
     * This field hides the superclass CREATOR, so TimeSlotDetailedItem.CREATOR builds detailed
     * items.
     */
    public static final Parcelable.Creator<TimeSlotDetailedItem> CREATOR = new Parcelable.Creator<TimeSlotDetailedItem>() {
        @Override
        public TimeSlotDetailedItem createFromParcel(Parcel source) {
            return new TimeSlotDetailedItem(source);
        }

        @Override
        public TimeSlotDetailedItem[] newArray(int size) {
            return new TimeSlotDetailedItem[size];
        }
    };

}
