/*
 * Builds MD5 request signatures by concatenating the salt, the request path with its slashes
 * removed and a URL-encoded string of the parameters, then hashing the result to 32 lowercase hex
 * characters. Parameters are sorted by key, ignoring case, and written as key followed by value
 * with no separators. Nested maps and lists from parsed JSON are flattened into bracketed keys
 * such as a[b] and ids[0]. Any change to key order, encoding or number text therefore changes the
 * resulting signature.
 */
package hgwr.android.app.util;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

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

public class SignatureUtils {

    /**
     * Writes each list element under name[index]: strings and numbers as key plus value, and maps
     * recursively with sorted keys. For example, "ids" with ["a", 5.0] gives "ids[0]aids[1]5.0";
     * Gson parses JSON numbers into Object as Double, so 5 appears as 5.0. Booleans, nulls and
     * nested lists add nothing.
     */
    public static String flattenListParams(String keyListName, ArrayList<Object> entries) {
        String result = "";
        String indexKey;
        for (int i = 0; i < entries.size(); i++) {
            Object entry = entries.get(i);
            indexKey = String.format("%s[%d]", keyListName, i);
            if (entry instanceof String) {
                result += indexKey + (String) entry;
            } else if (entry instanceof Number) {
                result += indexKey + entry;
            } else if (entry instanceof HashMap) {
                List<Map.Entry<String, Object>> paramList = sortHashMapEntries((HashMap<String, Object>) entry);
                result += flattenMapParams(indexKey, paramList);
            } else if (entry instanceof LinkedTreeMap) {
                List<Map.Entry<String, Object>> paramList = sortLinkedTreeEntries((LinkedTreeMap<String, Object>) entry);
                result += flattenMapParams(indexKey, paramList);
            }
        }
        return result;
    }

    /**
     * Recursively flattens sorted map entries. An empty prefix leaves top-level keys bare, so
     * {"a":{"b":"x"},"c":1}, once parsed by Gson, gives "a[b]xc1.0".
     */
    public static String flattenMapParams(String prefix, List<Map.Entry<String, Object>> entries) {
        String result = "";
        String indexKey = "";
        // an entry of another type, such as a boolean or null, adds nothing
        String flattened = "";
        for (int i = 0; i < entries.size(); i++) {
            Map.Entry<String, Object> entry = entries.get(i);
            flattened = "";
            if (prefix != null && prefix.length() > 0) {
                indexKey = String.format("%s[%s]", prefix, entry.getKey());
            } else {
                indexKey = entry.getKey();
            }
            if (entry.getValue() instanceof HashMap) {
                HashMap<String, Object> submap = (HashMap<String, Object>) entry.getValue();
                List<Map.Entry<String, Object>> paramList = sortHashMapEntries(submap);
                flattened = flattenMapParams(indexKey, paramList);
            } else if (entry.getValue() instanceof LinkedTreeMap) {
                LinkedTreeMap<String, Object> submap = (LinkedTreeMap<String, Object>) entry.getValue();
                List<Map.Entry<String, Object>> paramList = sortLinkedTreeEntries(submap);
                flattened = flattenMapParams(indexKey, paramList);
            } else if (entry.getValue() instanceof ArrayList) {
                ArrayList<Object> objectArrayList = (ArrayList<Object>) entry.getValue();
                flattened = flattenListParams(indexKey, objectArrayList);
            } else if (entry.getValue() instanceof String || entry.getValue() instanceof Number) {
                flattened = indexKey + (entry.getValue().toString());
            }
            result += flattened;
        }
        return result;
    }

    /**
     * Joins each key and value with no separator: entries (a, 1) and (b, 2) give "a1b2".
     */
    public static String concatenateParams(List<Map.Entry<String, String>> entries) {
        String result = "";
        for (int i = 0; i < entries.size(); i++) {
            Map.Entry<String, String> entry = entries.get(i);
            result += entry.getKey() + entry.getValue();
        }
        return result;
    }

