package hgwr.android.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A named place with coordinates: a neighbourhood from the server list (name, latitude,
 * longitude), a saved search location, or an address picked on the map. The name may also be one
 * of the markers "MY_LOCATION" or "Change". checked marks the selected row or a location that was
 * resolved from the map. The same fields are stored as JSON in the preferences.
 */
public class LocationModel implements Parcelable {

    @SerializedName("name")
    private String location;
    @SerializedName("latitude")
    private double myLat;
    @SerializedName("longitude")
    private double myLong;
    @SerializedName("checked")
    private boolean checked;

    public LocationModel(String location) {
        this.location = location;
    }

    public LocationModel(String location, double myLat, double myLong) {
        this.location = location;
        this.myLat = myLat;
        this.myLong = myLong;
    }

    /**
     * The read order is location, myLat, myLong, checked, and must mirror writeToParcel.
     */
    protected LocationModel(Parcel in) {
        location = in.readString();
        myLat = in.readDouble();
        myLong = in.readDouble();
        checked = in.readByte() != 0;
    }

    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getMyLat() {
        return myLat;
    }

    public void setMyLat(double myLat) {
        this.myLat = myLat;
    }

    public double getMyLong() {
        return myLong;
    }

    public void setMyLong(double myLong) {
        this.myLong = myLong;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
        dest.writeDouble(myLat);
        dest.writeDouble(myLong);
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
