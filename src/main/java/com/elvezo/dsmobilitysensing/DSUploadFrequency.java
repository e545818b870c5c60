package com.elvezo.dsmobilitysensing;

/**
 * How often collected data is uploaded. The value is stored in the upload_frequency preference.
 */
public enum DSUploadFrequency {
    FIVE_MINUTES(5), FIFTEEN_MINUTES(15), THIRTY_MINUTES(30), ONE_HOUR(60);

    private final int value;

    DSUploadFrequency(int value) {
        this.value = value;
    }

    int getValue() {
        return value;
    }

    /**
     * The frequency stored under the given value, or null if there is none.
     */
    static DSUploadFrequency fromInt(int value) {
        for (DSUploadFrequency frequency : values()) {
            if (frequency.value == value) {
                return frequency;
            }
        }
        return null;
    }
}
