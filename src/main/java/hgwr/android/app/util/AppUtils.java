/*
 * Static helpers for text cleanup and formatting, dialog window setup, keyboard and screen
 * metrics, hex conversion and request signing. The signing methods share one path: sortedEntries
 * orders parameters by key ignoring case, concatEntries joins each key and value, and md5Hex
 * hashes the secret key, the slash-free path and that data. The phone formatters read the
 * RestClient channel to pick a prefix.
 */
package hgwr.android.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

import hgwr.android.app.domain.restapi.base.RestClient;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /**
     * Runs three passes. First it removes tags that open and close on one line, because the
     * non-greedy match cannot cross a newline. Then it removes text from a leftover opening
     * bracket through the next newline. Last it removes everything up to the first remaining
     * closing bracket. For example, "<b>Hi</b>&amp;Co" becomes "Hi&Co".
     */
    public static String stripHtml(String input) {
        input = input.replaceAll("<(.*?)\\>", "");
        //Removes inner tags from the remaining string
        input = input.replaceAll("<(.*?)\\\n", "");
        //Replaces the first tag and text ex: </BR>blahblah
        // will leave blahblah here
        input = input.replaceFirst("(.*?)\\>", "");
        // &nbsp; is decoded before &amp;, so "&amp;nbsp;" ends as the literal text "&nbsp;" rather
        // than a space.
        input = input.replaceAll("&nbsp;", " ");
        input = input.replaceAll("&amp;", "&");
        return input;
    }

    /**
     * Null, JsonNull and the strings "null" or "(null)" in any case all become an empty string. A
     * JsonPrimitive yields getAsString, so JSON strings come back without quotes. A JsonPrimitive
     * holding "null" stays "null", since the null-text check applies only to plain Strings.
     */
    public static String toSafeString(Object value) {
        return (value == null || value instanceof JsonNull) ? "" :
                value instanceof String && (((String) value).equalsIgnoreCase("null") ||
                        ((String) value).equalsIgnoreCase("(null)")) ?
                        "" : value instanceof JsonPrimitive ? ((JsonPrimitive) value).getAsString() : value.toString();
    }

    public static void setBottomSheetLayout(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // The owner activity must be set, because screenHeight reads its window manager; on a 1920
        // px screen the sheet is 960 px tall.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight(dialog.getOwnerActivity()) / 2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Sets up the same transparent, bottom-anchored window as setBottomSheetLayout, but the height
     * wraps the content and neither back nor an outside touch dismisses the dialog.
     */
    public static void setNonCancelableDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * A null context or view makes this a no-op.
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null) {
            return;
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Copies the entries into a new list, so the map is left alone, and sorts them by key ignoring
     * case: keys b, A, c give A, b, c. Keys must be non-null, and keys equal except for case keep
     * map order because the sort is stable.
     */
    public static List<Map.Entry<String, String>> sortedEntries(HashMap<String, String> params) {
        List<Map.Entry<String, String>> entrySet = new ArrayList<>(params.entrySet());
        Collections.sort(entrySet, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> one, Map.Entry<String, String> other) {
                return one.getKey().compareToIgnoreCase(other.getKey());
            }
        });
        return entrySet;
    }

    /**
     * Takes plain hex digits without a 0x prefix. Any failure gives 0, including null, bad
     * characters and values above 7fffffff, so "ff" gives 255 but "ffffffff" gives 0.
     */
    public static int hexToInt(String hex) {
        int result = 0;
        try {
            result = Integer.parseInt(hex, 16);
        } catch (Exception e) {
            // invalid input falls back to 0
        }
        return result;
    }

    /**
     * Left-pads with zeros to eight digits, so 255 becomes 000000ff; negatives already have eight,
     * so -1 gives ffffffff.
     */
    public static String intToHex8(int integer) {
        String result = "";
        try {
            result = Integer.toHexString(integer);
            int limit = result.length() > 8 ? 16 : 8;
            String extra = "";
            while (extra.length() + result.length() < limit) {
                extra += "0";
            }
            result = extra + result;
        } catch (Exception e) {
        }
        return result;
    }

    // Reverses the order of the two-character groups of a hex string, padding an odd leading digit with "0"
    public static String reversePairs(String hex) {
        hex = hex.trim();
        String result = "";
        // Takes the last two characters on each pass and pads a single leftover digit, so "12345"
        // yields "45", "23", "01", giving "452301".
        while (hex.length() > 0) {
            if (hex.length() > 2) {
                result += hex.substring(hex.length() - 2);
                hex = hex.substring(0, hex.length() - 2);
            } else {
                result += hex.length() == 2 ? hex : ("0" + hex);
                hex = "";
            }
        }
        return result;
    }

    /**
     * Masks each byte to 0-255 and pads one-digit values, so every byte becomes two lowercase
     * digits: -1 gives ff and 10 gives 0a.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1)
                sb.append('0');
            sb.append(hex);
        }
        return sb.toString();
    }

    public static int measureHeight(View v) {
        // A spec of 0 in both directions is UNSPECIFIED, so this is the height the view wants with
        // no parent limit.
        v.measure(0, 0);
        return v.getMeasuredHeight();
    }

    /**
     * Puts each key directly before its value with no separators, so (a,1),(b,2) gives "a1b2" and
     * an empty list gives "".
     */
    public static String concatEntries(List<Map.Entry<String, String>> entries) {
        String result = "";
        for (int i = 0; i < entries.size(); i++) {
            Map.Entry<String, String> entry = entries.get(i);
            result += entry.getKey() + entry.getValue();
        }
        return result;
    }

    public static float dpToPx(Context context, float dp) {
        // 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns null, not an empty list, when the list is null or empty or the snippet is empty;
     * otherwise it keeps, in order, the items that contain the snippet ignoring case.
     */
    public static List<String> filterContaining(List<String> original,
                                                String snippet) {
        if (original == null || original.size() == 0) {
            return null;
        } else if (TextUtils.isEmpty(snippet)) {
            return null;
        }
        List<String> filterList = new ArrayList<String>();
        for (String potential : original) {
            if (potential.toLowerCase().contains(snippet.toLowerCase())) {
                filterList.add(potential);
            }
        }
        return filterList;
    }

    /**
     * Cuts at the first space character only, so "ab cd" gives "ab", text without a space comes
     * back whole, and null or empty input comes back unchanged.
     */
    public static String firstWord(String input) {
        if (input != null && input.length() > 0) {
            int firstSpace = input.indexOf(" ");
            int lastIndex = firstSpace > -1 ? firstSpace : input.length();
            input = input.substring(0, lastIndex);
        }
        return input;
    }

    public static long currentTimeSeconds() {
        // Integer division drops the leftover milliseconds, so 1999 ms gives 1.
        return (long) Math.floor(System.currentTimeMillis() / 1000);
    }

    public static int screenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int screenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static void hideKeyboard(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Looks up the platform status_bar_height dimension by name; if no such resource exists, the
     * result is 0.
     */
    public static int statusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isUnresolvedHostError(String errorMessage) {
        return (errorMessage != null && errorMessage.contains("Unable to resolve host")) ? true : false;
    }

    /**
     * Treats null and "" alike, so (null, "") is true, while one empty and one non-empty value
     * give false; otherwise it uses plain equals.
     */
    public final static boolean equalsNullSafe(final String one, final String other) {
        if (TextUtils.isEmpty(one) && TextUtils.isEmpty(other)) {
            return true;
        }
        return (!TextUtils.isEmpty(one) && !TextUtils.isEmpty(other)) ? one.equals(other) : false;
    }

    /**
     * Null lists count as empty and order is ignored. Two lists of equal size match when every
     * item of the first occurs in the second; only that direction is checked, so [a, a] and [a, b]
     * also match.
     */
    public final static boolean sameElements(final List<String> elements, final List<String> otherElements) {
        int size = 0;
        int otherSize = 0;
        if (elements != null) {
            size = elements.size();
        }
        if (otherElements != null) {
            otherSize = otherElements.size();
        }
        if (size == 0 && otherSize == 0) {
            return true;
        }
        if (size == otherSize) {
            for (String element : elements) {
                if (!otherElements.contains(element)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * The pipe is escaped because split takes a regex. Trailing empty pieces are dropped, so
     * "a|b|" gives [a, b] while "a||b" keeps the empty middle item. Null or empty text gives an
     * empty list.
     */
    public static List<String> splitPipe(String text, String appendEnd) {
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(text)) {
            String[] terms = text.split("\\|");
            for (int i = 0; i < terms.length; i++) {
                list.add(terms[i]);
            }
        }
        return list;
    }

    public static ArrayList<String> splitPipeToArrayList(String text, String appendEnd) {
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(text)) {
            String[] terms = text.split("\\|");
            for (int i = 0; i < terms.length; i++) {
                list.add(terms[i]);
            }
        }
        return list;
    }

    /**
     * Returns the trimmed text after the first space of the trimmed input, so "  ab cd ef " gives
     * "cd ef". With no space, or with null or empty input, it returns a single space.
     */
    public static String afterFirstSpace(String input) {
        if (input != null && input.length() > 0) {
            int firstSpace = input.trim().indexOf(" ");
            if (firstSpace > -1) {
                return input.trim().substring(firstSpace).trim();
            }
        }
        return " ";
    }

    /**
     * Drops a +65 or +60 prefix, any other plus signs and all spaces, then groups the digits in
     * fours, so "+65 1234 5678" gives "1234 5678" and "123456789" gives "1234 5678 9".
     */
    public static String formatPhoneSpaced(String phone) {
        if (phone != null && phone.length() > 0) {
            String group = "";
            phone = phone.replace("+65", "");
            phone = phone.replace("+60", "");
            phone = phone.replace("+", "");
            phone = phone.replace(" ", "");
            while (phone.length() > 4) {
                group += phone.substring(0, 4);
                group += " ";
                phone = phone.substring(4, phone.length());
            }
            if (phone.length() > 0) {
                group += phone;
            }
            phone = group;
        }
        return phone;
    }

    public static String formatPhoneWithCode(String phone) {
        if (phone != null && phone.length() > 0) {
            String group = "";
            phone = phone.replace("+65", "");//sg force country code
            phone = phone.replace("+60", "");//my force country code
            phone = phone.replace("+", "");
            phone = phone.replace(" ", "");
            while (phone.length() > 4) {
                group += phone.substring(0, 4);
                group += " ";
                phone = phone.substring(4, phone.length());
            }
            if (phone.length() > 0) {
                group += phone;
            }
            // Channel "sg" gets the +65 prefix; every other channel gets +60.
            if (RestClient.getCHANNEL().equals("sg")) {
                phone = "+65 " + group;
            } else {
                phone = "+60 " + group;
            }
        }
        return phone;
    }

    /**
     * Slashes are removed from the path before encoding, and URLEncoder's plus signs for spaces
     * become %20, so "/a b/" adds "a%20b". The joined parameters are encoded too but keep their
     * plus signs.
     */
    public static String signUrlPath(String path, HashMap<String, String> payload, String key) {
        String data = "";
        if (payload != null) {
            List<Map.Entry<String, String>> sortedEntries = sortedEntries(payload);
            data = AppUtils.concatEntries(sortedEntries);
            data = URLEncoder.encode(data);
        }
        String urlPathSigning = "";
        urlPathSigning += key;
        urlPathSigning += URLEncoder.encode(path.replaceAll("/", "")).replaceAll("\\+", "%20");
        urlPathSigning += data;
        return AppUtils.md5Hex(urlPathSigning);
    }

    public static String signPayload(String path, String payload, String key) {
        // Carriage returns and line feeds are removed before hashing, so bodies that differ only
        // in line breaks sign alike; the path loses its slashes but is not URL-encoded.
        payload = payload.replace("\n", "");
        payload = payload.replace("\r", "");
        String urlPathSigning = "";
        urlPathSigning += key;
        urlPathSigning += path.replaceAll("/", "");
        urlPathSigning += payload;
        String signature = AppUtils.md5Hex(urlPathSigning);
        urlPathSigning = null;
        payload = null;
        System.gc();
        return signature;
    }

    /**
     * Works like signUrlPath, except the slash-free path is added without URL encoding.
     */
    public static String signParams(String path, HashMap<String, String> params, String key) {
        String data = "";
        if (params != null) {
            List<Map.Entry<String, String>> sortedEntries = sortedEntries(params);
            data = AppUtils.concatEntries(sortedEntries);
            data = URLEncoder.encode(data);
        }
        String urlPathSigning = "";
        urlPathSigning += key;
        urlPathSigning += path.replaceAll("/", "");
        urlPathSigning += data;
        return AppUtils.md5Hex(urlPathSigning);
    }

    public static String removeQuotes(String value) {
        return value != null && value.length() > 0 ? value.replace("'", "") : value;
    }

    /**
     * Adds the separator between elements but not after the last, so [1, 2, 3] with "," gives
     * "1,2,3"; null or empty gives "".
     */
    public static String joinList(List list, String separator) {
        String result = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    result += list.get(i).toString();
                } else {
                    result += list.get(i).toString();
                    result += separator;
                }
            }
        }
        return result;
    }

    /*****************************************************************************
     * md5Hex hexadecimal digest
     ****************************************************************************/
    public static String md5Hex(String original) {
        String rtn = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(original.getBytes());
            // BigInteger drops leading zero digits, so this loop pads back to the 32-character
            // width of the 128-bit digest.
            rtn = new BigInteger(1, digest).toString(16);
            while (rtn.length() < 32) {
                rtn = "0" + rtn;
            }
        } catch (NoSuchAlgorithmException nsae) {
            // Without MD5 the result is the hex of hashCode, not a 32-character digest.
            rtn = Long.toHexString(original.hashCode());
        }
        return rtn;
    }

    /**
     * Hashes the UTF-8 bytes into 64 lowercase hex characters via bytesToHex; if the algorithm or
     * charset is missing, it falls back to the decimal hashCode.
     */
    public static String sha256Hex(String original) {
        String rtn = "";

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] digest = md.digest(original.getBytes("UTF-8"));
            rtn = bytesToHex(digest);
        } catch (NoSuchAlgorithmException e1) {
            rtn = String.valueOf(original.hashCode());
        } catch (UnsupportedEncodingException e) {
            rtn = String.valueOf(original.hashCode());
        }

        return rtn;
    }
}
