package hgwr.android.app.util;

import android.net.Uri;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Web links opened in the in-app browser: booking pages, the merchant sign-up and the report-error
 * form. Path segments and query values are URL-encoded by Uri.Builder.
 */
public class UrlBuilder {

    private static final String WEB_URL = "https://www.diningguide.example";
    private static final String MERCHANT_URL = "https://merchant.dining.example";

    /**
     * Booking page of a restaurant for a date (milliseconds), a time (HHmm) and a party size.
     */
    public static String getRestaurantReservationLink(String slug, String tabledbId, long dateInMillis, int time, int pax) {
        return reservationBuilder(slug, tabledbId, dateInMillis, time, pax).build().toString();
    }

    /**
     * Booking page with the partner parameters of a reservation app link. stepup may be empty.
     */
    public static String getRestaurantReservationLinkWithFilters(String slug, String tabledbId, long dateInMillis, int time, int pax,
                                                                 String partnerCode, String widgetId, String partnerAuth, String stepup) {
        Uri.Builder builder = reservationBuilder(slug, tabledbId, dateInMillis, time, pax)
                .appendQueryParameter("partner_code", partnerCode)
                .appendQueryParameter("widget_id", widgetId)
                .appendQueryParameter("partner_auth", partnerAuth);
        if (!TextUtils.isEmpty(stepup)) {
            builder.appendQueryParameter("stepup", stepup);
        }
        return builder.build().toString();
    }

    /**
     * Booking page of a restaurant with a deal chosen.
     */
    public static String getDealReservationLink(String slug, String tabledbId, String promotionId, long dateInMillis, int time, int pax) {
        return reservationBuilder(slug, tabledbId, dateInMillis, time, pax)
                .appendQueryParameter("promotion_id", promotionId)
                .build().toString();
    }

    /**
     * Same page as getRestaurantReservationLink.
     */
    public static String buildBookingUrl(String slug, String tabledbId, long dateInMillis, int timeSlotId, int pax) {
        return getRestaurantReservationLink(slug, tabledbId, dateInMillis, timeSlotId, pax);
    }

    /**
     * Merchant sign-up for claiming a restaurant. The id is sent as eight hex digits with their
     * pairs reversed.
     */
    public static String getMerchantSignupUrl(int restaurantId) {
        return Uri.parse(MERCHANT_URL).buildUpon()
                .encodedPath("/login/")
                .appendQueryParameter("rid", AppUtils.reversePairs(AppUtils.intToHex8(restaurantId)))
                .appendQueryParameter("rc", "sg")
                .fragment("createMerchantAccountInline")
                .build().toString();
    }

    /**
     * Form to report wrong details of a restaurant.
     */
    public static String getReportErrorUrl(String slug) {
        return Uri.parse(WEB_URL).buildUpon()
                .appendPath(slug)
                .appendPath("report-error")
                .appendQueryParameter("hideFooter", "Y")
                .appendQueryParameter("hideHeader", "Y")
                .build().toString();
    }

    private static Uri.Builder reservationBuilder(String slug, String tabledbId, long dateInMillis, int time, int pax) {
        return Uri.parse(WEB_URL).buildUpon()
                .appendPath(slug)
                .appendPath("reservation")
                .appendQueryParameter("restaurant_id", tabledbId)
                .appendQueryParameter("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(dateInMillis)))
                .appendQueryParameter("time", String.format(Locale.ENGLISH, "%02d:%02d", time / 100, time % 100))
                .appendQueryParameter("pax", String.valueOf(pax))
                .appendQueryParameter("hideFooter", "Y")
                .appendQueryParameter("hideHeader", "Y");
    }
}
