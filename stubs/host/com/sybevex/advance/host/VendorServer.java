/*
 * Stand-in for the vendor's update server (the hosts of HttpsUtils.serviceURL*) and for the
 * phone-address page of http://ip111.cn/, for the start and the tests. It listens on 127.0.0.1 only,
 * on the port of the JVM's http.proxyPort: pom.xml makes 127.0.0.1 the http proxy of every test run,
 * so the code's URLs stay as they are and no run reaches the real hosts.
 * It lists the releases in stubs/host/vendor/releases.json (the fields Firmware reads, under "list"),
 * with fileSize and md5 taken from its files in stubs/host/vendor/files, serves those files, and
 * records every request it is sent.
 */
package com.sybevex.advance.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class VendorServer {
    public static final File FILES = new File("stubs/host/vendor/files");

    /** The releases each list request answers from, by path: firmware/loadNewVersion, .../loadNewToolUpdateVersion. */
    public final Map<String, List<JsonObject>> releases = new HashMap<>();
    /** Every request: "host", "path" and its headers, names in lower case. */
    public final List<Map<String, String>> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public VendorServer() throws IOException {
        try (FileReader reader = new FileReader(new File(FILES.getParentFile(), "releases.json"))) {
            JsonObject data = JsonParser.parseReader(reader).getAsJsonObject();
            for (String path : data.keySet()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray(path)) {
                    JsonObject release = element.getAsJsonObject();
                    long size = new File(FILES, release.get("fileName").getAsString()).length();
                    release.addProperty("fileSize", size);
                    // What the app checks a download against: the MD5, in upper-case hex, of the
                    // file's length in decimal.
                    release.addProperty("md5", md5(String.valueOf(size)));
                    list.add(release);
                }
                releases.put(path, list);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The latest request to path (e.g. "firmware/Crashlog"), or null. */
    public Map<String, String> request(String path) {
        Map<String, String> found = null;
        for (Map<String, String> r : received) {
            if (r.get("path").equals(path)) {
                found = r;
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> request = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> request.put(name.toLowerCase(), values.get(0)));
        String host = request.getOrDefault("host", "").replaceAll(":.*", "");
        String path = exchange.getRequestURI().getPath().substring(1);
        request.put("host", host);
        request.put("path", path);
        received.add(request);

        byte[] body;
        if (host.equals("ip111.cn")) {
            // The page shows the caller's address, then its region, up to the next tag. Only this
            // machine can reach the stand-in, so the region is the local network.
            String address = exchange.getRemoteAddress().getAddress().getHostAddress();
            body = ("<html><body><p>" + address + " LAN</p></body></html>").getBytes(StandardCharsets.UTF_8);
        } else if (releases.containsKey(path)) {
            body = json(newer(releases.get(path), request));
        } else if (path.startsWith("firmwareFile/upload/")) {
            File file = new File(FILES, new File(path).getName());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            body = Files.readAllBytes(file.toPath());
        } else if (path.equals("firmware/StatisticsFirmware")) {
            // The answer counts the downloads recorded for that release.
            JsonArray list = new JsonArray();
            for (Map<String, String> r : received) {
                if (r.get("path").equals(path) && r.get("id").equals(request.get("id"))) {
                    list.add(r.get("id"));
                }
            }
            body = json(list);
        } else if (path.equals("firmware/Activity") || path.equals("firmware/Crashlog")) {
            body = json(new JsonArray());
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The releases of the request's type above its version, the newest first; betas only for
     * isLoadBeta=1.
     */
    private static JsonArray newer(List<JsonObject> all, Map<String, String> request) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject release : all) {
            if (String.valueOf(release.get("type").getAsInt()).equals(request.get("type"))
                    && release.get("version").getAsDouble() > Double.parseDouble(request.get("version"))
                    && (release.get("m_beta").getAsInt() == 0 || "1".equals(request.get("isloadbeta")))) {
                found.add(release);
            }
        }
        found.sort((a, b) -> Double.compare(b.get("version").getAsDouble(), a.get("version").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    private static byte[] json(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
