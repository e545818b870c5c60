package hgwr.android.app.contract.menu;

import hgwr.android.app.contract.base.Presenter;

public interface MenuStatusView extends Presenter {
    void showLoading();

    void showStatus(int status);

    void showEmpty();

    /**
     * Result and error callbacks share one shape: an int status and a message.
     */
    void showResult(int status, String message);

    void showErrorMessage(int status, String message);
}
