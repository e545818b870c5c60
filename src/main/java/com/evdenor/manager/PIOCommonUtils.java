package com.evdenor.manager;

import android.content.Intent;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Date, JSON and logging helpers.
 */
final class PIOCommonUtils {

    private PIOCommonUtils() {
    }

    /**
     * Logs the action, data and extras of an intent.
     */
    static void dumpIntent(Intent intent) {
        PIOLogger.v("PIOCU dI action: " + intent.getAction() + ", data: " + intent.getDataString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                PIOLogger.v("PIOCU dI extra " + key + ": " + extras.get(key));
            }
        }
    }

    /**
     * Parses a date in the given pattern. A zone offset written as +HH:MM or Z is also accepted
     * where the platform's Z pattern reads only +HHMM.
     */
    static Date getDate(String date, String format) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            String basicOffset = date.replaceAll("Z$", "+0000")
                    .replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2");
            if (basicOffset.equals(date)) {
                throw e;
            }
            return dateFormat.parse(basicOffset);
        }
    }

    /**
     * Formats a date in the given pattern. For a pattern ending in a zone offset, the offset is
     * written as +HH:MM, the form SQLite's datetime() reads.
     */
    static String getDateAsString(Date date, String format) {
        String formatted = new SimpleDateFormat(format, Locale.US).format(date);
        if (format.endsWith("Z")) {
            formatted = formatted.replaceAll("([+-]\\d{2})(\\d{2})$", "$1:$2");
        }
        return formatted;
    }

    static String getCurrentDateStr(String format) {
        return getDateAsString(new Date(), format);
    }

    /**
     * Time from one date to another in the given unit. Without a start date the interval counts
     * as endless (Long.MAX_VALUE).
     */
    static long getDateInterval(Date from, Date to, TimeUnit unit) {
        if (from == null || to == null) {
            return Long.MAX_VALUE;
        }
        return unit.convert(to.getTime() - from.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * Negative if first is earlier than second, 0 if equal, positive if later.
     */
    static int compareTimestamp(Date first, Date second) {
        return first.compareTo(second);
    }

    /**
     * The string value of the key, or null when the object or the key is missing or the value is
     * JSON null.
     */
    static String optString(JSONObject jsonObject, String key) {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.optString(key, null);
    }

    /**
     * Wait before the given retry, doubling from 2 seconds: 2 s, 4 s, 8 s, ...
     */
    static long getWaitTime(int retryCount) {
        return (long) Math.pow(2, retryCount) * 1000L;
    }
}
