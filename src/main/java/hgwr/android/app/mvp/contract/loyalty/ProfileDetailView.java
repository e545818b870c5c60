package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.response.loyalty.CheckLoyalty;
import hgwr.android.app.domain.response.loyalty.ProfileItem;
import hgwr.android.app.domain.response.loyalty.ProfileResponse;
import hgwr.android.app.contract.base.BaseView;

public interface ProfileDetailView extends BaseView {

  void showProfileDetails(ProfileItem data, String tag);

  /**
   * Takes both tag and tag2, while showCheckSummary and showCheckResult share a single-tag
   * signature.
   */
  void showCheckDetails(CheckLoyalty data, String value, String tag, String tag2);

  void showProfileResponse(ProfileResponse data, String tag, String tag2);

  void showCheckSummary(CheckLoyalty data, String value, String tag);

  void showCheckResult(CheckLoyalty data, String value, String tag);
}
