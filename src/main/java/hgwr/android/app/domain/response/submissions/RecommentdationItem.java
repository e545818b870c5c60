/*
 * Holds one recommended item: its name, a count, an id, and photo and price strings. Items are
 * created from a name alone, filled through setters, or rebuilt from a Parcel through CREATOR, and
 * the class also declares Serializable. compareTo orders items by count from highest to lowest.
 * toString yields only the name.
 */
package hgwr.android.app.domain.response.submissions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecommentdationItem implements Parcelable, Comparable, Serializable {


    protected String name;
    protected int count;
    protected int recommendationItemId;
    protected String recommendationItemPhoto;


    protected String recommendationItemPrice;


    /**
     * Only the name is set here. Count and id start at 0, and photo and price start at null.
     */
    public RecommentdationItem(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(Object another) {
        if (another instanceof RecommentdationItem) {
            RecommentdationItem other = (RecommentdationItem) another;
            if (this.count > other.count) {
                return -1;
            }
            if (this.count < other.count) {
                return 1;
            }
        }
        return 0;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public int getRecommendationItemId() {
        return recommendationItemId;
    }

    public String getRecommendationItemPhoto() {
        return recommendationItemPhoto;
    }

    public String getRecommendationItemPrice() {
        return recommendationItemPrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecommendationItemId(int recommendationItemId) {
        this.recommendationItemId = recommendationItemId;
    }

    public void setRecommendationItemPhoto(String recommendationItemPhoto) {
        this.recommendationItemPhoto = recommendationItemPhoto;
    }

    public void setRecommendationItemPrice(String recommendationItemPrice) {
        this.recommendationItemPrice = recommendationItemPrice;
    }

    @Override
    public String toString() {
        // Returns null when no name has been set.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads in this same order: name, count, id, photo, price.
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeInt(recommendationItemId);
        dest.writeString(recommendationItemPhoto);
        dest.writeString(recommendationItemPrice);
    }

    protected RecommentdationItem(Parcel in) {
        name = in.readString();
        count = in.readInt();
        recommendationItemId = in.readInt();
        recommendationItemPhoto = in.readString();
        recommendationItemPrice = in.readString();
    }

    public static final Creator<RecommentdationItem> CREATOR = new Creator<RecommentdationItem>() {
        @Override
        public RecommentdationItem createFromParcel(Parcel in) {
            return new RecommentdationItem(in);
        }

        @Override
        public RecommentdationItem[] newArray(int size) {
            return new RecommentdationItem[size];
        }
    };
}
