package backend;

import static backend.AccountMethods.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in backend's coalition statistics: what the members of the merchant's coalitions sent
 * and what was used of their coalition coupons, by coupon, and the phones behind each count.
 */
class CoalitionMethods {
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static void register(MarsServer server) {
        Store store = server.store;
        server.on("SearchCoalitionSendLog", params -> list("rawResult", byCoupon(store, params, "codes", "createDate", "sendBy"), params));
        server.on("UserCoalitionCouponHis", params -> list("couponLogList", byCoupon(store, params, "uses", "create_date", "org_id"), params));
        server.on("SearchCoalitionCoupon", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.table("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (coupon.get("org_id").getAsString().equals(string(params, "merchantId")) && !string(coupon, "coalitionId").isEmpty()
                        && matches(coupon, params)) {
                    rows.add(row(store, coupon));
                }
            }
            return list("rawResult", rows, params);
        });
        server.on("SearchCoalitionUserPhone", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.table("uses")) {
                JsonObject use = e.getAsJsonObject();
                JsonObject code = store.find("codes", "tcodeId", string(use, "tcodeId"));
                if (!string(use, "couponId").equals(string(params, "couponId")) || !string(code, "mobile").contains(string(params, "phone"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("mobile", string(code, "mobile"));
                row.addProperty("assist_code", string(code, "assistCode"));
                row.addProperty("createDate", TIME.format(new Date(use.get("create_date").getAsLong())));
                row.addProperty("accountName", merchantName(store, string(use, "org_id")));
                row.addProperty("accountOneName", merchantName(store, string(store.find("coupons", "id", string(use, "couponId")), "org_id")));
                rows.add(row);
            }
            return list("marConsumeLogList", rows, params);
        });
        server.on("SearchCoalitionSentPhone", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.table("codes")) {
                JsonObject code = e.getAsJsonObject();
                if (!string(code, "couponId").equals(string(params, "couponId")) || !string(code, "mobile").contains(string(params, "phone"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("tcodeId", string(code, "tcodeId"));
                row.addProperty("mobile", string(code, "mobile"));
                row.addProperty("createDate", TIME.format(new Date(code.get("createDate").getAsLong())));
                row.addProperty("status", code.get("used").getAsBoolean() ? "1" : "0");
                row.addProperty("accountName", merchantName(store, string(code, "sendBy")));
                row.addProperty("accountOneName", merchantName(store, string(store.find("coupons", "id", string(code, "couponId")), "org_id")));
                rows.add(row);
            }
            return list("sendList", rows, params);
        });
    }

    /**
     * Rows of a table (codes sent or uses) by coalition members of the merchant's coalitions on
     * coalition coupons, on the asked day, counted by coupon.
     */
    private static List<JsonObject> byCoupon(Store store, JsonObject params, String table, String dateField, String memberField) {
        Set<String> members = new HashSet<>();
        for (JsonElement e : store.table("coalitions")) {
            JsonArray coalitionMembers = e.getAsJsonObject().getAsJsonArray("members");
            for (JsonElement m : coalitionMembers) {
                if (m.getAsString().equals(string(params, "merchantId"))) {
                    for (JsonElement each : coalitionMembers) members.add(each.getAsString());
                }
            }
        }
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : store.table(table)) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject coupon = store.find("coupons", "id", string(entry, "couponId"));
            if (coupon == null || string(coupon, "coalitionId").isEmpty() || !members.contains(string(entry, memberField))
                    || !matches(coupon, params) || !SearchMethods.onDay(entry.get(dateField).getAsLong(), string(params, "date"))) continue;
            if (!rows.containsKey(string(coupon, "id"))) rows.put(string(coupon, "id"), row(store, coupon));
        }
        return new ArrayList<>(rows.values());
    }

    private static boolean matches(JsonObject coupon, JsonObject params) {
        return (string(params, "couponType").isEmpty() || string(coupon, "couponType").equals(string(params, "couponType")))
                && string(coupon, "couponName").contains(string(params, "keyword"));
    }

    /**
     * A coupon with its coalition and how often it was sent, used and by how many phones.
     */
    private static JsonObject row(Store store, JsonObject coupon) {
        int sent = 0;
        for (JsonElement e : store.table("codes")) {
            if (string(e.getAsJsonObject(), "couponId").equals(string(coupon, "id"))) sent++;
        }
        int used = 0;
        Set<String> users = new HashSet<>();
        for (JsonElement e : store.table("uses")) {
            JsonObject use = e.getAsJsonObject();
            if (string(use, "couponId").equals(string(coupon, "id"))) {
                used++;
                users.add(string(store.find("codes", "tcodeId", string(use, "tcodeId")), "mobile"));
            }
        }
        JsonObject coalition = store.find("coalitions", "id", string(coupon, "coalitionId"));
        JsonObject row = new JsonObject();
        row.addProperty("couponId", string(coupon, "id"));
        row.addProperty("couponName", string(coupon, "couponName"));
        row.addProperty("couponType", coupon.get("couponType").getAsInt());
        row.addProperty("accountName", merchantName(store, string(coupon, "org_id")));
        row.addProperty("coalitionId", string(coalition, "id"));
        row.addProperty("coalitionName", string(coalition, "name"));
        row.addProperty("autoId", string(coalition, "id"));
        row.addProperty("sendCount", String.valueOf(sent));
        row.addProperty("useCount", String.valueOf(used));
        row.addProperty("userCount", String.valueOf(users.size()));
        return row;
    }

    /**
     * The asked page (startIndex from 1, maxRow rows) of the rows, under the answer's list name.
     */
    static JsonObject list(String name, List<JsonObject> rows, JsonObject params) {
        int page = Integer.parseInt(string(params, "startIndex").isEmpty() ? "1" : string(params, "startIndex"));
        int size = Integer.parseInt(string(params, "maxRow").isEmpty() ? "20" : string(params, "maxRow"));
        JsonArray slice = new JsonArray();
        for (JsonObject row : SendMethods.slice(rows, page, size)) slice.add(row);
        JsonObject data = MarsServer.ok("");
        data.add(name, slice);
        return data;
    }

    private static String merchantName(Store store, String orgId) {
        return string(store.find("accounts", "org_id", orgId), "merchant_name");
    }
}
