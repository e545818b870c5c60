/*
 * Holds one extra charge on a voucher: title, charge, tax amount, calculation value, pricing type
 * and no-tax flag, plus an id and created and last-modified timestamps. There are no setters, so
 * outside the package the fields are set only through the Parcel constructor. writeToParcel and
 * the protected Parcel constructor must handle the fields in the same order so that CREATOR can
 * rebuild the object when it is passed between Android components.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

public class AdditionalCharge implements Parcelable {
    String id;
    long createdDate;
    long lastModifiedDate;
    String title;
    double taxAmount;
    double charge;
    double calculation;
    int pricingType;
    boolean noTax;

    /**
     * Leaves every field at its default: null strings, zero numbers and false for noTax.
     */
    public AdditionalCharge() {

    }


    public double getCalculation() {
        return calculation;
    }

    public double getCharge() {
        return charge;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public int getPricingType() {
        return pricingType;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNoTax() {
        return noTax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order, since charge and calculation
        // come before taxAmount. The Parcel constructor reads in exactly this order, so any change
        // must be made in both places or values shift into the wrong fields.
        dest.writeString(this.id);
        dest.writeLong(this.createdDate);
        dest.writeLong(this.lastModifiedDate);
        dest.writeString(this.title);
        dest.writeDouble(this.charge);
        dest.writeDouble(this.calculation);
        // noTax is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.noTax ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.taxAmount);
        dest.writeInt(this.pricingType);
    }

    protected AdditionalCharge(Parcel in) {
        this.id = in.readString();
        this.createdDate = in.readLong();
        this.lastModifiedDate = in.readLong();
        this.title = in.readString();
        this.charge = in.readDouble();
        this.calculation = in.readDouble();
        // Any nonzero byte reads back as true.
        this.noTax = in.readByte() != 0;
        this.taxAmount = in.readDouble();
        this.pricingType = in.readInt();
    }

    public static final Parcelable.Creator<AdditionalCharge> CREATOR = new Parcelable.Creator<AdditionalCharge>() {
        @Override
        public AdditionalCharge createFromParcel(Parcel source) {
            return new AdditionalCharge(source);
        }

        @Override
        public AdditionalCharge[] newArray(int size) {
            return new AdditionalCharge[size];
        }
    };
}
