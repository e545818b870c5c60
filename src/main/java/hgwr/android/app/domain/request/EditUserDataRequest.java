package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

/**
 * Profile edit (PUT /users/data/{id}). Fields left null are sent as null. verify_email "Y" asks
 * for the new e-mail to be verified; force_change_phone "Y" replaces the phone.
 */
public class EditUserDataRequest extends BaseRequest {

    @SerializedName("email")
    private String email;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("salutation")
    private String salutation;
    @SerializedName("gender")
    private String gender;
    @SerializedName("dob")
    private String dob;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone_mobile")
    private String phoneMobile;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("verify_email")
    private String verifyEmail;
    @SerializedName("force_change_phone")
    private String forceChangePhone;

    public EditUserDataRequest(String email, String displayName, String salutation, String gender, String dob,
                               String firstName, String lastName, String phoneMobile, String countryCode, String sessionToken) {
        this.email = email;
        this.displayName = displayName;
        this.salutation = salutation;
        this.gender = gender;
        this.dob = dob;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneMobile = phoneMobile;
        this.countryCode = countryCode;
        setSessionToken(sessionToken);
    }

    public String getVerifyEmail() {
        return verifyEmail;
    }

    public void setVerifyEmail(String verifyEmail) {
        this.verifyEmail = verifyEmail;
    }

    public void setForceChangePhone(String forceChangePhone) {
        this.forceChangePhone = forceChangePhone;
    }
}
