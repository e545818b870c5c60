package com.evdenor.manager;

/**
 * Why messages or rich content could not be had. The description is the latest reason given.
 */
public enum PIOMCMessageError {
    ERROR_INVALID_RESPONSE_STATUS;

    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }

    void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
