/*
 * A latitude/longitude pair used as a map key for grouping restaurants. Two pairs match only when
 * both doubles are exactly equal. The Parcelable code writes and reads the two doubles in the same
 * order.
 */
package hgwr.android.app.mvp.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

public class RestaurantLocation implements Parcelable {
    double latitude;
    double longitude;

    public RestaurantLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RestaurantLocation) {
            RestaurantLocation other = (RestaurantLocation) obj;
            // There is no tolerance: 10.8136 and 10.81360001 are different locations.
            return latitude == other.latitude && longitude == other.longitude;
        } else
        if (obj instanceof LatLng) {
            LatLng other = (LatLng) obj;
            // A LatLng with the same two coordinates also counts as equal here.
            return latitude == other.latitude && longitude == other.longitude;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash comes from the two decimal strings joined together: (10.5, 106.7) hashes the
        // text "10.5106.7".
        return (String.valueOf(latitude) + String.valueOf(longitude)).hashCode();
    }

    protected RestaurantLocation(Parcel in) {
        // Latitude is read before longitude, matching writeToParcel.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    public static final Parcelable.Creator<RestaurantLocation> CREATOR = new Parcelable.Creator<RestaurantLocation>() {
        @Override
        public RestaurantLocation createFromParcel(Parcel source) {
            return new RestaurantLocation(source);
        }

        @Override
        public RestaurantLocation[] newArray(int size) {
            return new RestaurantLocation[size];
        }
    };
}
