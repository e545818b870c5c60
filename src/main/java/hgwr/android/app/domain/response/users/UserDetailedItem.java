/*
 * Full user record built on the summary record. It adds name, contact and login details, a set of
 * counters, a country code, attached emails and an email-subscription flag. It is passed between
 * Android components as a Parcelable. It parcels its own fields and the inherited summary fields
 * in one fixed sequence, and reads them back in exactly that sequence. Any field change must be
 * made at the same position in both writeToParcel and the Parcel constructor.
 */
package hgwr.android.app.domain.response.users;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserDetailedItem extends UserSummaryItem implements Parcelable {

    private String salutation;
    private String firstName;
    private String lastName;
    private String email;
    private String insingLogin;
    private String phoneMobile;
    private String idFacebook;
    private int countFollowed;
    private int countPhotos;
    private int countReviewsCommunity;
    private int countReviewsFirst;
    private int countReviewsBlogger;
    private int countReviewsHelpful;
    private int countRecommendations;
    private int countReservationsUpcoming;
    private int countBookmark;
    private String countryCode;
    /**
     * Restored from a parcel with the class loader of UserAttachedEmail, so its elements must be
     * values Parcel can write.
     */
    private List<UserAttachedEmail> childParams;
    private String converzionId;
    /**
     * Starts true, so the flag stays on unless a parsed value or the setter turns it off.
     */
    private boolean isEmailSubcription = true;

    public UserDetailedItem() {
    }

    public List<UserAttachedEmail> getChildParams() {
        return childParams;
    }

    public void setChildParams(List<UserAttachedEmail> childParams) {
        this.childParams = childParams;
    }

    public String getConverzionId() {
        return converzionId;
    }

    public void setConverzionId(String converzionId) {
        this.converzionId = converzionId;
    }

    public int getCountBookmark() {
        return countBookmark;
    }

    public int getCountFollowed() {
        return countFollowed;
    }

    public int getCountPhotos() {
        return countPhotos;
    }

    public int getCountRecommendations() {
        return countRecommendations;
    }

    public int getCountReservationsUpcoming() {
        return countReservationsUpcoming;
    }

    public int getCountReviewsBlogger() {
        return countReviewsBlogger;
    }

    public int getCountReviewsCommunity() {
        return countReviewsCommunity;
    }

    public int getCountReviewsFirst() {
        return countReviewsFirst;
    }

    public int getCountReviewsHelpful() {
        return countReviewsHelpful;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdFacebook() {
        return idFacebook;
    }

    public String getInsingLogin() {
        return insingLogin;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public String getSalutation() {
        return salutation;
    }

    public boolean isEmailSubcription() {
        return isEmailSubcription;
    }

    public void setIsEmailSubcription(boolean isEmailSubcription) {
        this.isEmailSubcription = isEmailSubcription;
    }

    /**
     * Supplies a UserDetailedItem-typed creator that calls the private Parcel constructor. It
     * hides the superclass CREATOR, so unparcelling with this class restores every detailed field
     * and not only the summary ones.
     */
    public static final Creator<UserDetailedItem> CREATOR = new Creator<UserDetailedItem>() {
        @Override
        public UserDetailedItem createFromParcel(Parcel parcel) {
            return new UserDetailedItem(parcel);
        }

        @Override
        public UserDetailedItem[] newArray(int size) {
            return new UserDetailedItem[size];
        }
    };

    /**
     * No file descriptors are written, so the flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(salutation);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(displayName);
        parcel.writeString(email);
        parcel.writeString(insingLogin);
        parcel.writeString(phoneMobile);
        parcel.writeString(idFacebook);
        parcel.writeInt(countFollowed);
        parcel.writeInt(countPhotos);
        parcel.writeInt(countReviewsCommunity);
        parcel.writeInt(countReviewsFirst);
        parcel.writeInt(countReviewsBlogger);
        parcel.writeInt(countReviewsHelpful);
        parcel.writeInt(countRecommendations);
        parcel.writeInt(countReservationsUpcoming);
        parcel.writeInt(countBookmark);

        // Inherited summary fields, in the same order as UserSummaryItem writes them.
        parcel.writeInt(id);
        parcel.writeString(type);
        parcel.writeString(displayName);
        parcel.writeString(avatarUrl);
        parcel.writeInt(countFollowers);
        parcel.writeInt(countReviewsAll);

        parcel.writeString(countryCode);
        parcel.writeString(converzionId);

        // The list goes last but one, ahead of the boolean.
        parcel.writeList(childParams);
        // Parcel has no plain boolean write here, so true is stored as 1 and false as 0.
        parcel.writeInt(isEmailSubcription ? 1 : 0);

    }

    /**
     * Private, so instances come from parcels only through CREATOR. Each read mirrors one write
     * above; the second displayName read replaces the first with the same value.
     */
    private UserDetailedItem(Parcel parcel) {
        salutation = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        displayName = parcel.readString();
        email = parcel.readString();
        insingLogin = parcel.readString();
        phoneMobile = parcel.readString();
        idFacebook = parcel.readString();
        countFollowed = parcel.readInt();
        countPhotos = parcel.readInt();
        countReviewsCommunity = parcel.readInt();
        countReviewsFirst = parcel.readInt();
        countReviewsBlogger = parcel.readInt();
        countReviewsHelpful = parcel.readInt();
        countRecommendations = parcel.readInt();
        countReservationsUpcoming = parcel.readInt();
        countBookmark = parcel.readInt();

        id = parcel.readInt();
        type = parcel.readString();
        displayName = parcel.readString();
        avatarUrl = parcel.readString();
        countFollowers = parcel.readInt();
        countReviewsAll = parcel.readInt();

        countryCode = parcel.readString();
        // Read in the same order as writeToParcel writes
        converzionId = parcel.readString();

        // A fresh list is created first and readList fills it, so childParams is never null after
        // unparcelling.
        childParams = new ArrayList<>();
        parcel.readList(childParams, UserAttachedEmail.class.getClassLoader());
        // Any nonzero int reads as true, matching the 1/0 encoding.
        isEmailSubcription = parcel.readInt() != 0;
    }

}
