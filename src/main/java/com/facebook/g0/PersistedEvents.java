package com.facebook.g0;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Events read back from storage, grouped by their {@link AccessTokenAppIdPair} key.
 */
class PersistedEvents implements Serializable {

    private final HashMap<AccessTokenAppIdPair, List<AppEvent>> events = new HashMap<>();

    public PersistedEvents() {
    }

    public PersistedEvents(HashMap<AccessTokenAppIdPair, List<AppEvent>> appEventMap) {
        events.putAll(appEventMap);
    }

    /**
     * The stored events of a key, or null for an unknown key.
     */
    public List<AppEvent> get(AccessTokenAppIdPair accessTokenAppIdPair) {
        return events.get(accessTokenAppIdPair);
    }

    public Set<AccessTokenAppIdPair> keySet() {
        return events.keySet();
    }
}
