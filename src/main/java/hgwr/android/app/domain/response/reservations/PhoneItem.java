/*
 * Holds a country code and a phone number read from the JSON keys country_code and phone_number.
 * It builds a spaced display form and a digits-only dialable form from them, and passes between
 * Android components as a Parcelable. Both derived forms strip one leading zero from the number
 * and call methods on phoneNumber, so phoneNumber must be set before either is used.
 */
package hgwr.android.app.domain.response.reservations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.util.AppUtils;

public class PhoneItem implements Parcelable {
	@SerializedName("country_code")
	private String countryCode;
	@SerializedName("phone_number")
	private String phoneNumber;

	public static final Parcelable.Creator<PhoneItem> CREATOR = new Parcelable.Creator<PhoneItem>() {
		public PhoneItem createFromParcel(Parcel in) {
			return new PhoneItem(in);
		}

		public PhoneItem[] newArray(int size) {
			return new PhoneItem[size];
		}
	};

	public PhoneItem() {
	}

	public PhoneItem(String countryCode, String phoneNumber) {
		super();
		this.countryCode = countryCode;
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Reads phoneNumber before countryCode, the same order writeToParcel writes them; changing the
	 * order on only one side would swap the two values.
	 */
	public PhoneItem(Parcel in) {
		phoneNumber = in.readString();
		countryCode = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Country code, a space, then the formatted number without its leading zero.
	 */
	public String getFullDisplayPhoneNumber() {
		String displayPhoneNumber;
		String trimmedPhoneNumber = phoneNumber.startsWith("0") ? phoneNumber.substring(1) : phoneNumber;
		displayPhoneNumber = AppUtils.formatPhoneSpaced(trimmedPhoneNumber);

		// A +65 or +60 found anywhere in the number is used as the prefix instead of countryCode;
		// only when neither appears is countryCode prepended.
		if (phoneNumber.contains("+65")) {
			displayPhoneNumber = "+65" + " " + displayPhoneNumber;
		} else if (phoneNumber.contains("+60")) {
			displayPhoneNumber = "+60" + " " + displayPhoneNumber;
		} else {
			displayPhoneNumber = countryCode + " " + displayPhoneNumber;
		}

		return displayPhoneNumber;
	}

	/**
	 * Country code and number without leading zero, "+" and spaces.
	 */
	public String getFullPhoneNumber() {
		// Example: countryCode "+65" and phoneNumber "0912 3456" give "+65912 3456" here, then
		// "659123456" after the plus sign and spaces are removed.
		String fullPhoneNumber = countryCode + (phoneNumber.startsWith("0") ? phoneNumber.substring(1) : phoneNumber);
		return fullPhoneNumber.replace("+", "").replace(" ","");
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phoneNumber);
		dest.writeString(countryCode);
	}
}
