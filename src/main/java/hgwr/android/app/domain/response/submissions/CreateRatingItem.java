/*
 * Holds the five scores of a review rating (overall, ambience, food, service, value) as doubles.
 * It moves them across a Parcel or copies them from another rating instance. writeToParcel and the
 * Parcel constructor handle the fields in the same order, and they must stay in step whenever a
 * score is added.
 */
package hgwr.android.app.domain.response.submissions;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateRatingItem implements Parcelable {

    private double overall;
    private double ambience;
    private double food;
    private double service;
    private double value;

    public CreateRatingItem() {
    }
    /**
     * Copies all five scores from orig into this instance instead of returning a new object. orig
     * must not be null, or the first field access throws NullPointerException.
     */
    public void clone(CreateRatingItem orig) {
        this.overall = orig.overall;
        this.ambience = orig.ambience;
        this.food = orig.food;
        this.service = orig.service;
        this.value = orig.value;
    }

    public double getAmbience() {
        return this.ambience;
    }

    public double getFood() {
        return this.food;
    }

    public double getOverall() {
        return this.overall;
    }

    public double getService() {
        return this.service;
    }

    public double getValue() {
        return this.value;
    }

    public void setAmbience(double ambience) {
        this.ambience = ambience;
    }

    public void setFood(double food) {
        this.food = food;
    }

    public void setOverall(double overall) {
        this.overall = overall;
    }

    public void setService(double service) {
        this.service = service;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order overall, ambience, food, service, value, which the Parcel constructor
     * reads back in the same sequence.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.overall);
        dest.writeDouble(this.ambience);
        dest.writeDouble(this.food);
        dest.writeDouble(this.service);
        dest.writeDouble(this.value);
    }

    protected CreateRatingItem(Parcel in) {
        this.overall = in.readDouble();
        this.ambience = in.readDouble();
        this.food = in.readDouble();
        this.service = in.readDouble();
        this.value = in.readDouble();
    }

    /**
     * Lets Android rebuild ratings and rating arrays from a Parcel.
     */
    public static final Creator<CreateRatingItem> CREATOR = new Creator<CreateRatingItem>() {
        public CreateRatingItem createFromParcel(Parcel source) {
            return new CreateRatingItem(source);
        }

        public CreateRatingItem[] newArray(int size) {
            return new CreateRatingItem[size];
        }
    };
}
