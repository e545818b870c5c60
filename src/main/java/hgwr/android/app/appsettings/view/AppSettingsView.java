/*
 * View callback for loaded app settings, which arrive as a list of AppSettingsObject together with
 * a message.
 */
package hgwr.android.app.appsettings.view;

import hgwr.android.app.domain.response.appsettings.AppSettingsObject;
import hgwr.android.app.contract.base.BaseView;

import java.util.List;

public interface AppSettingsView extends BaseView {
    void showAppSettings(List<AppSettingsObject> appSettingsObjects, String message);


}
