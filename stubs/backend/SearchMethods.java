package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.AccountMethods.string;

/**
 * The stand-in backend's search and statistics methods: an account's totals (CouponSummary) and
 * coupon counts per type (CouponType), taking a campaign online or offline (Online, Offline), the
 * uses of one coupon (marLogService), and, for one day, the account's coupons that were used
 * (UserCouponHis) or sent (SearchSendLog).
 */
class SearchMethods {
    private static final String[] TYPE_NAMES = {"代金券", "折扣券", "身份认证券"};

    static void register(MarsServer server) {
        Store store = server.store;
        server.on("CouponSummary", params -> {
            JsonObject account = store.find("accounts", "org_id", string(params, "merchantId"));
            if (account == null) return MarsServer.fail("商户不存在");
            List<String> ids = new ArrayList<>();
            int sent = 0;
            int unsent = 0;
            for (JsonObject coupon : coupons(store, string(params, "merchantId"), string(params, "coupon_type"))) {
                ids.add(string(coupon, "id"));
                sent += coupon.get("issueSum").getAsInt() - coupon.get("balanceSum").getAsInt();
                unsent += coupon.get("balanceSum").getAsInt();
            }
            // The account's shops, each with the uses of these coupons scanned there.
            JsonArray shops = new JsonArray();
            for (JsonElement e : store.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                if (!string(shop, "org_id").equals(string(params, "merchantId"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("shopName", string(shop, "name"));
                row.addProperty("logSum", String.valueOf(uses(store, ids, string(shop, "shopId")).size()));
                shops.add(row);
            }
            JsonObject data = MarsServer.ok("获取成功");
            data.addProperty("merchant_name", string(account, "merchant_name"));
            data.addProperty("been_send", String.valueOf(sent));
            data.addProperty("balance_sum", String.valueOf(unsent));
            data.addProperty("logSumCount", String.valueOf(uses(store, ids, null).size()));
            data.add("array", shops);
            return data;
        });
        server.on("CouponType", params -> {
            JsonObject account = store.find("accounts", "org_id", string(params, "merchantId"));
            if (account == null) return MarsServer.fail("商户不存在");
            int[] counts = new int[TYPE_NAMES.length];
            for (JsonObject coupon : coupons(store, string(params, "merchantId"), "")) {
                counts[coupon.get("couponType").getAsInt()]++;
            }
            JsonArray list = new JsonArray();
            for (int count : counts) list.add(count);
            JsonObject data = MarsServer.ok("获取成功");
            data.addProperty("merchant_name", string(account, "merchant_name"));
            data.add("counts", list);
            return data;
        });
        server.on("Online", params -> switchOnline(store, string(params, "couponId"), "1"));
        server.on("Offline", params -> switchOnline(store, string(params, "couponId"), "0"));
        server.on("marLogService", params -> {
            JsonObject coupon = store.find("coupons", "id", string(params, "couponId"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject use : uses(store, Collections.singletonList(string(params, "couponId")), null)) {
                JsonObject code = store.find("codes", "tcodeId", string(use, "tcodeId"));
                if (!string(code, "mobile").contains(string(params, "mobile"))) continue;
                JsonObject row = new JsonObject();
                row.addProperty("couponId", string(coupon, "id"));
                row.addProperty("couponName", string(coupon, "couponName"));
                row.addProperty("couponType", TYPE_NAMES[coupon.get("couponType").getAsInt()]);
                row.addProperty("mobile", string(code, "mobile"));
                row.addProperty("assistCode", string(code, "assistCode"));
                row.addProperty("create_date", use.get("create_date").getAsLong());
                row.addProperty("consume_fee", string(use, "consume_fee"));
                row.addProperty("balance", string(use, "balance"));
                rows.add(row);
            }
            return list("marConsumeLogList", rows, params);
        });
        // The coupons of the account used on the day, with how often.
        server.on("UserCouponHis", params -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonObject coupon : coupons(store, string(params, "orgId"), string(params, "couponType"))) {
                int used = 0;
                for (JsonObject use : uses(store, Collections.singletonList(string(coupon, "id")), null)) {
                    if (onDay(use.get("create_date").getAsLong(), string(params, "date"))) used++;
                }
                if (used > 0) rows.put(string(coupon, "id"), row(coupon, "scanNum", used));
            }
            JsonObject data = list("marConsumeLogList", new ArrayList<>(rows.values()), params);
            data.addProperty("Number", rows.size());
            return data;
        });
        // The coupons of the account sent on the day (to phones matching keyword), with how many.
        server.on("SearchSendLog", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject coupon : coupons(store, string(params, "orgId"), string(params, "couponType"))) {
                int sent = 0;
                for (JsonElement e : store.table("codes")) {
                    JsonObject code = e.getAsJsonObject();
                    if (string(code, "couponId").equals(string(coupon, "id")) && string(code, "mobile").contains(string(params, "keyword"))
                            && onDay(code.get("createDate").getAsLong(), string(params, "date"))) sent++;
                }
                if (sent > 0) rows.add(row(coupon, "sendCount", sent));
            }
            return list("sendList", rows, params);
        });
    }

    /** The coupons of an org, of one type unless type is empty. */
    private static List<JsonObject> coupons(Store store, String org, String type) {
        List<JsonObject> coupons = new ArrayList<>();
        for (JsonElement e : store.table("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (string(coupon, "org_id").equals(org) && (type.isEmpty() || type.equals(string(coupon, "couponType")))) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    /** The uses of these coupons; scanned by the org when org is not null. */
    private static List<JsonObject> uses(Store store, List<String> couponIds, String org) {
        List<JsonObject> uses = new ArrayList<>();
        for (JsonElement e : store.table("uses")) {
            JsonObject use = e.getAsJsonObject();
            if (couponIds.contains(string(use, "couponId")) && (org == null || org.equals(string(use, "org_id")))) uses.add(use);
        }
        return uses;
    }

    static boolean onDay(long time, String day) {
        return day.isEmpty() || new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)).equals(day);
    }

    /** A coupon as list rows carry it (without its picture), with one count. */
    private static JsonObject row(JsonObject coupon, String countName, int count) {
        JsonObject row = coupon.deepCopy();
        row.remove("image");
        row.addProperty(countName, String.valueOf(count));
        return row;
    }

    /** The asked page of the rows under the list's name; past the last page, only a message. */
    private static JsonObject list(String name, List<JsonObject> rows, JsonObject params) {
        List<JsonObject> page = SendMethods.page(rows, params);
        if (page.isEmpty() && SendMethods.pageNumber(params) > 1) return MarsServer.ok("没有更多了");
        JsonArray list = new JsonArray();
        for (JsonObject row : page) list.add(row);
        JsonObject data = MarsServer.ok("获取成功");
        data.add(name, list);
        return data;
    }

    /** Takes a reviewed campaign online ("1") or offline ("0"). */
    private static JsonObject switchOnline(Store store, String couponId, String online) {
        JsonObject coupon = store.find("coupons", "id", couponId);
        boolean up = "1".equals(online);
        if (coupon == null) return MarsServer.fail("活动不存在");
        if (!"1".equals(string(coupon, "auditStatus"))) return MarsServer.fail("活动未审核通过");
        if (online.equals(string(coupon, "online"))) return MarsServer.fail(up ? "活动已上线" : "活动已下线");
        coupon.addProperty("online", online);
        return MarsServer.ok(up ? "上线成功" : "下线成功");
    }
}
