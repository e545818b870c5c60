package com.facebook.g0;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.AttributionIdentifiers;

import java.util.HashMap;
import java.util.Set;

class c_2 {
    private final HashMap<a_2, k> a = new HashMap<>();

    public c_2() {
    }

    /**
     * Create a per-{@link a_2} state object on the fly if necessary, and return it.
     *
     * @param accessTokenKey the key for the state object
     * @return the per-key state object
     */
    private synchronized k e(a_2 accessTokenKey) {
        k state = a.get(accessTokenKey);
        if (state == null) {
            Context context = FacebookSdk.getApplicationContext();
            state = new k(
                    AttributionIdentifiers.getAttributionIdentifiers(context),
                    AppEventsLogger.getAnonymousAppDeviceGUID(context));
        }

        // This also runs for an existing state, rewriting the same entry, so a new state is kept
        // for later calls.
        a.put(accessTokenKey, state);

        return state;
    }

    /**
     * @param accessTokenKey the key for the specified session
     * @param event          event to add
     */
    public synchronized void a(a_2 accessTokenKey, b_2 event) {
        e(accessTokenKey).a(event);
    }

    /**
     * Add events from another collection of events
     * @param source the source of the events
     */
    public synchronized void b(j source) {
        // A null source is ignored.
        if (source == null) {
            return;
        }

        for (a_2 accessTokenKey : source.d()) {
            k state = e(accessTokenKey);

            for (b_2 event : source.c(accessTokenKey)) {
                state.a(event);
            }
        }
    }

    /**
     * Get the {@link k} for a given {@link a_2}
     *
     * @param accessTokenKey the key for the specified session
     * @return the {@link k} object for the key, or null if there is none
     */
    public synchronized k c(a_2 accessTokenKey) {
        // Unlike e, this never creates a state and returns null for an unknown key.
        return a.get(accessTokenKey);
    }

    public synchronized int d() {
        int result = 0;

        for (k state : a.values()) {
            result += state.c();
        }

        return result;
    }

    public synchronized Set<a_2> f() {
        // This is the map's live key set, not a copy. Iterating it outside this lock while keys
        // are added can throw ConcurrentModificationException.
        return a.keySet();
    }
}
