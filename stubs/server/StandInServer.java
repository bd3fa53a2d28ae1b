// Stand-in for the outside servers the program talks to (GUIDE section 5): the in-house ad
// server (ad list and click report) and the online sticker list with its images. A small local
// HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 at a free port, serving files from
// stubs/server/data/. Remote config has no server here (its stand-in holds no values).
//
// API (tests and the start class):
//   StandInServer server = StandInServer.start();   // data from stubs/server/data (run from the project root)
//   StandInServer.start(File dataDir)               // or from another data folder
//   server.pointAdConfig();     // AdConfig.inHouseAdsUrl, addClickUrl, stickerListUrl -> this server
//   server.baseUrl();           // "http://127.0.0.1:<port>"
//   server.clicks();            // each click report's form params, in arrival order (a copy)
//   server.stop();
//
// Endpoints:
//   GET  /ads          ads.json   {"data":[{"id","package_name","single_image","ad_image","url"}]}
//   POST /add-click    form params (ads_id, type, app_package_name, ad_type) recorded; empty 200
//   GET  /stickers     stickers.json   [{"title": <image url>}]
//   GET  /img/<name>   img/<name> (PNG)
// In the JSON files the text ${BASE} stands for baseUrl(), replaced when served.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.AdConfig;

public class StandInServer {
    private final File dataDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final List<Map<String, String>> clicks = new ArrayList<>();

    private StandInServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 16);
        server.createContext("/ads", ex -> serveJson(ex, "ads.json"));
        server.createContext("/stickers", ex -> serveJson(ex, "stickers.json"));
        // None of the contexts checks the request method, so a GET to /add-click is recorded as a
        // click just as a POST is.
        server.createContext("/add-click", this::recordClick);
        server.createContext("/img/", this::serveImage);
        server.setExecutor(executor);
        server.start();
    }

    public static StandInServer start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    public static StandInServer start(File dataDir) throws IOException {
        return new StandInServer(dataDir);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the program's server URL settings at this server. */
    public void pointAdConfig() {
        AdConfig.inHouseAdsUrl = baseUrl() + "/ads";
        AdConfig.addClickUrl = baseUrl() + "/add-click";
        AdConfig.stickerListUrl = baseUrl() + "/stickers";
    }

    public List<Map<String, String>> clicks() {
        synchronized (clicks) {
            return new ArrayList<>(clicks);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serveJson(HttpExchange ex, String name) throws IOException {
        String json = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", json.replace("${BASE}", baseUrl()).getBytes(StandardCharsets.UTF_8));
    }

    private void serveImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        File file = new File(new File(dataDir, "img"), name);
        if (!file.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    private void recordClick(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
        synchronized (clicks) {
            clicks.add(params);
        }
        send(ex, 200, "text/plain", new byte[0]);
    }

    private static Map<String, String> parseForm(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
