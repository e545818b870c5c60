package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

/**
 * Asks for an OTP code for an e-mail sign-in (POST /users/email/request-verification). The code is
 * verified later with the same contact details, copied into VerifyOTPEmail.
 */
public class RequestOTPEmail extends BaseRequest {

    @SerializedName("email")
    private String email;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("mobile_number")
    private String mobileNumber;

    public RequestOTPEmail(String email, String countryCode, String mobileNumber) {
        this.email = email;
        this.countryCode = countryCode;
        this.mobileNumber = mobileNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
