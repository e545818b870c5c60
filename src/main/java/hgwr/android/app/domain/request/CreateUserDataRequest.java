/*
 * Sign-up request body carrying email, display name, password, terms agreement, first and last
 * names, and the session token.
 */
package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;

public class CreateUserDataRequest extends BaseRequest {

    @SerializedName("first_name")
    private String firstName = "";
    @SerializedName("last_name")
    private String lastName = "";
    @SerializedName("email")
    private String email;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("password")
    private String password;
    @SerializedName("password_verification")
    private String passwordVerification;
    @SerializedName("terms_agreement")
    private boolean termsAgreement;

    public CreateUserDataRequest(String email, String displayName, String password, boolean termsAgreement, String firstName, String lastName, String sessionToken) {
        this.email = email;
        this.displayName = displayName;
        this.password = password;
        // The verification field is filled from the same password, so the two sent values always
        // match.
        this.passwordVerification = password;
        this.termsAgreement = termsAgreement;
        // These assignments overwrite the empty-string defaults, so a null argument is stored as
        // null.
        this.firstName = firstName;
        this.lastName = lastName;
        setSessionToken(sessionToken);
    }
}
