package com.evdenor.manager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each tracked event to the registered listeners.
 */
enum PIOEventManager {
    INSTANCE;

    interface PIOEventListener {
        void onEventTracked(PIOEvent event);
    }

    private final List<PIOEventListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * A listener already registered is not added again.
     */
    void registerEventListener(PIOEventListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void trackEvent(PIOEvent event) {
        PIOLogger.v("PIOEM tE " + event);
        for (PIOEventListener listener : mListeners) {
            listener.onEventTracked(event);
        }
    }
}
