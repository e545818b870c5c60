/*
 * Represents one opening interval as a pair of MissingBizPojo values, a start and an end, and
 * passes both through a Parcel as nested Parcelables. Either end may be null; the no-argument
 * constructor leaves both unset.
 */
package hgwr.android.app.domain.response.missingbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class OpeningHourRow implements Parcelable {
    MissingBizPojo fromHour, toHour;

    public OpeningHourRow() {
    }

    public MissingBizPojo getFromHour() {
        return fromHour;
    }

    public MissingBizPojo getToHour() {
        return toHour;
    }

    public void setFromHour(MissingBizPojo fromHour) {
        this.fromHour = fromHour;
    }

    public void setToHour(MissingBizPojo toHour) {
        this.toHour = toHour;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start is written before end, and the Parcel constructor reads them in that same order
        // with the MissingBizPojo class loader; swapping one side would invert the interval.
        dest.writeParcelable(this.fromHour, flags);
        dest.writeParcelable(this.toHour, flags);
    }

    protected OpeningHourRow(Parcel in) {
        this.fromHour = in.readParcelable(MissingBizPojo.class.getClassLoader());
        this.toHour = in.readParcelable(MissingBizPojo.class.getClassLoader());
    }

    public static final Creator<OpeningHourRow> CREATOR = new Creator<OpeningHourRow>() {
        @Override
        public OpeningHourRow createFromParcel(Parcel source) {
            return new OpeningHourRow(source);
        }

        @Override
        public OpeningHourRow[] newArray(int size) {
            return new OpeningHourRow[size];
        }
    };
}
