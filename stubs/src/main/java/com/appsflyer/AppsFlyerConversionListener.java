// Stand-in for AppsFlyer (not served here): only the members this project calls.
package com.appsflyer;

import java.util.Map;

/**
 * Attribution results for the app's install and opens.
 */
public interface AppsFlyerConversionListener {

    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> conversionData);

    void onAttributionFailure(String errorMessage);
}
