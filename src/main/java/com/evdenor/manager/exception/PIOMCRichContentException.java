package com.evdenor.manager.exception;

/**
 * Rich content was asked for without a listener.
 */
public class PIOMCRichContentException extends Exception {

    public PIOMCRichContentException(String message) {
        super(message);
    }
}
