// Part of the server stand-ins: the AI server that the IM login names (aiServerUrl), which can't be had.
// It serves the com.brarilin client's /api/frontend calls on the OA stand-in's address, over the records of
// stubs/server/data/ai.json (agents; conversations and messages as they are made). Its answer to a question is
// computed from the question: a markdown reply that restates it with a table of its words and their counts,
// streamed a word at a time; a question that names a card also gets an approval card whose button is answered
// through card-actions.
package com.oa8000.stubserver.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oa8000.stubserver.Call;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

/** The AI server's calls: ticket and password login, config, agents, conversations, the SSE chat, card actions. */
public final class AiServices {

    private static final String BASE = "api/frontend/";

    private final OaStubServer server;
    private final Store store;
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();

    private AiServices(OaStubServer server) {
        this.server = server;
        this.store = server.store("ai");
    }

    public static void register(OaStubServer server) {
        AiServices ai = new AiServices(server);
        server.route("POST", BASE + "auth/ticket-login", call -> ai.ticketLogin(call.json()));
        server.route("POST", BASE + "auth/login", call -> ai.passwordLogin(call.json()));
        server.route("POST", BASE + "auth/logout", call -> ai.signedIn(call, (user, body) -> {
            ai.tokens.remove(call.header("Frontend-Token"));
            return null;
        }));
        server.route("GET", BASE + "public-config", call -> ai.signedIn(call, (user, body) -> ai.store.settings().get("publicConfig")));
        server.route("GET", BASE + "agents", call -> ai.signedIn(call, (user, body) -> ai.store.all("agents")));
        server.route("GET", BASE + "conversations", call -> ai.signedIn(call, (user, body) ->
                ai.page(ai.store.where("conversations", c -> user.equals(Store.text(c, "owner"))), call)));
        server.route("POST", BASE + "conversations", call -> ai.signedIn(call, (user, body) -> {
            body.addProperty("owner", user);
            body.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
            return ai.store.save("conversations", "conversationId", "conv", body);
        }));
        server.route("PUT", BASE + "conversations/{id}", call -> ai.signedIn(call, (user, body) ->
                ai.store.update("conversations", "conversationId", ai.own(call, user), body)));
        server.route("DELETE", BASE + "conversations/{id}", call -> ai.signedIn(call, (user, body) ->
                ai.store.remove("conversations", "conversationId", ai.own(call, user))));
        server.route("GET", BASE + "conversations/{id}/messages", call -> ai.signedIn(call, (user, body) -> {
            String id = ai.own(call, user);
            return ai.page(ai.store.where("messages", m -> id.equals(Store.text(m, "conversationId"))), call);
        }));
        server.route("POST", BASE + "conversations/{id}/chat", call -> ai.chat(call));
        server.route("POST", BASE + "conversations/{id}/card-actions", call -> ai.signedIn(call, (user, body) -> {
            ai.own(call, user);
            JsonObject result = new JsonObject();
            result.addProperty("cardInstanceId", Store.text(body, "cardInstanceId"));
            result.addProperty("action", Store.text(body, "action"));
            result.addProperty("status", "approve".equals(Store.text(body, "action")) ? "approved" : "received");
            return result;
        }));
    }

    /**
     * The ticket the IM login hands to an OA user for this server (aiTicket): the login id and a digest of it
     * with the data file's secret, so that ticket-login can check it.
     */
    public static String ticket(OaStubServer server, String loginId) {
        return loginId + "." + digest(Store.text(server.store("ai").settings(), "ticketSecret") + ":" + loginId);
    }

    private Object ticketLogin(JsonObject body) {
        String ticket = Store.text(body, "ticket");
        int dot = ticket == null ? -1 : ticket.lastIndexOf('.');
        String loginId = dot < 0 ? null : ticket.substring(0, dot);
        if (loginId == null || !ticket.equals(ticket(server, loginId)) || server.user("loginId", loginId) == null) {
            return envelope(54003, "Invalid or expired AI ticket", null);
        }
        return signIn(server.user("loginId", loginId));
    }

    private Object passwordLogin(JsonObject body) {
        JsonObject user = server.user("loginId", Store.text(body, "username"));
        if (user == null || !Store.text(user, "password").equals(Store.text(body, "password"))) {
            return envelope(30004, "Wrong user name or password", null);
        }
        return signIn(user);
    }

