// Stand-in for the app's backend API, which can't be had here: a small HTTP server (the JDK's
// com.sun.net.httpserver) with only the endpoints the app's jobs call. Data is kept in memory,
// seeded from seed.json. Every answer is the app's envelope {"code","msg","data"}: code "1" is
// success, "-201" means not logged in, any other code is a failure shown with msg.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Each /api/ request is matched by its path after /api/ to a handler registered through on, then
 * parsed by read into a Call (query string plus a multipart, JSON or url-encoded body), and the
 * handler runs while holding the lock on store, so handlers run one at a time across the four pool
 * threads. The handler's result, an ApiError's code and msg, or code 500 for any other exception
 * is sent back as the envelope, always with HTTP status 200. Uploaded files and generated seed
 * pictures share one temporary folder, which is served under /uploads/.
 */
public class StubServer {

    /** A failure answered with the envelope's code and msg. */
    public static class ApiError extends RuntimeException {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: form/query fields (a repeated field keeps every value), files, headers. */
    public static class Call {
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, List<Path>> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        String message = "操作成功";

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0).trim();
        }

        public String required(String name, String msg) {
            String value = param(name);
            if (value.isEmpty()) throw new ApiError("0", msg);
            return value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** Sets the msg that a success answers with. */
        public void message(String msg) {
            this.message = msg;
        }
    }

    public interface Endpoint {
        Object handle(Call call) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    public final Store store;
    private final Path uploadDir;

    public StubServer(int port) throws IOException {
        store = Store.seeded();
        uploadDir = Files.createTempDirectory("stub-uploads");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::serveApi);
        server.createContext("/uploads/", this::serveUpload);
        server.setExecutor(Executors.newFixedThreadPool(4));
        seedPictures(store.tables, new HashSet<>());
        Endpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address the app's setting (AppConfig) points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Keeps an uploaded file and returns its address. */
    String saveUpload(Path file, String name) throws IOException {
        String stored = System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.copy(file, uploadDir.resolve(stored));
        return "http://127.0.0.1:" + port() + "/uploads/" + stored;
    }

    /**
     * Every seeded picture address "/uploads/<name>" gets a small PNG of one colour (hues a golden
     * step apart, in the order met) kept with the uploads; the seed's value becomes its full address.
     */
    @SuppressWarnings("unchecked")
    private Object seedPictures(Object value, Set<String> made) throws IOException {
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) e.setValue(seedPictures(e.getValue(), made));
        } else if (value instanceof List) {
            for (ListIterator<Object> it = ((List<Object>) value).listIterator(); it.hasNext(); ) it.set(seedPictures(it.next(), made));
        } else if (value instanceof String && ((String) value).startsWith("/uploads/")) {
            String name = ((String) value).substring("/uploads/".length());
            if (made.add(name)) {
                int[] pixels = new int[96 * 96];
                Arrays.fill(pixels, Color.HSBtoRGB(made.size() * 0.618f % 1, 0.45f, 0.9f));
                BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, 96, 96, pixels, 0, 96);
                ImageIO.write(image, "png", uploadDir.resolve(name).toFile());
            }
            return "http://127.0.0.1:" + port() + value;
        }
        return value;
    }

    private void serveUpload(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/uploads/".length());
        Path file = uploadDir.resolve(name).normalize();
        if (!file.startsWith(uploadDir) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JSONObject envelope = new JSONObject(true);
        try {
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) throw new ApiError("404", "接口不存在：" + path);
            Call call = read(exchange);
            Object data;
            synchronized (store) {
                data = endpoint.handle(call);
            }
            envelope.put("code", "1");
            envelope.put("msg", call.message);
            envelope.put("data", data == null ? "" : data);
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
            envelope.put("data", "");
        } catch (Exception e) {
            e.printStackTrace();
            envelope.put("code", "500");
            envelope.put("msg", "服务器错误");
            envelope.put("data", "");
        }
        byte[] body = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k.toLowerCase(), v.get(0)));
        parseForm(exchange.getRequestURI().getRawQuery(), call);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null) type = "";
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (type.startsWith("application/json")) {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (json != null) json.forEach((k, v) -> call.params.computeIfAbsent(k, x -> new ArrayList<>()).add(String.valueOf(v)));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call);
        }
        return call;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String raw, Call call) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            call.params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name == null) continue;
            if (filename != null) {
                Path file = Files.createTempFile("part", "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_"));
                Files.write(file, content.getBytes(StandardCharsets.ISO_8859_1));
                call.files.computeIfAbsent(name, k -> new ArrayList<>()).add(file);
            } else {
                String value = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                call.params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    /** Starts the server on the given port (0: a free one) and prints its base address. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("stand-in server: " + server.baseUrl());
    }
}
