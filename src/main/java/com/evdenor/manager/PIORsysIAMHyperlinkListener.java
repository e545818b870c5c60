package com.evdenor.manager;

/**
 * Receives resolved links when the handler is set not to open them itself.
 */
public interface PIORsysIAMHyperlinkListener {

    void onSuccess(String requestUrl, String deeplinkUrl, String weblinkUrl);

    void onFailure(String requestUrl, String reason);
}
