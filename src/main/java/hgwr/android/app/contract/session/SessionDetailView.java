package hgwr.android.app.contract.session;

import hgwr.android.app.contract.base.BaseView;

public interface SessionDetailView extends BaseView {
    void showDeviceTokenAdded(String message);

    /**
     * Same signature as showDeviceTokenAdded, so only the method name separates them.
     */
    void showUserDeviceTokenUpdated(String message);
}
