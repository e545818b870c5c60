/*
 * Stand-in for the app's backend, for running and testing the app on this machine.
 * SideApis: everything outside the main API: the menu API (root /authenticate, /menus,
 * /menu_headings, /menu_items), the voucher service (camelCase, "status":0 on success),
 * vouchers-web and reservations-web, the SDK calls (mobility uploads, message centre, e-mail
 * links) and plain files: generated images, uploads, payment and web pages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Req;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubserver.Store.*;

final class SideApis {
    private final Store s;

    SideApis(Store store) {
        this.s = store;
    }

    Reply handle(Req r) {
        JsonObject b = r.b();
        if (r.is("POST", "/authenticate")) {
            return str(b, "secret").isEmpty() || str(b, "app_id").isEmpty() ? MainApi.fail("401", "secret and app_id are required")
                    : MainApi.ok("data", o("session_token", s.issueToken("menu")));
        } else if (r.is("GET", "/menus") || r.is("GET", "/menus/{id}")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject m : s.list("menus")) {
                if (in(r, "filter_restaurant_id", str(m, "restaurant_id")) && in(r, "filter_table_db_id", str(m, "table_db_id"))
                        && in(r, "filter_statuses", str(m, "status")) && matchesTerm(r.q("filter_menu_name"), str(m, "menu_name"))
                        && (r.v("id").isEmpty() || str(m, "menu_id").equals(r.v("id")))) {
                    out.add(menuView(m, !r.q("include_menu_item").equalsIgnoreCase("N")));
                }
            }
            if (!r.v("id").isEmpty()) {
                return out.isEmpty() ? MainApi.fail("404", "Menu not found") : MainApi.ok("data", merge(out.get(0), "menu_languages", new JsonArray()));
            }
            return MainApi.ok("total", out.size(), "data", toArray(page(out, r.qi("page", 1), r.qi("per_page", 0))));
        } else if (r.is("GET", "/menu_headings")) {
            JsonArray out = new JsonArray();
            for (JsonObject m : s.list("menus")) {
                if (in(r, "filter_menu_id", str(m, "menu_id"))) {
                    out.addAll(headings(m, true));
                }
            }
            return MainApi.ok("total", out.size(), "data", out);
        } else if (r.is("GET", "/menu_items")) {
            JsonArray out = new JsonArray();
            for (JsonObject it : s.list("menu_items")) {
                if (in(r, "filter_restaurant_id", str(it, "restaurant_id")) && (!r.q("filter_featured_item").equalsIgnoreCase("Y") || bool(it, "_featured"))) {
                    out.add(itemView(it, ""));
                }
            }
            return MainApi.ok("total", out.size(), "data", out);
        }
        Reply reply = vouchers(r);
        if (reply != null) {
            return reply;
        } else if (r.is("PUT", "/reservations-web/middlelayer/reservation/updatefields/{id}/{key}/**")) {
            JsonObject booking = find(s.reservations, "id", r.v("id"));
            if (booking == null || !str(booking, "verification_key").equals(r.v("key")) || str(b, "reviewFromSource").isEmpty()) {
                return vfail(booking == null ? 4040 : 4000, booking == null ? "Reservation not found" : "Wrong key or no reviewFromSource");
            }
            booking.addProperty("review_from_source", str(b, "reviewFromSource"));
            return vok();
        } else if (r.is("POST", "/ds/**")) {
            return mobility(r);
        } else if (r.is("GET", "/pub/pacc") || r.is("GET", "/pub/pcc")) {
            JsonObject link = s.seedFind("email_links", "ri", r.q("_ri_"));
            return link == null ? Reply.json(404, o("status", "No link is known for _ri_=" + r.q("_ri_")))
                    : Reply.json(200, o("mobileDeepLinkUrl", str(link, "mobileDeepLinkUrl"), "webLinkUrl", str(link, "webLinkUrl")));
        } else if (r.is("GET", "/mc/rich/{id}")) {
            JsonObject m = s.seedFind("message_center", "id", r.v("id"));
            return m == null ? Reply.json(404, o("status", "Message not found")) : html(200, str(m, "richmessage_html"));
        } else if (r.is("GET", "/evdenor/v1/{key}/devices/{device}/messagecenters/{centre}")) {
            JsonArray messages = pub(arr(s.seed, "message_center")).getAsJsonArray();
            for (JsonElement m : messages) {
                m.getAsJsonObject().addProperty("device_id", r.v("device"));
            }
            return Reply.json(200, o("next_req_time", s.format(now() + 86400L, "yyyy-MM-dd'T'HH:mm:ssXXX"), "messages", messages));
        } else if (r.is("GET", "/images/**")) {
            return new Reply(200, "image/png", png(r.v("**")));
        } else if (r.is("GET", "/uploads/{name}")) {
            byte[] data = s.uploads.get(r.v("name"));
            return data == null ? Reply.json(404, o("status", "404", "error", "No such upload"))
                    : new Reply(200, (data[0] & 0xff) == 0x89 ? "image/png" : (data[0] & 0xff) == 0xff ? "image/jpeg" : "application/octet-stream", data);
        } else if (r.is("GET", "/pay/{id}")) {
            JsonObject p = find(s.webPayments, "id", r.v("id"));
            return p == null ? html(404, "<h1>Unknown payment</h1>") : html(200, "<h1>Payment " + str(p, "id") + "</h1><p>" + str(p, "total") + " "
                    + str(p, "currency") + ", status <b>" + str(p, "status") + "</b>.</p><p>No payment provider runs on this machine, so it stays unpaid.</p>");
        } else if (r.is("GET", "/web/**")) {
            return html(200, "<h1>" + r.v("**").replaceAll("[<>&]", "") + "</h1><p>Web page of the local stand-in backend.</p>");
        }
        return null;
    }

    private static boolean in(Req r, String key, String value) {
        return split(r.q(key)).isEmpty() || split(r.q(key)).contains(value);
    }

    static Reply vok(Object... kv) {
        return Reply.json(200, merge(o(kv), "status", 0));
    }

    static JsonObject vfailBody(int status, String message) {
        return o("status", status, "data", new JsonArray(), "exception", o("errorId", String.valueOf(status), "msgs", Collections.singletonList(message)));
    }

    static Reply vfail(int status, String message) {
        return Reply.json(200, vfailBody(status, message));
    }

    /** A voucher-service page: page counts from 0; perPage (default 10). A page past the rows is empty. */
    private static Reply vpage(Req r, List<JsonObject> all) {
        int perPage = Math.max(1, r.qi("perPage", 10));
        int start = r.qi("page", 0) * perPage;
        List<JsonObject> one = page(all, r.qi("page", 0) + 1, perPage);
        return vok("startRow", start, "endRow", start + one.size(), "totalRows", all.size(),
                "totalPages", (all.size() + perPage - 1) / perPage, "data", toArray(one));
    }

    private static Reply html(int code, String body) {
        return new Reply(code, "text/html; charset=UTF-8", ("<!doctype html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- Menus --------------------------------------------------------------------------------

    private JsonObject itemView(JsonObject it, String heading) {
        return merge(pubObj(it), "heading_name", heading, "item_alias", "", "item_property", "", "share_with_restaurant", "N");
    }

    private JsonArray headings(JsonObject menu, boolean withItems) {
        JsonArray out = new JsonArray();
        for (JsonObject h : objs(arr(menu, "headings"))) {
            JsonArray items = new JsonArray();
            for (String id : withItems ? strings(h, "item_ids") : new ArrayList<String>()) {
                JsonObject it = s.seedFind("menu_items", "item_id", id);
                if (it != null) {
                    items.add(itemView(it, str(h, "menu_heading_name")));
                }
            }
            out.add(o("menu_heading_id", h.get("menu_heading_id"), "menu_id", menu.get("menu_id"), "parent_menu_heading_id", 0,
                    "menu_heading_name", str(h, "menu_heading_name"), "description", str(h, "description"), "status", 1, "order", h.get("order"),
                    "show_price", str(menu, "show_price"), "items", items, "sub_menu_heading", new JsonArray()));
        }
        return out;
    }

    private JsonObject menuView(JsonObject m, boolean withItems) {
        JsonObject v = pubObj(m);
        v.remove("headings");
        int count = 0;
        for (JsonObject h : objs(arr(m, "headings"))) {
            count += strings(h, "item_ids").size();
        }
        return merge(v, "total_menu_items", count, "menu_heading_items", headings(m, withItems), "menu_options", new JsonArray());
    }

    // ---- Vouchers -----------------------------------------------------------------------------

    private Reply vouchers(Req r) {
        JsonObject b = r.b();
        if (r.is("GET", "/prepaidVoucher/getListGroupAndVouchersForHgwApp/**") || r.is("GET", "/groupPrepaidVoucher/{id}/**")) {
            return voucherGroups(r, r.v("id"));
        } else if (r.is("GET", "/prepaidVoucher/searchres/**") || r.is("GET", "/prepaidVoucher/findByGroupId/{group}/**")) {
            String status = r.q("status").isEmpty() ? "live" : r.q("status");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject v : s.list("vouchers")) {
                if (matchesTerm(r.q("title"), str(v, "title")) && atRestaurant(r, v)
                        && (r.v("group").isEmpty() ? str(v, "status").equalsIgnoreCase(status) && (!status.equals("live") || live(v)) : strings(v, "groupIds").contains(r.v("group")))) {
                    out.add(voucherView(v));
                }
            }
            String field = r.q("sortField");
            if (!field.isEmpty()) {
                out.sort(Comparator.comparing((JsonObject x) -> x.has(field) && x.get(field).getAsJsonPrimitive().isNumber() ? String.format("%015.2f", num(x, field, 0)) : str(x, field)));
            }
            return vpage(r, out);
        } else if (r.is("GET", "/prepaidVoucher/findRelatedRestaurantsByVoucherIds/**")) {
            List<JsonObject> out = new ArrayList<JsonObject>();
            List<String> seen = new ArrayList<String>();
            for (String vid : idsParam(r, "voucherIds")) {
                JsonObject v = s.seedFind("vouchers", "id", vid);
                for (String rid : v == null ? new ArrayList<String>() : strings(v, "restaurantIds")) {
                    if (!seen.contains(rid) && s.restaurant(rid) != null) {
                        seen.add(rid);
                        out.add(voucherRestaurant(s.restaurant(rid)));
                    }
                }
            }
            return vpage(r, out);
        } else if (r.is("GET", "/prepaidVoucher/{id}/**")) {
            JsonObject v = s.seedFind("vouchers", "id", r.v("id"));
            return v == null ? vfail(4040, "Voucher not found") : vpage(r, Collections.singletonList(voucherView(v)));
        } else if (r.is("GET", "/prepaidVoucherDiner/getMyVoucher/{user}/**")) {
            return myVouchers(r);
        } else if (r.is("GET", "/prepaidVoucherDiner/countTotalVoucherDiners/{user}/**")) {
            int n = 0;
            for (JsonObject d : s.voucherDiners) {
                n += str(d, "_userId").equals(r.v("user")) && usable(d) ? 1 : 0;
            }
            return vok("data", Collections.singletonList(n));
        } else if (r.is("GET", "/vouchers-web/prepaidVoucherDiner/getInfoRedeemVoucherDiner/**")) {
            return Reply.json(200, o("response", redeem(idsParam(r, "voucherDinerIds"), r.q("reservationId"), null, null)));
        } else if (r.is("PUT", "/vouchers-web/prepaidVoucherDiner/redeemVouchers/{pin}/**")) {
            return Reply.json(200, o("response", redeem(strings(b, "voucherDinerIds"), str(b, "reservationId"), str(b, "redeemRestaurantId"), r.v("pin"))));
        } else if (r.is("POST", "/salePayment")) {
            return createSale(b);
        } else if (r.is("PUT", "/salePayment")) {
            JsonObject sale = find(s.sales, "id", str(b, "id"));
            String status = str(b, "status");
            if (sale == null || status.isEmpty()) {
                return vfail(sale == null ? 4040 : 4000, sale == null ? "Payment not found" : "status is required");
            } else if (status.matches("(?i)paid|success|succeeded|completed|captured|1")) {
                return vfail(4020, "Payment " + str(sale, "id") + " has not been received; it stays " + str(sale, "status"));
            }
            sale.addProperty("status", status);
            return vok("data", Collections.singletonList(o("id", str(sale, "id"), "status", status)));
        } else if (r.is("POST", "/prepaidVoucherDiner/createListVoucherDiners/**")) {
            // The app sends the transaction id on each entry of prepaidVoucherDiners.
            List<JsonObject> diners = objs(arr(b, "prepaidVoucherDiners"));
            String tx = diners.isEmpty() ? str(b, "transactionId") : str(diners.get(0), "transactionId");
            JsonObject sale = find(s.sales, "transactionId", tx);
            return sale == null ? vfail(4040, "No payment found for transaction " + tx)
                    : vfail(4020, "Payment " + str(sale, "id") + " is " + str(sale, "status") + "; vouchers are issued only after payment");
        } else if (r.is("GET", "/prepaidVoucherPromocodeCode/checkPromoCode/**")) {
            JsonObject pc = s.seedFind("voucher_promocodes", "code", r.q("code"));
            JsonObject rule = obj(pc, "prepaidVoucherPromocode");
            long ms = System.currentTimeMillis();
            return pc == null || !str(pc, "status").equals("active") ? vfail(4040, "This promo code does not exist")
                    : ms < num(rule, "startDate", 0) || ms > num(rule, "endDate", Double.MAX_VALUE) ? vfail(4000, "This promo code has expired")
                    : !r.q("amountBeforeDiscount").isEmpty() && num(o("a", r.q("amountBeforeDiscount")), "a", 0) < num(rule, "minOrderAmount", 0)
                    ? vfail(4000, "The order must be at least " + num(rule, "minOrderAmount", 0) + " for this code") : vok("data", Collections.singletonList(pub(pc)));
        } else if (r.is("GET", "/promotion/search/0/0") || r.is("GET", "/search/dealautocomplete/SG")) {
            return hungryDeals(r);
        }
        return null;
    }

    /** True when no restaurantId is asked or the voucher is valid there; the app sends the numeric or the tabledb id. */
    private boolean atRestaurant(Req r, JsonObject v) {
        JsonObject rest = s.restaurantByTabledb(r.q("restaurantId"));
        return r.q("restaurantId").isEmpty() || strings(v, "restaurantIds").contains(rest == null ? r.q("restaurantId") : str(rest, "id"));
    }

    /** Repeated or comma-joined ids. */
    private static List<String> idsParam(Req r, String key) {
        List<String> out = new ArrayList<String>();
        for (String v : r.qAll(key)) {
            out.addAll(split(v));
        }
        return out;
    }

    private boolean live(JsonObject v) {
        return str(v, "status").equals("live") && num(v, "endDate", Double.MAX_VALUE) >= System.currentTimeMillis();
    }

    /** A restaurant as the voucher service shows it (voucher.Restaurant). */
    private JsonObject voucherRestaurant(JsonObject rest) {
        JsonObject a = obj(rest, "address");
        return o("id", str(rest, "id"), "name", (str(rest, "name") + " " + str(rest, "outlet_name")).trim(), "price", str(rest, "price_average"),
                "neighborhood", str(a, "neighbourhood"), "address", (str(a, "block_number") + " " + str(a, "street_name") + " " + str(a, "unit_number")).trim(),
                "localAddress", str(a, "building_name"), "street", str(a, "street_name"), "thumbnail", first(rest, "image_url"), "images", rest.get("image_url"),
                "cuisineNames", rest.get("cuisines"), "city", str(a, "city_name"), "localCity", str(a, "city_name"), "country", "SG",
                "description", str(rest, "description"), "restaurantSlug", str(rest, "slug"), "latitude", rest.get("latitude"), "longitude", rest.get("longitude"),
                "logoUrl", first(rest, "logo_url"), "premiumbooking", bool(rest, "premium_booking"));
    }

    private JsonObject voucherView(JsonObject v) {
        JsonArray rests = new JsonArray();
        for (String rid : strings(v, "restaurantIds")) {
            if (s.restaurant(rid) != null) {
                rests.add(voucherRestaurant(s.restaurant(rid)));
            }
        }
        JsonArray groups = new JsonArray();
        for (String gid : strings(v, "groupIds")) {
            JsonObject g = s.seedFind("voucher_groups", "id", gid);
            if (g != null) {
                groups.add(o("groupPrepaidVoucher", pubObj(g)));
            }
        }
        return merge(pubObj(v), "restaurants", rests, "groups", groups);
    }

    private Reply voucherGroups(Req r, String onlyId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject g : s.list("voucher_groups")) {
            if (!onlyId.isEmpty() && !str(g, "id").equals(onlyId) || onlyId.isEmpty() && r.qb("featuredGroup") && !bool(g, "_featured")) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (JsonObject v : s.list("vouchers")) {
                if (strings(v, "groupIds").contains(str(g, "id")) && (!onlyId.isEmpty() || live(v))
                        && atRestaurant(r, v)) {
                    list.add(voucherView(v));
                }
            }
            String firstName = list.size() > 0 ? str(objs(arr(list.get(0).getAsJsonObject(), "restaurants")).isEmpty() ? null
                    : objs(arr(list.get(0).getAsJsonObject(), "restaurants")).get(0), "name") : "";
            if (list.size() > 0 || !onlyId.isEmpty()) {
                out.add(o("groupId", str(g, "id"), "groupName", str(g, "title"), "firstRestaurantName", firstName, "prepaidVouchers", list, "groupPrepaidVoucher", pubObj(g)));
            }
        }
        String field = r.q("sortField");
        if (!field.isEmpty()) {
            out.sort(Comparator.comparing((JsonObject x) -> str(obj(x, "groupPrepaidVoucher"), field)));
        }
        return !onlyId.isEmpty() && out.isEmpty() ? vfail(4040, "Voucher group not found") : vpage(r, out);
    }

    /** Not redeemed, not void, not expired. */
    private boolean usable(JsonObject d) {
        return str(d, "redeemDate").isEmpty() && !bool(d, "isVoid") && num(d, "voucherExpireDate", Double.MAX_VALUE) > System.currentTimeMillis();
    }

    /** The user's vouchers by group: usable ones (isAvailable=true) or the history (false). */
    private Reply myVouchers(Req r) {
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (JsonObject d : s.voucherDiners) {
            JsonObject voucher = s.seedFind("vouchers", "id", str(d, "voucherId"));
            String gid = strings(voucher, "groupIds").isEmpty() ? "" : strings(voucher, "groupIds").get(0);
            String gname = str(s.seedFind("voucher_groups", "id", gid), "title");
            JsonObject u = s.user(str(d, "_userId"));
            if (!str(d, "_userId").equals(r.v("user")) || usable(d) == r.q("isAvailable").equalsIgnoreCase("false")
                    || !r.q("groupName").isEmpty() && !gname.equalsIgnoreCase(r.q("groupName"))) {
                continue;
            }
            JsonObject group = find(groups, "groupId", gid);
            if (group == null) {
                groups.add(group = o("groupId", gid, "groupName", gname, "prepaidVoucherDiners", new JsonArray()));
            }
            // PrepaidVoucher holds price and taxAmount as whole numbers.
            JsonObject prepaid = voucher == null ? null : merge(voucherView(voucher), "price", Math.round(num(voucher, "price", 0)),
                    "taxAmount", Math.round(num(voucher, "taxAmount", 0)));
            group.getAsJsonArray("prepaidVoucherDiners").add(merge(pubObj(d), "groupVoucherName", gname, "prepaidVoucher", prepaid,
                    "hgwUser", u == null ? null : o("id", str(u, "id"), "userId", integer(u, "id", 0), "email", str(u, "email"), "mobilePhone", str(u, "phone_mobile"),
                            "countryCode", str(u, "country_code"), "firstName", str(u, "first_name"), "lastName", str(u, "last_name"))));
        }
        groups.sort(Comparator.comparing((JsonObject x) -> str(x, "groupName").toLowerCase()));
        if (r.q("order").equalsIgnoreCase("desc")) {
            Collections.reverse(groups);
        }
        return vpage(r, groups);
    }

    /**
     * Looks up (pin null) or redeems vouchers, with the status codes the app reads: 5001 wrong PIN,
     * 5002 voucher used or expired, 5003 no such reservation, 5006 reservation not active,
     * 5007 not valid at that restaurant, 201 voucher not found.
     */
    private JsonObject redeem(List<String> dinerIds, String reservationId, String restaurantId, String pin) {
        List<JsonObject> diners = new ArrayList<JsonObject>();
        for (String id : dinerIds) {
            JsonObject d = find(s.voucherDiners, "id", id);
            if (d == null || !usable(d)) {
                return vfailBody(d == null ? 201 : 5002, "Voucher " + id + (d == null ? " not found" : " was already used or has expired"));
            }
            diners.add(d);
        }
        if (diners.isEmpty()) {
            return vfailBody(201, "No vouchers were given");
        }
        List<String> allowed = strings(s.seedFind("vouchers", "id", str(diners.get(0), "voucherId")), "restaurantIds");
        JsonObject booking = find(s.reservations, "id", reservationId);
        JsonObject rest = booking != null ? s.restaurantByTabledb(str(booking, "tabledb_id"))
                : s.restaurant(restaurantId != null && !restaurantId.isEmpty() ? restaurantId : allowed.isEmpty() ? null : allowed.get(0));
        if (reservationId != null && !reservationId.isEmpty() && (booking == null || integer(booking, "status", 0) != 1)) {
            return vfailBody(booking == null ? 5003 : 5006, "Reservation " + reservationId + (booking == null ? " not found" : " is not active"));
        } else if (rest == null || !allowed.contains(str(rest, "id"))) {
            return vfailBody(5007, "These vouchers are not valid at this restaurant");
        } else if (pin != null && !pin.equals(str(rest, "_redeem_pin"))) {
            return vfailBody(5001, "The PIN is not correct");
        }
        for (JsonObject d : pin == null ? new ArrayList<JsonObject>() : diners) {
            merge(d, "redeemDate", System.currentTimeMillis(), "redeemRestaurantId", str(rest, "id"), "redeemRestaurantName", str(rest, "name"),
                    "reservationId", reservationId, "version", integer(d, "version", 1) + 1);
        }
        String message = pin == null ? "" : diners.size() + " voucher(s) redeemed at " + str(rest, "name");
        if (pin != null) {
            System.out.println("[stub] " + message + ": " + dinerIds);
        }
        return o("status", 0, "data", Collections.singletonList(o("redeemRestaurantId", str(rest, "id"), "reservationId", reservationId == null ? "" : reservationId,
                "restaurantName", str(rest, "name"), "status", pin == null ? "available" : "redeemed", "message", message, "voucherDinerIds", dinerIds)));
    }

    /**
     * A sale is created unpaid; no payment provider runs here to mark it paid. Its answer type has
     * no status field, so refusals go out as HTTP 400.
     */
    private Reply createSale(JsonObject b) {
        double total = 0;
        String problem = arr(b, "prepaidVoucherOrders").size() == 0 ? "No vouchers in the order" : null;
        for (JsonObject line : objs(arr(b, "prepaidVoucherOrders"))) {
            JsonObject v = s.seedFind("vouchers", "id", str(line, "prepaidVoucherId"));
            int qty = integer(line, "quantity", 0);
            problem = problem != null ? problem : v == null ? "Voucher " + str(line, "prepaidVoucherId") + " not found" : qty < 1 ? "Quantity must be at least 1"
                    : !live(v) || integer(v, "currentCover", 0) + qty > integer(v, "maxCover", Integer.MAX_VALUE) ? str(v, "title") + " is sold out" : null;
            total += num(v, "sellingPrice", 0) * qty;
        }
        if (problem != null) {
            return Reply.json(400, vfailBody(4000, problem));
        }
        String id = s.nextId("SP");
        JsonObject sale = o("id", id, "transactionId", "TX" + s.randomHex(6).toUpperCase(), "status", "unpaid", "totalPaid", Math.round(total * 100) / 100.0,
                "orders", arr(b, "prepaidVoucherOrders"), "_at", now());
        s.sales.add(sale);
        System.out.println("[stub] sale payment " + id + " created, unpaid, total " + str(sale, "totalPaid"));
        return vok("data", Collections.singletonList(o("id", id, "transactionId", str(sale, "transactionId"))));
    }

    /** Deal search of the voucher service: deals by type and day, or restaurants with deals by name. */
    private Reply hungryDeals(Req r) {
        boolean names = r.path.startsWith("/search/");
        long date = r.q("date").isEmpty() ? -1 : seconds(r.q("date"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject rest : s.restaurants) {
            int count = 0;
            for (JsonObject p : s.promotionsOf(rest)) {
                JsonObject deal = s.promotionView(p).getAsJsonObject("tabledb_deal");
                if (!s.promotionActive(p, false) || s.fullyRedeemed(p) || !split(r.q("dealTypes")).isEmpty() && !has(split(r.q("dealTypes")), str(deal, "deal_type"))
                        || date > 0 && !strings(deal, "days_of_week").contains(String.valueOf(s.dayOfWeek(date)))) {
                    continue;
                }
                count++;
                if (!names) {
                    out.add(o("status", "live", "restaurant", voucherRestaurant(rest), "restaurantOtherInfo", o("restaurantId", str(rest, "id")),
                            "promotion", o("id", str(p, "id"), "title", str(p, "title"), "description", str(p, "description"), "restaurantId", str(rest, "id"),
                                    "live", true, "displayInHGW", true, "dealTypeId", str(deal, "deal_type"),
                                    "minimumPartySize", deal.get("minimum_party_size"), "maximumPartySize", deal.get("maximum_party_size"), "maximumCover", deal.get("maximum_cover"),
                                    "currentCover", deal.get("current_cover"), "daysOfWeek", deal.get("days_of_week"), "shiftIds", deal.get("shift_ids"),
                                    "promotionImage", str(deal, "promotion_image_url"), "promotionImages", deal.get("promotion_image_urls"), "countryCode", "SG")));
                }
            }
            if (names && count > 0 && matchesTerm(r.q("searchStr"), str(rest, "name"), str(rest, "outlet_name"))) {
                out.add(o("id", str(rest, "id"), "display", (str(rest, "name") + " " + str(rest, "outlet_name")).trim(), "type", 1, "typeDisplay", "Restaurant",
                        "typeId", str(rest, "id"), "url", s.base + "/web/restaurants/" + str(rest, "slug"), "searchField", str(rest, "name"),
                        "numberOfPromotions", count, "country", "SG"));
            }
        }
        return vpage(r, out);
    }

    // ---- SDK uploads and files ----------------------------------------------------------------

    /** Mobility-sensing uploads: a device profile (answers user and device ids, also as headers) or a data batch. */
    private Reply mobility(Req r) {
        if (r.body == null) {
            return Reply.json(400, o("error", "JSON body expected"));
        }
        s.received.add(merge(r.body.deepCopy(), "_kind", "mobility", "_path", r.path, "_at", now()));
        if (r.path.endsWith("profile")) {
            String device = str(r.body, "deviceid").isEmpty() ? "dev-" + s.randomHex(6) : str(r.body, "deviceid");
            String user = str(r.body, "userid").isEmpty() ? "anon-" + sha256Hex(device).substring(0, 8) : str(r.body, "userid");
            return Reply.json(200, o("userid", user, "deviceid", device)).header("userid", user).header("deviceid", device);
        }
        int count = 0;
        for (java.util.Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            count += e.getValue().isJsonArray() ? e.getValue().getAsJsonArray().size() : 0;
        }
        return Reply.json(200, o("received", count, "seqno", r.body.get("seqno")));
    }

    /** A 64x64 PNG in two colours taken from the name, so each picture looks different. */
    static byte[] png(String name) {
        int h = name.hashCode();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 64; y++) {
            raw.write(0);
            for (int x = 0; x < 64; x++) {
                boolean band = (x + y) / 16 % 2 == 0;
                raw.write(band ? h & 0xff : 255 - (h & 0xff));
                raw.write(band ? h >> 8 & 0xff : 200);
                raw.write(band ? h >> 16 & 0xff : 120);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream dz = new DeflaterOutputStream(z);
            dz.write(raw.toByteArray());
            dz.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, 64, 0, 0, 0, 64, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(int32(data.length));
        out.write(t);
        out.write(data);
        out.write(int32(crc.getValue()));
    }

    private static byte[] int32(long v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }
}
