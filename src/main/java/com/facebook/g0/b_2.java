package com.facebook.g0;

import java.io.Serializable;

/**
 * One logged app event, kept per {@link a_2} key in a {@link k}.
 */
class b_2 implements Serializable {

    private final String name;

    public b_2(String name) {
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
