package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

/**
 * Sign-up by phone (POST /users/phone/data). The phone is sent without its leading zero, and the
 * country code without "+".
 */
public class CreateUserDataByPhoneRequest extends BaseRequest {

    @SerializedName("email")
    private String email;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("phone_mobile")
    private String phoneMobile;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    public CreateUserDataByPhoneRequest(String email, String displayName, String countryCode, String phoneMobile, String firstName, String lastName) {
        this.email = email;
        this.displayName = displayName;
        this.countryCode = countryCode;
        this.phoneMobile = phoneMobile;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneMobile(String phoneMobile) {
        this.phoneMobile = phoneMobile;
    }
}
