/*
 * Stand-in for the content API server that NetworkProvider.BASE_URL names, which can't be had here.
 * It answers GET /cyme2/api?date=<yyyy-MM-dd> with the JSON list of the entries in its data file
 * whose "date" equals the one asked for, as Content reads them, and listens on the loopback address
 * only. The data file is read again for every request, so entries added to it are served at once.
 */
package contentapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ContentApiServer {
    private final Path dataFile;
    private final HttpServer server;

    /** Starts serving dataFile on the loopback port, or on a free one when port is 0. */
    public ContentApiServer(Path dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/cyme2/api", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address for NetworkProvider. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/cyme2/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod()) || !"/cyme2/api".equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String date = queryParameter(exchange.getRequestURI().getRawQuery(), "date");
            JsonArray matches = new JsonArray();
            try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
                for (JsonElement entry : new Gson().fromJson(reader, JsonArray.class)) {
                    JsonElement entryDate = entry.getAsJsonObject().get("date");
                    if (entryDate != null && entryDate.getAsString().equals(date)) {
                        matches.add(entry);
                    }
                }
            }
            byte[] body = matches.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static String queryParameter(String query, String name) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }
}
