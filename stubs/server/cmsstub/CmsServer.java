/*
 * Stand-in for the app's CMS API server, which can't be had here. A JDK HttpServer on the loopback
 * port that the app's cms_base_url names; it computes every answer from data.json beside this file
 * and from the request, in the envelope {"state":true|false,"message":"…","data":…}.
 * Unknown paths and bad parameters get state:false with a message.
 */
package cmsstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class CmsServer {
    static final File DIR = new File("stubs/server/cmsstub");
    static final Gson GSON = new Gson();
    private static HttpServer server;
    /** The data of data.json; tests may change it, reset() reads the file again. */
    public static JsonObject data;
    static String base;

    /** Starts the server on the port of the given base url, once per JVM. */
    public static synchronized void start(String baseUrl) throws IOException {
        reset();
        base = baseUrl;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(baseUrl).getPort()), 0);
        server.createContext("/", CmsServer::handle);
        server.start();
    }

    public static synchronized void reset() throws IOException {
        try (FileReader reader = new FileReader(new File(DIR, "data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        File file = new File(DIR, path);
        if (path.startsWith("images/") && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            type = "image/png";
        } else {
            JsonObject reply;
            try {
                synchronized (CmsServer.class) {
                    reply = Api.obj("state", true, "message", "ok", "data", Api.answer(path, new Params(query)));
                }
            } catch (Refusal refusal) {
                reply = Api.obj("state", false, "message", refusal.getMessage());
            }
            body = reply.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request that the server refuses, with the message that it answers. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    /** The query parameters of a request. */
    static class Params {
        private final Map<String, String> values;

        Params(Map<String, String> values) {
            this.values = values;
        }

        String text(String name) {
            String value = values.get(name);
            if (value == null) {
                throw new Refusal("缺少参数 " + name);
            }
            return value;
        }

        int number(String name) {
            try {
                return Integer.parseInt(text(name));
            } catch (NumberFormatException e) {
                throw new Refusal("参数 " + name + " 不是数字");
            }
        }
    }
}
