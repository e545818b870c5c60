package com.facebook.g0;

import com.facebook.internal.AttributionIdentifiers;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of one {@link AccessTokenAppIdPair} key that have not been sent yet.
 */
class SessionEventsState {

    private static final int MAX_ACCUMULATED_LOG_EVENTS = 1000;

    private final List<AppEvent> accumulatedEvents = new ArrayList<>();
    private final AttributionIdentifiers attributionIdentifiers;
    private final String anonymousAppDeviceGUID;

    public SessionEventsState(AttributionIdentifiers identifiers, String anonymousGUID) {
        this.attributionIdentifiers = identifiers;
        this.anonymousAppDeviceGUID = anonymousGUID;
    }

    /**
     * Events beyond the limit are dropped.
     */
    public synchronized void addEvent(AppEvent event) {
        if (accumulatedEvents.size() < MAX_ACCUMULATED_LOG_EVENTS) {
            accumulatedEvents.add(event);
        }
    }

    public synchronized int getAccumulatedEventCount() {
        return accumulatedEvents.size();
    }
}
