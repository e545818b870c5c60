package hgwr.android.app.appsettings.view;

import hgwr.android.app.contract.base.Presenter;

/**
 * Extends Presenter rather than BaseView, and its only method takes no arguments.
 */
public interface AppSettingsNavigationView extends Presenter  {
    /**
     * Loads the app settings; the data or the error message goes to AppSettingsView.showAppSettings.
     */
    void loadAppSettings();


}
