/*
 * Static helpers for cached strings, an age check, voucher lists and money text. The save, clear
 * and get cache methods all use the "data_cache_hgw" preferences file, and because clear writes ""
 * and get returns "" for a missing key, a cleared key and an unset key read the same. The voucher
 * methods take a mixed list of objects and choose group entries or bought entries by their type.
 * The savings and total methods treat prices as cents, divide by 100.0 and print two decimals,
 * while formatMoneyAmount prints whole units.
 */
package hgwr.android.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;

import hgw.android.app.R;

import app.log.Logger;
import hgwr.android.app.HGWApplication;
import hgwr.android.app.config.AppConstants;
import hgwr.android.app.domain.response.voucher.MyVoucherItemData;
import hgwr.android.app.domain.response.voucher.PrepaidVoucherDiner;
import hgwr.android.app.domain.response.voucher.VoucherGroupWrapperItemData;
import hgwr.android.app.domain.response.voucher.VoucherReservationItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils2 {

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * getCacheString sees the new value straight away.
     */
    public static void saveCacheString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("data_cache_hgw",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        //set value
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Minimum age: 14
     */
    public static boolean isMinimumAge(Date date) {
        boolean result = false;

        // A null date returns false.
        if (date != null) {
            // Current date
            Calendar todayDate = Calendar.getInstance(Locale.getDefault());

            // Birthday
            Calendar birthday = Calendar.getInstance(Locale.getDefault());
            birthday.setTime(date);

            // Both calendars use the device's default time zone and the current clock, so the
            // result changes from day to day.
            boolean equalMonth = (todayDate.get(Calendar.MONTH) == birthday.get(Calendar.MONTH));
            boolean greaterMonth = todayDate.get(Calendar.MONTH) > birthday.get(Calendar.MONTH);
            boolean equalDay = (todayDate.get(Calendar.DATE) == birthday.get(Calendar.DATE));
            boolean greaterDay = todayDate.get(Calendar.DATE) > birthday.get(Calendar.DATE);
            int yearDiff = todayDate.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);

            Logger.info("checkMinAge: " + yearDiff + "|" + equalMonth + "|" + greaterMonth + "|" + equalDay + "|" + greaterDay);
            // The check passes once the 14th birthday is reached: more than 14 years apart, or
            // exactly 14 with a later month, or exactly 14 in the same month with today on or
            // after the birthday. A birthday with the same month and day 14 years back passes, and
            // one a day later fails.
            if (yearDiff > 14 ||
                    yearDiff == 14 && greaterMonth ||
                    yearDiff == 14 && equalMonth && (equalDay || greaterDay)) {
                result = true;
            }

        }

        return result;
    }

    public static void clearCacheString(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("data_cache_hgw",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The key is overwritten with "" rather than removed, and getCacheString returns "" in
        // both cases.
        editor.putString(key, "");
        editor.apply();
    }

    /**
     * Get group vouchers
     */
    public static List<VoucherReservationItem> wrapGroupVouchers(List<Object> allVouchers) {
        List<VoucherReservationItem> groupVouchers = new ArrayList<>();
        // A null or empty input gives an empty list. Each group entry is wrapped in a new
        // VoucherReservationItem and the input order is kept.
        if (allVouchers != null && !allVouchers.isEmpty()) {
            for (int i = 0, size=allVouchers.size(); i<size; i++) {
                Object object = allVouchers.get(i);
                if (object instanceof VoucherGroupWrapperItemData) {
                    groupVouchers.add(new VoucherReservationItem((VoucherGroupWrapperItemData) object));
                }
            }
        }

        return groupVouchers;
    }

    /**
     * Get group vouchers
     */
    public static List<VoucherGroupWrapperItemData> filterGroupVouchers(List<Object> allVouchers) {
        // Unlike wrapGroupVouchers, this returns the group objects themselves without wrapping
        // them.
        List<VoucherGroupWrapperItemData> groupVouchers = new ArrayList<>();
        if (allVouchers != null) {
            if (allVouchers.size() > 0) {
                for (Object obj : allVouchers) {
                    if (obj instanceof VoucherGroupWrapperItemData) {
                        groupVouchers.add((VoucherGroupWrapperItemData) obj);
                    }
                }
            }
        }
        return groupVouchers;
    }

    /**
     * Filter the vouchers that bought by this restaurant.
     */
    public static List<VoucherReservationItem> filterRestaurantVouchers(List<Object> allVouchers,
                                                                        String restaurantId) {
        List<VoucherReservationItem> res = new ArrayList<>();
        if (allVouchers != null && !allVouchers.isEmpty()) {
            for (int i = 0, size=allVouchers.size(); i<size; i++) {
                Object object = allVouchers.get(i);
                // Only bought-voucher entries are used here, and each one can expand into several
                // reservation items.
                if (object instanceof MyVoucherItemData) {
                    List<VoucherReservationItem> subItems = VoucherReservationItem.createFromMyVoucherItemData((MyVoucherItemData) object);
                    if (subItems != null && !subItems.isEmpty()) {
                        // With a null or empty restaurantId every sub-item is kept; otherwise a
                        // sub-item is kept only if its restaurant id list contains that id.
                        if (TextUtils.isEmpty(restaurantId)) {
                            res.addAll(subItems);
                        } else {
                            for (VoucherReservationItem subItem: subItems) {
                                if (subItem.getRestaurantIds().contains(restaurantId)) {
                                    Logger.info("bought voucher: " + restaurantId);
                                    res.add(subItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        return res;
    }

    /**
     * Combine the bought vouchers and group vouchers in one list
     */
    public static List<VoucherReservationItem> combineVouchers(List<Object> allVouchers,
                                                                        String restaurantId) {
        List<VoucherReservationItem> res = new ArrayList<>();
        // Bought vouchers for the restaurant come first, followed by every group voucher; the
        // group vouchers are not filtered by restaurantId.
        List<VoucherReservationItem> filter = filterRestaurantVouchers(allVouchers, restaurantId);
        List<VoucherReservationItem> groups = wrapGroupVouchers(allVouchers);
        res.addAll(filter);
        res.addAll(groups);
        return res;
    }

    /**
     * Get the lines needed for the voucher title.
     */
    public static int getLinesNeeded(String text) {
        // The text width is measured with a Paint at the notification_subtext_size dimension, so
        // text must not be null.
        Context context = HGWApplication.getInstance();
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(context.getResources()
                .getDimensionPixelSize(R.dimen.notification_subtext_size));
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float width = bounds.width();
        int padding = context.getResources().getDimensionPixelSize(
                R.dimen.notification_large_icon_width)
                + (context.getResources().getDimensionPixelSize(R.dimen.notification_big_circle_margin) * 3);
        float paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8, context.getResources().getDisplayMetrics()) * 2;
        // Usable width is cardImageWidth minus the large icon width, three circle margins and 16dp
        // of padding (8dp on each side). With text 500px wide and a usable width of 200px,
        // ceil(2.5) gives 3 lines, and empty text gives 0 lines.
        return (int) Math.ceil(width / (AppConstants.cardImageWidth - padding - paddingPx));
    }

    /**
     * Get diner savings
     */
    public static String formatDinerSavings(PrepaidVoucherDiner diner) {
        double total = 0;
        // df is used only in the log line; the returned text comes from String.format.
        DecimalFormat df = new DecimalFormat("###.##");
        try {
            if (diner != null){
                // Savings are usual price minus selling price, in cents; 5000 and 3500 give
                // "15.00". Any exception, such as a missing prepaid voucher, leaves the total at
                // 0, which returns "0.00".
                total = (diner.getPrepaidVoucher().getUsualPrice()
                        - diner.getPrepaidVoucher().getSellingPrice()) / 100.0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("getTotalOffPriceVoucher WORTH: " + df.format(total));

        // String.format follows the default locale, so the decimal separator can differ between
        // devices.
        return String.format("%.2f", total);
    }

    public static String getCacheString(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("data_cache_hgw",
                Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    public static String formatTotalSavings(List<VoucherReservationItem> dataList) {
        double total = 0;
        DecimalFormat df = new DecimalFormat("###.##");
        try {
            if (dataList != null && !dataList.isEmpty()) {
                // The total is updated one item at a time, so an exception partway through returns
                // the sum of the items before the failing one.
                for (int i = 0, size=dataList.size(); i<size; i++) {
                    total += (dataList.get(i).getUsualPrice()
                            - dataList.get(i).getSellingPrice()) / 100.0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("getTotalOffPriceVoucher WORTH: " + df.format(total));

        return String.format("%.2f", total);
    }

    /**
     * Get the total savings for bought vouchers.
     */
    public static String formatMyVoucherSavings(MyVoucherItemData voucher) {
        double total = 0;
        DecimalFormat df = new DecimalFormat("###.##");
        try {
            if (voucher != null){
                List<PrepaidVoucherDiner> dinerList = voucher.getPrepaidVoucherDiners();
                if (dinerList != null && !dinerList.isEmpty()) {
                    for (int i = 0, size=dinerList.size(); i<size; i++) {

                        // The same savings are summed over the voucher's diners; two diners that
                        // each save 1000 cents give "20.00".
                        total += (dinerList.get(i).getPrepaidVoucher().getUsualPrice()
                                - dinerList.get(i).getPrepaidVoucher().getSellingPrice()) / 100.0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("getTotalOffPriceVoucher WORTH: " + df.format(total));

        return String.format("%.2f", total);
    }

    /**
     * Get the total usual price for bought voucher.
     */
    public static String formatMyVoucherTotal(MyVoucherItemData voucher) {
        double total = 0;
        try {
            if (voucher != null){
                List<PrepaidVoucherDiner> dinerList = voucher.getPrepaidVoucherDiners();
                if (dinerList != null && !dinerList.isEmpty()) {
                    for (int i = 0, size=dinerList.size(); i<size; i++) {
                        // Only the usual price is summed here, with no selling price taken away,
                        // so two diners at 2500 cents give "50.00".
                        total += dinerList.get(i).getPrepaidVoucher().getUsualPrice() / 100.0;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.format("%.2f", total);
    }

    /**
     * Format the usual price.
     */
    public static String formatUsualPriceTotal(List<VoucherReservationItem> data) {
        double total = 0;
        try {
            if (data != null && !data.isEmpty()){
                for (int i = 0, size=data.size(); i<size; i++) {
                    total += data.get(i).getUsualPrice()/ 100.0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A total of zero, which includes null or empty input, returns "" instead of "0.00".
        if (total == 0) {
            return "";
        }

        return String.format("%.2f", total);
    }

    public static void noOp(String tag, String message) {
    }

    /**
     * Filter vouchers by whether they have a dinner id
     */
    public static List<VoucherReservationItem> filterByDinnerId(List<VoucherReservationItem> vouchers, boolean hasDinner) {
        List<VoucherReservationItem> results = new ArrayList<>();
        if (vouchers != null && !vouchers.isEmpty()) {
            for (VoucherReservationItem voucherReservationItem : vouchers) {
                // The two checks exclude each other, so each item is added at most once: true
                // keeps the items that have a dinner id and false keeps those without one.
                if (hasDinner && !TextUtils.isEmpty(voucherReservationItem.getVoucherDinnerID())) {
                    results.add(voucherReservationItem);
                }
                if (!hasDinner && TextUtils.isEmpty(voucherReservationItem.getVoucherDinnerID())) {
                    results.add(voucherReservationItem);
                }
            }
        }
        return results;
    }

    /**
     * Format a money amount into the given string resource.
     */
    public static String formatMoneyAmount(int stringRes, double price) {
        double usualPrice = 0;
        DecimalFormat df = new DecimalFormat("###.##");
        try {
            usualPrice = price;
            Logger.info("roundMoneyAmount WORTH: " + df.format(usualPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // "%.0f" rounds half up to whole units, so 12.5 becomes "13", and that value fills the
        // placeholder in stringRes through the application context.
        return HGWApplication.getInstance().getString(stringRes, String.format("%.0f", usualPrice));
    }

    /**
     * Strip leading and trailing HTML tags
     */
    public static String stripHtmlTags(final String html) {
        // One run of tags and whitespace is removed from the end first, then one from the start,
        // and inner tags are kept; "<div><p>Hi</p></div>" becomes "Hi". html must not be null.
        String regex = "(\\s*</?[a-zA-Z]+[^>]*\\s*/?>)+\\s*$";
        return html.replaceFirst(regex, "").replaceFirst("^(\\s*</?[a-zA-Z]+[^>]*\\s*/?>)+\\s*",
                "");
    }

    /**
     * Save the Emarsys push token flag.
     */
    public static void saveEmarsysPushFlag(Context context, boolean sent) {
        // This flag is kept in its own preferences file, separate from data_cache_hgw, under a key
        // with the same name as the file.
        SharedPreferences pref = context.getSharedPreferences("EMARSYS_PUSH_TOKEN",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        //set value
        editor.putBoolean("EMARSYS_PUSH_TOKEN", sent);
        editor.apply();
    }
}
