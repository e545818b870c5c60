/*
 * Pairs a user id with a phone cashout string, as a plain mutable holder with no Parcel support.
 */
package hgwr.android.app.model;

public class LoyaltyLatestPhoneCashoutModel {
    private int userId;
    private String phoneCashout;

    /**
     * Both values are required; nothing here checks phoneCashout, so it may be null.
     */
    public LoyaltyLatestPhoneCashoutModel(int userId, String phoneCashout) {
        this.userId = userId;
        this.phoneCashout = phoneCashout;
    }

    public String getPhoneCashout() {
        return phoneCashout;
    }

    public int getUserId() {
        return userId;
    }

    public void setPhoneCashout(String phoneCashout) {
        this.phoneCashout = phoneCashout;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
