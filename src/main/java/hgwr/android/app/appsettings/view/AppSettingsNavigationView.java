package hgwr.android.app.appsettings.view;

import hgwr.android.app.contract.base.Presenter;

/**
 * Extends Presenter rather than BaseView, and its only callback takes no error detail.
 */
public interface AppSettingsNavigationView extends Presenter  {
    /**
     * Takes no arguments, so the cause of the failure is not passed on.
     */
    void showAppSettingsError();


}
