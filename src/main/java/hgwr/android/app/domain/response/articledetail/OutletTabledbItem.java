/*
 * Carries a restaurant id, a dining reservation URL and two nullable flags, and moves them through
 * a Parcel. writeToParcel writes restaurantId, diningReservationUrl, showPromoField and
 * premiumBooking in that order, which differs from the field declaration order, and the Parcel
 * constructor reads them in the same order. The two Boolean flags use one byte each: 0 for null, 1
 * for true, 2 for false.
 */
package hgwr.android.app.domain.response.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

public class OutletTabledbItem implements Parcelable {

    private Boolean premiumBooking;
    private String restaurantId;
    private String diningReservationUrl;
    private Boolean showPromoField;


    public String getDiningReservationUrl() {
        return diningReservationUrl;
    }

    public Boolean getPremiumBooking() {
        return premiumBooking;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public Boolean getShowPromoField() {
        return showPromoField;
    }

    public void setDiningReservationUrl(String diningReservationUrl) {
        this.diningReservationUrl = diningReservationUrl;
    }

    public void setPremiumBooking(Boolean premiumBooking) {
        this.premiumBooking = premiumBooking;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setShowPromoField(Boolean showPromoField) {
        this.showPromoField = showPromoField;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be matched in the Parcel constructor, or the strings and
        // flag bytes are read into the wrong fields.
        dest.writeString(this.restaurantId);
        dest.writeString(this.diningReservationUrl);
        dest.writeByte((byte) (this.showPromoField == null ? 0 : this.showPromoField ? 1 : 2));
        dest.writeByte((byte) (this.premiumBooking == null ? 0 : this.premiumBooking ? 1 : 2));
    }

    /**
     * The only constructor shown takes a Parcel, so instances are built from parcelled data
     * through CREATOR.
     */
    protected OutletTabledbItem(Parcel in) {
        this.restaurantId = in.readString();
        this.diningReservationUrl = in.readString();
        byte tmpShowPromoField = in.readByte();
        // A byte of 0 restores null; any other value that is not 1 restores false.
        this.showPromoField = tmpShowPromoField == 0 ? null : tmpShowPromoField == 1;
        byte tmpPremiumBooking = in.readByte();
        this.premiumBooking = tmpPremiumBooking == 0 ? null : tmpPremiumBooking == 1;
    }

    /**
     * Android looks up this static field by name when it unparcels this type.
     */
    public static final Parcelable.Creator<OutletTabledbItem> CREATOR = new Parcelable.Creator<OutletTabledbItem>() {
        @Override
        public OutletTabledbItem createFromParcel(Parcel source) {
            return new OutletTabledbItem(source);
        }

        @Override
        public OutletTabledbItem[] newArray(int size) {
            return new OutletTabledbItem[size];
        }
    };
}
