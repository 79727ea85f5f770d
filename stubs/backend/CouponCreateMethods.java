package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in backend's create-coupon methods: the merchant's shops (GetShop) and the encrypted
 * multipart form that CreateCouponPresenter posts to /api/createCoupon (CreateCoupon).
 */
class CouponCreateMethods {

    static void register(MarsServer server) {
        Store store = server.store;
        server.on("GetShop", params -> {
            JsonArray shops = new JsonArray();
            for (JsonElement row : store.table("shops")) {
                JsonObject shop = row.getAsJsonObject();
                if (shop.get("org_id").getAsString().equals(AccountMethods.string(params, "merchantId"))) {
                    JsonObject info = new JsonObject();
                    info.add("name", shop.get("name"));
                    info.add("shopId", shop.get("shopId"));
                    shops.add(info);
                }
            }
            JsonObject data = MarsServer.ok("");
            data.add("shoplist", shops);
            return data;
        });
        // Params are the form's parts: reqmsg, sign, serializid and the optional uploadFile (Base64).
        server.on("CreateCoupon", form -> create(store, form));
        server.http.createContext("/api/createCoupon", exchange -> {
            byte[] body = bytes(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject answer = server.answer("CreateCoupon", parts(body, type.substring(type.indexOf("boundary=") + 9)));
            MarsServer.send(exchange, 200, "application/json", server.gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * Decrypts reqmsg, checks its sign and stores the coupon with the fields the seed rows use.
     * A coupon with a picture waits for review; one without is approved at once.
     */
    private static JsonObject create(Store store, JsonObject form) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("Mars114!".getBytes(StandardCharsets.UTF_8), "DES"));
        String json = new String(cipher.doFinal(Base64.getDecoder().decode(AccountMethods.string(form, "reqmsg"))), StandardCharsets.UTF_8);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(json.getBytes(StandardCharsets.UTF_8))) {
            md5.append(String.format("%02x", b & 0xff));
        }
        if (!md5.toString().equals(AccountMethods.string(form, "sign"))) return MarsServer.fail("签名校验失败");
        JsonObject params = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("params");
        String orgId = AccountMethods.string(params, "accountId");
        String name = AccountMethods.string(params, "couponName");
        for (JsonElement row : store.table("coupons")) {
            JsonObject coupon = row.getAsJsonObject();
            if (coupon.get("org_id").getAsString().equals(orgId) && coupon.get("couponName").getAsString().equals(name)) {
                return MarsServer.fail("消费券名称已存在");
            }
        }
        int type = params.get("couponType").getAsInt();
        int cashFee = params.get("cashFee").getAsInt();
        boolean image = form.has("uploadFile");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        JsonObject coupon = new JsonObject();
        coupon.addProperty("id", store.newId());
        coupon.addProperty("org_id", orgId);
        coupon.addProperty("couponName", name);
        coupon.addProperty("couponType", type);
        coupon.addProperty("moneyCouponType", type != 0 ? 0 : cashFee > 0 ? 1 : 2);
        coupon.addProperty("price", params.get("price").getAsInt());
        coupon.addProperty("fixedFee", type == 0 && cashFee > 0 ? String.valueOf(cashFee) : "");
        coupon.addProperty("discountRate", type == 1 ? params.get("discountRate").getAsString() : "");
        coupon.addProperty("issueSum", params.get("issueSum").getAsInt());
        coupon.addProperty("balanceSum", params.get("issueSum").getAsInt());
        coupon.add("issueSum_restrict", params.get("issueSum_restrict"));
        coupon.add("scanAvailableNum", params.get("scanAvailableNum"));
        coupon.add("scanAvailableNum_restrict", params.get("scanAvailableNum_restrict"));
        coupon.addProperty("applyBeginDate", day.parse(AccountMethods.string(params, "applyBeginDate")).getTime());
        coupon.addProperty("applyEndDate", day.parse(AccountMethods.string(params, "applyEndDate")).getTime());
        coupon.addProperty("smsContent", AccountMethods.string(params, "smsContent"));
        coupon.addProperty("passwordType", "0");
        coupon.addProperty("isPrint", 0);
        coupon.addProperty("isFree", params.get("isFree").getAsString());
        coupon.add("isIssueVsins", params.get("isIssueVsins"));
        coupon.add("shoplist", params.get("shoplist"));
        coupon.addProperty("auditStatus", image ? "0" : "1");
        coupon.addProperty("online", image ? "0" : "1");
        coupon.addProperty("coalitionId", "");
        coupon.addProperty("creator", AccountMethods.string(params, "Creator"));
        if (image) {
            coupon.add("image", form.get("uploadFile"));
            coupon.add("imageName", form.get("uploadFileName"));
        }
        store.table("coupons").add(coupon);
        JsonObject data = MarsServer.ok("创建消费券成功！");
        data.addProperty("automaticAudit", image ? 1 : 0);
        return data;
    }

    /**
     * The parts of a multipart/form-data body: text values as they are, files as Base64 with
     * their name under "<part>Name".
     */
    private static JsonObject parts(byte[] body, String boundary) {
        JsonObject form = new JsonObject();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(part);
            if (head < 0 || !m.find() || m.start() > head) continue;
            byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(3) == null) {
                form.addProperty(m.group(1), new String(value, StandardCharsets.UTF_8));
            } else {
                form.addProperty(m.group(1), Base64.getEncoder().encodeToString(value));
                form.addProperty(m.group(1) + "Name", m.group(3));
            }
        }
        return form;
    }

    private static byte[] bytes(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
