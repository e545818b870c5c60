package com.facebook.g0;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Events read back from storage, grouped by their {@link a_2} key.
 */
class j implements Serializable {

    private final HashMap<a_2, List<b_2>> events = new HashMap<>();

    public j() {
    }

    public j(HashMap<a_2, List<b_2>> appEventMap) {
        events.putAll(appEventMap);
    }

    /**
     * The stored events of a key, or null for an unknown key.
     */
    public List<b_2> c(a_2 accessTokenAppIdPair) {
        return events.get(accessTokenAppIdPair);
    }

    public Set<a_2> d() {
        return events.keySet();
    }
}
