package hgwr.android.app.contract.session;

import hgwr.android.app.contract.base.BaseView;

public interface SessionDetailView extends BaseView {
    void showSessionMessage(String message);

    /**
     * Same signature as showSessionMessage, so only the method name separates them.
     */
    void showSessionError(String message);
}
