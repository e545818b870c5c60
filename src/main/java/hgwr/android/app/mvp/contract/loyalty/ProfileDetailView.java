/*
 * Profile-detail view callbacks: one for the profile item, one for a ProfileResponse, and three
 * for CheckLoyalty results that add a status string after the error.
 */
package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.contract.base.BaseView;

public interface ProfileDetailView extends BaseView {

  void showProfileDetails(ProfileItem data, String error);

  /**
   * Takes the email after the status, while showPhoneCheckResult and showPhoneAndEmailCheckResult
   * end at the status.
   */
  void showEmailCheckResult(CheckLoyalty data, String error, String status, String email);

  /**
   * Like the check callbacks, it passes error before status, and both are Strings, so the compiler
   * cannot catch a swap.
   */
  void showProfileResponse(ProfileResponse data, String error, String status);

  void showPhoneCheckResult(CheckLoyalty data, String error, String status);

  void showPhoneAndEmailCheckResult(CheckLoyalty data, String error, String status);
}