    private Object signIn(JsonObject oaUser) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, oaUser);
        JsonObject user = new JsonObject();
        user.addProperty("id", Store.text(oaUser, "userId"));
        user.addProperty("username", Store.text(oaUser, "loginId"));
        user.addProperty("nickname", Store.text(oaUser, "userName"));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        return envelope(0, null, data);
    }

    /** Runs fn for the caller signed in with the Frontend-Token header (its user id and JSON body), else 401. */
    private Object signedIn(Call call, BiFunction<String, JsonObject, Object> fn) {
        JsonObject user = tokens.get(String.valueOf(call.header("Frontend-Token")));
        if (user == null) {
            return envelope(401, "Not signed in", null);
        }
        try {
            Object data = fn.apply(Store.text(user, "userId"), call.body.length == 0 ? new JsonObject() : call.json());
            return envelope(0, null, data);
        } catch (OaStubServer.Refusal e) {
            return envelope(404, e.getMessage(), null);
        }
    }

    /** The conversation id of the path, refused unless the user owns it. */
    private String own(Call call, String user) {
        JsonObject conversation = store.find("conversations", "conversationId", call.pathParam("id"));
        if (conversation == null || !user.equals(Store.text(conversation, "owner"))) {
            throw new OaStubServer.Refusal("No such conversation");
        }
        return call.pathParam("id");
    }

    private JsonObject page(List<JsonObject> items, Call call) {
        JsonObject page = new JsonObject();
        int pageSize = call.query.containsKey("pageSize") ? Integer.parseInt(call.query.get("pageSize")) : 0;
        int pageNum = call.query.containsKey("page") ? Integer.parseInt(call.query.get("page")) : 1;
        JsonArray list = new JsonArray();
        Store.page(items, pageNum, pageSize).forEach(list::add);
        page.add("list", list);
        page.addProperty("total", items.size());
        return page;
    }

    /** One chat turn as an event stream: the answer's words as token events, a card when asked, then done. */
    private Object chat(Call call) {
        JsonObject user = tokens.get(String.valueOf(call.header("Frontend-Token")));
        JsonObject conversation = store.find("conversations", "conversationId", call.pathParam("id"));
        StringBuilder events = new StringBuilder();
        String question = Store.text(call.json(), "content");
        if (user == null || conversation == null || !Store.text(user, "userId").equals(Store.text(conversation, "owner"))) {
            event(events, "error", "code", 401, "message", "Not signed in");
        } else if (question == null || question.trim().isEmpty()) {
            event(events, "error", "code", 400, "message", "The question is empty");
        } else {
            JsonObject asked = message(conversation, "user", question.trim());
            String answer = answer(question.trim());
            for (String word : answer.split("(?<= )")) {
                event(events, "token", "content", word);
            }
            if (question.toLowerCase().contains("card")) {
                events.append("data: {\"type\":\"rich_card\",\"cardInstanceId\":\"").append(store.newId("card"))
                        .append("\",\"rev\":1,\"card\":{\"header\":{\"title\":{\"content\":\"Approval\"}},\"elements\":[")
                        .append("{\"tag\":\"markdown\",\"content\":\"").append(question.trim().replace("\"", "'"))
                        .append("\"},{\"tag\":\"button\",\"text\":\"Approve\",\"type\":\"primary\",\"value\":{\"action\":\"approve\"}}]}}\n\n");
            }
            JsonObject answered = message(conversation, "assistant", answer);
            event(events, "done", "messageId", Store.text(answered, "messageId"), "userMessageId", Store.text(asked, "messageId"));
        }
        return new Call.Reply(200, "text/event-stream; charset=UTF-8", events.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The question restated, with a markdown table of its words and how often each comes, and the totals. */
    static String answer(String question) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String word : question.toLowerCase().split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                counts.merge(word, 1, Integer::sum);
            }
        }
        StringBuilder answer = new StringBuilder("**You asked:** ").append(question).append("\n\n| Word | Count |\n|---|---|\n");
        counts.forEach((word, count) -> answer.append("| ").append(word).append(" | ").append(count).append(" |\n"));
        int words = counts.values().stream().mapToInt(Integer::intValue).sum();
        return answer.append("\n").append(words).append(" words, ").append(question.length()).append(" characters.").toString();
    }

    private JsonObject message(JsonObject conversation, String role, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("conversationId", Store.text(conversation, "conversationId"));
        message.addProperty("role", role);
        message.addProperty("content", content);
        message.addProperty("createdAt", String.valueOf(System.currentTimeMillis()));
        return store.save("messages", "messageId", "msg", message);
    }

    private static void event(StringBuilder events, String type, Object... fields) {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Number) {
                event.addProperty((String) fields[i], (Number) fields[i + 1]);
            } else {
                event.addProperty((String) fields[i], (String) fields[i + 1]);
            }
        }
        events.append("data: ").append(event).append("\n\n");
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        if (message != null) {
            envelope.addProperty("message", message);
        }
        if (data != null) {
            envelope.add("data", new com.google.gson.Gson().toJsonTree(data));
        }
        return envelope;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
