package com.brarilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarilin.core.model.HTAIMessage;
import com.brarilin.core.model.HTAISession;
import com.brarilin.core.service.HTAIClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HTAIManagerChatTest {

    private HttpServer server;

    @After
    public void tearDown() {
        HTAIManager.getInstance().logout();
        server.stop(0);
    }

    /** Signs in with the OA ticket as AiLoginManager does, then one chat turn streams its answer. */
    @Test
    public void ticketLoginThenOneChatTurnStreamsTheAnswer() throws Exception {
        Map<String, String> seen = new ConcurrentHashMap<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/frontend/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            String token = exchange.getRequestHeaders().getFirst("Frontend-Token");
            seen.put(path, body + " token=" + token);
            if (path.endsWith("/auth/ticket-login")) {
                send(exchange, "application/json", "{\"code\":0,\"data\":{\"token\":\"tk1\","
                        + "\"user\":{\"id\":\"u7\",\"username\":\"zhang\",\"nickname\":\"Zhang Wei\"}}}");
            } else if (!"tk1".equals(token)) {
                send(exchange, "application/json", "{\"code\":401,\"message\":\"未登录\"}");
            } else if (path.endsWith("/public-config")) {
                send(exchange, "application/json", "{\"code\":0,\"data\":{\"billing\":{\"enabled\":false}}}");
            } else if (path.endsWith("/conversations")) {
                send(exchange, "application/json", "{\"code\":0,\"data\":{\"conversationId\":\"c9\"}}");
            } else if (path.endsWith("/conversations/c9/chat")) {
                send(exchange, "text/event-stream", "data: {\"type\":\"token\",\"content\":\"Budget \"}\n\n"
                        + "data: {\"type\":\"token\",\"content\":\"approved\"}\n\n"
                        + "data: {\"type\":\"done\",\"messageId\":\"m2\",\"userMessageId\":\"m1\"}\n\n");
            } else {
                send(exchange, "application/json", "{\"code\":404,\"message\":\"no such path\"}");
            }
        });
        server.start();

        HTAISdkConfig config = new HTAISdkConfig.Builder()
                .serverUrl("http://127.0.0.1:" + server.getAddress().getPort())
                .ticket("oa-ticket-1").agentId("2").logEnabled(false).embedded(true).build();
        String[] signedIn = new String[1];
        HTAIManager.getInstance().initSdk(RuntimeEnvironment.getApplication(), config, new HTAIManager.InitCallback() {
            @Override
            public void onSuccess(String userId) {
                signedIn[0] = userId;
            }

            @Override
            public void onError(Exception error) {
                signedIn[0] = "error: " + error;
            }
        });
        assertTrue(await(() -> signedIn[0] != null));
        assertEquals("u7", signedIn[0]);
        assertTrue(HTAIManager.getInstance().isSetup());
        assertEquals("Zhang Wei", HTAIManager.getInstance().getUserName());
        assertEquals("oa-ticket-1", new JSONObject(seen.get("/api/frontend/auth/ticket-login").split(" token=")[0]).getString("ticket"));

        HTAIClient client = HTAIManager.getInstance().switchAgent("2");
        HTAISession session = HTAISession.create("Budget");
        StringBuilder chunks = new StringBuilder();
        Object[] done = new Object[2];
        client.sendText("  Is the budget approved? ", session, (chunk, isFinal) -> chunks.append(chunk),
                (message, error) -> {
                    done[0] = message;
                    done[1] = error;
                });
        assertTrue(await(() -> done[0] != null || done[1] != null));

        assertNull(done[1]);
        assertEquals("Budget approved", chunks.toString());
        HTAIMessage answer = session.getLastMessage();
        assertEquals("Budget approved", answer.getContent());
        assertEquals("m2", answer.getServerMessageId());
        String chat = seen.get("/api/frontend/conversations/c9/chat");
        assertTrue(chat, chat.endsWith(" token=tk1"));
        JSONObject turn = new JSONObject(chat.split(" token=")[0]);
        assertEquals("Is the budget approved?", turn.getString("content"));
        assertEquals("2", turn.getString("agentId"));
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, String type, String text) throws java.io.IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
