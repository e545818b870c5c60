/*
 * Holds app-wide settings as public static non-final fields, so any code may reassign them and
 * every later reader sees the new value, plus two shared enums for login results and deal types.
 */
package hgwr.android.app.config;

public class AppConstants
{

    public static int defaultPageSize = 50;
    public static int largeImageSize = 200;
    public static int maxImageSize = 400;

    public static int dealDetailOpenCount = 0;

    // The first home screen after start plays the launch animation; HomeFragment clears it.
    public static boolean showLaunchAnimation = true;

    public enum LoginResult {
        FAILED, NEW_ONE, EXIST_WITH_ONE_ACCOUNT, EXIST_WITH_MULTI_ACCOUNT
    }

    /**
     * NONE is declared first, so its ordinal is 0 and the deal categories follow from 1.
     */
    public enum DealType
    {
        NONE,
                EXCLUSIVE_DEAL_TYPE,
                FEATURED_DEAL_TYPE,
                FISHING_DEAL_TYPE,
                MOST_POPULAR_DEAL_TYPE,
                ONLY_TODAY_DEAL_TYPE,
                SIMILAR_DEAL_TYPE,
                RESTARUANT_DEAL_TYPE
    }

    public static boolean analyticsEnabled = true;

    public static float diagonalCutHeight = 120;
    public static int cardImageWidth = 960;

    public static int gridColumnSpacing = 12;

}
