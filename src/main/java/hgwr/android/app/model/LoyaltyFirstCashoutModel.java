/*
 * Pairs a user id with a first-cashout flag, as a plain mutable holder with no Parcel support.
 */
package hgwr.android.app.model;

public class LoyaltyFirstCashoutModel {
    private int userId;
    private boolean isFirstCashout;

    /**
     * Both values are required at construction, as no no-argument constructor exists.
     */
    public LoyaltyFirstCashoutModel(int userId, boolean isfirstCashout) {
        this.userId = userId;
        this.isFirstCashout = isfirstCashout;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isFirstCashout() {
        return isFirstCashout;
    }

    public void setFirstCashout(boolean firstCashout) {
        isFirstCashout = firstCashout;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
