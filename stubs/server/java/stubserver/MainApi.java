/*
 * Stand-in for the app's backend, for running and testing the app on this machine.
 * MainApi: the main API under /4.2.1/sg (snake_case, "status":"200" on success, epoch seconds),
 * the version check and the loyalty service. Answers are computed from the store and the request.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.*;

final class MainApi {
    private static final String M = StubServer.MAIN;
    private final Store s;

    MainApi(Store store) {
        this.s = store;
    }

    static Reply ok(Object... kv) {
        return Reply.json(200, merge(o(kv), "status", "200"));
    }

    /** An error the app shows: HTTP 200 with status and text in the body. */
    static Reply fail(String status, String message) {
        return Reply.json(200, o("status", status, "error", message));
    }

    static JsonArray one(JsonElement e) {
        return toArray(Collections.singletonList(e));
    }

    Reply handle(Req r) {
        JsonObject b = r.b();
        if (r.is("POST", M + "/authenticate")) {
            if (str(b, "secret").isEmpty() || str(b, "app_id").isEmpty()) {
                return fail("401", "secret and app_id are required");
            }
            String token = s.issueToken("main");
            return ok("session_token", token, "expire_at", tokenExpiry(token));
        } else if (r.is("GET", "/4.2.1/version/check")) {
            String v = r.q("current_version").replaceAll(".* ", "").replaceAll("[^0-9.].*$", "");
            JsonObject policy = obj(s.seed, "version");
            return !v.matches("[0-9]+(\\.[0-9]+)*") ? fail("400", "current_version must look like \"ANDROID 4.2.1\"")
                    : ok("force", compareVersions(v, str(policy, "minimum")) < 0, "prompt", compareVersions(v, str(policy, "latest")) < 0);
        } else if (r.path.startsWith("/loyalty/") || r.path.startsWith("/dash/")) {
            return loyalty(r);
        } else if (!r.path.startsWith(M + "/")) {
            return null;
        } else if (r.is("GET", M + "/app/settings")) {
            List<String> fields = split(r.q("fields"));
            JsonArray out = new JsonArray();
            for (JsonObject f : s.list("app_settings")) {
                if (fields.isEmpty() || fields.contains(str(f, "field"))) {
                    out.add(f);
                }
            }
            return ok("data", out);
        } else if (r.is("POST", M + "/users/device") || r.is("PUT", M + "/users/device")) {
            if (str(b, "device_token").isEmpty()) {
                return fail("400", "device_token is required");
            }
            s.received.removeIf(x -> str(x, "_kind").equals("device") && str(x, "device_token").equals(str(b, "device_token")));
            return keep(r, "device");
        }
        Reply reply = restaurants(r);
        if (reply == null) {
            reply = contentAndDeals(r);
        }
        if (reply == null) {
            reply = bookingsAndReviews(r);
        }
        if (reply == null && (r.path.startsWith(M + "/users/") || r.path.startsWith(M + "/otp/"))) {
            reply = users(r);
        }
        if (reply != null) {
            return reply;
        } else if (r.is("POST", M + "/feed_back") || r.is("POST", M + "/send_mail_feed_back")) {
            return str(b, "content").isEmpty() && str(b, "type_of_feedback").isEmpty() && arr(b, "images").size() == 0
                    ? fail("400", "Please write something") : keep(r, "feedback");
        } else if (r.is("POST", M + "/menu/voucher")) {
            return webPayment(b);
        } else if (r.is("GET", M + "/menu/app/vouchers/payment_types")) {
            return ok("data", pub(arr(s.seed, "payment_methods")));
        } else if (r.is("GET", M + "/menu/customers")) {
            List<String> parts = split(r.q("filter_profile"));
            JsonObject u = parts.isEmpty() ? null : s.user(parts.get(0));
            return u == null ? fail("404", "User not found") : ok("data", arr(u, "_cards"));
        }
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Keeps what was sent (device, feedback, missing business), prints it and answers its new id. */
    private Reply keep(Req r, String kind) {
        JsonObject rec = r.b().deepCopy();
        rec.remove("session_token");
        System.out.println("[stub] kept " + kind + " " + rec);
        int id = s.nextNumber();
        s.received.add(merge(rec, "id", id, "_kind", kind, "_at", now()));
        return ok("id", id);
    }

    // ---- Restaurants --------------------------------------------------------------------------

    private Reply restaurants(Req r) {
        JsonObject b = r.b();
        if (r.is("GET", M + "/restaurants/data")) {
            return search(r);
        } else if (r.is("GET", M + "/restaurants/autocomplete/{term}")) {
            return autocomplete(r);
        } else if (r.is("GET", M + "/trending_search")) {
            return ok("trending_search", o("data", arr(s.seed, "trending"), "total", arr(s.seed, "trending").size()));
        } else if (r.is("GET", M + "/restaurant/data/{id}") || r.is("GET", M + "/restaurant/tabledb/{tabledb}")) {
            // The voucher screens ask the tabledb path with the numeric id: either id finds the restaurant.
            JsonObject rest = r.v("id").isEmpty() ? s.restaurantByTabledb(r.v("tabledb")) : s.restaurant(r.v("id"));
            rest = rest == null && r.v("id").isEmpty() ? s.restaurant(r.v("tabledb")) : rest;
            return rest == null ? fail("404", "Restaurant not found") : ok("restaurant", s.restaurantView(rest, r.qd("latitude"), r.qd("longitude")));
        } else if (r.is("GET", M + "/restaurant/photos/{id}")) {
            JsonObject rest = s.restaurant(r.v("id"));
            if (rest == null) {
                return fail("404", "Restaurant not found");
            }
            JsonArray out = new JsonArray();
            for (JsonObject ph : objs(arr(rest, "_photos"))) {
                JsonObject sub = find(s.submissions, "id", str(ph, "_submission_id"));
                out.add(merge(pubObj(ph), "alternate", str(ph, "caption"), "tagged_restaurant", s.summaryView(rest),
                        "tagged_review", sub == null ? null : obj(sub, "review")));
            }
            return ok("total", out.size(), "photos", out);
        } else if (r.is("GET", M + "/restaurant/similar")) {
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject rest : s.restaurants) {
                boolean sameGroup = !r.q("group").isEmpty() && r.q("group").equalsIgnoreCase(str(rest, "group"));
                if (!r.q("id").equals(str(rest, "id")) && (anyIn(split(r.q("cuisine")), strings(rest, "cuisines")) || sameGroup)
                        && !(r.qb("filter_is_bookable_tdb") && str(rest, "tabledb_id").isEmpty())) {
                    views.add(s.restaurantView(rest, null, null));
                }
            }
            return ok("total", views.size(), "restaurants", toArray(views));
        } else if (r.is("GET", M + "/restaurant/type-of-place")) {
            List<JsonObject> types = new ArrayList<JsonObject>();
            for (JsonObject t : s.list("types_of_place")) {
                if (matchesTerm(r.q("term"), str(t, "name"), str(t, "category"))) {
                    types.add(t);
                }
            }
            return ok("total", types.size(), "data", toArray(page(types, r.qi("page", 1), r.qi("per_page", 1000))));
        } else if (r.is("POST", M + "/restaurant/data")) {
            return str(b, "restaurant_name").trim().isEmpty() ? fail("400", "restaurant_name is required") : keep(r, "missing_business");
        } else if (r.is("POST", M + "/submit_business_photos")) {
            String name = s.saveUpload(str(b, "photo_content"), str(b, "photo_name"));
            return name == null ? fail("400", "photo_content must be a base64 image") : ok("photo_name", name, "url", s.uploadUrl(name));
        }
        return null;
    }

    private List<String> dealTypes(JsonObject p) {
        List<String> out = split(str(obj(p, "tabledb_deal"), "deal_type"));
        for (JsonObject t : objs(arr(obj(p, "tabledb_deal"), "deal_types"))) {
            out.add(str(t, "title"));
        }
        return out;
    }

    /** True when the query key is absent or its "|"-list holds one of the values. */
    private static boolean in(Req r, String key, String... values) {
        List<String> wanted = split(r.q(key));
        return wanted.isEmpty() || anyIn(wanted, java.util.Arrays.asList(values));
    }

    private static boolean overlaps(Req r, String key, List<String> have) {
        return split(r.q(key)).isEmpty() || anyIn(split(r.q(key)), have);
    }

    private boolean hasDeal(Req r, JsonObject rest) {
        List<String> types = split(r.q("filter_tdb_deal_type"));
        for (JsonObject p : s.promotionsOf(rest)) {
            if (s.promotionActive(p, false) && !s.fullyRedeemed(p) && (types.isEmpty() || anyIn(types, dealTypes(p)))
                    && in(r, "filter_promotion_type", str(obj(p, "tabledb_deal"), "promotion_type"))) {
                return true;
            }
        }
        return false;
    }

    private boolean available(JsonObject rest, long date, int slot, int pax) {
        for (JsonObject t : objs(s.timeSlots(rest, date, null))) {
            if ((slot < 0 || integer(t, "time_slot_id", 0) == slot) && integer(t, "remaining_time_slot_capacity", 0) >= Math.max(1, pax)) {
                return true;
            }
        }
        return false;
    }

    private Comparator<JsonObject> byDistance(double lat, double lon) {
        return Comparator.comparingDouble(x -> distance(lat, lon, x));
    }

    /** Restaurant search: keyword, filters, distance, availability, then sort and page. */
    private Reply search(Req r) {
        Double lat = r.qd("filter_latitude");
        Double lon = r.qd("filter_longitude");
        Double radius = r.qd("filter_radius") != null ? r.qd("filter_radius") : r.qb("filter_nearby") ? Double.valueOf(5) : null;
        long date = r.q("filter_booking_date").isEmpty() ? -1 : seconds(r.q("filter_booking_date"));
        int slot = r.qi("filter_booking_timeslot", -1);
        if (!r.q("filter_open_at").isEmpty()) {
            date = seconds(r.q("filter_open_at"));
            slot = s.hhmm(date) / 100 * 100 + s.hhmm(date) % 100 / 15 * 15;
        }
        boolean wantDeals = !r.q("filter_tdb_deal_type").isEmpty() || !r.q("filter_promotion_type").isEmpty() || r.qb("filter_promotion_nearby");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject rest : s.restaurants) {
            JsonObject a = obj(rest, "address");
            String[] text = {str(rest, "name"), str(rest, "outlet_name"), String.valueOf(rest.get("cuisines")), str(a, "neighbourhood"),
                    str(a, "building_name"), str(a, "street_name"), str(rest, "description"), str(rest, "specialties_text")};
            List<String> cats = strings(rest, "categories");
            cats.add(str(rest, "category"));
            double price = num(rest, "price_average", 0);
            boolean keep = matchesTerm(r.q("filter_term"), text)
                    && (r.q("filter_premium_keyword").isEmpty() || bool(rest, "premium_booking") && matchesTerm(r.q("filter_premium_keyword"), text))
                    && !(r.q("filter_is_bookable_tdb").equals("true") && (str(rest, "tabledb_id").isEmpty() || arr(rest, "_shifts").size() == 0))
                    && in(r, "filter_secondary_status", str(rest, "business_status")) && in(r, "filter_neighbourhood", str(a, "neighbourhood"))
                    && in(r, "filter_city", str(a, "city_name")) && in(r, "filter_state", str(a, "state_name"))
                    && in(r, "filter_building_name", str(a, "building_name")) && in(r, "filter_by_tabledb_ids", str(rest, "tabledb_id"))
                    && in(r, "filter_parent_id", str(rest, "id"), str(rest, "_parent_id"))
                    && overlaps(r, "filter_cuisine", strings(rest, "cuisines")) && overlaps(r, "filter_suitable_for", strings(rest, "suitable_fors"))
                    && overlaps(r, "filter_category", cats) && (r.qd("filter_price_low") == null || price >= r.qd("filter_price_low"))
                    && (r.qd("filter_price_high") == null || price <= r.qd("filter_price_high"))
                    && (r.q("filter_is_hgw_client").isEmpty() || bool(rest, "is_hgw_client") == r.qb("filter_is_hgw_client"))
                    && matchesTerm(r.q("filter_dish"), str(rest, "specialties_text"), String.valueOf(rest.get("recommendations")), menuText(rest))
                    && (!wantDeals || hasDeal(r, rest))
                    && (lat == null || lon == null || radius == null || radius <= 0 || distance(lat, lon, rest) <= radius * 1000)
                    && (date <= 0 || available(rest, date, slot, r.qi("filter_booking_pax", 1)));
            if (keep) {
                found.add(rest);
            }
        }
        String sortBy = r.q("sort_by");
        if (sortBy.equals("distance") && lat != null && lon != null) {
            found.sort(byDistance(lat, lon));
        } else if (sortBy.equals("trading_name")) {
            found.sort(Comparator.comparing(x -> (str(x, "name") + " " + str(x, "outlet_name")).toLowerCase()));
        } else {
            found.sort(Comparator.comparing((JsonObject x) -> sortBy.equals("bookable") && str(x, "tabledb_id").isEmpty())
                    .thenComparing(x -> -integer(x, "vote_positive_count", 0)));
        }
        if (r.qb("sort_reverse")) {
            Collections.reverse(found);
        }
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject rest : page(found, r.qi("page", 1), r.qi("per_page", 10))) {
            JsonObject v = s.restaurantView(rest, lat, lon);
            for (JsonObject t : date > 0 ? objs(s.timeSlots(rest, date, null)) : new ArrayList<JsonObject>()) {
                v.getAsJsonArray("timeslots").add(o("date", t.get("date"), "time_slot_id", t.get("time_slot_id"),
                        "remaining_time_slot_capacity", t.get("remaining_time_slot_capacity")));
            }
            views.add(v);
        }
        return ok("total", found.size(), "restaurants", toArray(views));
    }

    private String menuText(JsonObject rest) {
        StringBuilder sb = new StringBuilder();
        for (JsonObject it : s.list("menu_items")) {
            sb.append(str(it, "restaurant_id").equals(str(rest, "id")) ? str(it, "item_name") + " " : "");
        }
        return sb.toString();
    }

    private Reply autocomplete(Req r) {
        Double lat = r.qd("filter_latitude");
        Double lon = r.qd("filter_longitude");
        List<JsonObject> found = new ArrayList<JsonObject>();
        Map<String, Integer> buildings = new LinkedHashMap<String, Integer>();
        for (JsonObject rest : s.restaurants) {
            JsonObject a = obj(rest, "address");
            String building = str(a, "building_name");
            if (r.q("filter_is_bookable").equals("true") && str(rest, "tabledb_id").isEmpty() || !in(r, "filter_neighbourhood", str(a, "neighbourhood"))) {
                continue;
            }
            if (matchesTerm(r.v("term"), str(rest, "name"), str(rest, "outlet_name"), String.valueOf(rest.get("cuisines")), building)) {
                found.add(rest);
            }
            if (!building.isEmpty() && matchesTerm(r.v("term"), building)) {
                buildings.put(building, buildings.containsKey(building) ? buildings.get(building) + 1 : 1);
            }
        }
        if (lat != null && lon != null) {
            found.sort(byDistance(lat, lon));
        }
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject rest : page(found, 1, r.qi("limit", 10))) {
            views.add(s.restaurantView(rest, lat, lon));
        }
        JsonArray facets = new JsonArray();
        for (Map.Entry<String, Integer> e : buildings.entrySet()) {
            facets.add(o("term", e.getKey(), "count", e.getValue()));
        }
        return ok("total", found.size(), "results", toArray(views), "group_items", o("facets", o("building", facets)));
    }

    // ---- Content, lookups and deals -----------------------------------------------------------

    private Reply contentAndDeals(Req r) {
        if (r.is("GET", M + "/module/{id}")) {
            return module(r);
        } else if (r.is("GET", M + "/content/getinspired")) {
            List<JsonObject> items = new ArrayList<JsonObject>();
            for (JsonObject c : allContent()) {
                JsonObject img = o("url", imageOf(c), "caption", str(c, "title"), "title", str(c, "title"));
                items.add(o("id", str(c, "id"), "type", str(c, "type"), "category", str(c, "category"), "title", str(c, "title"),
                        "description", str(c, "description"), "images", one(img), "image", img.deepCopy(), "slug", str(c, "slug"),
                        "series", pub(arr(c, "series")), "last_updated_date", str(c, "publish_on")));
            }
            return ok("total", items.size(), "data", toArray(page(items, r.qi("page", 1), r.qi("per_page", 10))));
        } else if (r.is("GET", M + "/content/article/{id}") || r.is("GET", M + "/content/gallery/{id}")) {
            boolean article = r.path.contains("/article/");
            String collection = article ? "articles" : "galleries";
            JsonObject c = s.seedFind(collection, "id", r.v("id")) != null ? s.seedFind(collection, "id", r.v("id")) : s.seedFind(collection, "slug", r.v("id"));
            return c == null ? fail("404", "Content not found") : article ? ok("articles", one(articleView(c))) : ok("galleries", one(galleryView(c)));
        } else if (r.is("GET", M + "/cuisines")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.list("cuisines")) {
                if (!r.q("type").equals("pick") || bool(c, "_pick")) {
                    out.add(pub(c));
                }
            }
            return ok("cuisines", out, "total", out.size());
        } else if (r.is("GET", M + "/neighbourhoods")) {
            JsonArray out = new JsonArray();
            for (JsonObject n : s.list("neighbourhoods")) {
                out.add(r.qb("location") ? n : n.get("name"));
            }
            return ok("neighbourhood", o("data", out, "total", out.size()));
        } else if (r.is("GET", M + "/suitable_fors")) {
            return ok("suitableFor", o("data", arr(s.seed, "suitable_fors"), "total", arr(s.seed, "suitable_fors").size()));
        } else if (r.is("GET", M + "/promotions/deal_types")) {
            List<String> types = new ArrayList<String>();
            for (JsonObject p : s.promotions) {
                for (String t : s.promotionActive(p, true) ? dealTypes(p) : new ArrayList<String>()) {
                    if (!types.contains(t)) {
                        types.add(t);
                    }
                }
            }
            return ok("hotdeals", arr(s.seed, "hotdeal_types"), "tabledb", types);
        } else if (r.is("GET", M + "/promotions/data")) {
            return promotionData(r);
        } else if (r.is("GET", M + "/promotions/tabledb/{tabledb}")) {
            JsonObject rest = s.restaurantByTabledb(r.v("tabledb"));
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject p : rest == null ? new ArrayList<JsonObject>() : s.promotionsOf(rest)) {
                if (s.promotionActive(p, true) && !(r.qb("filter_fully_redeemed") && s.fullyRedeemed(p))) {
                    list.add(s.promotionView(p));
                }
            }
            return rest == null ? fail("404", "Restaurant not found")
                    : ok("total", list.size(), "promotions", toArray(page(list, r.qi("page", 1), r.qi("per_page", 100))));
        } else if (r.is("GET", M + "/promotions/tabledb_single/{id}")) {
            JsonObject p = s.promotion(r.v("id"));
            return p == null ? fail("404", "Deal not found") : ok("restaurant_promotion", pair(p, null, null));
        } else if (r.is("GET", M + "/promotions/timeslots/{id}") || r.is("GET", M + "/saleitem/timeslots/{id}")
                || r.is("GET", M + "/promotions/unavailable_dates/{id}") || r.is("GET", M + "/saleitem/unavailable_dates/{id}")) {
            JsonObject p = r.path.contains("/saleitem/") ? saleItem(r.v("id")) : s.promotion(r.v("id"));
            if (p == null) {
                return fail("404", "Deal not found");
            }
            return r.path.contains("/timeslots/") ? ok("promotion_timeslots", dealSlots(p, seconds(r.q("date")), r.qi("booking_pax", 0)))
                    : ok("promotion_dates", dealUnavailable(p, r));
        } else if (r.is("GET", M + "/holiday_driven_deals")) {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject h : s.list("holiday_deals")) {
                JsonArray deals = new JsonArray();
                for (JsonObject p : s.promotions) {
                    if (anyIn(split(str(h, "deal_type_id")), dealTypes(p)) && usable(r, p)) {
                        deals.add(pair(p, null, null));
                    }
                }
                list.add(merge(pubObj(h), "promotions_of_deal_type", deals));
            }
            return ok("holiday_driven_deals", o("data", toArray(page(list, 1, r.qi("limit", 0))), "total", list.size()));
        } else if (r.is("GET", M + "/picked_deals_stories")) {
            return stories(r);
        } else if (r.is("GET", M + "/promocode/check/{code}/{date}/{tabledb}/{pax}")) {
            return checkPromocode(r);
        } else if (r.is("GET", M + "/checkstpromo")) {
            String d = digits(r.q("ph"));
            boolean partner = false;
            for (String prefix : strings(s.seed, "partner_phone_prefixes")) {
                partner |= d.length() >= 8 && (d.startsWith(prefix) || ("65" + d).startsWith(prefix));
            }
            return ok("data", partner && !split(r.q("pids")).isEmpty() ? "Y" : "N");
        }
        return null;
    }

    /** The premium deal sold as this sale item. */
    private JsonObject saleItem(String id) {
        for (JsonObject p : s.promotions) {
            if (!id.isEmpty() && str(obj(p, "tabledb_deal"), "sale_item_id").equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A deal the app may list: live (upcoming too when asked) and, when asked, not sold out. */
    private boolean usable(Req r, JsonObject p) {
        return s.promotionActive(p, r.qb("include_upcoming")) && !(r.qb("filter_fully_redeemed") && s.fullyRedeemed(p)) && s.restaurantOf(p) != null;
    }

    private List<JsonObject> allContent() {
        List<JsonObject> all = s.list("articles");
        all.addAll(s.list("galleries"));
        all.sort(Comparator.comparingDouble(x -> -num(x, "publish_on", 0)));
        return all;
    }

    private static String imageOf(JsonObject c) {
        return str(c, "image_url").isEmpty() ? str(objs(arr(c, "images")).isEmpty() ? null : objs(arr(c, "images")).get(0), "url") : str(c, "image_url");
    }

    private JsonObject neighbour(String collection, JsonObject c, int step) {
        List<JsonObject> list = s.list(collection);
        for (int i = 0; i < list.size(); i++) {
            if (str(list.get(i), "id").equals(str(c, "id")) && i + step >= 0 && i + step < list.size()) {
                JsonObject n = list.get(i + step);
                return o("id", n.get("id"), "title", str(n, "title"), "image_url", imageOf(n), "slug", str(n, "slug"), "type", str(n, "type"));
            }
        }
        return null;
    }

    private JsonObject articleView(JsonObject a) {
        JsonArray body = new JsonArray();
        for (String rid : strings(a, "_restaurant_ids")) {
            JsonObject rest = s.restaurant(rid);
            List<String> outlets = new ArrayList<String>();
            for (JsonObject other : s.restaurants) {
                if (str(other, "_parent_id").equals(rid)) {
                    outlets.add(str(other, "id"));
                }
            }
            if (rest != null) {
                body.add(o("sort", body.size() + 1, "module", "business_boiler_plate", "business_id", rid, "children_business_ids", outlets,
                        "restaurant", s.restaurantView(rest, null, null)));
            }
        }
        return merge(pubObj(a), "json_body", body, "is_bookmarked", false, "next_article", neighbour("articles", a, 1),
                "previous_article", neighbour("articles", a, -1), "last_updated_date", (long) num(a, "publish_on", 0));
    }

    private JsonObject galleryView(JsonObject g) {
        JsonArray images = new JsonArray();
        for (JsonObject img : objs(arr(g, "images"))) {
            JsonObject rest = s.restaurant(str(img, "_restaurant_id"));
            images.add(merge(pubObj(img), "tagged_restaurant", rest == null ? null : s.summaryView(rest)));
        }
        return merge(pubObj(g), "images", images, "body", new JsonArray(), "is_bookmarked", false, "next_gallery", neighbour("galleries", g, 1),
                "previous_gallery", neighbour("galleries", g, -1), "last_updated_date", (long) num(g, "publish_on", 0));
    }

    /** A home-module item that fits ModuleItem, NewToBookItemData and DealYouLoveItemData alike. */
    private JsonObject restaurantItem(JsonObject rest) {
        JsonObject a = obj(rest, "address");
        JsonArray times = new JsonArray();
        for (JsonObject t : objs(s.timeSlots(rest, now(), null))) {
            times.add(o("time_slot_id", t.get("time_slot_id"), "fully_booked", bool(t, "is_full")));
        }
        int deals = 0;
        int premium = 0;
        for (JsonObject p : s.promotionsOf(rest)) {
            deals += s.promotionActive(p, false) ? 1 : 0;
            premium += s.promotionActive(p, false) && bool(obj(p, "tabledb_deal"), "premium_booking") ? 1 : 0;
        }
        return o("type", "restaurant", "restaurant_id", rest.get("id"), "tabledb_id", str(rest, "tabledb_id"), "restaurant_name", str(rest, "name"),
                "title", (str(rest, "name") + " " + str(rest, "outlet_name")).trim(), "description", str(rest, "description"),
                "image_url", first(rest, "image_url"), "url", s.base + "/web/restaurants/" + str(rest, "slug"), "slug", str(rest, "slug"),
                "address", pub(a), "restaurant_address", (str(a, "block_number") + " " + str(a, "street_name")).trim(),
                "restaurant_cuisines", rest.get("cuisines"), "restaurant_price_range", String.valueOf(integer(rest, "price_average", 0)),
                "restaurant_latitude", rest.get("latitude"), "restaurant_longitude", rest.get("longitude"),
                "restaurant_vote_count", rest.get("vote_count"), "restaurant_vote_positive_count", rest.get("vote_positive_count"),
                "business_status", str(rest, "business_status"), "premium_booking", bool(rest, "premium_booking"),
                "is_halal", strings(rest, "suitable_fors").contains("Halal"), "restaurant_times", times,
                "tdb_promo_count", deals, "total_promo_count", deals, "premium_booking_count", premium, "hotdeal_count", 0);
    }

    private Reply module(Req r) {
        JsonObject def = obj(obj(s.seed, "modules"), r.v("id"));
        List<JsonObject> items = new ArrayList<JsonObject>();
        for (String ref : def.has("type") ? strings(def, "ids") : new ArrayList<String>()) {
            JsonObject p = s.promotion(ref);
            JsonObject c = s.seedFind("articles", "id", ref) != null ? s.seedFind("articles", "id", ref) : s.seedFind("galleries", "id", ref);
            if (str(def, "type").equals("deal") && p != null && s.restaurantOf(p) != null && s.promotionActive(p, false) && !s.fullyRedeemed(p)) {
                JsonObject deal = s.promotionView(p).getAsJsonObject("tabledb_deal");
                items.add(merge(restaurantItem(s.restaurantOf(p)), "type", "deal", "promotion", s.promotionView(p), "promotion_id", str(p, "id"),
                        "title", str(p, "title"), "description", str(p, "description"), "image_url", str(deal, "promotion_image_url"),
                        "url", str(p, "url"), "deal_type", str(deal, "deal_type"), "deal_title", str(p, "title"), "deal_discount", str(deal, "deal_type"),
                        "info", deal, "restaurant", s.summaryView(s.restaurantOf(p))));
            } else if (str(def, "type").equals("content") && c != null) {
                boolean article = str(c, "type").equals("article");
                items.add(o("type", str(c, "type"), "article_id", article ? c.get("id") : 0, "gallery_id", article ? 0 : c.get("id"),
                        "title", str(c, "title"), "description", str(c, "description"), "image_url", imageOf(c), "url", str(c, "url")));
            } else if (str(def, "type").equals("restaurant") && s.restaurant(ref) != null) {
                items.add(restaurantItem(s.restaurant(ref)));
            }
        }
        for (JsonObject rest : def.has("type") ? new ArrayList<JsonObject>() : s.restaurants) {
            if (has(strings(rest, "cuisines"), r.v("id")) || str(obj(rest, "address"), "neighbourhood").equalsIgnoreCase(r.v("id"))) {
                items.add(restaurantItem(rest));
            }
        }
        return ok("total", items.size(), "is_from_pick", !def.has("type"), "data", toArray(page(items, r.qi("page", 1), r.qi("per_page", 0))));
    }

    /** {restaurant, promotion} as RestaurantPromotionSingleItem. */
    private JsonObject pair(JsonObject p, Double lat, Double lon) {
        return o("restaurant", s.restaurantView(s.restaurantOf(p), lat, lon), "promotion", s.promotionView(p));
    }

    private Reply promotionData(Req r) {
        Double lat = r.qd("latitude");
        Double lon = r.qd("longitude");
        Double within = r.qd("filter_distance");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject p : s.promotions) {
            JsonObject rest = s.restaurantOf(p);
            if (!usable(r, p)) {
                continue;
            }
            List<String> cats = strings(rest, "categories");
            cats.add(str(rest, "category"));
            if (in(r, "filter_type", str(p, "type")) && overlaps(r, "filter_tdb_deal_type", dealTypes(p))
                    && in(r, "filter_subtype", str(obj(p, "tabledb_deal"), "promotion_type")) && overlaps(r, "filter_category", cats)
                    && overlaps(r, "filter_cuisine", strings(rest, "cuisines")) && overlaps(r, "filter_suitable_for", strings(rest, "suitable_fors"))
                    && in(r, "filter_neighbourhood", str(obj(rest, "address"), "neighbourhood"))
                    && matchesTerm(r.q("autocomplete"), str(p, "title"), str(rest, "name"), str(rest, "outlet_name"), str(p, "description"))
                    && (within == null || within <= 0 || lat == null || lon == null || distance(lat, lon, rest) <= within * 1000)
                    && (!r.qb("filter_by_featured_deal") || bool(p, "_featured"))
                    && (!r.qb("filter_by_only_today") || s.promotionProblem(p, now(), -1, -1, integer(obj(p, "tabledb_deal"), "minimum_party_size", 1), null) == null)) {
                found.add(p);
            }
        }
        if (r.q("sort_by").equals("distance") && lat != null && lon != null) {
            found.sort(Comparator.comparingDouble(p -> distance(lat, lon, s.restaurantOf(p))));
        } else {
            String key = r.q("sort_by").equals("end_date") ? "end_date" : "start_date";
            found.sort(Comparator.comparingDouble(p -> key.equals("end_date") ? num(p, key, 0) : -num(p, key, 0)));
        }
        if (r.qb("sort_reverse")) {
            Collections.reverse(found);
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : page(found, r.qi("page", 1), r.qi("per_page", 10))) {
            out.add(pair(p, lat, lon));
        }
        return ok("total", found.size(), "promotions", toArray(out));
    }

    /** The restaurant's slots that day where the deal can be used for pax people (default: its minimum). */
    private JsonArray dealSlots(JsonObject p, long date, int pax) {
        int people = pax > 0 ? pax : integer(obj(p, "tabledb_deal"), "minimum_party_size", 1);
        JsonArray out = new JsonArray();
        for (JsonObject t : s.restaurantOf(p) == null ? new ArrayList<JsonObject>() : objs(s.timeSlots(s.restaurantOf(p), date > 0 ? date : now(), null))) {
            if (integer(t, "remaining_time_slot_capacity", 0) >= people
                    && s.promotionProblem(p, (long) num(t, "date", 0), integer(t, "time_slot_id", 0), integer(t, "shift_id", 0), people, null) == null) {
                out.add(t);
            }
        }
        return out;
    }

    private JsonArray dealUnavailable(JsonObject p, Req r) {
        JsonObject rest = s.restaurantOf(p);
        long from = r.q("start_date").isEmpty() ? now() : seconds(r.q("start_date"));
        long to = r.q("end_date").isEmpty() ? from + 90 * 86400L : seconds(r.q("end_date"));
        JsonArray out = new JsonArray();
        for (long day : s.days(from, to)) {
            if (rest == null || s.closedOn(rest, day) || s.promotionProblem(p, day, -1, -1, integer(obj(p, "tabledb_deal"), "minimum_party_size", 1), null) != null) {
                out.add(day);
            }
        }
        return out;
    }

    private Reply stories(Req r) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject st : s.list("stories")) {
            JsonObject p = s.promotion(str(st, "promotion_id"));
            if (p != null && !usable(r, p)) {
                continue;
            }
            JsonObject rest = p == null ? null : s.restaurantOf(p);
            String image = str(obj(p, "tabledb_deal"), "promotion_image_url");
            list.add(p == null ? pubObj(st) : merge(pubObj(st), "promotion", s.promotionView(p), "restaurant_id", str(rest, "id"),
                    "restaurant_name", str(rest, "name"), "url", str(p, "url"), "deal_image_url", image, "image_url", image, "logo_url", first(rest, "logo_url")));
        }
        return ok("picked_deals_stories", o("data", toArray(page(list, 1, r.qi("limit", 0))), "total", list.size()));
    }

    private Reply checkPromocode(Req r) {
        JsonObject code = s.seedFind("promocodes", "promocode", r.v("code"));
        JsonObject rest = s.restaurantByTabledb(r.v("tabledb"));
        int pax = integer(o("p", r.v("pax")), "p", 0);
        long date = seconds(r.v("date"));
        try {
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(s.zone);
            date = f.parse(r.v("date")).getTime() / 1000L;
        } catch (java.text.ParseException e) {
            // keep the value read as seconds
        }
        String problem = code == null || !str(code, "status").equals("active") ? "This promo code does not exist"
                : rest == null ? "Restaurant not found"
                : date < num(code, "start_date", 0) || date > num(code, "end_date", Long.MAX_VALUE) ? "This promo code is not valid on that date"
                : integer(code, "uses", 0) >= integer(code, "max_use", Integer.MAX_VALUE) ? "This promo code has been used up"
                : pax < integer(code, "min_pax", 1) || pax > integer(code, "max_pax", 99) ? "This promo code is for " + integer(code, "min_pax", 1) + " to " + integer(code, "max_pax", 99) + " people"
                : !strings(code, "_tabledb_ids").isEmpty() && !strings(code, "_tabledb_ids").contains(str(rest, "tabledb_id")) ? "This promo code is not valid at this restaurant"
                : null;
        if (problem != null) {
            return fail("400", problem);
        }
        JsonArray deals = new JsonArray();
        for (String pid : r.qb("is_show_promotions") ? strings(code, "promotion_ids") : new ArrayList<String>()) {
            JsonObject p = s.promotion(pid);
            JsonObject deal = p == null ? null : s.promotionView(p).getAsJsonObject("tabledb_deal");
            if (deal != null) {
                deal.remove("deal_type");
                deals.add(merge(deal, "id", str(p, "id"), "restaurant_id", str(rest, "tabledb_id"), "title", str(p, "title"), "description", str(p, "description"),
                        "promotion_image", str(deal, "promotion_image_url"), "promotion_images", deal.get("promotion_image_urls"), "start_timestamp", p.get("start_date"),
                        "end_timestamp", p.get("end_date"), "promo_code_id", str(code, "id"), "voucher_group_id", str(code, "voucher_group_id")));
            }
        }
        return ok("data", one(o("promocode", merge(pubObj(code), "restaurant_id", str(rest, "tabledb_id")), "promotions", deals)));
    }

    // ---- Reservations and reviews -------------------------------------------------------------

    private Reply bookingsAndReviews(Req r) {
        JsonObject b = r.b();
        if (r.is("GET", M + "/reservations/timeslots/{id}")) {
            JsonObject rest = s.restaurant(r.v("id"));
            return rest == null ? fail("404", "Restaurant not found") : ok("reservations", s.timeSlots(rest, r.q("date").isEmpty() ? now() : seconds(r.q("date")), null));
        } else if (r.is("GET", M + "/reservations/unavailable_dates")) {
            JsonObject rest = s.restaurantByTabledb(r.q("tabledb_id"));
            long from = r.q("start_date").isEmpty() ? now() : seconds(r.q("start_date"));
            JsonArray out = new JsonArray();
            for (long day : rest == null ? new ArrayList<Long>() : s.days(from, r.q("end_date").isEmpty() ? from + 90 * 86400L : seconds(r.q("end_date")))) {
                if (!available(rest, day, -1, 1)) {
                    out.add(day);
                }
            }
            return rest == null ? fail("404", "Restaurant not found") : ok("dates", out);
        } else if (r.is("GET", M + "/reservations/messages")) {
            JsonObject rest = s.restaurantByTabledb(r.q("tabledb_id"));
            JsonObject m = obj(rest, "_messages");
            String day = String.valueOf(s.dayOfWeek(r.q("date").isEmpty() ? now() : seconds(r.q("date"))));
            return rest == null ? fail("404", "Restaurant not found") : ok("general_message", str(m, "general"), "daily_message", str(m, day));
        } else if (r.is("GET", M + "/reservations/data/{emails}")) {
            return listReservations(r);
        } else if (r.is("POST", M + "/reservations/single") || r.is("PUT", M + "/reservations/single")) {
            return saveReservation(r);
        } else if (r.is("DELETE", M + "/reservations/single")) {
            JsonObject booking = bookingFor(b);
            String problem = booking == null ? "Reservation not found" : integer(booking, "status", 0) != 1 ? "This reservation is already cancelled"
                    : b.has("version") && integer(b, "version", 0) != integer(booking, "version", 1) ? "The reservation was changed meanwhile; reload it" : null;
            if (problem != null) {
                return fail(booking == null ? "404" : "409", problem);
            }
            merge(booking, "status", 3, "version", integer(booking, "version", 1) + 1);
            s.loyaltyReservations.remove(find(s.loyaltyReservations, "reservation_id", str(booking, "id")));
            return ok();
        } else if (r.is("GET", M + "/submissions/full")) {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject sub : s.submissions) {
                if (!bool(sub, "_draft") && (r.q("restaurant_id").isEmpty() || r.q("restaurant_id").equals(str(sub, "_restaurant_id")))
                        && (r.q("user_id").isEmpty() || r.q("user_id").equals(str(obj(sub, "user"), "id")))
                        && !(r.q("filter").equals("review") && str(obj(sub, "review"), "body").isEmpty())) {
                    found.add(sub);
                }
            }
            String key = r.q("sort_by").startsWith("helpful") ? "helpful_count" : "date_created";
            found.sort(Comparator.comparingDouble(x -> -num(obj(x, "review"), key, 0)));
            List<JsonObject> views = new ArrayList<JsonObject>();
            for (JsonObject sub : page(found, r.qi("page", 1), r.qi("per_page", 10))) {
                views.add(submissionView(sub));
            }
            return ok("total", found.size(), "submissions", toArray(views));
        } else if (r.is("POST", M + "/submissions/full")) {
            return addSubmission(b);
        } else if (r.is("GET", M + "/submission/{id}")) {
            JsonObject sub = find(s.submissions, "id", r.v("id"));
            return sub == null ? fail("404", "Review not found") : ok("data", submissionView(sub));
        } else if (r.is("POST", M + "/submissions/photoprep")) {
            String name = s.saveUpload(str(b, "photo_content"), str(b, "photo_name"));
            return s.restaurant(str(b, "restaurant_id")) == null ? fail("404", "Restaurant not found")
                    : name == null ? fail("400", "photo_content must be a base64 image") : ok("photo_name", name);
        } else if (r.is("GET", M + "/submissions/recommendations")) {
            JsonObject rest = s.restaurant(r.q("restaurant_id"));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject rec : objs(arr(rest, "recommendations"))) {
                int count = 0;
                for (JsonObject sub : s.submissionsOf(rest)) {
                    for (JsonObject x : objs(arr(sub, "recommendations"))) {
                        count += str(x, "name").equalsIgnoreCase(str(rec, "name")) ? 1 : 0;
                    }
                }
                if (matchesTerm(r.q("filter_term"), str(rec, "name"))) {
                    out.add(merge(pubObj(rec), "count", count));
                }
            }
            return rest == null ? fail("404", "Restaurant not found")
                    : ok("total", out.size(), "recommendations", toArray(page(out, r.qi("page", 1), r.qi("per_page", 20))));
        }
        return null;
    }

    private Reply listReservations(Req r) {
        List<String> ignored = split(r.q("ignoredStatuses"));
        long today = s.dayStart(now());
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject b : s.reservations) {
            long day = s.dayStart((long) num(b, "date", 0));
            if (anyIn(split(r.v("emails")), strings(b, "emails")) && !ignored.contains(str(b, "status"))
                    && !(r.q("range").equals("upcoming") && day < today) && !(r.q("range").equals("past") && day >= today)) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject x) -> num(x, "date", 0)).thenComparingInt(x -> integer(x, "time_slot_id", 0)));
        List<JsonObject> views = new ArrayList<JsonObject>();
        for (JsonObject b : found) {
            views.add(s.reservationView(b));
        }
        JsonArray loyalty = new JsonArray();
        for (JsonObject lr : s.loyaltyReservations) {
            if (!r.q("converzion_id").isEmpty() && str(lr, "profile_id").equals(r.q("converzion_id"))) {
                loyalty.add(pub(lr));
            }
        }
        return ok("total", views.size(), "count_response", views.size(), "reservations", toArray(views), "loyalty_reservations", loyalty);
    }

    private JsonObject bookingFor(JsonObject b) {
        JsonObject booking = find(s.reservations, "id", str(b, "reservation_id"));
        return booking != null && str(booking, "verification_key").equals(str(b, "verification_key")) ? booking : null;
    }

    /** Creates (POST) or changes (PUT) a booking after checking day, time, seats, deals and contact details. */
    private Reply saveReservation(Req r) {
        JsonObject b = r.b();
        boolean create = r.method.equals("POST");
        JsonObject booking = create ? new JsonObject() : bookingFor(b);
        if (booking == null || !create && integer(booking, "status", 0) != 1) {
            return fail("404", booking == null ? "Reservation not found" : "This reservation was cancelled");
        }
        JsonObject rest = s.restaurantByTabledb(create ? str(b, "tabledb_id") : str(booking, "tabledb_id"));
        long date = b.has("date") ? seconds(str(b, "date")) : (long) num(booking, "date", 0);
        int slot = integer(b, "time_slot_id", integer(booking, "time_slot_id", -1));
        int pax = integer(b, "seat_total", 0) > 0 ? integer(b, "seat_total", 0) : integer(b, "seat_adult", 0) + integer(b, "seat_child", 0);
        List<String> deals = b.has("promotion_ids") || create ? strings(b, "promotion_ids") : strings(booking, "promotion_ids");
        JsonObject shift = rest == null ? null : s.shiftOf(rest, slot);
        JsonObject free = null;
        for (JsonObject t : rest == null ? new ArrayList<JsonObject>() : objs(s.timeSlots(rest, date, str(booking, "id")))) {
            free = integer(t, "time_slot_id", 0) == slot ? t : free;
        }
        String problem = rest == null ? "Restaurant not found"
                : str(rest, "tabledb_id").isEmpty() || arr(rest, "_shifts").size() == 0 ? "This restaurant does not take reservations"
                : create && str(b, "first_name").trim().isEmpty() ? "first_name is required"
                : create && (strings(b, "emails").isEmpty() || !strings(b, "emails").get(0).contains("@")) ? "A valid e-mail address is required"
                : create && arr(b, "phones").size() == 0 && str(b, "primary_phone_number").isEmpty() ? "A phone number is required"
                : date <= 0 || s.dayStart(date) < s.dayStart(now()) ? "Choose a date from today on"
                : s.closedOn(rest, date) ? "The restaurant is closed on that day"
                : pax < 1 ? "Choose the number of people"
                : shift == null ? "The restaurant does not take bookings at that time"
                : pax > integer(shift, "max_pax", 10) ? "Online bookings are for up to " + integer(shift, "max_pax", 10) + " people"
                : free == null ? "That time has passed"
                : integer(free, "remaining_time_slot_capacity", 0) < pax ? "Not enough seats left at that time" : null;
        for (String pid : problem == null ? deals : new ArrayList<String>()) {
            JsonObject p = s.promotion(pid);
            problem = problem != null ? problem : p == null || !str(p, "_restaurant_id").equals(str(rest, "id")) ? "Deal " + pid + " is not offered here"
                    : s.promotionProblem(p, date, slot, integer(shift, "shift_id", 0), pax, str(booking, "id"));
        }
        if (problem != null) {
            return fail("400", problem);
        }
        if (create) {
            merge(booking, "id", s.nextId("R"), "verification_key", s.randomHex(4), "version", 0, "status", 1, "tabledb_id", str(rest, "tabledb_id"),
                    "salutation", str(b, "salutation"), "first_name", str(b, "first_name"), "last_name", str(b, "last_name"), "emails", strings(b, "emails"),
                    "phones", arr(b, "phones"), "primary_phone_number", str(b, "primary_phone_number"), "promocode_ids", new JsonArray(),
                    "promocode_voucher_group", new JsonArray(), "user_id", integer(b, "user_id", 0), "sale_payment_id", "", "review_from_source", "", "_created", now());
            s.reservations.add(booking);
        }
        merge(booking, "date", date, "time_slot_id", slot, "shift_id", shift.get("shift_id"), "seat_adult", b.has("seat_adult") ? integer(b, "seat_adult", pax) : pax,
                "seat_child", integer(b, "seat_child", 0), "seat_total", pax, "promotion_ids", deals, "note", str(b, "note"), "version", integer(booking, "version", 0) + 1);
        for (String k : new String[]{"phones", "primary_phone_number", "email_subcription", "promocode_ids", "promocode_voucher_group"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                booking.add(k, b.get(k));
            }
        }
        points(booking);
        System.out.println("[stub] reservation " + str(booking, "id") + " (key " + str(booking, "verification_key") + ") at " + str(rest, "name")
                + (create ? " created" : " changed"));
        return create ? ok("id", str(booking, "id"), "data", one(s.reservationExView(booking))) : ok("data", one(s.reservationExView(booking)));
    }

    /** A booking by a loyalty member (through its user) earns pending points per person. */
    private void points(JsonObject booking) {
        JsonObject u = s.user(str(booking, "user_id"));
        JsonObject m = u == null ? null : find(s.members, "id", str(u, "converzion_id"));
        if (m == null || str(m, "member_status").equalsIgnoreCase("banned") || !bool(m, "opt_in")) {
            return;
        }
        JsonObject lr = find(s.loyaltyReservations, "reservation_id", str(booking, "id"));
        if (lr == null) {
            lr = o("id", s.nextNumber(), "reservation_id", str(booking, "id"), "profile_id", m.get("id"), "card_id", obj(m, "current_card").get("id"),
                    "blat_id", "", "restaurant_id", str(s.restaurantByTabledb(str(booking, "tabledb_id")), "id"), "type", "reservation", "_status", "pending",
                    "points_expiry", s.format(now() + 365 * 86400L, "yyyy-MM-dd HH:mm:ss"), "reservation_mobile_number", str(booking, "primary_phone_number"));
            s.loyaltyReservations.add(lr);
            m.getAsJsonArray("reservation_ids").add(str(booking, "id"));
        }
        List<String> deals = strings(booking, "promotion_ids");
        merge(lr, "number_of_pax", booking.get("seat_total"), "points", integer(booking, "seat_total", 0) * num(s.seed, "loyalty_points_per_pax", 10),
                "promotion_id", deals.isEmpty() ? "" : deals.get(0), "reservation_date", s.format((long) num(booking, "date", 0), "yyyy-MM-dd HH:mm:ss"));
    }

    private JsonObject submissionView(JsonObject sub) {
        JsonObject v = merge(pubObj(sub), "restaurant", s.summaryView(s.restaurant(str(sub, "_restaurant_id"))));
        obj(v, "review").addProperty("date_created", str(obj(v, "review"), "date_created"));
        return v;
    }

    /** Adds a review; photos named after earlier uploads join the restaurant's photos. */
    private Reply addSubmission(JsonObject b) {
        JsonObject rest = s.restaurant(str(b, "restaurant_id"));
        JsonObject u = s.user(str(b, "user_id"));
        JsonObject review = obj(b, "review");
        String problem = rest == null ? "Restaurant not found" : !str(b, "user_id").isEmpty() && u == null ? "User not found"
                : str(review, "body").trim().isEmpty() && num(obj(b, "rating"), "overall", 0) <= 0 && arr(b, "photos").size() == 0
                ? "Write a review, give a rating or add a photo" : null;
        JsonArray photos = new JsonArray();
        for (JsonObject ph : objs(arr(b, "photos"))) {
            problem = problem != null ? problem : s.uploads.containsKey(str(ph, "name")) ? null : "Photo " + str(ph, "name") + " was not uploaded first";
            photos.add(o("urls", Collections.singletonList(s.uploadUrl(str(ph, "name"))), "caption", str(ph, "caption"), "width", integer(ph, "width", 0),
                    "height", integer(ph, "height", 0), "name", str(ph, "name"), "tagged_item_name", str(ph, "tagged_item_name")));
        }
        if (problem != null) {
            return fail(problem.startsWith("Write") || problem.startsWith("Photo") ? "400" : "404", problem);
        }
        int id = s.nextNumber();
        JsonArray recs = new JsonArray();
        for (String name : strings(b, "recommendations")) {
            recs.add(o("name", name, "count", 1));
        }
        JsonObject author = u == null ? o("id", 0, "type", "guest", "display_name", "Guest", "avatar_url", "")
                : o("id", u.get("id"), "type", str(u, "type"), "display_name", str(u, "display_name"), "avatar_url", str(u, "avatar_url"));
        JsonObject sub = o("id", id, "_restaurant_id", rest.get("id"), "user", author, "vote", bool(b, "vote") ? 1 : -1, "rating", obj(b, "rating"),
                "review", o("id", id, "title", str(review, "title"), "body", str(review, "body"), "date_created", String.valueOf(now()), "helpful_count", 0),
                "price", integer(b, "price", 0), "pax", integer(b, "pax", 0), "suitable_for", strings(b, "suitable_fors"), "recommendations", recs,
                "photos", photos, "_draft", bool(b, "is_draft"));
        s.submissions.add(sub);
        for (JsonObject ph : objs(photos)) {
            rest.getAsJsonArray("_photos").add(o("id", s.nextNumber(), "url", first(ph, "urls"), "caption", str(ph, "caption"),
                    "credit", str(author, "display_name"), "title", str(ph, "caption"), "_submission_id", id));
        }
        return ok("id", id);
    }

    // ---- Users and OTP ------------------------------------------------------------------------

    private Reply users(Req r) {
        JsonObject b = r.b();
        if (r.is("POST", M + "/users/login/phone") || r.is("POST", M + "/users/login/local") || r.is("POST", M + "/users/login/facebook")) {
            JsonObject u = r.path.endsWith("phone") ? s.userByPhone(str(b, "phone")) : r.path.endsWith("facebook") ? find(s.users, "id_facebook", str(b, "access_token"))
                    : s.userByEmail(str(b, "email"));
            boolean passwordOk = !r.path.endsWith("local") || u != null && str(u, "_password").equals(str(b, "password"));
            return u == null || !passwordOk ? fail(passwordOk ? "404" : "401", passwordOk ? "Account not found" : "Wrong e-mail or password") : ok("user", s.userView(u));
        } else if (r.is("POST", M + "/users/phone/data") || r.is("POST", M + "/users/data")) {
            return register(r);
        } else if (r.is("GET", M + "/users/data/{id}") || r.is("GET", M + "/users/data")) {
            JsonObject u = r.v("id").isEmpty() ? s.userByEmail(r.q("filter_email")) : s.user(r.v("id"));
            return u == null && !r.v("id").isEmpty() ? fail("404", "User not found") : ok("users", u == null ? new JsonArray() : one(s.userView(u)));
        } else if (r.is("PUT", M + "/users/data/{id}")) {
            return updateUser(r);
        } else if (r.is("POST", M + "/users/avatar")) {
            JsonObject u = s.user(str(b, "user_id"));
            String name = u == null ? null : s.saveUpload(str(b, "photo_content"), "avatar-" + str(u, "id") + ".jpg");
            if (name == null) {
                return fail(u == null ? "404" : "400", u == null ? "User not found" : "photo_content must be a base64 image");
            }
            u.addProperty("avatar_url", s.uploadUrl(name));
            return ok("photo_url", s.uploadUrl(name));
        } else if (r.is("GET", M + "/users/reset")) {
            JsonObject u = s.userByEmail(r.q("email"));
            if (u == null) {
                return fail("404", "No account uses this e-mail address");
            }
            System.out.println("[stub] password reset mail for " + str(u, "email"));
            return ok();
        } else if (r.is("GET", M + "/otp/retrieve")) {
            String number = digits(r.q("number"));
            return number.length() < 8 ? fail("400", "A valid phone number is required") : ok("otp_id", s.issueOtp(4, "+" + number, number));
        } else if (r.is("GET", M + "/otp/verify")) {
            String problem = s.checkOtp(s.otps.containsKey(r.q("otp_id")) ? r.q("otp_id") : digits(r.q("otp_id")), r.q("code"));
            return problem == null ? ok() : fail("400", problem);
        } else if (r.is("POST", M + "/users/email/request-verification")) {
            String email = str(b, "email").trim();
            if (!email.contains("@")) {
                return fail("400", "A valid e-mail address is required");
            }
            s.issueOtp(5, email, "email:" + email.toLowerCase());
            return ok("id", s.userByEmail(email) == null ? 0 : integer(s.userByEmail(email), "id", 0));
        } else if (r.is("POST", M + "/users/email/verify")) {
            return verifyEmail(b);
        } else if (r.is("GET", M + "/users/email/detail")) {
            // An unused address answers without data (user id 0); a used one gives its user's id.
            JsonObject u = s.userByEmail(r.q("email"));
            return u == null ? ok() : ok("data", o("id", u.get("id"), "email", str(u, "email"), "first_name", str(u, "first_name"),
                    "last_name", str(u, "last_name"), "country_code", str(u, "country_code"), "mobile_number", str(u, "phone_mobile"),
                    "salutation", str(u, "salutation"), "avatar_url", str(u, "avatar_url"), "birthday", str(u, "_birthday")));
        }
        return null;
    }

    private Reply register(Req r) {
        JsonObject b = r.b();
        String email = str(b, "email").trim();
        boolean byPhone = r.path.endsWith("/phone/data");
        String problem = str(b, "first_name").trim().isEmpty() ? "first_name is required"
                : !email.isEmpty() && !email.contains("@") ? "The e-mail address is not valid"
                : !email.isEmpty() && s.userByEmail(email) != null ? "An account already uses this e-mail address"
                : byPhone && digits(str(b, "phone_mobile")).length() < 6 ? "phone_mobile is required"
                : byPhone && s.userByPhone(str(b, "country_code") + str(b, "phone_mobile")) != null ? "An account already uses this phone number"
                : !byPhone && (email.isEmpty() || str(b, "password").length() < 6 || !str(b, "password").equals(str(b, "password_verification")))
                ? "E-mail and a password of at least 6 characters, typed twice, are required"
                : !byPhone && !bool(b, "terms_agreement") ? "Please accept the terms" : null;
        if (problem != null) {
            return fail(problem.startsWith("An account") ? "409" : "400", problem);
        }
        int id = s.nextNumber();
        String display = str(b, "display_name").isEmpty() ? (str(b, "first_name") + " " + str(b, "last_name")).trim() : str(b, "display_name");
        s.users.add(o("id", id, "type", "member", "display_name", display, "salutation", str(b, "salutation"), "first_name", str(b, "first_name"),
                "last_name", str(b, "last_name"), "email", email, "phone_mobile", digits(str(b, "phone_mobile")), "country_code", digits(str(b, "country_code")),
                "id_facebook", "", "converzion_id", "", "is_email_subcription", false, "avatar_url", "", "child_params", new JsonArray(),
                "_password", str(b, "password"), "_birthday", str(b, "birthday")));
        return ok("id", id);
    }

    private Reply updateUser(Req r) {
        JsonObject b = r.b();
        JsonObject u = s.user(r.v("id"));
        JsonObject byEmail = s.userByEmail(str(b, "email"));
        JsonObject byPhone = s.userByPhone(digits(str(b, "country_code")) + digits(str(b, "phone_mobile")));
        String problem = u == null ? "User not found"
                : !str(b, "email").isEmpty() && (!str(b, "email").contains("@") || byEmail != null && byEmail != u) ? "This e-mail address cannot be used"
                : byPhone != null && byPhone != u && !str(b, "force_change_phone").equals("Y") ? "An account already uses this phone number" : null;
        if (problem != null) {
            return fail(u == null ? "404" : "409", problem);
        }
        for (String k : new String[]{"email", "display_name", "salutation", "first_name", "last_name", "phone_mobile", "country_code"}) {
            if (!str(b, k).trim().isEmpty()) {
                u.addProperty(k, k.equals("phone_mobile") || k.equals("country_code") ? digits(str(b, k)) : str(b, k).trim());
            }
        }
        if (!str(b, "dob").isEmpty() || !str(b, "birthday").isEmpty()) {
            u.addProperty("_birthday", str(b, "dob").isEmpty() ? str(b, "birthday") : str(b, "dob"));
        }
        Reply refused = joinRewards(u, b);
        return refused != null ? refused : ok("user", s.userView(u));
    }

    /** Opting in with the rewards terms accepted makes the user a member (converzion_id); a refusal is returned, else null. */
    private Reply joinRewards(JsonObject u, JsonObject b) {
        if (integer(b, "hungryrewards_terms", 0) == 1 && str(u, "converzion_id").isEmpty()) {
            Reply joined = createMember(o("first_name", str(u, "first_name"), "last_name", str(u, "last_name"), "email", str(u, "email"),
                    "country_code", str(u, "country_code"), "phone_mobile", str(u, "phone_mobile"), "birthday", str(u, "_birthday"), "hungryrewards_terms", 1));
            if (str(u, "converzion_id").isEmpty()) {
                return joined;
            }
        }
        return null;
    }

    /** Checks the e-mail code, then puts the address and the sent details on the user (found by e-mail or phone, else new); accepted rewards terms make it a member. */
    private Reply verifyEmail(JsonObject b) {
        String email = str(b, "email").trim();
        String problem = s.checkOtp("email:" + email.toLowerCase(), str(b, "code"));
        if (problem != null) {
            return fail("400", problem);
        }
        JsonObject u = s.userByEmail(email) != null ? s.userByEmail(email) : s.userByPhone(str(b, "country_code") + str(b, "mobile_number"));
        if (u == null) {
            u = o("id", s.nextNumber(), "type", "member", "converzion_id", "", "id_facebook", "", "child_params", new JsonArray(), "is_email_subcription", false);
            s.users.add(u);
        }
        u.addProperty("email", email);
        String[][] map = {{"first_name", "first_name"}, {"last_name", "last_name"}, {"salutation", "salutation"}, {"avatar_url", "avatar_url"},
                {"country_code", "country_code"}, {"mobile_number", "phone_mobile"}, {"birthday", "_birthday"}, {"display_name", "display_name"}};
        for (String[] m : map) {
            if (!str(b, m[0]).isEmpty()) {
                u.addProperty(m[1], str(b, m[0]));
            }
        }
        if (str(u, "display_name").isEmpty()) {
            u.addProperty("display_name", (str(u, "first_name") + " " + str(u, "last_name")).trim());
        }
        Reply refused = joinRewards(u, b);
        if (refused != null) {
            return refused;
        }
        JsonObject data = b.deepCopy();
        data.remove("session_token");
        data.remove("code");
        return ok("id", u.get("id"), "data", data);
    }

    // ---- Payments on the main API -------------------------------------------------------------

    /** Creates a web payment for vouchers; it stays unpaid, as no payment provider runs here. */
    private Reply webPayment(JsonObject b) {
        double total = 0;
        String problem = arr(b, "items").size() == 0 ? "No vouchers to pay for" : null;
        for (JsonObject it : objs(arr(b, "items"))) {
            JsonObject v = s.seedFind("vouchers", "id", str(it, "voucher_id"));
            int qty = integer(it, "quantity", 0);
            problem = problem != null ? problem : v == null ? "Voucher " + str(it, "voucher_id") + " not found" : qty < 1 ? "Quantity must be at least 1"
                    : integer(v, "currentCover", 0) + qty > integer(v, "maxCover", Integer.MAX_VALUE) ? str(v, "title") + " is sold out" : null;
            total += num(v, "sellingPrice", 0) * qty;
        }
        JsonObject promo = s.seedFind("voucher_promocodes", "code", str(obj(b, "promo_code"), "code"));
        if (problem != null || !str(obj(b, "promo_code"), "code").isEmpty() && promo == null) {
            return fail("400", problem != null ? problem : "This promo code does not exist");
        }
        total = Math.max(0, total - discount(obj(promo, "prepaidVoucherPromocode"), total));
        String id = s.nextId("WP");
        s.webPayments.add(o("id", id, "status", "unpaid", "total", Math.round(total * 100) / 100.0, "currency", str(b, "currency"),
                "payment_method", b.get("payment_method"), "user", b.get("user"), "items", arr(b, "items"), "_at", now()));
        System.out.println("[stub] web payment " + id + " created, unpaid");
        return ok("data", s.base + "/pay/" + id);
    }

    static double discount(JsonObject rule, double amount) {
        return amount < num(rule, "minOrderAmount", 0) ? 0
                : str(rule, "action").equals("percent") ? amount * num(rule, "value", 0) / 100.0 : num(rule, "value", 0);
    }

    // ---- Loyalty (root paths, main session) ---------------------------------------------------

    private Reply loyalty(Req r) {
        JsonObject b = r.b();
        if (r.is("GET", "/loyalty/member/data/{id}")) {
            JsonObject m = find(s.members, "id", r.v("id"));
            return m == null ? fail("404", "Member not found") : ok("result", memberView(m));
        } else if (r.is("POST", "/loyalty/member/data")) {
            return createMember(b);
        } else if (r.is("PUT", "/loyalty/member/data/{id}")) {
            JsonObject m = find(s.members, "id", r.v("id"));
            String[][] map = {{"first_name", "first_name"}, {"last_name", "last_name"}, {"email", "email"}, {"gender", "gender"}, {"birthday", "date_of_birth"},
                    {"date_of_birth", "date_of_birth"}, {"otp_mobile_number", "otp_mobile_number"}, {"reservation_mobile_number", "reservation_mobile_number"}, {"opt_in", "opt_in"}};
            for (String[] k : m == null ? new String[0][] : map) {
                if (b.has(k[0]) && !b.get(k[0]).isJsonNull()) {
                    m.add(k[1], b.get(k[0]));
                }
            }
            return m == null ? fail("404", "Member not found") : ok("result", memberView(m));
        } else if (r.is("GET", "/loyalty/card/data/{id}")) {
            JsonArray cards = new JsonArray();
            for (JsonObject x : s.members) {
                if (str(x, "id").equals(r.v("id")) || str(obj(x, "current_card"), "id").equals(r.v("id"))) {
                    cards.add(memberView(x).get("current_card"));
                }
            }
            return ok("result", cards);
        } else if (r.is("GET", "/loyalty/reservation/data/{id}") || r.is("GET", "/loyalty/reservation/card/data/{id}")) {
            JsonArray out = new JsonArray();
            for (JsonObject lr : s.loyaltyReservations) {
                if (str(lr, r.path.contains("/card/") ? "card_id" : "profile_id").equals(r.v("id"))) {
                    out.add(pub(lr));
                }
            }
            return ok("result", out);
        } else if (r.is("GET", "/loyalty/member/mobile/data")) {
            String phone = digits(r.q("phone"));
            int phoneState = strings(s.seed, "blacklisted_phones").contains(phone) ? 2 : 0;
            int emailState = 0;
            for (JsonObject x : s.members) {
                boolean other = !str(x, "id").equals(r.q("member_id"));
                phoneState = phoneState == 0 && other && !phone.isEmpty() && digits(str(x, "otp_mobile_number")).equals(phone) ? 1 : phoneState;
                emailState = other && !r.q("email").isEmpty() && str(x, "email").equalsIgnoreCase(r.q("email")) ? 1 : emailState;
            }
            return ok("result", o("phone", phoneState, "email", emailState));
        } else if (r.is("GET", "/loyalty/cashout/history/data/{id}")) {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.cashouts) {
                if (str(c, "_member_id").equals(r.v("id"))) {
                    out.add(pub(c));
                }
            }
            return ok("result", out);
        } else if (r.is("POST", "/loyalty/cashout/{id}")) {
            return cashout(find(s.members, "id", r.v("id")), b);
        } else if (r.is("POST", "/dash/check/data/{id}")) {
            // The app sends the local number; the account may be filed with its country code.
            String msisdn = digits(str(obj(b, "check_dash_account_rq"), "msisdn"));
            JsonObject acc = null;
            for (JsonObject a : objs(arr(s.seed, "dash_accounts"))) {
                acc = acc == null && !msisdn.isEmpty() && str(a, "msisdn").endsWith(msisdn) ? a : acc;
            }
            JsonObject result = acc == null ? o("code", "1", "message", "No Dash account for this number") : o("code", "0", "message", "OK");
            return ok("result", o("check_dash_account_rs", o("dash_balance", acc == null ? 0 : integer(acc, "balance", 0), "result", result)));
        } else if (r.is("GET", "/loyalty/message")) {
            return ok("data", pub(arr(s.seed, "loyalty_messages")));
        }
        return null;
    }

    /**
     * The member with a stamp added to the card for each pending loyalty booking, and with
     * points_earned as the points left to spend, which is what the app shows as the balance.
     */
    private JsonObject memberView(JsonObject m) {
        JsonObject v = merge(pubObj(m), "points_earned", integer(m, "points_earned", 0) - integer(m, "points_redeemed", 0));
        int pending = 0;
        for (JsonObject lr : s.loyaltyReservations) {
            pending += str(lr, "profile_id").equals(str(m, "id")) && str(lr, "_status").equals("pending") ? 1 : 0;
        }
        obj(v, "current_card").addProperty("stamp_count", integer(obj(m, "current_card"), "stamp_count", 0) + pending);
        return v;
    }

    private Reply createMember(JsonObject b) {
        String phone = digits(str(b, "country_code") + str(b, "phone_mobile"));
        String problem = str(b, "first_name").isEmpty() || !str(b, "email").contains("@") || phone.length() < 8 ? "Name, e-mail and mobile number are required"
                : integer(b, "hungryrewards_terms", 0) != 1 ? "Please accept the rewards terms"
                : strings(s.seed, "blacklisted_phones").contains(phone) ? "This mobile number cannot join the rewards programme" : null;
        for (JsonObject m : s.members) {
            problem = problem != null ? problem : digits(str(m, "otp_mobile_number")).equals(phone) || str(m, "email").equalsIgnoreCase(str(b, "email"))
                    ? "This mobile number or e-mail is already a member" : null;
        }
        if (problem != null) {
            return fail("400", problem);
        }
        int id = s.nextNumber();
        JsonObject m = o("id", id, "first_name", str(b, "first_name"), "last_name", str(b, "last_name"), "email", str(b, "email"), "gender", str(b, "gender"),
                "date_of_birth", str(b, "birthday"), "member_status", "active", "opt_in", true, "points_earned", 0, "points_redeemed", 0, "cashout_count", 0,
                "cashout_ids", new JsonArray(), "reservation_ids", new JsonArray(), "otp_mobile_number", phone, "reservation_mobile_number", phone,
                "current_card", o("id", s.nextNumber(), "name", "Member", "card_number", 100000 + id, "stamp_count", 0,
                        "redeem_points", integer(s.seed, "cashout_points", 100), "cashout_date", "", "profile_id", id));
        s.members.add(m);
        JsonObject u = s.userByEmail(str(b, "email")) != null ? s.userByEmail(str(b, "email")) : s.userByPhone(phone);
        if (u != null) {
            u.addProperty("converzion_id", String.valueOf(id));
        }
        return ok("result", memberView(m));
    }

    private Reply cashout(JsonObject m, JsonObject b) {
        int need = integer(s.seed, "cashout_points", 100);
        int left = integer(m, "points_earned", 0) - integer(m, "points_redeemed", 0);
        String problem = m == null ? "Member not found" : str(m, "member_status").equalsIgnoreCase("banned") ? "This membership is suspended"
                : left < need ? "You need " + need + " points to cash out; you have " + left : null;
        if (problem != null) {
            return fail(m == null ? "404" : "400", problem);
        }
        int moved = Math.min(left, 200);
        String mobile = str(b, "mobile_number").isEmpty() ? str(m, "otp_mobile_number") : str(b, "mobile_number");
        String id = s.nextId("CO");
        String when = s.format(now(), "yyyy-MM-dd'T'HH:mm:ss");
        s.cashouts.add(o("id", id, "card_name", str(obj(m, "current_card"), "name"), "mobile_number", mobile, "points", (double) moved,
                "redeemed_date", when, "_member_id", str(m, "id")));
        merge(m, "points_redeemed", integer(m, "points_redeemed", 0) + moved, "cashout_count", integer(m, "cashout_count", 0) + 1);
        m.getAsJsonArray("cashout_ids").add(id);
        obj(m, "current_card").addProperty("cashout_date", when);
        return ok("result", o("id", id, "points", moved, "mobile_number", mobile, "external_id", integer(b, "external_id", 0), "status", "success"));
    }
}
