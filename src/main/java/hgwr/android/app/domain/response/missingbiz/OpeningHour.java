/*
 * Models a week of opening hours as seven per-day values, Sunday through Saturday, each holding
 * that day's time ranges. Any day may be null. The class is Parcelable: writeToParcel writes the
 * days as nested Parcelables and the protected constructor reads them back. Android uses CREATOR
 * as the entry point for rebuilding an instance.
 */
package hgwr.android.app.domain.response.missingbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class OpeningHour implements Parcelable {
    OpeningHourOneDay sunday;
    OpeningHourOneDay monday;
    OpeningHourOneDay tuesday;
    OpeningHourOneDay wednesday;
    OpeningHourOneDay thurday;
    OpeningHourOneDay friday;
    OpeningHourOneDay saturday;

    /**
     * Leaves every day null until its setter is called.
     */
    public OpeningHour() {
    }

    public OpeningHourOneDay getFriday() {
        return friday;
    }

    public OpeningHourOneDay getMonday() {
        return monday;
    }

    public OpeningHourOneDay getSaturday() {
        return saturday;
    }

    public OpeningHourOneDay getSunday() {
        return sunday;
    }

    public OpeningHourOneDay getThurday() {
        return thurday;
    }

    public OpeningHourOneDay getTuesday() {
        return tuesday;
    }

    public OpeningHourOneDay getWednesday() {
        return wednesday;
    }

    public void setFriday(OpeningHourOneDay friday) {
        this.friday = friday;
    }

    public void setMonday(OpeningHourOneDay monday) {
        this.monday = monday;
    }

    public void setSaturday(OpeningHourOneDay saturday) {
        this.saturday = saturday;
    }

    public void setSunday(OpeningHourOneDay sunday) {
        this.sunday = sunday;
    }

    public void setThurday(OpeningHourOneDay thurday) {
        this.thurday = thurday;
    }

    public void setTuesday(OpeningHourOneDay tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(OpeningHourOneDay wednesday) {
        this.wednesday = wednesday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is Sunday first through Saturday last and must match the constructor below; a swap
        // would hand one day's hours to another. A null day is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.sunday, flags);
        dest.writeParcelable(this.monday, flags);
        dest.writeParcelable(this.tuesday, flags);
        dest.writeParcelable(this.wednesday, flags);
        dest.writeParcelable(this.thurday, flags);
        dest.writeParcelable(this.friday, flags);
        dest.writeParcelable(this.saturday, flags);
    }

    protected OpeningHour(Parcel in) {
        // Reads in the same seven-slot order as writeToParcel, passing the OpeningHourOneDay class
        // loader so each nested value can be rebuilt.
        this.sunday = in.readParcelable(OpeningHourOneDay.class.getClassLoader());
        this.monday = in.readParcelable(OpeningHourOneDay.class.getClassLoader());
        this.tuesday = in.readParcelable(OpeningHourOneDay.class.getClassLoader());
        this.wednesday = in.readParcelable(OpeningHourOneDay.class.getClassLoader());
        this.thurday = in.readParcelable(OpeningHourOneDay.class.getClassLoader());
        this.friday = in.readParcelable(OpeningHourOneDay.class.getClassLoader());
        this.saturday = in.readParcelable(OpeningHourOneDay.class.getClassLoader());
    }

    public static final Creator<OpeningHour> CREATOR = new Creator<OpeningHour>() {
        @Override
        public OpeningHour createFromParcel(Parcel source) {
            return new OpeningHour(source);
        }

        @Override
        public OpeningHour[] newArray(int size) {
            return new OpeningHour[size];
        }
    };
}
