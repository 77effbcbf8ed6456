/*
 * Stand-in for the app's own server (not reachable here), on the JDK's HTTP server. Every answer
 * comes from the data folder beside this file:
 *   POST /api/queryAdIdByPackage (packageName)  -> data/api/queryAdIdByPackage/<packageName>.json
 *   POST /api/getPolicyInfo (umengid, channelId) -> data/api/getPolicyInfo/<umengid>.json
 *   GET  /<path>                                 -> data/<path>
 *   GET  http://<host>/<path> (as a proxy)       -> data/<host>/<path>
 * A query string is kept in the file name ("page?x=1"); a missing file answers 404.
 * Run: java stubs/server/AppServer.java 8899 [data folder]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Executors;

public final class AppServer {
    /** The form field that names the data file of each POST answer. */
    private static final Map<String, String> KEYS = Map.of(
            "/api/queryAdIdByPackage", "packageName",
            "/api/getPolicyInfo", "umengid");

    private final HttpServer http;
    private final File data;

    private AppServer(int port, File data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::answer);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static AppServer start(int port) throws IOException {
        return start(port, new File("stubs/server/data"));
    }

    public static AppServer start(int port, File data) throws IOException {
        return new AppServer(port, data);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8899;
        start(port, new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Serving on http://127.0.0.1:" + port + "/");
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String name;
        if ("POST".equals(exchange.getRequestMethod()) && KEYS.containsKey(path)) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            name = path + "/" + field(body, KEYS.get(path)) + ".json";
        } else {
            name = (uri.getHost() != null ? "/" + uri.getHost() : "") + path
                    + (path.endsWith("/") ? "index.html" : "")
                    + (uri.getRawQuery() != null ? "?" + uri.getQuery() : "");
        }
        File file = new File(data, name);
        System.out.println(exchange.getRequestMethod() + " " + uri + " -> " + file);
        byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (bytes != null) {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            exchange.getResponseHeaders().set("Content-Type", type != null ? type + "; charset=utf-8" : "application/octet-stream");
        }
        exchange.sendResponseHeaders(bytes != null ? 200 : 404, bytes != null ? bytes.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private static String field(String form, String key) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
