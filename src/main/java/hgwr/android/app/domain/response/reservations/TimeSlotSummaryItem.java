/*
 * Describes one bookable time slot: a date, a slot id and the remaining capacity of that slot.
 * Parceling writes the date as epoch milliseconds, with -1 standing for a null date. Equality and
 * hashCode depend only on timeSlotId, so items with the same id are interchangeable in sets and
 * maps whatever their date or capacity.
 */
package hgwr.android.app.domain.response.reservations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class TimeSlotSummaryItem implements Parcelable {

    private Date date;
    private int timeSlotId;
    private int remainingTimeSlotCapacity;

    public TimeSlotSummaryItem() {
    }

    private TimeSlotSummaryItem(Parcel source) {
        long tmpDate = source.readLong();
        // A stored -1 becomes null. A real date of exactly -1 ms would therefore also come back as
        // null.
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.timeSlotId = source.readInt();
        this.remainingTimeSlotCapacity = source.readInt();
    }

    public Date getDate() {
        return date;
    }

    public int getTimeSlotId() {
        return timeSlotId;
    }

    public int getRemainingTimeSlotCapacity() {
        return remainingTimeSlotCapacity;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTimeSlotId(int timeSlotId) {
        this.timeSlotId = timeSlotId;
    }

    public void setRemainingTimeSlotCapacity(int remainingTimeSlotCapacity) {
        this.remainingTimeSlotCapacity = remainingTimeSlotCapacity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.date != null ? this.date.getTime() : -1);
        dest.writeInt(this.timeSlotId);
        dest.writeInt(this.remainingTimeSlotCapacity);
    }

    public static final Parcelable.Creator<TimeSlotSummaryItem> CREATOR = new Parcelable.Creator<TimeSlotSummaryItem>() {
        @Override
        public TimeSlotSummaryItem createFromParcel(Parcel source) {
            return new TimeSlotSummaryItem(source);
        }

        @Override
        public TimeSlotSummaryItem[] newArray(int size) {
            return new TimeSlotSummaryItem[size];
        }
    };


    @Override
    public boolean equals(Object obj) {
        // Two items with the same slot id are equal even if their dates or capacities differ. An
        // item with id 7 also equals Integer 7, but Integer.equals never accepts an item, so this
        // match holds only with the item on the left.
        if (obj instanceof TimeSlotSummaryItem) {
            return ((TimeSlotSummaryItem) obj).timeSlotId == timeSlotId;
        } else if (obj instanceof Integer) {
            return timeSlotId == (Integer) obj;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is the slot id itself, e.g. 7 for id 7, which keeps it consistent with equals
        // between items.
        return timeSlotId;
    }
}
