/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.elvezo.dsmobilitysensing;

class ProcessingException extends RuntimeException {
    public ProcessingException(final String message){
        super(message);
    }
}
