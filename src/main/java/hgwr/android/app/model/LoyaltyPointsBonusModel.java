/*
 * Pairs a user id with a display flag, as a plain mutable holder with no Parcel support.
 */
package hgwr.android.app.model;

public class LoyaltyPointsBonusModel {
    private int userId;
    private boolean isDisplay;

    /**
     * Both values are required at construction; the setters can change either later.
     */
    public LoyaltyPointsBonusModel(int userId, boolean isDisplay) {
        this.userId = userId;
        this.isDisplay = isDisplay;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isDisplay() {
        return isDisplay;
    }

    public void setDisplay(boolean display) {
        isDisplay = display;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
