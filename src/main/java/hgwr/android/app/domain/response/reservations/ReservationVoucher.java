/*
 * Carries one reservation voucher (id, int status, and restaurant name, image and address) as a
 * Parcelable, so it can be passed between Android components. Values are filled through the
 * no-argument constructor and setters. writeToParcel writes id, status, name, image and address in
 * that order. CREATOR rebuilds an instance by calling the protected Parcel constructor, which
 * reads the values back in the same order.
 */
package hgwr.android.app.domain.response.reservations;

import android.os.Parcel;
import android.os.Parcelable;

public class ReservationVoucher implements Parcelable {

    private String id;

    private String restaurantName;

    private String restaurantImage;

    private String restaurantAddress;

    private int status;

    public ReservationVoucher() {
    }

    public String getId() {
        return id;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public String getRestaurantImage() {
        return restaurantImage;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRestaurantImage(String restaurantImage) {
        this.restaurantImage = restaurantImage;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here and the read order in the Parcel constructor must stay identical.
        // If the int status trades places with a string, every later read is misaligned.
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.restaurantName);
        dest.writeString(this.restaurantImage);
        dest.writeString(this.restaurantAddress);
    }

    protected ReservationVoucher(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.restaurantName = in.readString();
        this.restaurantImage = in.readString();
        this.restaurantAddress = in.readString();
    }

    /**
     * Android looks up this public static field, named exactly CREATOR, to rebuild vouchers from a
     * parcel. newArray only allocates an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<ReservationVoucher> CREATOR = new Parcelable.Creator<ReservationVoucher>() {
        @Override
        public ReservationVoucher createFromParcel(Parcel source) {
            return new ReservationVoucher(source);
        }

        @Override
        public ReservationVoucher[] newArray(int size) {
            return new ReservationVoucher[size];
        }
    };
}
