package com.facebook.g0;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.AttributionIdentifiers;

import java.util.HashMap;
import java.util.Set;

class AppEventCollection {
    private final HashMap<AccessTokenAppIdPair, SessionEventsState> stateMap = new HashMap<>();

    public AppEventCollection() {
    }

    /**
     * Create a per-{@link AccessTokenAppIdPair} state object on the fly if necessary, and return it.
     *
     * @param accessTokenKey the key for the state object
     * @return the per-key state object
     */
    private synchronized SessionEventsState getSessionEventsState(AccessTokenAppIdPair accessTokenKey) {
        SessionEventsState state = stateMap.get(accessTokenKey);
        if (state == null) {
            Context context = FacebookSdk.getApplicationContext();
            state = new SessionEventsState(
                    AttributionIdentifiers.getAttributionIdentifiers(context),
                    AppEventsLogger.getAnonymousAppDeviceGUID(context));
        }

        // This also runs for an existing state, rewriting the same entry, so a new state is kept
        // for later calls.
        stateMap.put(accessTokenKey, state);

        return state;
    }

    /**
     * @param accessTokenKey the key for the specified session
     * @param event          event to add
     */
    public synchronized void addEvent(AccessTokenAppIdPair accessTokenKey, AppEvent event) {
        getSessionEventsState(accessTokenKey).addEvent(event);
    }

    /**
     * Add events from another collection of events
     * @param source the source of the events
     */
    public synchronized void addPersistedEvents(PersistedEvents source) {
        // A null source is ignored.
        if (source == null) {
            return;
        }

        for (AccessTokenAppIdPair accessTokenKey : source.keySet()) {
            SessionEventsState state = getSessionEventsState(accessTokenKey);

            for (AppEvent event : source.get(accessTokenKey)) {
                state.addEvent(event);
            }
        }
    }

    /**
     * Get the {@link SessionEventsState} for a given {@link AccessTokenAppIdPair}
     *
     * @param accessTokenKey the key for the specified session
     * @return the {@link SessionEventsState} object for the key, or null if there is none
     */
    public synchronized SessionEventsState get(AccessTokenAppIdPair accessTokenKey) {
        // Unlike getSessionEventsState, this never creates a state and returns null for an unknown key.
        return stateMap.get(accessTokenKey);
    }

    public synchronized int getEventCount() {
        int result = 0;

        for (SessionEventsState state : stateMap.values()) {
            result += state.getAccumulatedEventCount();
        }

        return result;
    }

    public synchronized Set<AccessTokenAppIdPair> keySet() {
        // This is the map's live key set, not a copy. Iterating it outside this lock while keys
        // are added can throw ConcurrentModificationException.
        return stateMap.keySet();
    }
}
