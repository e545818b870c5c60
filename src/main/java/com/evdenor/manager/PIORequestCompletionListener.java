package com.evdenor.manager;

/**
 * Result of a message-center request.
 */
interface PIORequestCompletionListener {

    void onSuccess(PIOInternalResponse response);

    void onFailure(PIOInternalResponse response);
}
