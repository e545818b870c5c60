package com.elvezo.dsmobilitysensing;

/**
 * How a trip was made.
 */
public enum DSTripType {
    WALKING("walking"), CYCLING("cycling"), DRIVING("driving"), TRANSIT("transit"), OTHER("other");

    /** Lower-case key of the trip type, as written in trip records. */
    private final String tripType;

    DSTripType(String tripType) {
        this.tripType = tripType;
    }

    /** Returns the lower-case key of this type. */
    String getTripType() {
        return tripType;
    }
}
