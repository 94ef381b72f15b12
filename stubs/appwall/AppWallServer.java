// Stand-in for the app-wall web service, whose host can't be had here. It serves the paths of
// belvinex.justinappwall.mmsdk.rest.ApiInterface from apps.tsv (wall, Id, AppName, icon file,
// AppUrl), counts and logs the clicks, and serves the icons named there from icons/.
// Run from the project folder: java stubs/appwall/AppWallServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class AppWallServer {
    static final Path DIR = Path.of("stubs/appwall");
    static final Map<String, Integer> clicks = new HashMap<>();
    static final Map<String, String> walls = Map.of("General", "general", "Adult", "adult", "Religious", "religious");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", AppWallServer::handle);
        server.start();
        System.out.println("app-wall stand-in on port " + port);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
        if (path.startsWith("icons/")) {
            Path icon = DIR.resolve(path);
            if (Files.isRegularFile(icon)) {
                reply(exchange, "image/png", Files.readAllBytes(icon));
                return;
            }
        } else if (path.equals("index.php") && query.containsKey("id")) {
            reply(exchange, click("more-apps id " + query.get("id")));
            return;
        } else if (path.equals("index.php") && query.containsKey("mmappwall")) {
            reply(exchange, "{\"apps\":" + apps("more", query.get("atName"), host) + "}");
            return;
        } else if (path.matches("C(General|Adult|Religious)AppWallClicks\\.php") && query.containsKey("name")) {
            reply(exchange, click(walls.get(path.substring(1, path.indexOf("AppWall"))) + " " + query.get("name")));
            return;
        } else if (path.matches("C(General|Adult|Religious)AppWall\\.php")) {
            reply(exchange, "{\"information\":" + apps(walls.get(path.substring(1, path.indexOf("AppWall"))), null, host) + "}");
            return;
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    /** The apps of one wall as a JSON array, leaving out the one named except. */
    static String apps(String wall, String except, String iconUrl) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (String line : Files.readAllLines(DIR.resolve("apps.tsv"))) {
            String[] f = line.split("\t");
            if (f.length < 5 || !f[0].equals(wall) || f[2].equals(except)) continue;
            if (json.length() > 1) json.append(',');
            json.append("{\"Id\":").append(quote(f[1])).append(",\"AppName\":").append(quote(f[2]))
                    .append(",\"AppIcon\":").append(quote(iconUrl + f[3])).append(",\"AppUrl\":").append(quote(f[4])).append('}');
        }
        return json.append(']').toString();
    }

    static synchronized String click(String what) {
        int count = clicks.merge(what, 1, Integer::sum);
        System.out.println("click: " + what + " (" + count + ")");
        return "{\"success\":1,\"clicks\":" + count + "}";
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    static void reply(HttpExchange exchange, String json) throws IOException {
        reply(exchange, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
