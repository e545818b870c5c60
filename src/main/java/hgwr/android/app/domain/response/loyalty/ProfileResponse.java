/*
 * Wraps a loyalty profile in a BaseResponse, exposing the field named result through the
 * loyalty-profile accessors, and carries a separately set user profile.
 */
package hgwr.android.app.domain.response.loyalty;

import hgwr.android.app.domain.response.base.BaseResponse;
import hgwr.android.app.storage.sharedpref.user.UserProfile;

public class ProfileResponse extends BaseResponse {

    private UserProfile userProfile;

    /**
     * Package-private; read and written through getLoyaltyProfile and setLoyaltyProfile.
     */
    ProfileItem result;

    public ProfileItem getLoyaltyProfile() {
        return result;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setLoyaltyProfile(ProfileItem profile) {
        this.result = profile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

}
