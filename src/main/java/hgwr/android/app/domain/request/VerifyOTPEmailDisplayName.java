package hgwr.android.app.domain.request;

import com.google.gson.annotations.SerializedName;

/**
 * OTP verification for a new sign-up that also sets the user's display name.
 */
public class VerifyOTPEmailDisplayName extends VerifyOTPEmail {

    @SerializedName("display_name")
    private String displayName;

    public VerifyOTPEmailDisplayName(String otpCode, RequestOTPEmail requestOTPEmail) {
        super(otpCode, requestOTPEmail);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
