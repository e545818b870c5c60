package com.elvezo.dsmobilitysensing;

/**
 * Events the SDK records on its own, by the name stored in the event record.
 */
enum EventType {
    LOGIN("login");

    private final String value;

    EventType(String value) {
        this.value = value;
    }

    String getValue() {
        return value;
    }
}
