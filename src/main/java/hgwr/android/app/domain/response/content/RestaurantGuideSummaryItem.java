/*
 * Extends the article summary with a series list and appends that list to the parent's parcel
 * data. The constructor reads the parent's fields first, then the list, which matches the order in
 * writeToParcel.
 */
package hgwr.android.app.domain.response.content;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RestaurantGuideSummaryItem extends ArticleSummaryItem {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.series);
    }

    @Override
    public List<SeriesItem> getSeries() {
        return series;
    }

    @Override
    public void setSeries(List<SeriesItem> series) {
        this.series = series;
    }

    public RestaurantGuideSummaryItem(Parcel in) {
        super(in);
        // readTypedList fills an existing list in place, so series must already be non-null after
        // super(in).
        in.readTypedList(series, SeriesItem.CREATOR);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public RestaurantGuideSummaryItem createFromParcel(Parcel source) {
            return new RestaurantGuideSummaryItem(source);
        }

        @Override
        public RestaurantGuideSummaryItem[] newArray(int size) {
            return new RestaurantGuideSummaryItem[size];
        }
    };
}
