// Stand-in for the app's API server (and its Aliyun OSS uploads), which cannot be had here: answers from files in a data folder.
package com.yz.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Listens on loopback at a free port. A request for /a/b is answered with data/a/b.json (application/json),
 * else with the bytes of data/a/b, else 404 {"code":404,"msg":"not found"}. In a .json answer the text {{url}}
 * becomes url(), so data can name files of the stand-in (images, APKs). A PUT keeps its bytes under its path,
 * so a later GET of that path returns them. Every request is kept for the test to read.
 */
public final class ApiStandIn {

    /** One request as the stand-in got it; header names in lower case, form = decoded form or multipart fields. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final String body;
        public final Map<String, String> form;

        Request(String method, String path, String query, Map<String, String> headers, String body, Map<String, String> form) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.form = form;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + (form.isEmpty() ? "" : " " + form);
        }
    }

    private final File data;
    private final HttpServer server;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();

    private ApiStandIn(File data) throws IOException {
        this.data = data.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stand-in that answers from the folder dataDir. */
    public static ApiStandIn start(File dataDir) throws IOException {
        return new ApiStandIn(dataDir);
    }

    /** The base URL, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String url() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    /** The requests got so far, oldest first (a copy). */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** Forgets the requests got so far (stored PUT bodies stay). */
    public void clear() {
        requests.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            byte[] bytes = ex.getRequestBody().readAllBytes();
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            String type = headers.getOrDefault("content-type", "");
            String body = new String(bytes, StandardCharsets.UTF_8);
            requests.add(new Request(method, path, query, headers, body, form(type, body)));

            if (method.equals("PUT")) {
                stored.put(path, bytes);
                // The quoted upper-case hex MD5 matches the ETag that OSS gives a simple
                // PutObject; OSS answers such a PUT with no body, while this stub also sends a
                // JSON body.
                ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
                send(ex, 200, "application/json; charset=utf-8", "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (stored.containsKey(path)) {
                send(ex, 200, guess(path), stored.get(path));
                return;
            }
            File json = inData(path + ".json");
            File raw = inData(path);
            if (json != null && json.isFile()) {
                String text = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8).replace("{{url}}", url());
                send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            } else if (raw != null && raw.isFile()) {
                send(ex, 200, guess(path), Files.readAllBytes(raw.toPath()));
            } else {
                send(ex, 404, "application/json; charset=utf-8", "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "application/json; charset=utf-8", ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The file under the data folder for a request path, or null when the path leads outside it. */
    private File inData(String path) throws IOException {
        File f = new File(data, path).getCanonicalFile();
        return f.toPath().startsWith(data.toPath()) ? f : null;
    }

    private static String guess(String path) {
        String t = URLConnection.guessContentTypeFromName(path);
        return t != null ? t : "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Fields of an urlencoded form, or the parts of a multipart body (a file part gives its file name). */
    private static Map<String, String> form(String type, String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("multipart/") && type.contains("boundary=")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end);
                String name = attribute(head, "name");
                if (name == null) continue;
                String file = attribute(head, "filename");
                String value = part.substring(end + 4);
                form.put(name, file != null ? file : value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
            }
        }
        return form;
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) s.append(String.format("%02X", b));
            return s.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
