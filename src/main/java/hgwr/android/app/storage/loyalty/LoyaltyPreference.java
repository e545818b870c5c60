/*
 * Persists two loyalty-related boolean flags in private SharedPreferences through a singleton
 * created on first use. Each flag lives in its own preferences file, named by one constant, under
 * a key named by a second constant. Reads fall back to a default when the application context is
 * null or no value was stored. Writes are skipped when the context is null and use commit, so the
 * value is on disk before the method returns.
 */
package hgwr.android.app.storage.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import hgwr.android.app.HGWApplication;

public class LoyaltyPreference {
    public static final String LOYALTY_TAG = "loyalty_tag";

    public static final String FIRST_CASH_OUT = "first_cash_out";
    public static final String CHECK_FIRST_CASH_OUT = "check_first_cash_out";

    public static final String REFRESH_REWARDS_CARD_AFTER_CASH_OUT = "refresh_rewards_card_after_cash_out";
    public static final String CHECK_REFRESH_REWARDS_CARD_AFTER_CASH_OUT = "check_refresh_rewards_card_after_cash_out";

    private static LoyaltyPreference instance;

    /**
     * Lazily creates the single instance on the first call and returns the same one afterwards.
     */
    public static LoyaltyPreference getInstance() {
        if (instance == null) {
            instance = new LoyaltyPreference();
        }
        return instance;
    }

    /**
     * Defaults to true both when nothing has been saved yet and when no context is available, so
     * callers see a first cash out until saveFisrtCashOut(false) has run.
     */
    public boolean getFirstCashOut() {
        boolean isFirstCashOut = true;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences loyaltyPreferences = context.getSharedPreferences(FIRST_CASH_OUT, Context.MODE_PRIVATE);
            isFirstCashOut = loyaltyPreferences.getBoolean(CHECK_FIRST_CASH_OUT, true);
        }
        return isFirstCashOut;
    }

    /**
     * Save First Cash Out Confirmation
     */
    public void saveFisrtCashOut(boolean isFirstCashOut) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences loyaltyPreferences = context.getSharedPreferences(FIRST_CASH_OUT, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = loyaltyPreferences.edit();
            editor.putBoolean(CHECK_FIRST_CASH_OUT, isFirstCashOut);
            editor.commit();
        }
    }

    /**
     * A missing key reads as false, while the local default of true is returned only when the
     * application context is null.
     */
    public boolean getRefreshRewardsCardAfterCashOut() {
        boolean isRefreshRewardsCardAfterCashOut = true;
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences loyaltyPreferences = context.getSharedPreferences(REFRESH_REWARDS_CARD_AFTER_CASH_OUT, Context.MODE_PRIVATE);
            isRefreshRewardsCardAfterCashOut = loyaltyPreferences.getBoolean(CHECK_REFRESH_REWARDS_CARD_AFTER_CASH_OUT, false);
        }
        return isRefreshRewardsCardAfterCashOut;
    }

    /**
     * Save whether the rewards card should be refreshed after a cash out
     */
    public void saveRefreshRewardsCardAfterCashOut(boolean isRefreshRewardsCardAfterCashOut) {
        Context context = HGWApplication.getInstance().getApplicationContext();
        if (context != null) {
            SharedPreferences loyaltyPreferences = context.getSharedPreferences(REFRESH_REWARDS_CARD_AFTER_CASH_OUT, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = loyaltyPreferences.edit();
            editor.putBoolean(CHECK_REFRESH_REWARDS_CARD_AFTER_CASH_OUT, isRefreshRewardsCardAfterCashOut);
            editor.commit();
        }
    }
}
