package com.evdenor.manager.exception;

/**
 * Messages were asked for without a listener.
 */
public class PIOMCMessageException extends Exception {

    public PIOMCMessageException(String message) {
        super(message);
    }
}
