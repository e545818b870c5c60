/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.elvezo.dsmobilitysensing;

class ValidationException extends RuntimeException {
    public ValidationException(final String message){
        super(message);
    }
}
