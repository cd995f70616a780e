// Stands in for the promotion server: the JDK's com.sun.net.httpserver.HttpServer on 127.0.0.1, on
// the port of common.UrlBuilder's address. GET /<name> serves the file <name> of the data folder
// (stubs/promo: the app lists and their icon), 404 when missing; GET /first_launch?app=..&package=..
// is AppLoadTask's first-launch call, answered and kept in firstLaunches.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.UrlBuilder;

public class PromotionServer {
    public final File dataDir;
    public final HttpServer server;
    // One map of query parameters (app, package) per first-launch call received.
    public final List<Map<String, String>> firstLaunches = Collections.synchronizedList(new ArrayList<>());

    PromotionServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        URI base = URI.create(UrlBuilder.buildUrl(""));
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", this::handle);
    }

    public static PromotionServer start(File dataDir) throws IOException {
        PromotionServer promotionServer = new PromotionServer(dataDir);
        promotionServer.server.start();
        return promotionServer;
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        if (name.equals("first_launch")) {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            firstLaunches.add(params);
            reply(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        File file = new File(dataDir, name);
        if (name.isEmpty() || name.contains("/") || !file.isFile()) {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(exchange, 200, name.endsWith(".png") ? "image/png" : "application/json", Files.readAllBytes(file.toPath()));
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
