package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.domain.request.loyalty.OptInEditUserDataRequest;
import hgwr.android.app.contract.base.Presenter;

public interface ProfilePresenter extends Presenter {
  void updateProfile(String value);

  /**
   * value and value1 are both Strings, so swapping them still compiles. index follows them.
   */
  void checkLoyaltyPhone(String value, String value1, int index);

  void submitOptIn(int index, OptInEditUserDataRequest request);

  void loadProfile(String value);

  void verifyOtp(String value, int index);
}
