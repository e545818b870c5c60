package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.contract.base.Presenter;

public interface ProfilePresenter extends Presenter {
  void updateProfile(String value);

  /**
   * phone and email are both Strings, so swapping them still compiles. userId follows them.
   */
  void checkLoyaltyPhone(String phone, String email, int userId);

  void submitOptIn(int index, OptInEditUserDataRequest request);

  void loadProfile(String value);

  void verifyOtp(String email, int userId);
}
