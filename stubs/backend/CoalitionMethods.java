package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's coalition statistics: what the members of the merchant's coalitions sent
 * and what was used of their coalition coupons, by coupon, and the phones behind each count.
 */
class CoalitionMethods {
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void register(MarsServer server) {
        Store store = server.store;
        server.on("SearchCoalitionSendLog", p -> list("rawResult", byCoupon(store, p, "codes", "createDate", "sendBy"), p));
        server.on("UserCoalitionCouponHis", p -> list("couponLogList", byCoupon(store, p, "uses", "create_date", "org_id"), p));
        server.on("SearchCoalitionCoupon", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.table("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (coupon.get("org_id").getAsString().equals(s(p, "merchantId")) && !s(coupon, "coalitionId").isEmpty()
                        && matches(coupon, p)) {
                    rows.add(row(store, coupon));
                }
            }
            return list("rawResult", rows, p);
        });
        server.on("SearchCoalitionUserPhone", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.table("uses")) {
                JsonObject use = e.getAsJsonObject();
                JsonObject code = store.find("codes", "tcodeId", s(use, "tcodeId"));
                if (!s(use, "couponId").equals(s(p, "couponId")) || !s(code, "mobile").contains(s(p, "phone"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("mobile", s(code, "mobile"));
                row.addProperty("assist_code", s(code, "assistCode"));
                row.addProperty("createDate", TIME.format(new Date(use.get("create_date").getAsLong())));
                row.addProperty("accountName", merchantName(store, s(use, "org_id")));
                row.addProperty("accountOneName", merchantName(store, s(store.find("coupons", "id", s(use, "couponId")), "org_id")));
                rows.add(row);
            }
            return list("marConsumeLogList", rows, p);
        });
        server.on("SearchCoalitionSentPhone", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.table("codes")) {
                JsonObject code = e.getAsJsonObject();
                if (!s(code, "couponId").equals(s(p, "couponId")) || !s(code, "mobile").contains(s(p, "phone"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("tcodeId", s(code, "tcodeId"));
                row.addProperty("mobile", s(code, "mobile"));
                row.addProperty("createDate", TIME.format(new Date(code.get("createDate").getAsLong())));
                row.addProperty("status", code.get("used").getAsBoolean() ? "1" : "0");
                row.addProperty("accountName", merchantName(store, s(code, "sendBy")));
                row.addProperty("accountOneName", merchantName(store, s(store.find("coupons", "id", s(code, "couponId")), "org_id")));
                rows.add(row);
            }
            return list("sendList", rows, p);
        });
    }

    /**
     * Rows of a table (codes sent or uses) by coalition members of the merchant's coalitions on
     * coalition coupons, on the asked day, counted by coupon.
     */
    private static JsonArray byCoupon(Store store, JsonObject p, String table, String dateField, String memberField) {
        Set<String> members = new HashSet<>();
        for (JsonElement e : store.table("coalitions")) {
            JsonArray of = e.getAsJsonObject().getAsJsonArray("members");
            for (JsonElement m : of) {
                if (m.getAsString().equals(s(p, "merchantId"))) {
                    for (JsonElement each : of) members.add(each.getAsString());
                }
            }
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : store.table(table)) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject coupon = store.find("coupons", "id", s(entry, "couponId"));
            if (coupon == null || s(coupon, "coalitionId").isEmpty() || !members.contains(s(entry, memberField))
                    || !matches(coupon, p) || !onDay(entry.get(dateField).getAsLong(), s(p, "date"))) continue;
            if (!rows.containsKey(s(coupon, "id"))) rows.put(s(coupon, "id"), row(store, coupon));
        }
        JsonArray result = new JsonArray();
        for (JsonObject row : rows.values()) result.add(row);
        return result;
    }

    private static boolean matches(JsonObject coupon, JsonObject p) {
        return (s(p, "couponType").isEmpty() || s(coupon, "couponType").equals(s(p, "couponType")))
                && s(coupon, "couponName").contains(s(p, "keyword"));
    }

    private static boolean onDay(long time, String day) {
        return day.isEmpty() || DAY.format(new Date(time)).equals(day);
    }

    /**
     * A coupon with its coalition and how often it was sent, used and by how many phones.
     */
    private static JsonObject row(Store store, JsonObject coupon) {
        int sent = 0;
        for (JsonElement e : store.table("codes")) {
            if (s(e.getAsJsonObject(), "couponId").equals(s(coupon, "id"))) sent++;
        }
        int used = 0;
        Set<String> users = new HashSet<>();
        for (JsonElement e : store.table("uses")) {
            JsonObject use = e.getAsJsonObject();
            if (s(use, "couponId").equals(s(coupon, "id"))) {
                used++;
                users.add(s(store.find("codes", "tcodeId", s(use, "tcodeId")), "mobile"));
            }
        }
        JsonObject coalition = store.find("coalitions", "id", s(coupon, "coalitionId"));
        JsonObject row = new JsonObject();
        row.addProperty("couponId", s(coupon, "id"));
        row.addProperty("couponName", s(coupon, "couponName"));
        row.addProperty("couponType", coupon.get("couponType").getAsInt());
        row.addProperty("accountName", merchantName(store, s(coupon, "org_id")));
        row.addProperty("coalitionId", s(coalition, "id"));
        row.addProperty("coalitionName", s(coalition, "name"));
        row.addProperty("autoId", s(coalition, "id"));
        row.addProperty("sendCount", String.valueOf(sent));
        row.addProperty("useCount", String.valueOf(used));
        row.addProperty("userCount", String.valueOf(users.size()));
        return row;
    }

    /**
     * The asked page (startIndex from 1, maxRow rows) of the rows, under the answer's list name.
     */
    static JsonObject list(String name, JsonArray rows, JsonObject p) {
        int page = Integer.parseInt(s(p, "startIndex").isEmpty() ? "1" : s(p, "startIndex"));
        int size = Integer.parseInt(s(p, "maxRow").isEmpty() ? "20" : s(p, "maxRow"));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) slice.add(rows.get(i));
        JsonObject data = MarsServer.ok("");
        data.add(name, slice);
        return data;
    }

    private static String merchantName(Store store, String orgId) {
        return s(store.find("accounts", "org_id", orgId), "merchant_name");
    }

    private static String s(JsonObject row, String name) {
        return row == null || !row.has(name) || row.get(name).isJsonNull() ? "" : row.get(name).getAsString();
    }
}
