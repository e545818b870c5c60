package hgwr.android.app.mvp.contract.loyalty;

import hgwr.android.app.contract.base.Presenter;

public interface LoyaltyRegisterPresenter extends Presenter {
  /**
   * Takes no input, so any selections must be stored before this is called.
   */
  void submitRegistration();

  void selectOption(int index);
}
