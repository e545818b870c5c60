/*
 * Holds one day's list of time ranges and makes it Parcelable by writing that list as a typed list
 * of rows.
 */
package hgwr.android.app.domain.response.missingbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpeningHourOneDay implements Parcelable {
    List<OpeningHourRow> data;

    public OpeningHourOneDay(List<OpeningHourRow> data) {
        this.data = data;
    }

    public List<OpeningHourRow> getData() {
        return data;
    }

    public void setData(List<OpeningHourRow> data) {
        this.data = data;
    }

    public OpeningHourOneDay() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count, then each row; a null list is written so that
        // it reads back as null rather than empty.
        dest.writeTypedList(this.data);
    }

    protected OpeningHourOneDay(Parcel in) {
        // Rebuilds the rows, in written order, into a new ArrayList using the row CREATOR.
        this.data = in.createTypedArrayList(OpeningHourRow.CREATOR);
    }

    public static final Creator<OpeningHourOneDay> CREATOR = new Creator<OpeningHourOneDay>() {
        @Override
        public OpeningHourOneDay createFromParcel(Parcel source) {
            return new OpeningHourOneDay(source);
        }

        @Override
        public OpeningHourOneDay[] newArray(int size) {
            return new OpeningHourOneDay[size];
        }
    };
}
