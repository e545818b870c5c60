/*
 * One shared object, created lazily, that holds a timestamp, a page index and a page count.
 * getInstance creates it on the first call and returns the same object after that, so every caller
 * reads and writes the same public fields through the setters.
 */
package hgwr.android.app.mvp.data.event;

public class SessionState extends EventBase {

    private static SessionState instance;
    public long timestamp;
    public int pageIndex;
    public int pageCount;

    public static SessionState getInstance() {
        if (instance == null)
            instance = new SessionState();

        return instance;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPageCount(int count) {
        this.pageCount = count;
    }

    public void setPageIndex(int index) {
        this.pageIndex = index;
    }
}
