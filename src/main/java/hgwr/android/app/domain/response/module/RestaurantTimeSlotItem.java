/*
 * Carries one time slot's id and its fully-booked flag, and flattens both into an Android Parcel
 * and back through CREATOR and the Parcel constructor.
 */
package hgwr.android.app.domain.response.module;

import android.os.Parcel;
import android.os.Parcelable;

public class RestaurantTimeSlotItem implements Parcelable {

  private int timeSlotId;
  private boolean fullyBooked;

  public RestaurantTimeSlotItem() {
  }

  public int getTimeSlotId() {
    return timeSlotId;
  }

  public boolean isFullyBooked() {
    return fullyBooked;
  }

  public void setFullyBooked(boolean fullyBooked) {
    this.fullyBooked = fullyBooked;
  }

  public void setTimeSlotId(int timeSlotId) {
    this.timeSlotId = timeSlotId;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Fields are written as an int and then a byte, and the Parcel constructor must read them in
    // this same order or the values shift.
    dest.writeInt(this.timeSlotId);
    // The flag is stored as 1 or 0, and any non-zero byte reads back as true.
    dest.writeByte(this.fullyBooked ? (byte) 1 : (byte) 0);
  }

  protected RestaurantTimeSlotItem(Parcel in) {
    this.timeSlotId = in.readInt();
    this.fullyBooked = in.readByte() != 0;
  }

  public static final Creator<RestaurantTimeSlotItem> CREATOR = new Creator<RestaurantTimeSlotItem>() {
    @Override
    public RestaurantTimeSlotItem createFromParcel(Parcel source) {
      return new RestaurantTimeSlotItem(source);
    }

    @Override
    public RestaurantTimeSlotItem[] newArray(int size) {
      return new RestaurantTimeSlotItem[size];
    }
  };
}
