package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The stand-in backend's account methods: device ids, log in and log out.
 */
class AccountMethods {

    static void register(MarsServer server) {
        Store store = server.store;
        server.on("GetDeviceId", params -> {
            String sn = string(params, "equipmentSn");
            JsonObject device = store.find("devices", "equipmentSn", sn);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("equipmentSn", sn);
                device.addProperty("deviceId", "1426" + store.newId());
                store.table("devices").add(device);
            }
            JsonObject data = MarsServer.ok("");
            data.addProperty("deviceId", device.get("deviceId").getAsString());
            return data;
        });
        server.on("login", params -> {
            JsonObject account = store.find("accounts", "loginName", string(params, "loginName"));
            if (account == null || !account.get("password").getAsString().equals(string(params, "password"))) {
                return MarsServer.fail("用户名或密码错误");
            }
            String token = UUID.randomUUID().toString();
            JsonObject session = new JsonObject();
            session.addProperty("token", token);
            session.addProperty("loginName", string(params, "loginName"));
            session.addProperty("deviceId", string(params, "deviceId"));
            store.table("sessions").add(session);
            JsonObject data = MarsServer.ok("登录成功");
            data.addProperty("loginName", string(params, "loginName"));
            data.addProperty("org_id", account.get("org_id").getAsString());
            data.addProperty("user_id", account.get("user_id").getAsString());
            data.addProperty("token", token);
            return data;
        });
        server.on("logout", params -> {
            JsonObject session = store.find("sessions", "loginName", string(params, "user"));
            if (session == null) return MarsServer.fail("未登录");
            store.table("sessions").remove(session);
            return MarsServer.ok("登出成功");
        });
    }

    /**
     * A field of a row as text; "" when the row or the field is missing.
     */
    static String string(JsonObject params, String name) {
        return params != null && params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : "";
    }
}
