// Stand-in for the OA server, which can't be had: a small HTTP server on 127.0.0.1 that answers the
// app's OAapp/... calls in the forms the app sends and parses, from the users and settings held in a plain
// data file (stubs/server/data/oa-server.json) and each area's records (stubs/server/data/<area>.json).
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Answers {@code POST OAapp/HtEntranceService.do} in both request forms the app sends: the raw form
 * {@code {"service":..,"method":..,...}} and the RequestBean form {@code {"clientType":..,"requestData":..}},
 * whose requestData is JSON with "+" and "=" written as "x6x;" and "x7x;". Replies are the BaseResponse
 * {@code {type, info}} as Base64 text with the same two substitutions, or in the "htoa" form when the data
 * file's replyForm says so. Built in: DoLoginInitService.DoLoginInit (the data file's settings); DoLogin is the
 * sign-in area's ({@link LoginServices}), which hands out tokens through {@link #signIn}. Each area's services and other
 * paths ({@link #route}) are registered by its {@code <Area>Services.register} from {@link #AREAS}, over its
 * records ({@link #store}).
 */
public final class OaStubServer {

    public static final String DEFAULT_DATA = "stubs/server/data/oa-server.json";
    private static final String ENTRANCE = "/OAapp/HtEntranceService.do";
    private static final int TYPE_NOT_SIGNED_IN = -1;
    private static final int TYPE_ERROR = 0;
    private static final int TYPE_SUCCESS = 1;

    /** Every area's registration, in one list. */
    private static final List<Consumer<OaStubServer>> AREAS = Arrays.asList(
            LoginServices::register,
            MainServices::register,
            TraceServices::register,
            DocumentServices::register,
            TaskServices::register,
            CarServices::register,
            CalendarServices::register,
            MailServices::register,
            HrWorkServices::register,
            InformationServices::register,
            MeetingServices::register,
            OfficeServices::register,
            SignetServices::register,
            com.oa8000.stubserver.im.ImServices::register,
            com.oa8000.stubserver.im.AiServices::register);

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject data;
    private final Path dataDir;
    private final Map<String, Service> services = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> signedIn = new ConcurrentHashMap<>();
    private final Map<String, Store> stores = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();

    private OaStubServer(int port, JsonObject data, Path dataDir) throws IOException {
        this.data = data;
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(ENTRANCE, this::entrance);
        http.createContext("/", this::other);
        register("DoLoginInitService", "DoLoginInit", false, request -> data.getAsJsonObject("settings"));
        for (Consumer<OaStubServer> area : AREAS) {
            area.accept(this);
        }
        http.start();
    }

    /** Starts on the port (0: any free port) with the data file {@link #DEFAULT_DATA}. */
    public static OaStubServer start(int port) {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static OaStubServer start(int port, Path dataFile) {
        try {
            String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
            return new OaStubServer(port, JsonParser.parseString(text).getAsJsonObject(), dataFile.toAbsolutePath().getParent());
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

    /** Base URL that paths are joined to, e.g. "http://127.0.0.1:8080/". */
    public String url() {
        return address() + "/";
    }

    /** The app's server setting as a user types it, without the trailing "/", e.g. "http://127.0.0.1:8080". */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        for (Runnable onStop : stopHooks) {
            onStop.run();
        }
        http.stop(0);
    }

    private final List<Runnable> stopHooks = new ArrayList<>();

    /** Runs when the server stops (servers an area started beside this one). */
    public void onStop(Runnable hook) {
        stopHooks.add(hook);
    }

    /** The data file's contents (settings, users, messages). */
    public JsonObject data() {
        return data;
    }

    /** The records of an area, read once from {@code <data dir>/<area>.json}. */
    public Store store(String area) {
        return stores.computeIfAbsent(area, name -> Store.load(dataDir.resolve(name + ".json")));
    }

    /** The data file's user whose field has the value, or null. */
    public JsonObject user(String field, String value) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (value != null && value.equals(string(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user a token handed out by DoLogin belongs to, or null. */
    public JsonObject userByToken(String token) {
        return token == null ? null : signedIn.get(token);
    }

    /** Registers serviceName.methodName for any caller, signed in or not (sign-up, SMS, external calls). */
    public OaStubServer handlePublic(String service, String method, Function<Request, Object> fn) {
        register(service, method, false, fn);
        return this;
    }

    /**
     * Serves a path other than HtEntranceService.do: httpMethod ("GET", "POST", ... or "*") and a path below
     * the root such as "OAapp/v1/open-api/handle/get-handle-list"; "{name}" segments match one segment
     * ({@link Call#pathParam}), a last "**" the rest. What fn returns is the reply: a {@link Call.Reply}, bytes,
     * text, or anything else as JSON.
     */
    public OaStubServer route(String httpMethod, String path, Function<Call, Object> fn) {
        synchronized (routes) {
            routes.add(new Route(httpMethod, path, fn));
        }
        return this;
    }

    /** The raw-form body {@code {"service":..,"method":..,...}} of a path such as externalService, as dispatched. */
    public String dispatchRaw(JsonObject body) {
        JsonObject reply;
        try {
            reply = dispatch(body);
        } catch (Refusal e) {
            reply = reply(TYPE_ERROR, gson.toJsonTree(e.getMessage()));
        }
        return encode(gson.toJson(reply));
    }

    private void other(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange, this);
        Call.Reply reply = null;
        List<Route> snapshot;
        synchronized (routes) {
            snapshot = new ArrayList<>(routes);
        }
        try {
            for (Route route : snapshot) {
                Map<String, String> params = route.match(call.method, call.path);
                if (params != null) {
                    call.pathParams.putAll(params);
                    reply = Call.Reply.of(route.fn.apply(call), gson);
                    break;
                }
            }
            if (reply == null) {
                reply = "GET".equals(call.method) ? Call.Reply.page(call.path, call.query)
                        : Call.Reply.status(404, message("noService") + ": " + call.method + " " + call.path);
            }
        } catch (Refusal e) {
            reply = Call.Reply.status(400, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Call.Reply.status(500, message("badRequest") + ": " + e);
        }
        reply.send(exchange);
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

    /** Hands the user a new token: DoLogin's reply, the user's fields less the password. */
    public JsonObject signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        signedIn.put(token, user);
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.addProperty("token", token);
        return info;
    }

    /** The token no longer signs anyone in (logout). */
    public void signOut(String token) {
        signedIn.remove(token);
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

    static String string(JsonObject object, String key) {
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

        /** Parameter i of RequestBean's params as text, or null. */
        public String param(int i) {
            JsonArray params = params();
            return i < params.size() && !params.get(i).isJsonNull()
                    ? (params.get(i).isJsonPrimitive() ? params.get(i).getAsString() : params.get(i).toString()) : null;
        }

        /** RequestBean's pageModel {pageNum, pageSize}, or null when the call sends none. */
        public JsonObject page() {
            String page = string("pageModel");
            return page == null ? null : JsonParser.parseString(page).getAsJsonObject();
        }

        /** RequestBean's params list (strings keep its "#@#" for line breaks). */
        public JsonArray params() {
            JsonElement params = data.get("params");
            return params != null && params.isJsonArray() ? params.getAsJsonArray() : new JsonArray();
        }
    }

    private static final class Route {
        final String httpMethod;
        final String[] segments;
        final Function<Call, Object> fn;

        Route(String httpMethod, String path, Function<Call, Object> fn) {
            this.httpMethod = httpMethod;
            this.segments = path.replaceAll("^/+", "").split("/");
            this.fn = fn;
        }

        Map<String, String> match(String method, String path) {
            if (!"*".equals(httpMethod) && !httpMethod.equalsIgnoreCase(method)) {
                return null;
            }
            String[] parts = path.replaceAll("^/+", "").split("/");
            Map<String, String> params = new java.util.HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if ("**".equals(segments[i])) {
                    params.put("**", String.join("/", Arrays.copyOfRange(parts, Math.min(i, parts.length), parts.length)));
                    return params;
                }
                if (i >= parts.length) {
                    return null;
                }
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), parts[i]);
                } else if (!segments[i].equals(parts[i])) {
                    return null;
                }
            }
            return parts.length == segments.length ? params : null;
        }
    }

    /** Thrown by a handler to refuse a call: a type 0 reply whose info is the message. */
    public static final class Refusal extends RuntimeException {
        public Refusal(String message) {
            super(message);
        }
    }
}
