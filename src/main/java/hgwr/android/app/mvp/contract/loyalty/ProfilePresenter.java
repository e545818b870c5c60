package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.contract.base.Presenter;

public interface ProfilePresenter extends Presenter {
  void loadLoyaltyProfile(String id);

  /**
   * phone and email are both Strings, so swapping them still compiles. userId follows them.
   */
  void checkLoyaltyPhone(String phone, String email, int userId);

  void submitOptIn(int index, OptInEditUserDataRequest request);

  void checkLoyaltyMobilePhone(String mobilePhone);

  void checkLoyaltyEmail(String email, int userId);
}
