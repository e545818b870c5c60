package hgwr.android.app.mvp.data.event;

/**
 * The date (milliseconds), time (HHmm value) and pax last chosen in the home booking form. One
 * shared instance holds the current choice; posted, it asks a form to take these values over.
 */
public class DateTimePaxEventData extends EventBase {
    private static DateTimePaxEventData mInstance;

    public long date;
    public int time;
    public int pax;

    public static synchronized DateTimePaxEventData getInstance() {
        if (mInstance == null) {
            mInstance = new DateTimePaxEventData();
        }
        return mInstance;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }
}
