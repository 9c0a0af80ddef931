/*
 * Drives the app's IM connection jobs from end to end. Each test signs admin in through
 * ImChatSession, acts in the app or directly on the server, then waits through
 * OaServerSession.await until the effect shows in the server's "im" store, the local message
 * repository or an open chat's adapter. Deletions from a second device are made by fetching a
 * second IM token for the same account and posting to the delete endpoint. The dashboard field
 * holds the signed-in session so tearDown can sign it out before the server stops, and a test that
 * signs out by itself clears that field.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.msgReceiver.SimSdkManager;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.model.im.ReportLogModel;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;
import com.sellalia.imsdk.SIMManager;
import com.sellalia.imsdk.listener.SIMCallBack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

/** The IM connection's jobs, from admin's sign-in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImConnectionJobsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly started server
     * and store.
     */
    private final OaStubServer server = ImChatSession.start();
    private final Store im = server.store("im");
    private DashboardActivity dashboard;

    @After
    public void tearDown() {
        // The field is null once a test has signed out by itself, so the session is not ended
        // twice.
        if (dashboard != null) {
            ImChatSession.signOut(dashboard);
        }
        server.stop();
    }

    /**
     * setup() runs create, start and resume, so the chat loads as if the user had opened the
     * conversation with IMU0002.
     */
    private SingleChatActivity openChatWithZhangWei() {
        return Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
    }

    private boolean stored(String content) {
        // Only the first 50 stored messages of the IMU0002 conversation are searched, and a null
        // result counts as not stored.
        List<ImMessage> list = new ImMessageRepository(dashboard).searchImMessage("IMU0002", 0, 50);
        return list != null && list.stream().anyMatch(message -> content.equals(message.getContent()));
    }

    /** Opening the chat reports Zhang Wei's messages read; the IM server keeps who read them. */
    @Test
    public void openingAChatReportsItsMessagesRead() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        SingleChatActivity chat = openChatWithZhangWei();
        // Reading is checked on the server's copy of the message: its readBy field must come to
        // hold admin's SIM account.
        assertTrue(OaServerSession.await(() -> im.find("messages", "simMsgId", "S1765700120000").get("readBy").toString().contains("sim_admin")));
        chat.onBackPressed();
    }

    /** Two messages admin deleted on another device leave this one when it connects again, and the chat opened again lacks them. */
    @Test
    public void deletionsOnAnotherDeviceAreApplied() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        SingleChatActivity chat = openChatWithZhangWei();
        // Both messages must be stored locally first, or their later absence could mean they never
        // arrived rather than that they were deleted.
        assertTrue(OaServerSession.await(() -> stored("Did you get the sales report?") && stored("Please send me the sales report")));
        chat.onBackPressed();
        // A second token for the same account acts as the other device, and the delete request
        // carries two message ids in one dto.
        String otherDevice = ImChatSession.imToken(server, "admin", "admin123");
        assertEquals(200, ImChatSession.imPost(server, "v1/msg/delete", otherDevice, "{\"deletMsgDtos\":[{\"msgIds\":[\"S1765700060000\",\"S1765699980000\"]}]}"));

        // Signing out and in again makes the connection start over, and that is when it applies
        // deletions made elsewhere.
        ImChatSession.signOut(dashboard);
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The kept message must still be present, so an emptied or not yet loaded store cannot
        // pass the check.
        assertTrue(OaServerSession.await(() -> !stored("Did you get the sales report?") && !stored("Please send me the sales report") && stored("Are you free at three?")));
        BaseQuickAdapter<?, ?> reopened = (BaseQuickAdapter<?, ?>) ((ActivitySingleChatBinding) openChatWithZhangWei().binding).chatContainer.getAdapter();
        // Waiting for the kept message first proves the adapter has loaded, because the noneMatch
        // below would pass on an empty list.
        assertTrue(OaServerSession.await(() -> reopened.getData().stream().anyMatch(m -> "Are you free at three?".equals(((ImMessage) m).getContent()))));
        // String.valueOf turns a null content into "null" instead of throwing.
        assertTrue(reopened.getData().stream().noneMatch(m -> String.valueOf(((ImMessage) m).getContent()).contains("sales report")));
    }

    /** With the chat open: when the connection syncs deletions made on another device, the deleted messages leave the open chat. */
    @Test
    public void deletionsOnAnotherDeviceLeaveTheOpenChat() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        SingleChatActivity chat = openChatWithZhangWei();
        // The open chat's adapter is held so the same list can be watched after the deletion.
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) ((ActivitySingleChatBinding) chat.binding).chatContainer.getAdapter();
        assertTrue(OaServerSession.await(() -> shown.getData().stream().anyMatch(m -> "Did you get the sales report?".equals(((ImMessage) m).getContent()))));
        String otherDevice = ImChatSession.imToken(server, "admin", "admin123");
        assertEquals(200, ImChatSession.imPost(server, "v1/msg/delete", otherDevice, "{\"deletMsgDtos\":[{\"msgIds\":[\"S1765700060000\",\"S1765699980000\"]}]}"));

        // The call is made directly instead of waiting for a reconnect, with the open chat as its
        // context.
        new ImSessionUtil(chat).getNeedDeleteMsgList(); // as the IM connection does once it is up again
        assertTrue(OaServerSession.await(() -> shown.getData().stream().noneMatch(m -> String.valueOf(((ImMessage) m).getContent()).contains("sales report"))));
        chat.onBackPressed();
    }

    /** Logging out of IM ends the IM session; the token it had is refused afterwards. */
    @Test
    public void imLogoutEndsTheSession() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The token is taken before sign-out so that exactly this token can be tried once the
        // session has ended.
        String token = App.IMToken();
        // This proves the token works beforehand, so the later 400 can only come from the logout.
        assertEquals(200, ImChatSession.imPost(server, "v1/user/endpoint", token, "{}"));
        ImChatSession.signOut(dashboard);
        // The dashboard is already signed out, and clearing the field keeps tearDown from signing
        // out again.
        dashboard = null;
        assertTrue(OaServerSession.await(() -> {
            try {
                // An IOException counts as not yet refused, and the wait goes on.
                return ImChatSession.imPost(server, "v1/user/endpoint", token, "{}") == 400;
            } catch (java.io.IOException e) {
                return false;
            }
        }));
    }

    /** Going to the background and back is reported on the SIM connection, which the server accepts. */
    @Test
    public void backgroundAndForegroundAreReported() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // A one-element array is used because the anonymous callback can only capture effectively
        // final locals, yet it must count.
        int[] accepted = new int[1];
        SIMCallBack counted = new SIMCallBack() {
            // Errors are ignored, so a refused report shows up as the count never reaching 2
            // within the wait.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess() {
                accepted[0]++;
            }
        };
        SIMManager.getInstance().doBackground(System.currentTimeMillis(), counted);
        SIMManager.getInstance().doForeground(System.currentTimeMillis(), counted);
        // The count reaches 2 only if both the background and the foreground report succeed, one
        // callback each.
        assertTrue(OaServerSession.await(() -> accepted[0] == 2));
    }

    /** On a busy phone: the server's receipt comes back before the sender has noted the report as waiting for it, and still counts. */
    @Test
    public void backgroundIsReportedWhenItsReceiptOutrunsTheSender() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // the sending thread stalls right after the report has gone out, as a loaded phone may stall it
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("Send >> command=32")) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // Sleep clears the interrupt flag, so it is restored here.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        };
        // Only onSuccess sets this flag, so the test passes only if the early receipt is still
        // matched to this report.
        boolean[] accepted = new boolean[1];
        try {
            SIMManager.getInstance().doBackground(System.currentTimeMillis(), new SIMCallBack() {
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onSuccess() {
                    accepted[0] = true;
                }
            });
            assertTrue(OaServerSession.await(() -> accepted[0]));
        } finally {
            // The stream is reset even when the wait fails, so later logging is neither swallowed
            // nor delayed.
            ShadowLog.stream = null;
        }
    }

    /** The client's diagnostics report reaches the IM server's log. */
    @Test
    public void diagnosticsAreReported() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // Reports one log entry tagged with admin's SIM account and with the method name that the
        // server's logs are then searched for.
        SimSdkManager.getInstance(dashboard).reportLog(new ReportLogModel().simAccount(App.getImSimAccount()).methodName("login()"));
        assertTrue(OaServerSession.await(() -> im.all("logs").stream().anyMatch(log -> "login()".equals(Store.text(log, "methodName")))));
    }
}
