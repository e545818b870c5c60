package com.evdenor.manager;

/**
 * Receives the rich (HTML) content of a message.
 */
public interface PIOMCRichContentListener {

    void onSuccess(String messageId, String richContentHtml);

    void onFailure(String messageId, PIOMCMessageError error);
}
