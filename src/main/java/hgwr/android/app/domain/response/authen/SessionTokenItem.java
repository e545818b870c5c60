/*
 * Holds a session token and a local expiry in milliseconds, computed as 29 minutes after a given
 * moment.
 */
package hgwr.android.app.domain.response.authen;

public class SessionTokenItem {
    private String sessionToken;
    private long localexpiredAt;
    /**
     * 29 * 60 * 1000 = 1,740,000 ms, which fits in an int before it widens to long.
     */
    private final long MILISECONDS_29_MINUTES = 29 * 60 * 1000;

    public long getExpiredAt() {
        return localexpiredAt;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setExpiredAt() {
        setExpiredAt(System.currentTimeMillis());
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * For example, a start of 1,000,000 ms gives an expiry of 2,740,000 ms.
     */
    public void setExpiredAt(long currentTimeMillis) {
        localexpiredAt = (MILISECONDS_29_MINUTES + currentTimeMillis);
    }
}
