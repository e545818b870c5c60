package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.contract.base.BaseView;

public interface ProfileDetailView extends BaseView {

  void showProfileDetails(ProfileItem data, String error);

  /**
   * Takes the email after the status, while showCheckSummary and showCheckResult end at the
   * status.
   */
  void showCheckDetails(CheckLoyalty data, String error, String status, String email);

  void showProfileResponse(ProfileResponse data, String error, String status);

  void showCheckSummary(CheckLoyalty data, String error, String status);

  void showCheckResult(CheckLoyalty data, String error, String status);
}
