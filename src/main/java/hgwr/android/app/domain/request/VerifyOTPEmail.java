/*
 * Builds the body that verifies a one-time code. The constructor takes the code and copies the
 * country code, email and mobile number from the earlier code request, and the profile details are
 * left for setters. Each field maps to a snake_case JSON key through its annotation. Names,
 * birthday, salutation and avatar URL stay null, and the terms field stays 0, unless set.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

public class VerifyOTPEmail extends BaseRequest {

    /**
     * The code comes from the constructor argument, not from the earlier request.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("salutation")
    private String salutation;
    /**
     * An int rather than a boolean, so the server receives a number; it stays 0 when never set.
     */
    @SerializedName("hungryrewards_terms")
    private int hungryrewardsTerms;
    @SerializedName("avatar_url")
    private String avatarUrl;

    /**
     * The earlier request must be non-null because its getters are called directly. Its values are
     * copied field by field, so later changes to that request do not change this object.
     */
    public VerifyOTPEmail(String otpCode, RequestOTPEmail requestOTPEmail) {
        this.code = otpCode;
        this.countryCode = requestOTPEmail.getCountryCode();
        this.email = requestOTPEmail.getEmail();
        this.mobileNumber = requestOTPEmail.getMobileNumber();
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCode() {
        return code;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getHungryrewardsTerms() {
        return hungryrewardsTerms;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHungryrewardsTerms(int hungryrewardsTerms) {
        this.hungryrewardsTerms = hungryrewardsTerms;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }
}
