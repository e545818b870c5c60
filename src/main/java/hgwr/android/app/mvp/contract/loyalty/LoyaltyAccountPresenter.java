package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.Presenter;

public interface LoyaltyAccountPresenter extends Presenter {
  /**
   * Both arguments are Strings, so swapping query and value still compiles.
   */
  void linkAccount(String query, String value);
}
