/*
 * Carries one reservation between Android components as a Parcelable: date, time, party counts,
 * restaurant identifiers, contact details, promotion, accepted conditions and booking metadata.
 * Callers fill it through setters. Derived getters then build display text, split the full name
 * and join the phone parts. writeToParcel and the Parcel constructor must handle the same fields,
 * in the same order, with the same types. A new field therefore has to be added at matching
 * positions in both, or every later field is read from the wrong bytes.
 */
package hgwr.android.app.mvp.data;

import android.os.Parcel;
import android.os.Parcelable;

import hgwr.android.app.domain.response.promotions.PromotionItem;
import hgwr.android.app.util.TimeUtils;

import java.util.List;

public class ReservationRequestData implements Parcelable {
    long date;
    int adults;
    int children;
    int time;
    int people;
    String restaurantName;
    String restaurantCode;
    String restaurantTitle;
    String fullName;
    String email;
    String countryCode;
    String phoneNumber;
    String specialRequest;
    String comment;
    PromotionItem promotion;
    boolean termsAccepted;
    List<String> conditions;
    String salutation;
    String note;
    String bookingReference;
    String source;

    public String getRestaurantTitle() {
        return restaurantTitle;
    }

    public int getTime() {
        return time;
    }

    public String getDisplayText() {
        // Joins three TimeUtils-formatted parts as "<part>, <part> for <part>". Each part comes
        // from the date, adults and children values in that order.
        return TimeUtils.formatDayMonth(getDate()) + ", " + TimeUtils.formatTimeAmPm(getAdults()) + " for " + TimeUtils.formatPax(getChildren());
    }

    public String getRestaurantCode() {
        return restaurantCode;
    }

    public String getSource() {
        return source;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public int getAdults() {
        return adults;
    }

    public String getBookingReference() {
        return bookingReference;
    }

    public boolean isTermsAccepted() {
        return termsAccepted;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setConditions(List<String> conditions) {
        // The list is logged and then stored by reference, so later changes the caller makes to it
        // show up here.
        app.log.Logger.debug("Set condition "+ conditions);
        this.conditions = conditions;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPromotion(PromotionItem promotion) {
        this.promotion = promotion;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public void setSpecialRequest(String specialRequest) {
        this.specialRequest = specialRequest;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFullName() {
        return fullName;
    }

    public void setRestaurantTitle(String restaurantTitle) {
        this.restaurantTitle = restaurantTitle;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<String> getConditions() {
        return conditions;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public long getDate() {
        return date;
    }

    public void setRestaurantCode(String restaurantCode) {
        this.restaurantCode = restaurantCode;
    }

    public String getEmail() {
        return email;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFirstName(){
        // Returns the text before the first space: "Ann Lee Tan" gives "Ann", and a one-word name
        // comes back whole. Null stays null and "" stays "". The name is not trimmed, so " Ann"
        // has its space at index 0 and yields "".
        String  result = fullName;
        if (result != null && result.length()>0){
            int index = result.indexOf(" ");
            if (index > -1){
                result = result.substring(0, index);
            }
        }

        return result;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getFullPhone(){
        // Plain concatenation: "+65" and "91234567" give "+6591234567". A null part becomes the
        // text "null".
        return countryCode + phoneNumber;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public String getPhoneDigits(){
        // String.replace removes every '+', not just a leading one: "+6591234567" becomes
        // "6591234567".
        return getFullPhone().replace("+", "");
    }

    public void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }

    /**
     * Returns everything after the first space of the trimmed name: "Ann Lee Tan" gives
     * "Lee Tan". A null, empty or one-word name gives a single space, never null.
     */
    public String getLastName(){
        String  result = fullName;
        if (result != null && result.length()>0){
            // The index is found in the trimmed text, and the substring below trims too. This
            // keeps leading spaces from shifting the position.
            int index = result.trim().indexOf(" ");
            if (index > -1){
                return result.trim().substring(index + 1);
            }
        }

        return " ";
    }

    public String getSalutation() {
        return salutation;
    }

    public String getNote() {
        return note;
    }

    public int getChildren() {
        return children;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public PromotionItem getPromotion() {
        return promotion;
    }

    public int getPeople() {
        return people;
    }

    public String getSpecialRequest() {
        return specialRequest;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor; the two lists must
        // stay in step.
        dest.writeLong(this.date);
        dest.writeInt(this.adults);
        dest.writeInt(this.children);
        dest.writeInt(this.time);
        dest.writeInt(this.people);
        dest.writeString(this.restaurantName);
        dest.writeString(this.restaurantCode);
        dest.writeString(this.restaurantTitle);
        dest.writeString(this.fullName);
        dest.writeString(this.email);
        dest.writeString(this.countryCode);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.specialRequest);
        dest.writeString(this.comment);
        // writeParcelable stores the concrete class name with the object, and the reader needs a
        // class loader to rebuild it. A null promotion is written and read back as null.
        dest.writeParcelable(this.promotion, flags);
        // Parcel has no boolean writer here, so true is stored as byte 1 and false as 0. The
        // reader treats any non-zero byte as true.
        dest.writeByte(this.termsAccepted ? (byte) 1 : (byte) 0);
        // The reader rebuilds this list as a new ArrayList, whatever List type was set.
        dest.writeStringList(this.conditions);
        dest.writeString(this.salutation);
        dest.writeString(this.note);
        dest.writeString(this.bookingReference);
        dest.writeString(this.source);
    }

    public String getComment() {
        return comment;
    }

    /**
     * Used before the setters are called; numbers start at 0, text and lists at null, and
     * termsAccepted at false.
     */
    public ReservationRequestData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them.
     */
    protected ReservationRequestData(Parcel in) {
        this.date = in.readLong();
        this.adults = in.readInt();
        this.children = in.readInt();
        this.time = in.readInt();
        this.people = in.readInt();
        this.restaurantName = in.readString();
        this.restaurantCode = in.readString();
        this.restaurantTitle = in.readString();
        this.fullName = in.readString();
        this.email = in.readString();
        this.countryCode = in.readString();
        this.phoneNumber = in.readString();
        this.specialRequest = in.readString();
        this.comment = in.readString();
        this.promotion = in.readParcelable(PromotionItem.class.getClassLoader());
        this.termsAccepted = in.readByte() != 0;
        this.conditions = in.createStringArrayList();
        this.salutation = in.readString();
        this.note = in.readString();
        this.bookingReference = in.readString();
        this.source = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<ReservationRequestData> CREATOR = new Parcelable.Creator<ReservationRequestData>() {
        @Override
        public ReservationRequestData createFromParcel(Parcel source) {
            return new ReservationRequestData(source);
        }

        @Override
        public ReservationRequestData[] newArray(int size) {
            return new ReservationRequestData[size];
        }
    };
}
