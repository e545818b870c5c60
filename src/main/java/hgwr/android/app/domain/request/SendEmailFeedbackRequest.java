/*
 * Builds a feedback email request in one of two ways. Each way sets the Android OS type and a
 * fixed app version string and passes the session token to the inherited setter. One constructor
 * takes an explicit email and starts with an empty image list. The other takes images and, for a
 * user who logged in by phone, fills the user id, email and phone from the stored profile.
 */
package hgwr.android.app.domain.request;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import hgwr.android.app.domain.request.base.BaseRequest;
import hgwr.android.app.storage.sharedpref.user.UserProfilePreference;

import java.util.ArrayList;
import java.util.List;

public class SendEmailFeedbackRequest extends BaseRequest {
    @SerializedName("email")
    private String email;
    @SerializedName("content")
    private String content;
    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("os_type")
    private String osType;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("phone")
    private String phone;

    @SerializedName("mail_to")
    private String mailTo;

    @SerializedName("images")
    private List<String> images;

    public String getAppVersion() {
        return appVersion;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMailTo() {
        return mailTo;
    }

    public String getOsType() {
        return osType;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Images start as an empty list rather than null, so getImages never returns null for requests
     * built this way.
     */
    public SendEmailFeedbackRequest(String email, String content, String sessionToken) {
        this.email = email;
        this.content = content;
        images = new ArrayList<>();
        osType = "android";
        appVersion = "8.1.7";
        setSessionToken(sessionToken);
    }
    public SendEmailFeedbackRequest(String content, List<String> images, String sessionToken) {
        // Only phone-login users get their id, email and phone from the stored profile; for
        // everyone else these three fields stay null.
        if (UserProfilePreference.getInstance().isUserLoginByPhone()) {
            userId = String.valueOf(UserProfilePreference.getInstance().getUserProfile().getId());
            email = UserProfilePreference.getInstance().getUserProfile().getEmail();
            String userPhone = UserProfilePreference.getInstance().getUserProfile().getFullPhoneNumber();
            if (!TextUtils.isEmpty(userPhone)) {
                // Strips every plus sign, so a stored "+6591234567" is sent as "6591234567"; an
                // empty or null phone leaves phone null.
                phone = userPhone.replace("+", "");
            }
        }
        this.content = content;
        // The list is kept as passed, so a null argument means a null images field.
        this.images = images;
        osType = "android";
        appVersion = "8.1.7";
        setSessionToken(sessionToken);
    }
}
