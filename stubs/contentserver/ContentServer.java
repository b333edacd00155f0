/*
 * Stands in for the app's content servers, the ".example" hosts that can't be had (widget style lists,
 * pack/widget/wallpaper files, icon-pack lists, hot words and top sites, the store's theme and wallpaper
 * configs). A plain JDK HTTP server: GET /<host>/<path> answers with the file data/<host>/<path> (or
 * <path>.json) of the folder it is given. The app reaches it through the "content.server" setting
 * (com.lib.request.interceptor.ContentHostInterceptor), which turns https://<host>/<path> into
 * <content.server>/<host>/<path>.
 * Like the real servers it answers a versioned list request (?version=N) with "[]" when the list's own
 * "version" is not newer than N, and the .example links inside the JSON it sends point back at itself.
 * Standalone: java -cp target/classes contentserver.ContentServer [port] [data folder]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ContentServer {
    private static final Pattern VERSION = Pattern.compile("\"version\"\\s*:\\s*\"?(\\d+)");
    private static final Pattern QUERY_VERSION = Pattern.compile("(?:^|&)version=(\\d+)");
    private static final Pattern LINK = Pattern.compile("https?://([A-Za-z0-9.-]+\\.example)/");

    /** Starts serving dataDir on this machine (port 0 = a free one); the base URL is {@link #baseUrl}. */
    public static HttpServer start(File dataDir, int port) throws IOException {
        File root = dataDir.getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(root, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    public static String baseUrl(HttpServer server) {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private static void answer(File root, HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
        File file = new File(root, path).getCanonicalFile();
        if (!file.isFile()) file = new File(file.getPath() + ".json");
        if (!file.getPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".zip") ? "application/zip" : name.endsWith(".mp4") ? "video/mp4" : null;
        if (type == null) {
            // lists: JSON text (sent as application/json: the app treats text/* bodies as encrypted)
            String text = new String(body, StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getRawQuery();
            Matcher asked = QUERY_VERSION.matcher(query == null ? "" : query);
            Matcher own = VERSION.matcher(text);
            if (asked.find() && own.find() && Long.parseLong(own.group(1)) <= Long.parseLong(asked.group(1))) {
                text = "[]";
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            text = LINK.matcher(text).replaceAll(Matcher.quoteReplacement("http://" + host + "/") + "$1/");
            body = text.getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        send(exchange, 200, type, body);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if ("GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } else {
            exchange.sendResponseHeaders(code, -1);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args.length > 1 ? args[1] : "stubs/contentserver/data"),
                args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("content.server=" + baseUrl(server));
    }
}
