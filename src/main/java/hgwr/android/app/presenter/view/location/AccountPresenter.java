package hgwr.android.app.presenter.view.location;

import hgwr.android.app.contract.base.Presenter;

/**
 * Interface for presenter to handle logic in order to get view state in main account
 */
public interface AccountPresenter extends Presenter {
  /**
   * Takes no input, so any account state must come from the implementation.
   */
  void checkAppVersion();
}
