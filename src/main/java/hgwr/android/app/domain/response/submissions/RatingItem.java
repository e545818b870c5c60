/*
 * Parcelable wrapper around a single int rating: writeToParcel writes only that int, and the
 * Parcel constructor, called through CREATOR, reads it back.
 */
package hgwr.android.app.domain.response.submissions;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingItem implements Parcelable {

    protected int rating;

    public RatingItem(Parcel in) {
        rating = in.readInt();
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rating);
    }

    /**
     * Android rebuilds RatingItem objects and arrays from a parcel through this CREATOR.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public RatingItem createFromParcel(Parcel in) {
            return new RatingItem(in);
        }

        @Override
        public RatingItem[] newArray(int size) {
            return new RatingItem[size];
        }
    };

}
