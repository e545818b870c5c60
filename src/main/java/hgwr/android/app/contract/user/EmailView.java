package hgwr.android.app.contract.user;

import hgwr.android.app.domain.request.loyalty.CreateLoyaltyProfileRequest;

/**
 * Host of the email step; checks the entered email before the loyalty profile is created.
 */
public interface EmailView {
    void checkLoyaltyEmail(String email, CreateLoyaltyProfileRequest request, String displayName, String avatarUrl);
}
