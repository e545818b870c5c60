/*
 * Empty class with no fields or methods; unlike most event types here, it does not extend
 * EventBase.
 */
package hgwr.android.app.mvp.data.event;

public class EventMarker {
}
