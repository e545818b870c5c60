package com.evdenor.manager;

import java.util.List;

/**
 * Receives the stored messages of a message center.
 */
public interface PIOMCMessageListener {

    void onSuccess(String messageCenter, List<PIOMCMessage> messages);

    void onFailure(String messageCenter, PIOMCMessageError error);
}
