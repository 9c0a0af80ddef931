package com.brarilin;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.brarilin.ui.HTAIChatActivity;
import com.brarilin.ui.HTAIChatFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class TmpRtcAiCheckTest {
    @Test
    public void loginAndChat() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath();
            String body;
            String type = "application/json";
            if (p.endsWith("/auth/ticket-login")) body = "{\"code\":0,\"data\":{\"token\":\"tk\",\"user\":{\"id\":\"u1\",\"nickname\":\"Nick\"}}}";
            else if (p.endsWith("/public-config")) body = "{\"code\":0,\"data\":{\"billing\":{\"enabled\":true,\"currency\":\"CNY\"}}}";
            else if (p.equals("/api/frontend/conversations")) body = "{\"code\":0,\"data\":{\"conversationId\":\"c9\"}}";
            else if (p.endsWith("/chat")) { type = "text/event-stream"; body = "data: {\"type\":\"token\",\"content\":\"Hel\"}\n\ndata: {\"type\":\"token\",\"content\":\"lo\"}\n\ndata: {\"type\":\"done\",\"messageId\":\"m2\",\"userMessageId\":\"m1\"}\n\n"; }
            else body = "{\"code\":404,\"message\":\"nf " + p + "\"}";
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", type);
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(b); }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            Application app = ApplicationProvider.getApplicationContext();
            AtomicReference<String> ok = new AtomicReference<>();
            AtomicReference<Exception> err = new AtomicReference<>();
            HTAIManager.getInstance().initSdk(app, new HTAISdkConfig.Builder().serverUrl(url).ticket("t").agentId("2").logEnabled(true).build(),
                    new HTAIManager.InitCallback() {
                        public void onSuccess(String u) { ok.set(u); }
                        public void onError(Exception e) { err.set(e); }
                    });
            for (int i = 0; i < 200 && ok.get() == null && err.get() == null; i++) { Thread.sleep(20); Shadows.shadowOf(Looper.getMainLooper()).idle(); }
            assertNull(String.valueOf(err.get()), err.get());
            assertEquals("u1", ok.get());
            assertTrue(HTAIManager.getInstance().isSetup());
            for (int i = 0; i < 20; i++) { Thread.sleep(20); Shadows.shadowOf(Looper.getMainLooper()).idle(); }
            assertTrue(HTAIManager.getInstance().isBillingEnabled());

            HTAIManager.getInstance().startChat(app);
            android.content.Intent started = Shadows.shadowOf(app).getNextStartedActivity();
            assertNotNull(started);
            ActivityController<HTAIChatActivity> c = Robolectric.buildActivity(HTAIChatActivity.class, started).setup();
            HTAIChatActivity a = c.get();
            HTAIChatFragment f = (HTAIChatFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
            assertNotNull(f);
            com.brarilin.ui.widget.HTAIInputBarView bar = f.getView().findViewById(R.id.inputBar);
            bar.getEditText().setText("hi");
            bar.findViewById(R.id.imageVoice).performClick();
            for (int i = 0; i < 200; i++) { Thread.sleep(20); Shadows.shadowOf(Looper.getMainLooper()).idle(); }
            androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
            assertEquals(2, rv.getAdapter().getItemCount());
            java.util.List<com.brarilin.core.model.HTAIMessage> msgs = HTAIManager.getInstance().getMessageStore()
                    .messagesForSession(HTAIManager.getInstance().getSessionStore().sessionsForUser(HTAIManager.getInstance().storageKey()).get(0).sessionID, 0, null);
            assertEquals(2, msgs.size());
            assertEquals("Hello", msgs.get(1).getContent());
            assertEquals("m2", msgs.get(1).getServerMessageId());
        } finally {
            server.stop(0);
        }
    }
}
