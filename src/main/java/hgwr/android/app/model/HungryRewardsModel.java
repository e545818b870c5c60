/*
 * Carries an integer value and whether it is booked, Parcelable so it can pass between components;
 * the Parcel constructor reads the int and then the booked byte, the same order writeToParcel
 * writes them.
 */
package hgwr.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HungryRewardsModel implements Parcelable {
    private int value;
    private boolean booked;
    public static final Creator<HungryRewardsModel> CREATOR = new Creator<HungryRewardsModel>() {
        @Override
        public HungryRewardsModel createFromParcel(Parcel in) {
            return new HungryRewardsModel(in);
        }

        @Override
        public HungryRewardsModel[] newArray(int size) {
            return new HungryRewardsModel[size];
        }
    };

    /**
     * Leaves value at 0 and booked false until the setters change them.
     */
    public HungryRewardsModel() {
    }

    public HungryRewardsModel(int value, boolean booked) {
        this.value = value;
        this.booked = booked;
    }

    protected HungryRewardsModel(Parcel in) {
        value = in.readInt();
        // One byte stands for the boolean, and any nonzero byte reads as true.
        booked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        dest.writeByte((byte) (booked ? 1 : 0));
    }

    public int getValue() {
        return value;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
