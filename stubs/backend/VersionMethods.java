/*
 * Checkupdate compares the client's version with the highest versionCode in versions and returns
 * that row's notes and a URL on this server, which /download/ then serves.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

/**
 * The stand-in backend's update check (Checkupdate) and the download of the file it offers.
 */
class VersionMethods {

    static void register(MarsServer server) {
        Store store = server.store;
        server.on("Checkupdate", params -> {
            JsonObject newest = newest(store);
            JsonObject data = new JsonObject();
            data.addProperty("status", "0");
            boolean needed = newest != null && newest.get("versionCode").getAsInt()
                    > Integer.parseInt(AccountMethods.string(params, "version"));
            data.addProperty("needupdate", needed ? 1 : 0);
            if (needed) {
                data.addProperty("context", newest.get("notes").getAsString());
                data.addProperty("url", server.url() + newest.get("url").getAsString().substring(1));
            }
            return data;
        });
        // The offered file: as many bytes as the row's size, each the row's versionCode.
        server.http.createContext("/download/", exchange -> {
            JsonObject row;
            synchronized (store) {
                row = store.find("versions", "url", exchange.getRequestURI().getPath());
            }
            if (row == null) {
                MarsServer.send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            byte[] file = new byte[row.get("size").getAsInt()];
            Arrays.fill(file, row.get("versionCode").getAsByte());
            MarsServer.send(exchange, 200, "application/vnd.android.package-archive", file);
        });
    }

    private static JsonObject newest(Store store) {
        JsonObject newest = null;
        for (JsonElement row : store.table("versions")) {
            if (newest == null || row.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) {
                newest = row.getAsJsonObject();
            }
        }
        return newest;
    }
}
