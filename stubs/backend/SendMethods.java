package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import static backend.AccountMethods.string;

/**
 * The stand-in backend's send methods: the coupon list (coupnList), sending a coupon to phone
 * numbers (SendMar), the codes a coupon was sent as (sendList) and resending one (repeatSendTcode).
 */
class SendMethods {
    private static final Random random = new Random();

    static void register(MarsServer server) {
        Store store = server.store;
        // The send list (ReqMsgParamsGetCoupons) and the created-coupon log
        // (ReqMsgParamsSearchCreateCouponLog) share this method; rows carry the fields of both.
        server.on("coupnList", params -> {
            String org = string(params, "org_id");
            List<String> coalitions = new ArrayList<>();
            for (JsonElement c : store.table("coalitions")) {
                if (c.getAsJsonObject().getAsJsonArray("members").contains(new JsonPrimitive(org))) {
                    coalitions.add(c.getAsJsonObject().get("id").getAsString());
                }
            }
            boolean coalition = "2".equals(string(params, "sendType"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.table("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (coalition ? !coalitions.contains(string(coupon, "coalitionId")) : !org.equals(string(coupon, "org_id"))) continue;
                if (!string(params, "couponType").isEmpty() && !string(params, "couponType").equals(string(coupon, "couponType"))) continue;
                if (!string(params, "isFree").isEmpty() && !string(params, "isFree").equals(string(coupon, "isFree"))) continue;
                if (!string(coupon, "couponName").contains(string(params, "couponName"))) continue;
                rows.add(coupon);
            }
            JsonArray list = new JsonArray();
            for (JsonObject coupon : page(rows, params)) {
                JsonObject row = coupon.deepCopy();
                row.remove("image");
                String ownerName = string(store.find("accounts", "org_id", string(coupon, "org_id")), "merchant_name");
                row.addProperty("couponId", string(coupon, "id"));
                row.addProperty("autoId", string(coupon, "id"));
                row.addProperty("merchantId", string(coupon, "org_id"));
                row.addProperty("accountName", ownerName);
                row.addProperty("orgName", ownerName);
                row.addProperty("couponSource", ownerName);
                // The sent count is issued less left: issueSum 100 with balanceSum 70 gives 30.
                row.addProperty("sendCount", String.valueOf(coupon.get("issueSum").getAsInt() - coupon.get("balanceSum").getAsInt()));
                row.addProperty("status", string(coupon, "auditStatus"));
                row.addProperty("state", "1".equals(string(coupon, "online")) ? "0" : "1");
                // The created-coupon log also shows the cash fee and the names of the coupon's shops.
                row.addProperty("cashFee", string(coupon, "fixedFee").isEmpty() ? "0" : string(coupon, "fixedFee"));
                JsonArray shopNames = new JsonArray();
                if (coupon.has("shoplist") && coupon.get("shoplist").isJsonArray()) {
                    for (JsonElement shopId : coupon.getAsJsonArray("shoplist")) {
                        JsonObject shop = store.find("shops", "shopId", shopId.getAsString());
                        if (shop != null) shopNames.add(string(shop, "name"));
                    }
                }
                row.add("shopNames", shopNames);
                list.add(row);
            }
            if (list.size() == 0 && pageNumber(params) > 1) return MarsServer.ok("没有更多了");
            JsonObject data = MarsServer.ok("获取成功");
            data.add("coupnList", list);
            return data;
        });
        server.on("SendMar", params -> {
            JsonObject coupon = store.find("coupons", "id", string(params, "couponId"));
            JsonObject account = store.find("accounts", "loginName", string(params, "user"));
            JsonArray mobiles = params.has("mobileList") ? params.getAsJsonArray("mobileList") : new JsonArray();
            if (coupon == null || account == null) return MarsServer.fail("优惠券不存在");
            if (mobiles.size() == 0) return MarsServer.fail("请输入手机号");
            for (JsonElement mobile : mobiles) {
                if (!mobile.getAsString().matches("1[345678]\\d{9}")) return MarsServer.fail("手机号不合法：" + mobile.getAsString());
            }
            // A coupon with unlimited issue (issueSum_restrict 1) has no balance to run out of.
            boolean unlimited = "1".equals(string(coupon, "issueSum_restrict"));
            int balance = coupon.get("balanceSum").getAsInt();
            if (!unlimited && balance < mobiles.size()) return MarsServer.fail("券余量不足，剩余" + balance + "张");
            for (JsonElement mobile : mobiles) {
                JsonObject code = new JsonObject();
                code.addProperty("tcodeId", "T" + store.newId());
                code.addProperty("couponId", string(coupon, "id"));
                code.addProperty("assistCode", newAssistCode(store));
                code.addProperty("revalideCode", "0".equals(string(coupon, "passwordType")) ? "" : String.format("%04d", random.nextInt(10000)));
                code.addProperty("mobile", mobile.getAsString());
                code.addProperty("sendBy", string(account, "org_id"));
                code.addProperty("createDate", System.currentTimeMillis());
                code.addProperty("used", false);
                code.addProperty("balanceMoney", coupon.get("couponType").getAsInt() == 0 ? coupon.get("price").getAsInt() : 0);
                // Unlimited uses (scanAvailableNum_restrict 1) are the most an int holds, MessageVerifyVoucher's BALANCE_SUM_MAX.
                code.addProperty("timesLeft", "1".equals(string(coupon, "scanAvailableNum_restrict")) ? Integer.MAX_VALUE
                        : coupon.has("scanAvailableNum") ? coupon.get("scanAvailableNum").getAsInt() : 1);
                store.table("codes").add(code);
            }
            // What an unlimited coupon issued is what was sent, so issued less left stays the sent count.
            if (unlimited) coupon.addProperty("issueSum", coupon.get("issueSum").getAsInt() + mobiles.size());
            else coupon.addProperty("balanceSum", balance - mobiles.size());
            JsonObject data = MarsServer.ok("发送成功" + mobiles.size() + "条");
            data.addProperty("isSendMar", true);
            return data;
        });
        server.on("sendList", params -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : store.table("codes")) {
                JsonObject code = e.getAsJsonObject();
                if (string(code, "couponId").equals(string(params, "couponId")) && string(code, "mobile").contains(string(params, "mobile"))) {
                    rows.add(code);
                }
            }
            JsonObject coupon = store.find("coupons", "id", string(params, "couponId"));
            JsonArray list = new JsonArray();
            for (JsonObject code : page(rows, params)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", "0");
                for (String field : new String[]{"tcodeId", "couponId", "assistCode", "mobile"}) {
                    row.addProperty(field, string(code, field));
                }
                row.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(code.get("createDate").getAsLong())));
                // 0: not used yet, so it can be resent; 1: used.
                row.addProperty("status", code.get("used").getAsBoolean() ? "1" : "0");
                row.addProperty("accountName", string(store.find("accounts", "org_id", string(code, "sendBy")), "merchant_name"));
                if (coupon != null) {
                    for (String field : new String[]{"couponName", "couponType", "price", "smsContent", "isFree"}) {
                        row.addProperty(field, string(coupon, field));
                    }
                    row.addProperty("effectiveDate", string(coupon, "applyBeginDate"));
                    row.addProperty("expireDate", coupon.get("applyEndDate").getAsLong());
                }
                list.add(row);
            }
            JsonObject data = MarsServer.ok("获取成功");
            data.add("sendList", list);
            return data;
        });
        server.on("repeatSendTcode", params -> {
            JsonObject code = store.find("codes", "tcodeId", string(params, "tcodeId"));
            if (code == null) return MarsServer.fail("券码不存在");
            code.addProperty("resendCount", (code.has("resendCount") ? code.get("resendCount").getAsInt() : 0) + 1);
            return MarsServer.ok("重发成功");
        });
    }

    static int pageNumber(JsonObject params) {
        return string(params, "page").isEmpty() ? 1 : Integer.parseInt(string(params, "page"));
    }

    /** The rows of the requested 1-based page (page, pageSize; 20 rows when no size is given). */
    static List<JsonObject> page(List<JsonObject> rows, JsonObject params) {
        return slice(rows, pageNumber(params), string(params, "pageSize").isEmpty() ? 20 : Integer.parseInt(string(params, "pageSize")));
    }

    /** The rows of a 1-based page of the given size. */
    static List<JsonObject> slice(List<JsonObject> rows, int page, int size) {
        // Page 3 of size 20 starts at row 40, and a page past the end gives an empty list, which
        // coupnList answers with its no-more message when the page is above 1.
        int from = Math.min(rows.size(), (page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static String newAssistCode(Store store) {
        String code;
        do {
            // Draws zero-padded eight-digit codes until none in codes matches, so each assist code
            // stays unique in the store.
            code = String.format("%08d", random.nextInt(100000000));
        } while (store.find("codes", "assistCode", code) != null);
        return code;
    }
}
