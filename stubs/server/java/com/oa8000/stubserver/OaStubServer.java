// Stand-in for the OA server, which can't be had: a small HTTP server on 127.0.0.1 that answers the
// app's OAapp/HtEntranceService.do calls in the forms the app sends and parses, from the users and
// settings held in a plain data file (stubs/server/data/oa-server.json).
package com.oa8000.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Answers {@code POST OAapp/HtEntranceService.do} in both request forms the app sends: the raw form
 * {@code {"service":..,"method":..,...}} and the RequestBean form {@code {"clientType":..,"requestData":..}},
 * whose requestData is JSON with "+" and "=" written as "x6x;" and "x7x;". Replies are the BaseResponse
 * {@code {type, info}} as Base64 text with the same two substitutions, or in the "htoa" form when the data
 * file's replyForm says so. Built in: DoLoginInitService.DoLoginInit (the data file's settings) and
 * DoLoginService.DoLogin (checks login id and password, hands out a token). Tests add services with
 * {@link #handle}.
 */
public final class OaStubServer {

    public static final String DEFAULT_DATA = "stubs/server/data/oa-server.json";
    private static final String ENTRANCE = "/OAapp/HtEntranceService.do";
    private static final int TYPE_NOT_SIGNED_IN = -1;
    private static final int TYPE_ERROR = 0;
    private static final int TYPE_SUCCESS = 1;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, Service> services = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> signedIn = new ConcurrentHashMap<>();

    private OaStubServer(int port, JsonObject data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(ENTRANCE, this::entrance);
        register("DoLoginInitService", "DoLoginInit", false, request -> data.getAsJsonObject("settings"));
        register("DoLoginService", "DoLogin", false, this::login);
        http.start();
    }

    /** Starts on the port (0: any free port) with the data file {@link #DEFAULT_DATA}. */
    public static OaStubServer start(int port) {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static OaStubServer start(int port, Path dataFile) {
        try {
            String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            return new OaStubServer(port, JsonParser.parseString(text).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("OA stand-in server could not start: " + e, e);
        }
    }

    /** Standalone: {@code OaStubServer [port] [data file]}; port 0 or none picks a free port. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        OaStubServer server = start(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("OA stand-in server at " + server.url());
    }

    /** Base URL for the app's server setting, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Registers serviceName.methodName for signed-in callers (a token from DoLogin in checkUserInfo; others get
     * type -1). What fn returns is the reply's info; a {@link Refusal} it throws is a type 0 reply with its message.
     */
    public OaStubServer handle(String service, String method, Function<Request, Object> fn) {
        register(service, method, true, fn);
        return this;
    }

    private void register(String service, String method, boolean signInNeeded, Function<Request, Object> fn) {
        services.put(service + "." + method, new Service(signInNeeded, fn));
    }

    private Object login(Request request) {
        JsonObject bean = JsonParser.parseString(request.string("checkUserInfo")).getAsJsonObject();
        String loginId = string(bean, "loginId");
        String password = string(bean, "password");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (loginId != null && loginId.equals(string(user, "loginId"))
                    && password != null && password.equals(string(user, "password"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                signedIn.put(token, user);
                JsonObject info = user.deepCopy();
                info.remove("password");
                info.addProperty("token", token);
                return info;
            }
        }
        throw new Refusal(message("wrongPassword"));
    }

    private void entrance(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            reply = dispatch(JsonParser.parseString(readBody(exchange)).getAsJsonObject());
        } catch (Refusal e) {
            reply = reply(TYPE_ERROR, gson.toJsonTree(e.getMessage()));
        } catch (RuntimeException e) {
            reply = reply(TYPE_ERROR, gson.toJsonTree(message("badRequest") + ": " + e));
        }
        byte[] bytes = encode(gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject dispatch(JsonObject body) {
        JsonObject request;
        String service;
        String method;
        if (body.has("requestData")) {
            request = JsonParser.parseString(specialDecode(body.get("requestData").getAsString())).getAsJsonObject();
            service = string(request, "serviceName");
            method = string(request, "methodName");
        } else {
            request = body;
            service = string(body, "service");
            method = string(body, "method");
        }
        Service handler = services.get(service + "." + method);
        if (handler == null) {
            throw new Refusal(message("noService") + ": " + service + "." + method);
        }
        JsonObject user = signedInUser(request);
        if (handler.signInNeeded && user == null) {
            return reply(TYPE_NOT_SIGNED_IN, gson.toJsonTree(message("notSignedIn")));
        }
        return reply(TYPE_SUCCESS, gson.toJsonTree(handler.fn.apply(new Request(service, method, request, user))));
    }

    /** The user whose DoLogin token the request's checkUserInfo (AuthBean) carries, or null. */
    private JsonObject signedInUser(JsonObject request) {
        String auth = string(request, "checkUserInfo");
        if (auth == null || !auth.trim().startsWith("{")) {
            return null;
        }
        String token = string(JsonParser.parseString(auth).getAsJsonObject(), "token");
        return token == null ? null : signedIn.get(token);
    }

    private JsonObject reply(int type, JsonElement info) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", type);
        reply.add("info", info);
        return reply;
    }

    /** Base64 with "+" and "=" substituted; in the "htoa" form the text is shifted by 17 and wrapped once more. */
    private String encode(String json) {
        String text = base64(json);
        if (!"htoa".equals(string(data, "replyForm"))) {
            return text;
        }
        char[] chars = specialDecode(text).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] + 17);
        }
        return "htoa" + base64(new String(chars));
    }

    private static String base64(String text) {
        String encoded = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        return encoded.replace("+", "x6x;").replace("=", "x7x;");
    }

    private static String specialDecode(String text) {
        return text.replace("x6x;", "+").replace("x7x;", "=");
    }

    private String message(String key) {
        return string(data.getAsJsonObject("messages"), key);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static final class Service {
        final boolean signInNeeded;
        final Function<Request, Object> fn;

        Service(boolean signInNeeded, Function<Request, Object> fn) {
            this.signInNeeded = signInNeeded;
            this.fn = fn;
        }
    }

    /** One decoded call: the request JSON (RequestBean's fields and map params, or the raw body) and its user. */
    public static final class Request {
        public final String service;
        public final String method;
        public final JsonObject data;
        /** The signed-in user's entry from the data file, or null. */
        public final JsonObject user;

        Request(String service, String method, JsonObject data, JsonObject user) {
            this.service = service;
            this.method = method;
            this.data = data;
            this.user = user;
        }

        /** A top-level value as text (map params, checkUserInfo...), or null. */
        public String string(String key) {
            return OaStubServer.string(data, key);
        }

        /** RequestBean's params list (strings keep its "#@#" for line breaks). */
        public JsonArray params() {
            JsonElement params = data.get("params");
            return params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray();
        }
    }

    /** Thrown by a handler to refuse a call: a type 0 reply whose info is the message. */
    public static final class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }
}
