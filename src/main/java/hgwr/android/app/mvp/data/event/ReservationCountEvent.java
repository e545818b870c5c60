package hgwr.android.app.mvp.data.event;

/**
 * Has no fields, so only its type carries meaning.
 */
public class ReservationCountEvent extends EventBase {
}
