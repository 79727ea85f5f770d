/*
 * ScanMarNew and userVoucher look a code up by its assist code and share refusal, which turns away
 * a missing, used or expired code before any coupon field is read. userVoucher then checks the
 * revalidation code unless passwordType is 0, lowers the money balance or the times left, stores a
 * row in uses and returns the lines of a printed slip.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stand-in backend's voucher methods: verify a code (ScanMarNew) and use it (userVoucher).
 * A use is recorded in "uses" and lowers the code's balance or times; a used-up code is refused.
 */
class VoucherMethods {

    static void register(MarsServer server) {
        Store store = server.store;
        server.on("ScanMarNew", params -> {
            JsonObject code = store.find("codes", "assistCode", AccountMethods.string(params, "barcode"));
            String refusal = refusal(store, code);
            if (refusal != null) return MarsServer.fail(refusal);
            JsonObject coupon = store.find("coupons", "id", code.get("couponId").getAsString());
            JsonObject data = MarsServer.ok("验证成功");
            data.addProperty("couponId", coupon.get("id").getAsString());
            data.addProperty("couponname", coupon.get("couponName").getAsString());
            data.addProperty("couponType", coupon.get("couponType").getAsString());
            data.addProperty("passwordType", coupon.get("passwordType").getAsString());
            data.addProperty("moneyCouponType", coupon.get("moneyCouponType").getAsInt());
            data.addProperty("price", coupon.get("price").getAsFloat());
            data.addProperty("sumMoney", coupon.get("price").getAsFloat());
            data.addProperty("fixed_fee", coupon.get("fixedFee").getAsString().isEmpty() ? 0 : coupon.get("fixedFee").getAsFloat());
            data.addProperty("discountRate", coupon.get("discountRate").getAsString());
            data.addProperty("isPrint", coupon.get("isPrint").getAsInt());
            data.addProperty("smsContent", coupon.get("smsContent").getAsString());
            data.addProperty("effective_date", coupon.get("applyBeginDate").getAsLong());
            data.addProperty("expire_Date", coupon.get("applyEndDate").getAsLong());
            data.addProperty("assistCode", code.get("assistCode").getAsString());
            data.addProperty("mobile", code.get("mobile").getAsString());
            data.addProperty("balanceMoney", code.get("balanceMoney").getAsFloat());
            data.addProperty("balance_sum", code.get("timesLeft").getAsInt());
            return data;
        });
        server.on("userVoucher", params -> {
            JsonObject code = store.find("codes", "assistCode", AccountMethods.string(params, "assistCode"));
            String refusal = refusal(store, code);
            if (refusal != null) return MarsServer.fail(refusal);
            JsonObject coupon = store.find("coupons", "id", code.get("couponId").getAsString());
            if (!"0".equals(coupon.get("passwordType").getAsString())
                    && !code.get("revalideCode").getAsString().equals(AccountMethods.string(params, "revalideCode"))) {
                return MarsServer.fail("验证码错误");
            }
            JsonObject use = new JsonObject();
            if (coupon.get("couponType").getAsInt() == 0) {
                // Money: the amount comes off the balance; a one-time voucher is used up at once.
                double amount = Double.parseDouble(AccountMethods.string(params, "amounts"));
                double balance = code.get("balanceMoney").getAsDouble();
                // With a balance of 50 and amounts of 20, the code keeps 30 and stays unused
                // unless moneyCouponType is 0; amounts of 0 or above 50 are refused.
                if (amount <= 0 || amount > balance) return MarsServer.fail("消费金额超出余额");
                balance -= amount;
                code.addProperty("balanceMoney", balance);
                code.addProperty("used", balance <= 0 || coupon.get("moneyCouponType").getAsInt() == 0);
                use.addProperty("consume_fee", String.format("%.2f", amount));
                use.addProperty("balance", String.format("%.2f", balance));
            } else {
                // Discount and identity: one use of the times left; unlimited uses (Integer.MAX_VALUE) stay.
                int times = code.get("timesLeft").getAsInt();
                if (times != Integer.MAX_VALUE) times--;
                code.addProperty("timesLeft", times);
                code.addProperty("used", times <= 0);
                use.addProperty("balance", String.valueOf(times));
            }
            JsonObject account = store.find("accounts", "loginName", AccountMethods.string(params, "loginName"));
            use.addProperty("id", store.newId());
            use.addProperty("tcodeId", code.get("tcodeId").getAsString());
            use.addProperty("couponId", coupon.get("id").getAsString());
            use.addProperty("assistCode", code.get("assistCode").getAsString());
            use.addProperty("mobile", code.get("mobile").getAsString());
            use.addProperty("loginName", AccountMethods.string(params, "loginName"));
            use.addProperty("org_id", AccountMethods.string(params, "accountId"));
            use.addProperty("deviceId", AccountMethods.string(params, "deviceId"));
            use.addProperty("create_date", System.currentTimeMillis());
            store.table("uses").add(use);

            JsonObject data = MarsServer.ok("核销成功");
            data.addProperty("couponname", coupon.get("couponName").getAsString());
            data.addProperty("isPrint", coupon.get("isPrint").getAsInt());
            // Two copies, the merchant's and the customer's, unless the coupon says otherwise.
            data.addProperty("printCount", coupon.has("printCount") ? coupon.get("printCount").getAsInt() : 2);
            JsonArray lines = new JsonArray();
            line(lines, account == null ? "" : account.get("merchant_name").getAsString(), "");
            line(lines, "券名", coupon.get("couponName").getAsString());
            line(lines, "券码", code.get("assistCode").getAsString());
            if (use.has("consume_fee")) line(lines, "消费金额", use.get("consume_fee").getAsString());
            line(lines, use.has("consume_fee") ? "余额" : "剩余次数", use.get("balance").getAsString());
            line(lines, "核销时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(use.get("create_date").getAsLong())));
            line(lines, "操作员", AccountMethods.string(params, "loginName"));
            line(lines, "用户签名：", "");
            data.add("printList", lines);
            return data;
        });
    }

    /**
     * Why a code cannot be verified or used, or null when it can.
     */
    private static String refusal(Store store, JsonObject code) {
        if (code == null) return "券码不存在";
        if (code.get("used").getAsBoolean()) return "券码已使用";
        JsonObject coupon = store.find("coupons", "id", code.get("couponId").getAsString());
        if (System.currentTimeMillis() > coupon.get("applyEndDate").getAsLong()) return "券码已过期";
        return null;
    }

    private static void line(JsonArray lines, String title, String value) {
        JsonObject line = new JsonObject();
        line.addProperty("title", title);
        line.addProperty("value", value);
        lines.add(line);
    }
}
