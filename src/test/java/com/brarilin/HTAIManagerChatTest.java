/*
 * Each test starts its own stub server and signs in through HTAIManager.initSdk with a ticket,
 * then tearDown logs out and stops the server so the singleton starts clean for the next test.
 * Callbacks are awaited by idling the Robolectric main looper in a poll loop, so work posted to
 * the main thread gets to run. One test streams two chat turns and compares the chunks with the
 * stored messages; the other expects a forged ticket to be refused.
 */
package com.brarilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brarilin.core.model.HTAISession;
import com.brarilin.core.service.HTAIClient;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.im.AiServices;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HTAIManagerChatTest {

    /**
     * Assigned inside each test, so every test must start it before tearDown runs.
     */
    private OaStubServer server;

    @After
    public void tearDown() {
        HTAIManager.getInstance().logout();
        server.stop();
    }

    /**
     * Returns the user id on success, or the error text prefixed with "error: " on failure, so
     * both tests can use it; the one-element array carries the result out of the anonymous
     * callback.
     */
    private String signIn(String ticket) throws InterruptedException {
        HTAISdkConfig config = new HTAISdkConfig.Builder()
                .serverUrl(server.address())
                .ticket(ticket).agentId("2").logEnabled(false).embedded(true).build();
        String[] signedIn = new String[1];
        HTAIManager.getInstance().initSdk(RuntimeEnvironment.getApplication(), config, new HTAIManager.InitCallback() {
            @Override
            public void onSuccess(String userId) {
                signedIn[0] = userId;
            }

            @Override
            public void onError(Exception error) {
                signedIn[0] = "error: " + error.getMessage();
            }
        });
        // Fails the test if neither callback arrives within await's ten seconds.
        assertTrue(await(() -> signedIn[0] != null));
        return signedIn[0];
    }

    /** Signs in with the ticket the IM login hands out, as AiLoginManager does; two turns stream answers computed from the questions. */
    @Test
    public void ticketLoginThenChatTurnsStreamTheirAnswers() throws Exception {
        // Port 0 lets the server pick any free port; address() gives the URL actually bound.
        server = OaStubServer.start(0);
        assertEquals("USR0000000002", signIn(AiServices.ticket(server, "zhangwei")));
        assertEquals("Zhang Wei", HTAIManager.getInstance().getUserName());

        HTAIClient client = HTAIManager.getInstance().switchAgent("2");
        HTAISession session = HTAISession.create("Budget");
        // The first question carries extra spaces, and the second repeats a word in two cases.
        for (String question : new String[] {"  Is the budget approved? ", "Budget budget"}) {
            StringBuilder chunks = new StringBuilder();
            // done[0] holds the final message and done[1] the error; the turn ends when either is
            // set.
            Object[] done = new Object[2];
            client.sendText(question, session, (chunk, isFinal) -> chunks.append(chunk), (message, error) -> {
                done[0] = message;
                done[1] = error;
            });
            assertTrue(await(() -> done[0] != null || done[1] != null));
            assertNull(done[1]);
            // The streamed chunks joined together must equal the content the session kept for the
            // answer.
            assertEquals(chunks.toString(), session.getLastMessage().getContent());
        }
        // After the second turn, the answer must contain a table row counting the word twice,
        // though one occurrence is capitalised.
        assertTrue(session.getLastMessage().getContent(), session.getLastMessage().getContent().contains("| budget | 2 |"));
        // Two questions plus two answers.
        assertEquals(4, session.getMessages().size());
    }

    /** A ticket the IM login did not hand out is refused with the code AiLoginManager tells apart. */
    @Test
    public void aForgedTicketIsRefused() throws Exception {
        server = OaStubServer.start(0);
        // contains rather than equals, because signIn prefixes the error text.
        assertTrue(signIn("zhangwei.0000").contains("Invalid or expired AI ticket"));
        // A refused sign-in must leave the manager not set up.
        assertFalse(HTAIManager.getInstance().isSetup());
    }

    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper before each check so posted
        // callbacks run; returns false on timeout rather than throwing.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }
}
