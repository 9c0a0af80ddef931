/*
 * Tests the non-chat message list with a local OaStubServer set to userChatFlag false for every
 * test. `signIn` goes through the login screen and opens the dashboard on the Messages tab;
 * `shown` polls while advancing the main looper until a text is drawn. `zhangWeiSends` posts a
 * chat message over HTTP, the same way another user's device would. Each test reads the list's
 * rows, opens the screens they start, and checks what reached the server or the device database.
 */
package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.database.OaDatabase;
import com.oa8000.login.LoginJobsTest;
import com.oa8000.login.databinding.ActivityLoginBinding;
import com.oa8000.login.ui.LoginActivity;
import com.oa8000.main.R;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.contacts.oa.ui.MsgContactActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.fragments.MessageFragment;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

/** The message list of the non-chat mode (userChatFlag false): its chats and the message centre's rows of the one signed in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldMessageListTest {

    private OaStubServer server;
    private ActivityController<DashboardActivity> opened;

    @Before
    public void setUp() {
        server = OaStubServer.start(0);
        // Setting this before any sign-in makes every test in the class run in non-chat mode.
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
        App.saveServerUrl(server.address());
        App.saveIsLogout(false);
    }

    @After
    public void tearDown() {
        ChatThreadManager.getInstance(RuntimeEnvironment.getApplication()).onDestroy(); // polling ends with the test
        // Assumes `signIn` has run, since `opened` is only set there.
        opened.pause().stop().destroy();
        server.stop();
    }

    /** Signs in on the login screen from the launcher, tapping its button, and opens the dashboard on the Messages tab. */
    private MessageFragment signIn(String user, String password) throws InterruptedException {
        // Closing an earlier dashboard leaves one open when a test signs in a second user.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        LoginActivity login = LoginJobsTest.openLogin();
        ActivityLoginBinding binding = (ActivityLoginBinding) login.binding;
        binding.loginAccount.setText(user);
        binding.loginPassword.setText(password);
        OaServerSession.tap(binding.loginBtn);
        // `started` finds the DashboardActivity intent that the login screen started, and the
        // dashboard is built from it.
        opened = Robolectric.buildActivity(DashboardActivity.class, ChatMeetingCreateTest.started(login, DashboardActivity.class)).setup();
        OaServerSession.tap(shown(opened.get().getWindow().getDecorView(), opened.get().getString(R.string.tab_message)));
        Fragment[] found = new Fragment[1];
        // The lambda can only write through an array element, so the found fragment is kept in
        // `found[0]` while `await` polls.
        assertTrue(OaServerSession.await(() -> (found[0] = opened.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().orElse(null)) != null));
        return (MessageFragment) found[0];
    }

    /** The drawn text of the screen, once it shows (frames run while waiting), else null. */
    private static View shown(View screen, String text) throws InterruptedException {
        // Each poll advances the main looper by 50 ms so frames and posted work run. The last view
        // found is returned even if it never became shown, and null if the text never appeared.
        View[] found = new View[1];
        OaServerSession.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found[0] = MineJobsTest.withText(screen, text);
            return found[0] != null && found[0].isShown();
        });
        return found[0];
    }

    /** Zhang Wei's device sends the text to admin, as its chat screen does (HtClientServlet1). */
    private void zhangWeiSends(String text) throws Exception {
        // For example, "ab" encodes to "YWI=", becomes "YWI#7x;" after the swaps, and is then
        // URL-encoded below to "YWI%237x%3B".
        String content = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)).replace("+", "#6x;").replace("=", "#7x;");
        HttpURLConnection post = (HttpURLConnection) new URL(server.url() + "OAapp/HtClientServlet1").openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The sender and receiver are Zhang Wei's and admin's ids, and the group id is left
            // empty for a one-to-one chat.
            out.write(("sender=USR0000000002&receiver=USR0000000001&groupId=&chatId=ZW1&content=" + URLEncoder.encode(content, "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
    }

    /** Zhang Wei's message shows on admin's list as a row with his name and the text; tapped, it opens his chat holding it. */
    @Test
    public void messageShowsAsItsSendersRowThatOpensTheChat() throws Exception {
        // The message is sent before admin signs in, so the list holds it from its first load.
        zhangWeiSends("The price list is ready");
        View list = signIn("admin", "admin123").getView();
        View row = shown(list, "Zhang Wei");
        assertNotNull(row);
        // The row found is the name view, and its parent holds the message text under
        // `msgContent`.
        assertEquals("The price list is ready", ((TextView) ((ViewGroup) row.getParent()).findViewById(R.id.msgContent)).getText().toString());
        OaServerSession.tap(row);
        Intent chat = ChatMeetingCreateTest.started(opened.get(), ChatTalkActivity.class);
        ChatTalkActivity talk = Robolectric.buildActivity(ChatTalkActivity.class, chat).setup().get();
        // The chat is opened for the sender of the tapped row.
        assertEquals("USR0000000002", ((com.oa8000.main.chat.model.ChatNewItemModel) chat.getBundleExtra("bundle").getSerializable("chatNewItem")).getSenderId());
        // The chat screen's last item must be the message that was sent.
        assertEquals("The price list is ready", talk.listDate.get(talk.listDate.size() - 1).getMessage());
        talk.onBackPressed();
    }

    /** "Start chat" of the list's "+" lists the people; the one tapped gets a chat, and what is sent there shows as his row. */
    @Test
    public void chatStartedFromTheListShowsAsItsRow() throws Exception {
        MessageFragment messages = signIn("zhangwei", "zw2026");
        // The "+" lives in the fragment's navigation bar; tapping it shows a popup with "Start
        // chat".
        View plus = messages.getView().findViewById(com.oa8000.libcore.R.id.navigation_right_part_layout);
        OaServerSession.tap(plus);
        OaServerSession.tap(shown(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                messages.getString(R.string.initiate_chat)));
        MsgContactActivity people = Robolectric.buildActivity(MsgContactActivity.class,
                ChatMeetingCreateTest.started(opened.get(), MsgContactActivity.class)).setup().get();
        // The dashboard is paused and stopped while the contact and chat screens cover it, as on a
        // device.
        opened.pause().stop();
        OaServerSession.tap(shown(people.getWindow().getDecorView(), "Administrator"));
        ChatTalkActivity talk = Robolectric.buildActivity(ChatTalkActivity.class, ChatMeetingCreateTest.started(people, ChatTalkActivity.class)).setup().get();
        ((TextView) talk.findViewById(R.id.edit_message)).setText("Meeting at three");
        OaServerSession.tap(talk.findViewById(R.id.player));
        // Exactly one chat message stored on the server shows that the send reached it.
        assertTrue(OaServerSession.await(() -> server.store("main").all("chatMessages").size() == 1));
        talk.onBackPressed();
        // Bringing the dashboard back runs its restart and resume, after which the list must show
        // the sent text.
        opened.restart().resume();
        assertNotNull(shown(messages.getView(), "Meeting at three"));
    }

    /** Signed out, admin's rows of the message centre are not shown to Zhang Wei, who signs in next on the device. */
    @Test
    public void nextUserSeesOnlyHisOwnMessages() throws Exception {
        MessageFragment admin = signIn("admin", "admin123");
        // Admin's message-centre row "Holiday plan" is shown first.
        assertNotNull(shown(admin.getView(), "Holiday plan"));
        // kept on the device (the list's rows are written in the background)
        assertTrue(OaServerSession.await(() -> OaDatabase.getDatabase(admin.getContext()).getMsgMainDbDao().getAllMsgMainDb().size() == 2));
        OaServerSession.tap(shown(opened.get().getWindow().getDecorView(), opened.get().getString(R.string.tab_mine)));
        // Logging out goes through the Mine tab's logout entry and its confirmation dialog.
        OaServerSession.tap(shown(opened.get().getWindow().getDecorView(), opened.get().getString(R.string.mine_logout)));
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(com.oa8000.libcore.R.id.btnOk));
        // This second sign-in closes admin's dashboard first and opens a fresh one for Zhang Wei.
        View zhangWei = signIn("zhangwei", "zw2026").getView();
        assertNotNull(shown(zhangWei, "November salary slip"));
        // A direct search with no waiting is enough here, because `shown` above already waited
        // until Zhang Wei's list was drawn.
        assertNull(MineJobsTest.withText(zhangWei, "Holiday plan"));
    }
}