    /**
     * Signs a request that has flat string parameters. For example, salt S, path "/v1/search" and
     * {q: "x"} hash the string "Sv1searchqx". Here the path is not URL-encoded; only "+" is
     * swapped for "%20". Null params add nothing.
     */
    public static String signRequest(String uri, HashMap<String, String> params, String salt) {
        List<Map.Entry<String, String>> paramList;
        String concatenatedParams = "";
        if (params != null) {
            paramList = sortEntriesByKey(params);
            concatenatedParams = URLEncoder.encode(concatenateParams(paramList));
        }
        uri = uri.replaceAll("/", "").replaceAll("\\+", "%20");
        return md5Hex(salt + uri + concatenatedParams);
    }

    public static String signJsonRequest(String uri, String jsonParams, String salt) {
        return signJsonRequestWithToken(uri, jsonParams, null, salt);
    }

    /**
     * Parses the JSON body into a map, adds session_token when given (replacing any existing
     * value), then flattens and URL-encodes it. Line breaks are stripped before parsing. An empty
     * body parses to null, which gives an empty parameter string unless a token creates the map.
     */
    public static String signJsonRequestWithToken(String uri, String jsonParams, String sessionToken, String salt) {
        String stringifiedParams = "";
        jsonParams = jsonParams.replace("\n", "").replace("\r","");
        HashMap<String, Object> params = new Gson().fromJson(jsonParams,new TypeToken<HashMap<String, Object>>(){}.getType());
        if (sessionToken != null) {
            if (params == null) {
                params = new HashMap<String, Object>();
            }
            params.put("session_token", sessionToken);
        }

        if (params != null) {
            List<Map.Entry<String, Object>> paramList = sortHashMapEntries(params);
            stringifiedParams = URLEncoder.encode(flattenMapParams("", paramList));
        }

        // URLEncoder writes spaces as "+", so they become "%20" after encoding, while a literal
        // "+" in the path is already encoded as "%2B".
        uri = URLEncoder.encode(uri.replaceAll("/", "")).replaceAll("\\+", "%20");
        String signature = md5Hex(salt + uri + stringifiedParams);
        System.gc();

        return signature;
    }

    /**
     * BigInteger drops leading zero digits, so the loop pads back to the full 32 hex characters of
     * an MD5 digest; the message bytes use the platform default charset.
     */
    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(message.getBytes());
            message = new BigInteger(1, digest).toString(16);
            while (message.length() < 32) {
                message = "0" + message;
            }
        } catch (NoSuchAlgorithmException e) {
            message = Long.toHexString(message.hashCode());
        }
        return message;
    }

    /**
     * Each sort helper orders entries by key, ignoring case; the sort is stable, so keys that
     * differ only in case keep the map's iteration order, which a HashMap leaves unspecified.
     */
    public static List<Map.Entry<String, String>> sortEntriesByKey(HashMap<String, String> params) {
        List<Map.Entry<String, String>> paramList = new ArrayList<Map.Entry<String, String>>(params.entrySet());
        Collections.sort(paramList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> left, Map.Entry<String, String> right) {
                return left.getKey().compareToIgnoreCase(right.getKey());
            }
        });
        return paramList;
    }

    public static List<Map.Entry<String, Object>> sortLinkedTreeEntries(LinkedTreeMap<String, Object> params) {
        List<Map.Entry<String, Object>> paramList = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
        Collections.sort(paramList, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> left, Map.Entry<String, Object> right) {
                return left.getKey().compareToIgnoreCase(right.getKey());
            }
        });
        return paramList;
    }

    public static List<Map.Entry<String, Object>> sortHashMapEntries(HashMap<String, Object> params) {
        List<Map.Entry<String, Object>> paramList = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
        Collections.sort(paramList, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> left, Map.Entry<String, Object> right) {
                return left.getKey().compareToIgnoreCase(right.getKey());
            }
        });
        return paramList;
    }
}
