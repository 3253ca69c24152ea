// Stand-in for the fusion server (login verification, pay notice, account info, KKUU sign-in): a small
// HTTP server on 127.0.0.1 that answers from what it is sent. Point fs_server_url at getUrl().
package fusionserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class FusionServer {
    private final HttpServer server;
    /** KKUU accounts by game id and device id: {account, create_time}. */
    private final Map<String, String[]> kkuuAccounts = new HashMap<String, String[]>();
    /** The account infos taken, oldest first. */
    public final List<Map<String, String>> accountInfos = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public FusionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JSONObject answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), form);
        } catch (Exception e) {
            answer = refuse(e.toString());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, Map<String, String> form) throws Exception {
        switch (path) {
            case "/login/verify":
                String account = form.getOrDefault("account", "");
                if (account.isEmpty() || form.containsValue("")) {
                    return refuse("login refused: empty account or session");
                }
                return new JSONObject().put("code", 0).put("account", account)
                        .put("token", UUID.randomUUID().toString()).put("platform_uid", form.get("sdk_name") + "_" + account);
            case "/kkuu/login":
                String device = form.getOrDefault("device_id", "");
                if (device.isEmpty() || "null".equals(device)) {
                    return refuse("device refused");
                }
                String[] kkuu;
                synchronized (kkuuAccounts) {
                    kkuu = kkuuAccounts.computeIfAbsent(form.get("game_id") + "/" + device, key -> new String[]{
                            "kk" + (10001 + kkuuAccounts.size()), String.valueOf(System.currentTimeMillis() / 1000)});
                }
                return new JSONObject().put("code", 0).put("account", kkuu[0]).put("create_time", kkuu[1])
                        .put("token", UUID.randomUUID().toString());
            case "/account/info":
                if (form.getOrDefault("account_name", "").isEmpty() || form.getOrDefault("sign", "").isEmpty()) {
                    return refuse("account info refused");
                }
                accountInfos.add(form);
                return new JSONObject().put("code", 0);
            case "/pay/notify":
                if (form.getOrDefault("bill_no", "").isEmpty()) {
                    return refuse("bill refused");
                }
                return new JSONObject().put("code", 0);
            default:
                return refuse("unknown path " + path);
        }
    }

    private static JSONObject refuse(String msg) {
        try {
            return new JSONObject().put("code", 1).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
