/*
 * A kind and status string pair that can be passed through a Parcel. The only declared constructor
 * reads from a Parcel, so outside code gets instances from CREATOR or from subclasses and then
 * adjusts them with the setters.
 */
package hgwr.android.app.domain.response.restaurants;

import android.os.Parcel;
import android.os.Parcelable;

public class PremiumTypes implements Parcelable
{
    private String kind;

    private String status;

    /**
     * Reads kind first and status second, the order writeToParcel writes them.
     */
    protected PremiumTypes(Parcel in)
    {
        kind = in.readString();
        status = in.readString();
    }

    public String getKind() {
        return kind;
    }

    public String getStatus() {
        return status;
    }

    public void setKind(String kind){
        this.kind = kind;
    }

    public void setStatus(String status){
        this.status = status;
    }

    public static final Creator<PremiumTypes> CREATOR = new Creator<PremiumTypes>() {
        @Override
        public PremiumTypes createFromParcel(Parcel in) {
            return new PremiumTypes(in);
        }

        @Override
        public PremiumTypes[] newArray(int size) {
            return new PremiumTypes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes kind before status. This order must stay matched with the protected constructor so
     * the values are not swapped on unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kind);
        dest.writeString(status);
    }

}
