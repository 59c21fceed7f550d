/*
 * Serves HTTP requests through the JDK HttpServer handler interface. The query string and any
 * url-encoded or multipart body are parsed into a Request, and the path below the mounted root
 * selects a registered Route, or else the fallback. A route's result goes into a JSON envelope of
 * err_code, err_msg and res, unless the route returns a Raw reply. Route calls on one handler run
 * one at a time under its lock. An ApiError becomes an error envelope, and any other runtime
 * failure gives a code-500 envelope.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in server base: not the real server, a small replacement for it on 127.0.0.1. It parses
 * a request (query, url-encoded form, multipart), finds the route for its path and wraps the
 * route's result in the reply envelope the app reads: {"err_code", "err_msg", "res"}, err_msg
 * being "Success" on success.
 */
abstract class StandIn implements HttpHandler {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A route's work: returns the envelope's res, a {@link Raw} reply, or throws {@link ApiError}. */
    interface Route {
        Object handle(Request request) throws ApiError;
    }

    /** A failure reply: the envelope with this code and message. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply written as it is, outside the envelope. */
    static class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Raw json(Object value) {
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A file part of a multipart request. */
    static class Upload {
        final String filename;
        final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One parsed request. path is relative to the stand-in's root, without a leading '/'. */
    static class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        Request(HttpExchange exchange, String path) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = path;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            return params.get(name);
        }

        /** The parameter, or an error reply naming it when it is missing or empty. */
        String required(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(1001, "缺少参数 " + name);
            }
            return value;
        }

        int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        double doubleParam(String name, double defaultValue) {
            try {
                return Double.parseDouble(params.get(name).trim());
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final String root;

    /** @param root the context path this stand-in is mounted at, e.g. "/" */
    StandIn(String root) {
        this.root = root.endsWith("/") ? root : root + "/";
    }

    String root() {
        return root;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** For paths no route names exactly (files, uploads): null when there is none. */
    Route fallback(Request request) {
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String full = exchange.getRequestURI().getPath();
            String path = full.startsWith(root) ? full.substring(root.length()) : full.replaceFirst("^/", "");
            Request request = new Request(exchange, path);
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            parseBody(exchange, request);
            Route route = routes.get(path);
            if (route == null) {
                route = fallback(request);
            }
            Object reply;
            if (route == null) {
                reply = envelope(404, "未找到 " + path, null);
            } else {
                try {
                    Object res;
                    synchronized (this) {
                        res = route.handle(request);
                    }
                    reply = res instanceof Raw ? res : envelope(0, "Success", res);
                } catch (ApiError e) {
                    reply = envelope(e.code, e.getMessage(), null);
                }
            }
            log(exchange.getRequestMethod() + " " + full + " -> "
                    + (reply instanceof Raw ? "raw" : ((JsonObject) reply).get("err_msg").getAsString()));
            write(exchange, reply instanceof Raw ? (Raw) reply : Raw.json(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            write(exchange, Raw.json(envelope(500, "服务器异常", null)));
        } finally {
            exchange.close();
        }
    }

    static JsonObject envelope(int code, String message, Object res) {
        JsonObject object = new JsonObject();
        object.addProperty("err_code", code);
        object.addProperty("err_msg", message);
        object.add("res", GSON.toJsonTree(res));
        return object;
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }

    /** A JSON file that lies beside the stand-ins on the class path. */
    static JsonObject load(String resource) {
        InputStream in = StandIn.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("missing " + resource);
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void write(HttpExchange exchange, Raw raw) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", raw.contentType);
        exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        if (raw.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(raw.body);
            }
        }
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseBody(HttpExchange exchange, Request request) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), request);
        }
    }

    private static void parseMultipart(byte[] body, byte[] boundary, Request request) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int partStart = start + boundary.length + 2; // after the boundary and its CRLF
            int next = indexOf(body, boundary, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headerEnd + 4)]; // the part ends with CRLF
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                request.files.put(name, new Upload(filename, content));
            } else if (name != null) {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
