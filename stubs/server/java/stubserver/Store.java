/*
 * Stand-in for the app's backend, for running and testing the app on this machine.
 * Store: the in-memory data seeded from seed.json, JSON helpers, sessions, OTP codes, time
 * helpers and the views (restaurant, deal, booking, user) that several endpoints share.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String TOKEN_KEY = "stub-server-local-session-key";

    final String base;
    final TimeZone zone;
    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    final List<JsonObject> users, restaurants, promotions, submissions, voucherDiners, members, loyaltyReservations;
    final List<JsonObject> reservations = new ArrayList<JsonObject>();
    final List<JsonObject> sales = new ArrayList<JsonObject>();
    final List<JsonObject> webPayments = new ArrayList<JsonObject>();
    final List<JsonObject> cashouts = new ArrayList<JsonObject>();
    /** Whatever the app sends that is only kept: devices, feedback, missing businesses, SDK uploads. */
    final List<JsonObject> received = new ArrayList<JsonObject>();
    final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    /** OTP entries under each key (otp id, phone digits, "email:" + address). */
    final Map<String, JsonObject> otps = new HashMap<String, JsonObject>();
    private int sequence = 1000;

    Store(String seedText, int port) {
        base = "http://127.0.0.1:" + port;
        String tz = System.getProperty("stub.tz", "");
        zone = tz.length() > 0 ? TimeZone.getTimeZone(tz) : TimeZone.getDefault();
        seed = resolve(JsonParser.parseString(seedText.replace("{base}", base))).getAsJsonObject();
        users = list("users");
        restaurants = list("restaurants");
        promotions = list("promotions");
        submissions = list("submissions");
        voucherDiners = list("voucher_diners");
        members = list("loyalty_members");
        loyaltyReservations = list("loyalty_reservations");
        for (JsonObject r : restaurants) {
            fill(r, obj(seed, "restaurant_defaults"));
        }
        for (JsonObject p : promotions) {
            fill(p, obj(seed, "promotion_defaults"));
        }
    }

    /** Adds the keys of defaults that target lacks, also inside nested objects. */
    static void fill(JsonObject target, JsonObject defaults) {
        for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
            if (!target.has(d.getKey())) {
                target.add(d.getKey(), d.getValue().deepCopy());
            } else if (d.getValue().isJsonObject() && target.get(d.getKey()).isJsonObject()) {
                fill(target.getAsJsonObject(d.getKey()), d.getValue().getAsJsonObject());
            }
        }
    }

    /** The seed: system property stub.seed, else stubs/server/seed.json (from the module or its parent), else the classpath. */
    static String readSeed() throws Exception {
        for (String path : new String[]{System.getProperty("stub.seed"), "stubs/server/seed.json", "../stubs/server/seed.json"}) {
            if (path != null && new File(path).isFile()) {
                return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            }
        }
        InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json not found; set -Dstub.seed=/path/to/seed.json");
        }
        try {
            return new String(readAll(in, 4 << 20), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in, int limit) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
            if (out.size() > limit) {
                throw new IllegalArgumentException("body too large");
            }
        }
        return out.toByteArray();
    }

    /** Turns "@days:N", "@msdays:N", "@date:N" and "@iso:N" into dates relative to today. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(resolve(en.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, resolve(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsString().matches("@(days|msdays|date|iso):-?[0-9]+")) {
            String[] p = e.getAsString().substring(1).split(":");
            long day = addDays(dayStart(now()), Integer.parseInt(p[1]));
            return p[0].equals("days") ? new JsonPrimitive(day) : p[0].equals("msdays") ? new JsonPrimitive(day * 1000L)
                    : new JsonPrimitive(format(day, p[0].equals("date") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd'T'HH:mm:ssXXX"));
        }
        return e;
    }

    // ---- JSON helpers -------------------------------------------------------------------------

    static JsonObject o(Object... kv) {
        JsonObject obj = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            obj.add((String) kv[i], el(kv[i + 1]));
        }
        return obj;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    List<JsonObject> list(String key) {
        return objs(arr(seed, key));
    }

    static JsonObject obj(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject obj, String key, double def) {
        try {
            return str(obj, key).length() == 0 ? def : Double.parseDouble(str(obj, key));
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    static int integer(JsonObject obj, String key, int def) {
        return (int) num(obj, key, def);
    }

    static boolean bool(JsonObject obj, String key) {
        return str(obj, key).matches("(?i)true|1|y|yes");
    }

    /** A JSON array of values, or a "|"/","-joined string, as strings. */
    static List<String> strings(JsonObject obj, String key) {
        JsonElement e = obj == null ? null : obj.get(key);
        if (e == null || !e.isJsonArray()) {
            return split(str(obj, key));
        }
        List<String> out = new ArrayList<String>();
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonNull()) {
                out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
        }
        return out;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<String>();
        for (String part : s == null ? new String[0] : s.split("[|,]")) {
            if (part.trim().length() > 0) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** True when any wanted value is in have (ignoring case). */
    static boolean anyIn(List<String> wanted, List<String> have) {
        for (String w : wanted) {
            for (String h : have) {
                if (h.equalsIgnoreCase(w)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean has(List<String> have, String value) {
        return anyIn(java.util.Collections.singletonList(value), have);
    }

    /** Deep copy without the server-only keys (those starting with "_", except a field named "_id"). */
    static JsonElement pub(JsonElement e) {
        if (e != null && e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_") || en.getKey().equals("_id")) {
                    out.add(en.getKey(), pub(en.getValue()));
                }
            }
            return out;
        } else if (e != null && e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(pub(x));
            }
            return out;
        }
        return e == null ? JsonNull.INSTANCE : e;
    }

    static JsonObject pubObj(JsonObject e) {
        return pub(e).getAsJsonObject();
    }

    /** One page; page counts from 1, perPage <= 0 means everything. */
    static <T> List<T> page(List<T> all, int page, int perPage) {
        int from = perPage <= 0 ? 0 : (Math.max(page, 1) - 1) * perPage;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<T>(all.subList(from, perPage <= 0 ? all.size() : Math.min(all.size(), from + perPage)));
    }

    static JsonArray toArray(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    static boolean matchesTerm(String term, String... fields) {
        String t = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        for (String f : fields) {
            if (t.isEmpty() || f != null && f.toLowerCase(Locale.ROOT).contains(t)) {
                return true;
            }
        }
        return false;
    }

    static String first(JsonObject obj, String key) {
        JsonArray a = arr(obj, key);
        return a.size() > 0 && a.get(0).isJsonPrimitive() ? a.get(0).getAsString() : "";
    }

    String nextId(String prefix) {
        return prefix + (++sequence);
    }

    int nextNumber() {
        return ++sequence;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String sha256Hex(String s) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Sessions and OTP ---------------------------------------------------------------------

    /** "kind.expiry.random.mac": the mac ties the token to this stand-in, so it outlives a restart until expiry. */
    String issueToken(String kind) {
        String body = kind + "." + (now() + integer(seed, "session_seconds", 86400)) + "." + randomHex(8);
        return body + "." + sha256Hex(TOKEN_KEY + "|" + body).substring(0, 24);
    }

    static long tokenExpiry(String token) {
        return Long.parseLong(token.split("\\.")[1]);
    }

    boolean validToken(String kind, String token) {
        String[] p = token == null ? new String[0] : token.split("\\.");
        return p.length == 4 && p[0].equals(kind) && p[1].matches("[0-9]{1,12}") && Long.parseLong(p[1]) > now()
                && p[3].equals(sha256Hex(TOKEN_KEY + "|" + p[0] + "." + p[1] + "." + p[2]).substring(0, 24));
    }

    /** Makes a code of the given length (the app's code screens take 4 digits by SMS, 5 by e-mail), files it under each key and prints it on the console. */
    String issueOtp(int digits, String target, String... keys) {
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        String otpId = nextId("OTP");
        JsonObject entry = o("code", code, "expires", now() + integer(seed, "otp_seconds", 600), "tries", 0);
        otps.put(otpId, entry);
        for (String k : keys) {
            otps.put(k, entry);
        }
        System.out.println("[stub] OTP for " + target + ": " + code + " (otp_id " + otpId + ")");
        return otpId;
    }

    /** Checks a code; a right code is used up, and so is the entry after too many wrong tries. Null when fine. */
    String checkOtp(String key, String code) {
        JsonObject entry = otps.get(key);
        if (entry == null || num(entry, "expires", 0) < now()) {
            return entry == null ? "No code was requested for " + key : "The code has expired; request a new one";
        }
        boolean right = code != null && code.trim().equals(str(entry, "code"));
        entry.addProperty("tries", integer(entry, "tries", 0) + 1);
        if (right || integer(entry, "tries", 0) >= integer(seed, "otp_tries", 5)) {
            otps.values().removeIf(x -> x == entry);
        }
        return right ? null : "The code is not correct";
    }

    // ---- Time (the zone is stub.tz, else the JVM default, like the app's) ----------------------

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    /** Seconds from seconds or milliseconds; -1 when unreadable. */
    static long seconds(String s) {
        try {
            long v = (long) Double.parseDouble(s.trim());
            return v > 100000000000L ? v / 1000L : v;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    Calendar cal(long sec) {
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(sec * 1000L);
        return c;
    }

    long dayStart(long sec) {
        Calendar c = cal(sec);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000L;
    }

    long addDays(long sec, int days) {
        Calendar c = cal(sec);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis() / 1000L;
    }

    /** 1 = Sunday ... 7 = Saturday, as java.util.Calendar and the app's deals use. */
    int dayOfWeek(long sec) {
        return cal(sec).get(Calendar.DAY_OF_WEEK);
    }

    /** Time of day as HHMM, the form of the app's time_slot_id. */
    int hhmm(long sec) {
        return cal(sec).get(Calendar.HOUR_OF_DAY) * 100 + cal(sec).get(Calendar.MINUTE);
    }

    String format(long sec, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(zone);
        return f.format(new java.util.Date(sec * 1000L));
    }

    /** Day starts from..to, at most 400. */
    List<Long> days(long from, long to) {
        List<Long> out = new ArrayList<Long>();
        for (long d = dayStart(from); d <= to && out.size() < 400; d = addDays(d, 1)) {
            out.add(d);
        }
        return out;
    }

    static List<Integer> slotsBetween(int first, int last) {
        List<Integer> out = new ArrayList<Integer>();
        for (int m = first / 100 * 60 + first % 100; m <= last / 100 * 60 + last % 100 && out.size() < 96; m += 15) {
            out.add(m / 60 * 100 + m % 60);
        }
        return out;
    }

    // ---- Lookups ------------------------------------------------------------------------------

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject x : list) {
            if (value != null && value.length() > 0 && str(x, key).equalsIgnoreCase(value)) {
                return x;
            }
        }
        return null;
    }

    JsonObject seedFind(String collection, String key, String value) {
        return find(list(collection), key, value);
    }

    JsonObject restaurant(String idOrSlug) {
        JsonObject r = find(restaurants, "id", idOrSlug);
        return r != null ? r : find(restaurants, "slug", idOrSlug);
    }

    JsonObject restaurantByTabledb(String tabledbId) {
        return find(restaurants, "tabledb_id", tabledbId);
    }

    JsonObject restaurantOf(JsonObject promotion) {
        return restaurant(str(promotion, "_restaurant_id"));
    }

    JsonObject promotion(String id) {
        return find(promotions, "id", id);
    }

    JsonObject user(String id) {
        return find(users, "id", id);
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Matches "6591234567", "+65 9123 4567" or "91234567" against country code and number. */
    JsonObject userByPhone(String phone) {
        String d = digits(phone);
        for (JsonObject u : users) {
            String local = digits(str(u, "phone_mobile"));
            if (local.length() > 0 && d.length() >= 6 && (d.equals(digits(str(u, "country_code")) + local) || d.equals(local))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByEmail(String email) {
        return find(users, "email", email == null ? null : email.trim());
    }

    // ---- Shared views -------------------------------------------------------------------------

    List<JsonObject> submissionsOf(JsonObject r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : submissions) {
            if (str(s, "_restaurant_id").equals(str(r, "id")) && !bool(s, "_draft")) {
                out.add(s);
            }
        }
        return out;
    }

    List<JsonObject> promotionsOf(JsonObject r) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : promotions) {
            if (str(p, "_restaurant_id").equals(str(r, "id"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** Covers taken: the seeded count plus the seats of active bookings with the deal (but the one being changed). */
    int coversTaken(JsonObject p, String exceptId) {
        int taken = integer(obj(p, "tabledb_deal"), "current_cover", 0);
        for (JsonObject b : reservations) {
            if (integer(b, "status", 0) == 1 && strings(b, "promotion_ids").contains(str(p, "id")) && !str(b, "id").equals(exceptId)) {
                taken += integer(b, "seat_total", 0);
            }
        }
        return taken;
    }

    boolean fullyRedeemed(JsonObject p) {
        return coversTaken(p, null) >= integer(obj(p, "tabledb_deal"), "maximum_cover", Integer.MAX_VALUE);
    }

    /** Live and not ended; also started, unless upcoming deals are wanted. */
    boolean promotionActive(JsonObject p, boolean upcomingToo) {
        JsonObject deal = obj(p, "tabledb_deal");
        return (!deal.has("live") || bool(deal, "live")) && num(p, "end_date", Long.MAX_VALUE) + 86399 >= now()
                && (upcomingToo || num(p, "start_date", 0) <= now());
    }

    JsonObject promotionView(JsonObject p) {
        JsonObject v = pubObj(p);
        obj(v, "tabledb_deal").addProperty("current_cover", coversTaken(p, null));
        return v;
    }

    JsonObject summaryView(JsonObject r) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "tabledb_id", "name", "outlet_name", "slug", "status", "message", "address", "image_url", "logo_url"}) {
            v.add(k, pub(r.get(k)));
        }
        v.add("latest_review_image_url", latestReviewImages(r));
        return v;
    }

    JsonArray latestReviewImages(JsonObject r) {
        JsonArray a = new JsonArray();
        List<JsonObject> subs = submissionsOf(r);
        for (int i = subs.size() - 1; i >= 0 && a.size() < 5; i--) {
            for (JsonObject ph : objs(arr(subs.get(i), "photos"))) {
                a.addAll(arr(ph, "urls"));
            }
        }
        return a;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, JsonObject r) {
        double lat2 = num(r, "latitude", 0);
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(num(r, "longitude", 0) - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * The restaurant as the app reads it (RestaurantFullItem and RestaurantDetailItem): seeded
     * fields plus review counts and ratings, photos, live deals that are not sold out and, when a
     * position is given, the distance in whole metres.
     */
    JsonObject restaurantView(JsonObject r, Double lat, Double lon) {
        JsonObject v = pubObj(r);
        List<JsonObject> subs = submissionsOf(r);
        String[] parts = {"overall", "ambience", "food", "service", "value"};
        double[] sums = new double[parts.length];
        int positive = 0;
        int rated = 0;
        for (JsonObject s : subs) {
            positive += integer(s, "vote", 0) > 0 ? 1 : 0;
            rated += obj(s, "rating").has("overall") ? 1 : 0;
            for (int i = 0; i < parts.length; i++) {
                sums[i] += num(obj(s, "rating"), parts[i], 0);
            }
        }
        JsonObject ratings = new JsonObject();
        for (int i = 0; i < parts.length; i++) {
            ratings.addProperty(parts[i], rated == 0 ? 0 : Math.round(sums[i] / rated * 10) / 10.0);
        }
        JsonArray urls = new JsonArray();
        for (JsonObject ph : objs(arr(r, "_photos"))) {
            urls.add(el(java.util.Collections.singletonList(str(ph, "url"))));
        }
        JsonArray deals = new JsonArray();
        for (JsonObject p : promotionsOf(r)) {
            if (promotionActive(p, false) && !fullyRedeemed(p)) {
                deals.add(promotionView(p));
            }
        }
        return merge(v, "review_count", subs.size(), "vote_count", integer(r, "vote_count", 0) + subs.size(),
                "vote_positive_count", integer(r, "vote_positive_count", 0) + positive, "ratings", ratings, "image_urls", urls,
                "latest_review_image_url", latestReviewImages(r), "promotion_tabledb", deals, "promotions", deals.deepCopy(),
                "promotion_blat", new JsonArray(), "deal_count", deals.size(), "timeslots", new JsonArray(), "is_bookmarked", false,
                "distance_from", lat != null && lon != null ? Math.round(distance(lat, lon, r)) : 0);
    }

    static JsonObject merge(JsonObject target, Object... kv) {
        for (Map.Entry<String, JsonElement> e : o(kv).entrySet()) {
            target.add(e.getKey(), e.getValue());
        }
        return target;
    }

    JsonObject shiftOf(JsonObject r, int slot) {
        for (JsonObject s : objs(arr(r, "_shifts"))) {
            if (slotsBetween(integer(s, "first", 0), integer(s, "last", 0)).contains(slot)) {
                return s;
            }
        }
        return null;
    }

    /** Seats booked at the restaurant that day in the shift, or at the slot when slot >= 0, not counting exceptId. */
    int booked(JsonObject r, long day, int shiftId, int slot, String exceptId) {
        int total = 0;
        for (JsonObject b : reservations) {
            if (integer(b, "status", 0) == 1 && str(b, "tabledb_id").equals(str(r, "tabledb_id")) && dayStart((long) num(b, "date", 0)) == day
                    && !str(b, "id").equals(exceptId) && integer(b, "shift_id", 0) == shiftId && (slot < 0 || integer(b, "time_slot_id", 0) == slot)) {
                total += integer(b, "seat_total", 0);
            }
        }
        return total;
    }

    boolean closedOn(JsonObject r, long day) {
        return strings(r, "_closed_days_of_week").contains(String.valueOf(dayOfWeek(day))) || arr(r, "_shifts").size() == 0;
    }

    /** The day's time slots (TimeSlotDetailedItem) with the seats left after bookings; past slots are left out. */
    JsonArray timeSlots(JsonObject r, long anyTimeOfDay, String exceptId) {
        JsonArray out = new JsonArray();
        long day = dayStart(anyTimeOfDay);
        if (closedOn(r, day) || day < dayStart(now())) {
            return out;
        }
        int nowSlot = day == dayStart(now()) ? hhmm(now()) : -1;
        for (JsonObject s : objs(arr(r, "_shifts"))) {
            int shiftId = integer(s, "shift_id", 0);
            int shiftLeft = Math.max(0, integer(s, "capacity", 0) - booked(r, day, shiftId, -1, exceptId));
            for (int slot : slotsBetween(integer(s, "first", 0), integer(s, "last", 0))) {
                int left = Math.min(shiftLeft, Math.max(0, integer(s, "slot_capacity", 0) - booked(r, day, shiftId, slot, exceptId)));
                if (slot > nowSlot) {
                    out.add(o("date", day, "time_slot_id", slot, "remaining_time_slot_capacity", left, "shift_id", shiftId,
                            "remaining_shift_capacity", shiftLeft, "min_number_of_seats_for_single_reservation", 1,
                            "max_number_of_seats_for_single_reservation", Math.min(integer(s, "max_pax", 10), left), "is_full", left == 0));
                }
            }
        }
        return out;
    }

    /** Why the deal cannot be used for this booking (slot/shift < 0: any), or null when it can. */
    String promotionProblem(JsonObject p, long date, int slot, int shiftId, int pax, String exceptId) {
        JsonObject deal = obj(p, "tabledb_deal");
        long day = dayStart(date);
        if (!promotionActive(p, true) || day < dayStart((long) num(p, "start_date", 0)) || day > num(p, "end_date", Long.MAX_VALUE)
                || !strings(deal, "days_of_week").contains(String.valueOf(dayOfWeek(day)))) {
            return "The deal is not valid on that day";
        }
        for (String blocked : strings(deal, "blocked_dates")) {
            if (dayStart(seconds(blocked)) == day) {
                return "The deal is not valid on that day";
            }
        }
        int min = integer(deal, "minimum_party_size", 1);
        int max = integer(deal, "maximum_party_size", 99);
        if (pax < min || pax > max) {
            return "The deal is for " + min + " to " + max + " people";
        }
        if (shiftId > 0 && !strings(deal, "shift_ids").isEmpty() && !strings(deal, "shift_ids").contains(String.valueOf(shiftId))) {
            return "The deal is not valid for that meal";
        }
        boolean inRange = slot < 0 || arr(deal, "timeslot_ranges").size() == 0;
        for (JsonObject range : objs(arr(deal, "timeslot_ranges"))) {
            inRange |= slot >= integer(range, "startTimeslot", 0) && slot <= integer(range, "endTimeslot", 2400);
        }
        if (!inRange) {
            return "The deal is not valid at that time";
        }
        return coversTaken(p, exceptId) + pax > integer(deal, "maximum_cover", Integer.MAX_VALUE) ? "The deal is fully redeemed" : null;
    }

    /** ReservationItem as listed: the booking plus restaurant summary, deal and loyalty points. */
    JsonObject reservationView(JsonObject b) {
        JsonObject r = restaurantByTabledb(str(b, "tabledb_id"));
        JsonObject a = obj(r, "address");
        List<String> pids = strings(b, "promotion_ids");
        JsonObject p = pids.isEmpty() ? null : promotion(pids.get(0));
        JsonObject lr = find(loyaltyReservations, "reservation_id", str(b, "id"));
        return merge(pubObj(b), "restaurant", r == null ? null : summaryView(r), "tabledb_restaurant_name", str(r, "name"),
                "tabledb_restaurant_image", first(r, "image_url"), "tabledb_restaurant_address", (str(a, "block_number") + " " + str(a, "street_name")).trim(),
                "promotion_title", p == null ? "" : str(p, "title"), "promotion_description", p == null ? "" : str(p, "description"),
                "tabledb_deal_item", p == null ? null : promotionView(p).get("tabledb_deal"),
                "loyalty", lr == null ? null : o("loyalty_point", num(lr, "points", 0), "loyalty_status", str(lr, "_status")));
    }

    /** ReservationExItem, as create and update answer: date in milliseconds and a diner block. */
    JsonObject reservationExView(JsonObject b) {
        JsonArray emails = new JsonArray();
        for (String e : strings(b, "emails")) {
            emails.add(o("label", "primary", "value", e));
        }
        JsonArray phones = new JsonArray();
        for (JsonObject ph : objs(arr(b, "phones"))) {
            phones.add(o("country_code", str(ph, "country_code"), "label", "mobile", "value", str(ph, "phone_number")));
        }
        return o("id", str(b, "id"), "verification_key", str(b, "verification_key"), "version", b.get("version"), "status", b.get("status"),
                "tabledb_id", str(b, "tabledb_id"), "date", (long) num(b, "date", 0) * 1000L, "time_slot_id", b.get("time_slot_id"),
                "shift_id", b.get("shift_id"), "adult_seats", b.get("seat_adult"), "salutation", str(b, "salutation"), "first_name", str(b, "first_name"),
                "last_name", str(b, "last_name"), "note", str(b, "note"), "promotion_ids", b.get("promotion_ids"), "promo_code_ids", b.get("promocode_ids"),
                "promocode_voucher_group", b.get("promocode_voucher_group"), "send_deal_emails", bool(b, "email_subcription"),
                "diner", o("emails", emails, "phones", phones, "primary_mobile_number", str(b, "primary_phone_number")));
    }

    /** UserDetailedItem with counts from bookings and reviews. */
    JsonObject userView(JsonObject u) {
        int upcoming = 0;
        int reviews = 0;
        int photos = 0;
        for (JsonObject b : reservations) {
            upcoming += integer(b, "status", 0) == 1 && num(b, "date", 0) >= dayStart(now())
                    && (str(b, "user_id").equals(str(u, "id")) || has(strings(b, "emails"), str(u, "email"))) ? 1 : 0;
        }
        for (JsonObject s : submissions) {
            if (str(obj(s, "user"), "id").equals(str(u, "id"))) {
                reviews++;
                photos += arr(s, "photos").size();
            }
        }
        return merge(pubObj(u), "count_reservations_upcoming", upcoming, "count_reviews_all", reviews, "count_photos", photos);
    }

    /** Keeps an uploaded base64 image; returns its file name, or null when it is not base64. */
    String saveUpload(String base64, String suggestedName) {
        String b = base64 == null ? "" : base64.replaceFirst("^data:[^,]*,", "");
        try {
            byte[] bytes = java.util.Base64.getMimeDecoder().decode(b);
            String name = nextId("u") + "-" + (suggestedName == null ? "" : suggestedName.replaceAll("[^A-Za-z0-9._-]", ""));
            if (bytes.length == 0) {
                return null;
            }
            uploads.put(name, bytes);
            return name;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    String uploadUrl(String name) {
        return base + "/uploads/" + name;
    }
}
