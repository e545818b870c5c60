/*
 * Turns an incoming link URI into navigation, starting screens from the activity that received it.
 * handleAppLink takes the route from the URI's last path segment, or from its host when there is
 * no path. Universal links under /hungrydeals on the deals host go to handleHungryDealsLink.
 * Universal links on the reservations host go to handleMstaReservation. All other links are routed
 * by a switch on the path, and "hungrydeals" there is handed to handleHungryDealsSearch. Ids in
 * universal links are converted with toIdNumber, while ids in scheme links are parsed as decimal.
 */
package hgwr.android.app.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;

import app.log.Logger;
import hgwr.android.app.ArticleDetailActivity;
import hgwr.android.app.BaseActivity;
import hgwr.android.app.DealLandingActivity;
import hgwr.android.app.DealsDetailActivity;
import hgwr.android.app.GalleryDetailActivity;
import hgwr.android.app.HomeActivity;
import hgwr.android.app.RestaurantDetailActivity;
import hgwr.android.app.SearchFilterDealActivity;
import hgwr.android.app.SearchFilterRestaurantActivity;
import hgwr.android.app.domain.response.hungrydeal.DealParameter;
import hgwr.android.app.model.ApplinkReservationModel;
import hgwr.android.app.model.FilterModel;
import hgwr.android.app.widget.BottomMenuView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Routes app links and deep links to the matching screens.
 */
public class AppLinkHandler {
    /**
     * The single shared handler, created lazily by getInstance. The class holds no other state, so
     * each call works only from its arguments.
     */
    private static AppLinkHandler instance;

    /**
     * Private, so the only way to get a handler is getInstance.
     */
    private AppLinkHandler() {
    }

