/*
 * View callback that reports a version check as two flags and an error.
 */
package hgwr.android.app.presenter.view.location;

import hgwr.android.app.contract.base.BaseView;

public interface AccountView extends BaseView {
  void showVersionCheckResult(boolean isForce, boolean isPrompt, String error);
}
