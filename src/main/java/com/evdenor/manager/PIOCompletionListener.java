package com.evdenor.manager;

/**
 * Result of a link resolution request: the response body on success, else the reason.
 */
interface PIOCompletionListener {

    void onSuccess(String response);

    void onFailure(String reason);
}
