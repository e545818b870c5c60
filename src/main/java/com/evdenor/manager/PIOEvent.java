package com.evdenor.manager;

/**
 * An event tracked through EvdeNorManager, e.g. "$ExplicitAppOpen".
 */
class PIOEvent {

    private final String mEventName;

    PIOEvent(String eventName) {
        mEventName = eventName;
    }

    String getEventName() {
        return mEventName;
    }

    @Override
    public String toString() {
        return "PIOEvent{" + mEventName + "}";
    }
}
