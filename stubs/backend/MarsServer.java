package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the voucher backend, which cannot be had here: a small HTTP server on 127.0.0.1
 * that keeps its own state (seeded from seed.json) and answers each request by its
 * reqmsg.method, doing the work on that state. Every JSON call is posted to /api as the app's
 * MarsBaseReqEntity; the answer is a MarsBaseResEntity whose message.data carries the result.
 * Run alone: {@code java backend.MarsServer [port]}.
 */
public class MarsServer {

    /**
     * One backend method: takes reqmsg.params and returns message.data.
     */
    public interface Method {
        JsonObject call(JsonObject params) throws Exception;
    }

    final Gson gson = new Gson();
    final Store store;
    final HttpServer http;
    private final Map<String, Method> methods = new HashMap<>();

    public MarsServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::handleJson);
        AccountMethods.register(this);
        CoalitionMethods.register(this);
        VersionMethods.register(this);
        SearchMethods.register(this);
        SendMethods.register(this);
        CouponCreateMethods.register(this);
        VoucherMethods.register(this);
    }

    void on(String method, Method handler) {
        methods.put(method, handler);
    }

    public MarsServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    private void handleJson(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonParser().parse(read(exchange.getRequestBody())).getAsJsonObject();
        JsonObject reqmsg = request.getAsJsonObject("reqmsg");
        String name = reqmsg.get("method").getAsString();
        JsonElement params = reqmsg.get("params");
        JsonObject answer = answer(name, params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
        send(exchange, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the named method; status "00" means the call was understood, the result's own status
     * says whether it succeeded.
     */
    JsonObject answer(String name, JsonObject params) {
        JsonObject answer = new JsonObject();
        answer.addProperty("method", name);
        answer.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Method method = methods.get(name);
        if (method == null) {
            answer.addProperty("status", "99");
            return answer;
        }
        JsonObject data;
        synchronized (store) {
            try {
                data = method.call(params);
            } catch (Exception e) {
                data = fail(e.toString());
            }
        }
        JsonObject message = new JsonObject();
        message.add("data", data);
        message.addProperty("text", "");
        answer.addProperty("status", "00");
        answer.add("message", message);
        return answer;
    }

    static JsonObject ok(String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("status", "00");
        data.addProperty("msg", msg);
        return data;
    }

    static JsonObject fail(String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("status", "01");
        data.addProperty("msg", msg);
        return data;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        MarsServer server = new MarsServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Stand-in backend at " + server.url());
    }
}
