package hgwr.android.app.domain.response.users;

import com.google.gson.annotations.SerializedName;

/**
 * The "data" of a verified e-mail OTP: the user it belongs to and the phone it was sent with.
 */
public class VerifyOTPEmail {

    @SerializedName("id")
    private int id;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("mobile_number")
    private String mobileNumber;

    public int getId() {
        return id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
