/*
 * Holds a user record: a string id, a numeric user id, email, mobile phone, country code, first
 * and last name, and created and last-modified timestamps. Every field has both a getter and a
 * setter, so an instance can be built in code as well as rebuilt from a Parcel. writeToParcel and
 * the protected Parcel constructor must walk the fields in the same order, so that CREATOR
 * restores the same field values after the object crosses an Intent or Bundle.
 */
package hgwr.android.app.domain.response.voucher;

import android.os.Parcel;
import android.os.Parcelable;

public class HgwUser implements  Parcelable {
    String id;
    long createdDate;
    long lastModifiedDate;
    int userId;
    String email;
    String mobilePhone;
    String countryCode;
    String firstName;
    String lastName;


    /**
     * Leaves all strings null, and userId and both timestamps at zero, until the setters are
     * called.
     */
    public HgwUser() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public int getUserId() {
        return userId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastModifiedDate(long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId is written right after the two timestamps and before the strings, and this order
        // must match the reads in the Parcel constructor exactly. Parcel stores no field names, so
        // a mismatch silently shifts values into the wrong fields.
        dest.writeString(this.id);
        dest.writeLong(this.createdDate);
        dest.writeLong(this.lastModifiedDate);
        dest.writeInt(this.userId);
        dest.writeString(this.email);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.countryCode);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
    }

    /**
     * Called by CREATOR.createFromParcel; it reads the nine fields back in the order writeToParcel
     * wrote them.
     */
    protected HgwUser(Parcel in) {
        this.id = in.readString();
        this.createdDate = in.readLong();
        this.lastModifiedDate = in.readLong();
        this.userId = in.readInt();
        this.email = in.readString();
        this.mobilePhone = in.readString();
        this.countryCode = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
    }

    public static final Parcelable.Creator<HgwUser> CREATOR = new Parcelable.Creator<HgwUser>() {
        @Override
        public HgwUser createFromParcel(Parcel source) {
            return new HgwUser(source);
        }

        @Override
        public HgwUser[] newArray(int size) {
            return new HgwUser[size];
        }
    };
}
