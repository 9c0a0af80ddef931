// Part of the OA server stand-in: one HTTP call to a path other than HtEntranceService.do (REST open-api
// paths, uploads, downloads, pages), its parts as the handlers read them, and the reply sent back.
package com.oa8000.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {

    public final String method;
    /** The path without its leading "/" and query, e.g. "OAapp/v1/open-api/handle/get-handle-list". */
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new HashMap<>();
    public final byte[] body;
    private final HttpExchange exchange;
    private final OaStubServer server;

    Call(HttpExchange exchange, OaStubServer server) throws IOException {
        this.exchange = exchange;
        this.server = server;
        this.method = exchange.getRequestMethod();
        // from the whole URI: one that starts "//" (the app's ServerUrl() + "/OAapp/...") would read its first segment as a host
        this.path = exchange.getRequestURI().toString().replaceFirst("[?#].*$", "").replaceAll("^/+", "");
        parseForm(exchange.getRequestURI().getRawQuery(), query);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = out.toByteArray();
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object (an empty body is an empty object). */
    public JsonObject json() {
        String text = text().trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** The body's url-encoded fields. */
    public Map<String, String> form() {
        Map<String, String> fields = new LinkedHashMap<>();
        parseForm(text(), fields);
        return fields;
    }

    /**
     * The signed-in OA user: the DoLogin token of the AuthBean the call carries in its clientUserInfo header or
     * query value or multipart field (with the app's "x6x;"/"x7x;" substitutions), or null.
     */
    public JsonObject user() {
        String auth = header("clientUserInfo");
        if (auth == null) {
            auth = query.get("clientUserInfo");
        }
        for (Part part : auth == null ? parts() : new ArrayList<Part>()) {
            auth = "clientUserInfo".equals(part.name) ? part.text() : auth;
        }
        if (auth == null || !auth.trim().startsWith("{")) {
            return null;
        }
        JsonObject bean = JsonParser.parseString(auth.replace("x6x;", "+").replace("x7x;", "=")).getAsJsonObject();
        return server.userByToken(OaStubServer.string(bean, "token"));
    }

    /** The parts of a multipart/form-data body, in order. */
    public List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        String type = header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersFrom = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            int next = indexOf(body, boundary, headersFrom);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersFrom, headersEnd - headersFrom, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.add(new Part(headerValue(headers, "name"), headerValue(headers, "filename"), content));
            start = next;
        }
        return parts;
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(pair, "");
            }
        }
    }

    /** One part of a multipart body: its field name, its file name (null for a plain field) and its bytes. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /** A reply: status, content type, bytes. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Reply status(int status, String text) {
            return new Reply(status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply file(String fileName, byte[] bytes) {
            Reply reply = new Reply(200, "application/octet-stream", bytes);
            reply.headers.put("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
            return reply;
        }

        /** A plain page that shows what was asked for: the path and its query values. */
        public static Reply page(String path, Map<String, String> query) {
            StringBuilder html = new StringBuilder("<html><body><h3>").append(escape(path)).append("</h3><ul>");
            for (Map.Entry<String, String> value : query.entrySet()) {
                html.append("<li>").append(escape(value.getKey())).append(": ").append(escape(value.getValue())).append("</li>");
            }
            return new Reply(200, "text/html; charset=UTF-8", html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        static Reply of(Object value, Gson gson) {
            if (value instanceof Reply) {
                return (Reply) value;
            }
            if (value instanceof byte[]) {
                return new Reply(200, "application/octet-stream", (byte[]) value);
            }
            String text = value instanceof String ? (String) value
                    : value instanceof JsonElement ? value.toString() : gson.toJson(value);
            return new Reply(200, (value instanceof String ? "text/plain" : "application/json") + "; charset=UTF-8",
                    text.getBytes(StandardCharsets.UTF_8));
        }

        private static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }

        void send(HttpExchange exchange) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", contentType);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                exchange.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
