/*
 * View callbacks for the loyalty profile and for loyalty messages, each paired with an error
 * string.
 */
package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.loyalty.LoyaltyMessageResponse;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.contract.base.BaseView;

public interface ProfileView extends BaseView {

  void showProfile(ProfileItem data, String error);

  void showLoyaltyMessages(LoyaltyMessageResponse data, String error);
}
