package com.facebook.g0;

import java.io.Serializable;

/**
 * One logged app event, kept per {@link AccessTokenAppIdPair} key in a {@link SessionEventsState}.
 */
class AppEvent implements Serializable {

    private final String name;

    public AppEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
