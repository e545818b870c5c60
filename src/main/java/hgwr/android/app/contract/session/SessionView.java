/*
 * Presenter contract with two argument-free device token calls, add and update.
 */
package hgwr.android.app.contract.session;

import hgwr.android.app.contract.base.Presenter;

public interface SessionView extends Presenter {
    void addDeviceToken();

    void updateUserDeviceToken();
}
