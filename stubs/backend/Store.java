package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The stand-in backend's state: named tables of JSON rows, first read from seed.json. What one
 * call stores, a later call finds.
 */
public class Store {
    private final JsonObject tables;
    private long nextId = 1000;

    private Store(JsonObject tables) {
        this.tables = tables;
    }

    static Store load() throws IOException {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(new JsonParser().parse(json).getAsJsonObject());
    }

    public JsonArray table(String name) {
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    /**
     * The first row of the table whose field has the value, or null.
     */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement row : table(table)) {
            JsonElement cell = row.getAsJsonObject().get(field);
            if (cell != null && !cell.isJsonNull() && cell.getAsString().equals(value)) return row.getAsJsonObject();
        }
        return null;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }
}