    /**
     * Builds the deal landing title from an optional date and the one filter value that matches
     * the last path segment. For example, date 0 with path "cuisine" and cuisines=Thai gives
     * "Thai". A positive date gives that date in dd MMM yyyy form, then ", Thai". A null uri gives
     * "".
     */
    private String buildTitle(Uri uri, long date) {
        StringBuilder builder = new StringBuilder();
        if (null != uri) {
            // A date of 0 or less means no date was given, so the title starts straight with the
            // filter value.
            if (date > 0) {
                try {
                    String formatted = DateUtils2.formatDateEnglish(date, "dd MMM yyyy");
                    builder.append(formatted);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String filterValue;
            String path = uri.getLastPathSegment();
            // Only the four deal-landing segments read a query parameter, each the plural name of
            // its own segment. Any other segment adds nothing to the title.
            switch (path) {
                case "occasion":
                    filterValue = uri.getQueryParameter("occasions");
                    break;
                case "hotdeals":
                    filterValue = uri.getQueryParameter("dealtypes");
                    break;
                case "cuisine":
                    filterValue = uri.getQueryParameter("cuisines");
                    break;
                case "neighbourhood":
                    filterValue = uri.getQueryParameter("neighbourhoods");
                    break;
                default:
                    filterValue = "";
            }
            if (!TextUtils.isEmpty(filterValue)) {
                // The separator is added only after a date, so the title never starts with a
                // comma.
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(", ");
                }
                builder.append(filterValue);
            }
        }
        return builder.toString();
    }

    /**
     * Creates the handler on the first call and returns that same instance on every later call.
     */
    public static AppLinkHandler getInstance() {
        if (null == instance) {
            instance = new AppLinkHandler();
        }
        return instance;
    }

    /**
     * Handles universal links under /hungrydeals. "dealdetail" and "restaurant" open the
     * restaurant screen, optionally on a promotion. The four filter segments switch to the deals
     * tab and open the deal landing page. Any other segment does nothing.
     */
    private void handleHungryDealsLink(Uri uri, String path, BaseActivity activity) {
        Logger.info("Applink from offers.example path  " + uri.getPath());
        // lDate stays 0 unless a date parameter parses, which keeps the date out of the title.
        // dateTimeStamp starts as the current time in milliseconds, so the landing page always
        // receives a timestamp.
        long lDate = 0;
        String dateTimeStamp = "";
        Calendar cal = Calendar.getInstance();
        String currentTimeStampMilliseconds = String.valueOf(cal.getTimeInMillis());
        dateTimeStamp = currentTimeStampMilliseconds;

        try {
            // The date is read as yyyy-MM-dd in the default time zone and kept as milliseconds for
            // the start of that day. If parsing fails, the error is printed and both defaults are
            // kept.
            String reservationDate = uri.getQueryParameter("date");
            if (!TextUtils.isEmpty(reservationDate)) {
                String pattern = "yyyy-MM-dd";
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                Date mDate = sdf.parse(reservationDate);
                lDate = mDate.getTime();
                dateTimeStamp = String.valueOf(mDate.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("VAlid Date: " + dateTimeStamp);
        switch (path) {
            case "dealdetail":
            case "restaurant":
                // The restaurant id is passed on as the raw string, and toIdNumber appears only in
                // the log. Without restaurant_id, no screen opens.
                String restaurantId = uri.getQueryParameter("restaurant_id");
                if (!TextUtils.isEmpty(restaurantId)) {
                    Logger.info("uri gotoRestaurantScreen: " + restaurantId + "|" + toIdNumber(restaurantId));
                    String promotionId = uri.getQueryParameter("promotion_id");
                    // promotion_id may be null or empty, and the logs below tell the two outcomes
                    // apart.
                    RestaurantDetailActivity.startWithPromotion(activity, restaurantId, promotionId);
                    if (TextUtils.isEmpty(promotionId)) {
                        Logger.info("goto IBL then show all Promotion if any ");
                    } else {
                        Logger.info("goto IBL then Open Promotion detail if any " + promotionId);
                    }
                }
                break;
            case "occasion":
            case "hotdeals":
            case "cuisine":
            case "neighbourhood":
                // On a HomeActivity whose bottom menu exists, the deals tab is selected in place.
                // Otherwise HomeActivity is started on TAB_DEALS. The landing page is launched
                // after this in both cases.
                if (activity instanceof HomeActivity) {
                    HomeActivity mHomeActivity = (HomeActivity) activity;
                    if (null != mHomeActivity.mBottomMenuView) {
                        mHomeActivity.mBottomMenuView.selectDeals();
                        mHomeActivity.onDealsTabSelected();
                    }
                } else {
                    HomeActivity.startWithTab(activity, HomeActivity.TAB_DEALS);
                }
                String dealtypes = uri.getQueryParameter("dealtypes");
                String neighbourhoods = uri.getQueryParameter("neighbourhoods");
                String cuisines = uri.getQueryParameter("cuisines");
                String occasions = uri.getQueryParameter("occasions");
                String title = buildTitle(uri, lDate);
                // All four filter parameters are passed whichever segment chose this case, so a
                // link may carry several filters at once.
                DealParameter parameter = new DealParameter(dealtypes, neighbourhoods, cuisines, occasions, "current_cover", dateTimeStamp, title, "");
                Logger.info("goto Deal LAnding Page title" + title);
                Logger.info("goto Deal LAnding Page title " + dealtypes + "  - " + new Gson().toJson(parameter));
                DealLandingActivity.launch(parameter, activity);
                break;
        }
    }

    /**
     * Acts only on the "msta" path. The restaurant screen opens with a reservation model only when
     * restaurant_id, partner_code, widget_id and partner_auth are all non-empty. stepup is
     * optional and passed as read, possibly null. Any exception is logged at debug level and not
     * rethrown.
     */
    private void handleMstaReservation(Uri uri, String path, BaseActivity activity) {
        try {
            switch (path) {
                case "msta":
                    String restaurantId = uri.getQueryParameter("restaurant_id");
                    String partnerCode = uri.getQueryParameter("partner_code");
                    String widgetId = uri.getQueryParameter("widget_id");
                    String partnerAuth = uri.getQueryParameter("partner_auth");
                    String stepup = uri.getQueryParameter("stepup");
                    if (!TextUtils.isEmpty(restaurantId)) {
                        if (!TextUtils.isEmpty(partnerCode) && !TextUtils.isEmpty(widgetId)) {
                            if (!TextUtils.isEmpty(partnerAuth)) {
                                ApplinkReservationModel applinkReservationModel = new ApplinkReservationModel(restaurantId, widgetId, partnerCode, partnerAuth, stepup);
                                RestaurantDetailActivity.startFromApplink(activity, applinkReservationModel);
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            Logger.debug("handle Applink From Reservations error: " + e.toString());
        }
    }

    /**
     * Handles the "hungrydeals" path reached through the general path switch. It first selects the
     * deals tab, using the same in-place-or-start rule as handleHungryDealsLink. It then opens the
     * deal search filter screen only if at least one of the six parameters is non-empty.
     */
    private void handleHungryDealsSearch(Uri uri, String path, BaseActivity activity) {
        switch (path) {
            case "hungrydeals":
                if (activity instanceof HomeActivity) {
                    HomeActivity mHomeActivity = (HomeActivity) activity;
                    if (null != mHomeActivity.mBottomMenuView) {
                        mHomeActivity.mBottomMenuView.selectDeals();
                        mHomeActivity.onDealsTabSelected();
                    }
                } else {
                    HomeActivity.startWithTab(activity, HomeActivity.TAB_DEALS);
                }
                // Each parameter goes through AppUtils.removeQuotes before use. Deal types come
                // from dealtypeNames here, not from dealtypes as in handleHungryDealsLink.
                String dealtypes = AppUtils.removeQuotes(uri.getQueryParameter("dealtypeNames"));
                String neighbourhoods = AppUtils.removeQuotes(uri.getQueryParameter("neighbourhoods"));
                String cuisines = AppUtils.removeQuotes(uri.getQueryParameter("cuisines"));
                String occasions = AppUtils.removeQuotes(uri.getQueryParameter("occasions"));
                String restaurantName = AppUtils.removeQuotes(uri.getQueryParameter("restaurantName"));

                String date = AppUtils.removeQuotes(uri.getQueryParameter("date"));
                long newDate = 0;
                if (!TextUtils.isEmpty(date)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date mDate = null;
                    try {
                        mDate = sdf.parse(date);
                        // Unlike handleHungryDealsLink, this value is kept in seconds since the
                        // epoch (milliseconds / 1000). A parse failure leaves it at 0.
                        newDate = mDate.getTime() / 1000;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // When none of the six parameters is set, the user just stays on the deals tab.
                if (!TextUtils.isEmpty(restaurantName) || !TextUtils.isEmpty(neighbourhoods) || !TextUtils.isEmpty(dealtypes) || !TextUtils.isEmpty(cuisines) || !TextUtils.isEmpty(occasions) || !TextUtils.isEmpty(date)) {
                    Intent filterIntent = new Intent(activity, SearchFilterDealActivity.class);
                    FilterModel filterModel = new FilterModel();
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(restaurantName)) {
                        bundle.putString("RESTAURANT_NAME", restaurantName);
                    }
                    if (!TextUtils.isEmpty(dealtypes)) {
                        // Each list value is handed to AppUtils.splitPipe and
                        // AppUtils.splitPipeToArrayList with "|" as the separator argument.
                        filterModel.setDealType(AppUtils.splitPipe(dealtypes, "|"));
                        bundle.putStringArrayList("DEAL_TYPE", AppUtils.splitPipeToArrayList(dealtypes, "|"));
                    }
                    if (!TextUtils.isEmpty(neighbourhoods)) {
                        filterModel.setSelectedNeighbourhoods(AppUtils.splitPipe(neighbourhoods, "|"));
                        bundle.putStringArrayList("SEARCH FILTER NEIGHBOURHOOD", AppUtils.splitPipeToArrayList(neighbourhoods, "|"));
                    }
                    if (!TextUtils.isEmpty(cuisines)) {
                        filterModel.setSelectedCuisines(AppUtils.splitPipe(cuisines, "|"));
                        bundle.putStringArrayList("SEARCH FILTER CUISINE", AppUtils.splitPipeToArrayList(cuisines, "|"));
                    }
                    if (!TextUtils.isEmpty(occasions)) {
                        filterModel.setGoodFor(AppUtils.splitPipe(occasions, "|"));
                        bundle.putStringArrayList("SEARCH_FILTER_SUITABLEFOR", AppUtils.splitPipeToArrayList(occasions, "|"));
                    }
                    // The date key is always written: newDate when a date was given, else 0. Pax
                    // and time are always 0, and the hide flag is always true.
                    if (!TextUtils.isEmpty(date)) {
                        bundle.putLong("RESERVATION_DATE", newDate);
                    } else {
                        bundle.putLong("RESERVATION_DATE", 0);
                    }
                    bundle.putInt("RESERVATION_PAX", 0);
                    bundle.putInt("RESERVATION_TIME", 0);
                    bundle.putBoolean("SEARCH_FILTER_HIDE", true);

                    filterIntent.putExtras(bundle);
                    activity.startActivity(filterIntent);
                }
                Logger.info("HGWA-661 go to SEARCH Deal page");
                break;
        }
    }

    // Ids that already parse as decimal are kept; others are decoded.
    private String normalizeId(String value) {
        // A value that parses as a decimal int, such as "123", is returned unchanged. Any other
        // value goes through the same conversion as toIdNumber, and the resulting int is returned
        // as decimal text.
        String result = value;
        try {
            Integer.parseInt(value);
        } catch (Exception e) {
            int decodedId = AppUtils.hexToInt(AppUtils.reversePairs(value));
            result = String.valueOf(decodedId);
        }
        return result;
    }

    /**
     * Passes the value through AppUtils.reversePairs and then AppUtils.hexToInt. It is used for
     * ids from universal links and never for scheme links.
     */
    private int toIdNumber(String value) {
        return AppUtils.hexToInt(AppUtils.reversePairs(value));
    }

    /**
     * A null uri is ignored. intent is read only in the default branch and may be null there.
     */
    public void handleAppLink(Uri uri, BaseActivity activity, Intent intent) {
        if (null != uri) {
            String path = uri.getLastPathSegment();
            boolean isUniversalLink = false;
            if (TextUtils.isEmpty(path)) {
                path = uri.getHost();
            } else { // path is defined.
                isUniversalLink = true;
            }
            String fullPath = uri.getPath();
            if (isUniversalLink &&
                    fullPath.startsWith("/hungrydeals") &&
                    (
                            ("www.applinks.dining.example".equalsIgnoreCase(uri.getHost()))
                                    || ("applinks.dining.example".equalsIgnoreCase(uri.getHost()))
                    )
                    ) {
                handleHungryDealsLink(uri, path, activity);
            } else if (isUniversalLink &&
                    (("www.reservations.dining.example".equalsIgnoreCase(uri.getHost()))
                            || ("reservations.dining.example".equalsIgnoreCase(uri.getHost())))
                    ) {
                // Any path on the reservations host comes here, but only "msta" leads anywhere.
                handleMstaReservation(uri, path, activity);
            } else if (!TextUtils.isEmpty(path)) {
                // Universal links from other hosts also reach this switch with isUniversalLink
                // true. That changes how the ids below are parsed.
                switch (path) {
                    // This segment is only logged; nothing is opened.
                    case "uQwE":
                        Logger.info("uQwE OneLink Appsflyer path|host: " + path + "|" + uri.getHost());
                        break;
                    case "hungrydeals":
                        handleHungryDealsSearch(uri, path, activity);
                        break;
                    case "serp":
                        Logger.info("HGWA-630 Push Notification: deep links to search " + path + "|" + uri.getHost());
                        // Search links use singular parameter names. suitable_for falls back to
                        // occasions when it is empty.
                        String neighbourhoods = uri.getQueryParameter("neighbourhood");
                        String cuisines = uri.getQueryParameter("cuisine");
                        String occasions = uri.getQueryParameter("suitable_for");
                        if (TextUtils.isEmpty(occasions)) {
                            occasions = uri.getQueryParameter("occasions");
                        }

                        Intent filterIntent = new Intent(activity, SearchFilterRestaurantActivity.class);
                        FilterModel filterModel = new FilterModel();
                        Bundle bundle = new Bundle();

                        if (!TextUtils.isEmpty(neighbourhoods)) {
                            filterModel.setSelectedNeighbourhoods(AppUtils.splitPipe(neighbourhoods, "|"));
                            bundle.putStringArrayList("SEARCH FILTER NEIGHBOURHOOD", AppUtils.splitPipeToArrayList(neighbourhoods, "|"));
                        }
                        if (!TextUtils.isEmpty(cuisines)) {
                            filterModel.setSelectedCuisines(AppUtils.splitPipe(cuisines, "|"));
                            bundle.putStringArrayList("SEARCH FILTER CUISINE", AppUtils.splitPipeToArrayList(cuisines, "|"));
                        }
                        if (!TextUtils.isEmpty(occasions)) {
                            filterModel.setGoodFor(AppUtils.splitPipe(occasions, "|"));
                            bundle.putStringArrayList("SEARCH_FILTER_SUITABLEFOR", AppUtils.splitPipeToArrayList(occasions, "|"));
                        }
                        // These extras go on the intent in every case, but the filter bundle is
                        // merged only when at least one filter is set. The search screen is
                        // started either way.
                        filterIntent.putExtra("SEARCH_FILTER_HIDE", true);
                        filterIntent.putExtra("RESERVATION_DATE", 0L);
                        filterIntent.putExtra("RESERVATION_PAX", 0);
                        filterIntent.putExtra("RESERVATION_TIME", 0);
                        filterIntent.putExtra("RESERVATION_SEARCH", true);


                        if (!TextUtils.isEmpty(neighbourhoods) || !TextUtils.isEmpty(cuisines) || !TextUtils.isEmpty(occasions)) {
                            Logger.info("HGWA-630 Push Notification: BUndle input " + neighbourhoods);
                            Logger.info("HGWA-630 Push Notification: BUndle input " + cuisines);
                            Logger.info("HGWA-630 Push Notification: BUndle input " + occasions);

                            filterIntent.putExtras(bundle);
                        }
                        Logger.info("HGWA-630 go to SEARCH page");
                        activity.startActivity(filterIntent);
                        break;
                    // Same in-place-or-start pattern as the deals tab, but for the home tab.
                    case "homepage":
                        if (activity instanceof HomeActivity) {
                            HomeActivity mHomeActivity = (HomeActivity) activity;
                            if (null != mHomeActivity.mBottomMenuView) {
                                mHomeActivity.mBottomMenuView.selectHome();
                                mHomeActivity.onHomeClick();
                            }
                        } else {
                            HomeActivity.startWithTab(activity, HomeActivity.TAB_HOME);
                        }
                        break;
                    // Only switches to the deals tab; any query parameters are ignored.
                    case "promotionfilter":
                        if (activity instanceof HomeActivity) {
                            HomeActivity mHomeActivity = (HomeActivity) activity;
                            if (null != mHomeActivity.mBottomMenuView) {
                                mHomeActivity.mBottomMenuView.selectDeals();
                                mHomeActivity.onDealsTabSelected();
                            }
                        } else {
                            HomeActivity.startWithTab(activity, HomeActivity.TAB_DEALS);
                        }
                        break;
                    case "promotiondetail":
                        // The parameter name is camelCase here. The id is passed on as a string,
                        // without any id conversion.
                        String promotionId = uri.getQueryParameter("promotionId");
                        if (!TextUtils.isEmpty(promotionId)) {
                            DealsDetailActivity.startWithPromotionId(promotionId, activity);
                        }
                        break;
                    case "ibl":
                    {
                        String id = uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            int idInteger = isUniversalLink ? toIdNumber(id) : Integer.valueOf(id);
                            RestaurantDetailActivity.startWithId(activity, idInteger);
                        }
                    }
                        break;
                    case "promotion":
                    case "booking":
                    {
                        String id = uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            int idInteger = isUniversalLink ? toIdNumber(id) : Integer.valueOf(id);
                            RestaurantDetailActivity.startWithId(activity, idInteger);
                            // Differs from "ibl" only here: after the restaurant screen starts,
                            // the activity that received the link is finished.
                            activity.finish(); // close the current screen
                        }
                    }
                        break;
                    case "writereview": {
                        String id = uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            int idInteger = isUniversalLink ? toIdNumber(id) : Integer.valueOf(id);
                            RestaurantDetailActivity.startWriteReview(activity, idInteger);
                        }
                    }
                        break;
                    // Both ids set opens that submission on the restaurant screen. Only
                    // restaurantId set opens the restaurant on its "list_fragment" tag. Without
                    // restaurantId nothing opens. Each id is converted on its own by the same
                    // universal-or-decimal rule.
                    case "review": {
                        String id = uri.getQueryParameter("id");
                        String restaurantId = uri.getQueryParameter("restaurantId");
                        Logger.info("review isUniversalLink: " + id + "|" + restaurantId);
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(restaurantId)) {
                            int ID;
                            int restaurantID;
                            if (isUniversalLink) {
                                ID = toIdNumber(id);
                                restaurantID = toIdNumber(restaurantId);
                            } else {
                                ID = Integer.valueOf(id);
                                restaurantID = Integer.valueOf(restaurantId);
                            }
                            Logger.info("review detail sub ID: " + id);
                            RestaurantDetailActivity.startWithSubmission(activity, restaurantID, ID);
                        } else {
                            if (!TextUtils.isEmpty(restaurantId)) {
                                int restaurantID;
                                if (isUniversalLink) {
                                    restaurantID = toIdNumber(restaurantId);
                                } else {
                                    restaurantID = Integer.valueOf(restaurantId);
                                }
                                Logger.info("review All ID: " + restaurantID);
                                RestaurantDetailActivity.startWithFragmentTag(activity, restaurantID, "list_fragment");
                            }
                        }
                    }
                        break;
                    case "vouchergroup":
                    {
                        String id = uri.getQueryParameter("id");
                        String restaurantId = uri.getQueryParameter("restaurantId");
                        Logger.info("vouchergroup isUniversalLink: " + id + "|" + restaurantId);
                        // restaurantId is required and converted by the usual rule. The voucher
                        // group id is always passed as the raw string. In the second branch it is
                        // null or empty.
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(restaurantId)) {
                            int restaurantID = isUniversalLink ? toIdNumber(restaurantId) : Integer.valueOf(restaurantId);
                            String voucherGroupId = id;
                            RestaurantDetailActivity.startWithVoucherGroup(activity, restaurantID, voucherGroupId);
                        } else if (!TextUtils.isEmpty(restaurantId)) {
                            int restaurantID = isUniversalLink ? toIdNumber(restaurantId) : Integer.valueOf(restaurantId);
                            String voucherGroupId = id;
                            RestaurantDetailActivity.startWithVoucherGroup(activity, restaurantID, voucherGroupId);
                        }
                    }
                    break;
                    case "article": {
                        // The id is decoded only when it is not a plain decimal number, and is
                        // passed on as a string rather than an int.
                        String id = normalizeId(uri.getQueryParameter("id"));
                        if (!TextUtils.isEmpty(id)) {
                            ArticleDetailActivity.start(activity, id);
                        }
                        break;
                    }
                    case "gallery": {
                        // Uses the same normalizeId rule as "article", and the id stays a string.
                        String id = normalizeId(uri.getQueryParameter("id"));
                        if (!TextUtils.isEmpty(id)) {
                            GalleryDetailActivity.start(activity, id);
                        }
                        break;
                    }
                    case "menu": {
                        // Opens the restaurant screen on its menu, with the id converted by the
                        // universal-or-decimal rule.
                        String id = uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)) {
                            int idInteger = isUniversalLink ? toIdNumber(id) : Integer.valueOf(id);
                            Logger.info("review isUniversalLink:  gotoRestaurantScreenAndOpenMenuRestaurant");
                            RestaurantDetailActivity.startMenu(activity, idInteger);
                        }
                        break;
                    }
                    default:
                        Logger.info("default OneLink Appsflyer path|host: " + path + "|" + uri.getHost());
                        Logger.info("default OneLink Appsflyer path|host: " + intent + "|" + uri.toString());
                        // Only for a VIEW intent is the full URI string passed to
                        // AppsFlyerLib.setResolveDeepLinkURLs, along with setIsUpdate(true). Any
                        // other intent, or a null one, is only logged.
                        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                            Logger.info("Link do AppsFlyerLib.getInstance().setResolveDeepLinkURLs " + uri.toString());
                            AppsFlyerLib.getInstance().setResolveDeepLinkURLs(uri.toString());
                            AppsFlyerLib.getInstance().setIsUpdate(true);
                        }


                        break;
                }
            }
        }
    }


}
