package com.elvezo.dsmobilitysensing;

import java.util.HashMap;
import java.util.Map;

/**
 * Kinds of places a location can be classified as.
 */

public enum DSLocationType {
    HOME("home"), WORK("work"), TRANSIT("transit"), ENTERTAINMENT("entertainment"),HEALTH("health"),OTHER("other");

    /**
     * Filled once at class load from each constant's lower-case key.
     */
    private static final Map<String, DSLocationType> stringToALocationTypeMap = new HashMap<String, DSLocationType>();
    static {
        for (DSLocationType type : DSLocationType.values()) {
            stringToALocationTypeMap.put(type.locationType, type);
        }
    }

    /** Lower-case key of the location type. */
    private final String locationType;

    DSLocationType(String locationType) {
        this.locationType = locationType;
    }

    /**
     * Case-sensitive, unlike fromString: contains("Home") is false while fromString("Home") gives
     * HOME.
     */
    static boolean contains(String type) {
        return stringToALocationTypeMap.containsKey(type);
    }

    /** Returns the type for the given key, ignoring case, or null if there is none. */
    public static DSLocationType fromString(String locationType) {
        // A null argument throws NullPointerException; an unknown key returns null.
        return stringToALocationTypeMap.get(locationType.toLowerCase());
    }

    /** Returns the lower-case key of this type. */
    String getLocationType() {
        return this.locationType;
    }
}
