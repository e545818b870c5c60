/*
 * Empty base class that the event types here extend; it adds no fields or methods.
 */
package hgwr.android.app.mvp.data.event;

public class EventBase {
}
