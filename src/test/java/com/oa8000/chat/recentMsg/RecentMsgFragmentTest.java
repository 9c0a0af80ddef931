/*
 * Runs the Messages tab (the RecentMsgFragment held under fragment tag "0") and the screens it
 * opens, against a stub OA/IM server. JUnit makes a new instance for each test, so each test gets
 * its own server from the field initializer. Each test signs in itself, and tearDown signs the
 * last dashboard out before stopping the server. The list fills from the server asynchronously, so
 * tests wait on conversation() finding a row by uuid before they act on it. Results are checked
 * both on screen and in the server's "im" and "main" stores. The PC test also opens its own
 * WebSocket client to the stub SIM server.
 */
package com.oa8000.chat.recentMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.databinding.ActivityHtPcLoginNoticeBinding;
import com.oa8000.chat.databinding.ActivityHtSearchMsgBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.recentMsg.ui.HtSecurityRecentMsgListActivity;
import com.oa8000.chat.recentMsg.ui.HtPcLoginNoticeActivity;
import com.oa8000.chat.recentMsg.ui.HtSearchMsgActivity;
import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.email.databinding.ActivityEmailSendBinding;
import com.oa8000.email.ui.EmailDetailActivity;
import com.oa8000.email.ui.EmailSendActivity;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.im.ImServices;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.service.TraceNetApi;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecentMsgFragmentTest {

    /**
     * Started when the instance is created, before any test method runs.
     */
    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;

    @After
    public void tearDown() throws InterruptedException {
        // Uses whichever dashboard the test stored; every test here assigns it.
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Pinning the conversation is kept by the IM server and shown on the list. */
    @Test
    public void conversationIsPinned() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The Messages tab's fragment is registered under tag "0".
        RecentMsgFragment fragment = (RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0");
        RecyclerView list = fragment.binding.rvRecentList;
        assertTrue(OaServerSession.await(() -> conversation(list, "IMU0002") != null));
        // Calls the view model directly with the row's set, as the pin action would.
        fragment.viewModel.onPlacedTop(conversation(list, "IMU0002"));
        // The awaited row is looked up again each time, because the list hands back refreshed
        // sets.
        assertTrue(OaServerSession.await(() -> conversation(list, "IMU0002").getOnTop() == 1));
        // The server keeps sessions under "owner/peer" keys; this one must now have onTop 1.
        assertEquals(1, server.store("im").find("sessions", "key", "IMU0001/IMU0002").get("onTop").getAsInt());
    }

    /** The Messages tab's title bar: its Secret chats (the word of its icon) opens the secret chats' list. */
    @Test
    public void secretChatsOpenFromTheTitleBar() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        RecentMsgFragment fragment = (RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0");
        ImChatSession.tapWord(fragment.binding.navBar, dashboard.getString(R.string.label_icon_chat_security));
        // Only needs the secret chats' list to have been started from the dashboard.
        assertTrue(ChatMeetingCreateTest.started(dashboard, HtSecurityRecentMsgListActivity.class) != null);
    }

    /** The search opened from the Messages tab finds IM contacts on the IM server by name, and chats by a word of their messages. */
    @Test
    public void searchFindsContacts() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        RecentMsgFragment fragment = (RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0");
        // The search bar starts the search screen, which is built from that intent.
        fragment.binding.llSearchLayout.performClick();
        HtSearchMsgActivity search = Robolectric.buildActivity(HtSearchMsgActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        ActivityHtSearchMsgBinding binding = (ActivityHtSearchMsgBinding) search.binding;
        binding.etSearchContent.setText("zhang");
        // Sends the keyboard's search action, which runs the search as pressing Search would.
        binding.etSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(OaServerSession.await(() -> binding.llContact.getVisibility() == View.VISIBLE));
        // The contacts section's adapter data holds the matches; "zhang" matches only Zhang Wei.
        List<ImContact> found = ((BaseQuickAdapter<ImContact, ?>) binding.rvContact.getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals("Zhang Wei", found.get(0).getName());

        // Zhang Wei's message, kept on the phone once his chat has been opened, is found by a word of it; its row names the chat.
        com.oa8000.chat.chatPage.ui.SingleChatActivity chat = Robolectric.buildActivity(com.oa8000.chat.chatPage.ui.SingleChatActivity.class,
                new android.content.Intent(dashboard, com.oa8000.chat.chatPage.ui.SingleChatActivity.class).putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        RecyclerView messages = ((com.oa8000.chat.databinding.ActivitySingleChatBinding) chat.binding).chatContainer;
        // Waits until the chat has loaded its messages, which keeps them on the phone for the
        // record search.
        assertTrue(OaServerSession.await(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() > 0));
        chat.onBackPressed();
        // The search is run again on the same screen, now for a word of Zhang Wei's message.
        binding.etSearchContent.setText("report");
        binding.etSearchContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(OaServerSession.await(() -> binding.llChatRecord.getVisibility() == View.VISIBLE));
        // The record list must be measured and laid out before its first row exists as a child.
        binding.rvChatRecord.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        binding.rvChatRecord.layout(0, 0, 1000, 1000);
        assertEquals("Zhang Wei", OaServerSession.text(binding.rvChatRecord.getChildAt(0), R.id.chatUserName));
    }

    /**
     * Zhang Wei mails admin; in chat mode admin's Messages tab holds the Mail app's chat, whose message
     * (the mail's title) opens the mail.
     */
    @Test
    public void systemMessageOpensItsModule() throws Exception {
        // Zhang Wei signs in to the OA server only, just to send the mail.
        OaServerSession.signIn("zhangwei", "zw2026");
        EmailSendActivity send = Robolectric.buildActivity(EmailSendActivity.class).setup().get();
        // The binding is found from a view inside the send screen's layout.
        ActivityEmailSendBinding mail = DataBindingUtil.findBinding(send.findViewById(com.oa8000.email.R.id.scroll_view));
        mail.mailSubject.setText("Stock count");
        // Delivers, for request code 15002, the result carrying the display name and user id of
        // the recipient, Administrator.
        shadowOf(send).callOnActivityResult(15002, Activity.RESULT_OK, new Intent().putExtra("selectShow", "Administrator").putExtra("selectShowId", "USR0000000001"));
        // The right part of the title bar sends the mail; the screen closes once it is sent.
        send.findViewById(R.id.navBar).findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(OaServerSession.await(send::isFinishing));

        dashboard = ImChatSession.signIn("admin", "admin123");
        RecyclerView list = ((RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0")).binding.rvRecentList;
        // The Mail app's messages form a conversation with uuid system101.
        assertTrue(OaServerSession.await(() -> conversation(list, "system101") != null && "Mail".equals(conversation(list, "system101").getName())));
        // Lays the list out at 1000 x 2000 px, so the mail's row has a view holder;
        // findViewHolderForAdapterPosition gives null for rows not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        int row = ((BaseQuickAdapter<ImMessageSet, ?>) list.getAdapter()).getData().indexOf(conversation(list, "system101"));
        // The row's container starts the chat, which is built from the dashboard's next started
        // intent.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.recentMsgContainer).performClick();
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView messages = ((ActivitySingleChatBinding) chat.binding).chatContainer;
        assertTrue(OaServerSession.await(() -> messages.getAdapter().getItemCount() == 1));
        // the chat's own pulls from the server, a second on, add no second copy of it
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, messages.getAdapter().getItemCount());
        messages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1000, 2000);
        // The system message's title row shows the mail's subject.
        assertEquals("Stock count", OaServerSession.text(messages.getChildAt(0), R.id.chatSystemTitleL));
        messages.getChildAt(0).findViewById(R.id.chatContainerL).performClick();
        Intent opened = ChatMeetingCreateTest.started(chat, EmailDetailActivity.class);
        // The opened mail's id must be the linkId of the stored system message that has this
        // title.
        assertEquals(server.store("main").where("systemMessages", m -> "Stock count".equals(m.get("msgTitle").getAsString())).get(0)
                .getAsJsonObject("jsoInfo").get("linkId").getAsString(), opened.getStringExtra("mailDetailId"));
        chat.onBackPressed();
    }

    /**
     * The Workflow chat, opened from the Messages tab, filtered to Pending: the expense claim waiting on admin (TI1)
     * is listed; once admin approves it from his list (its batch approval), it is not.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void workflowChatListsWhatWaitsOnMe() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        RecyclerView list = ((RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0")).binding.rvRecentList;
        // The system message is added only once the tab lists its conversations.
        assertTrue(OaServerSession.await(() -> conversation(list, "IMU0002") != null));
        // the Workflow app's message of the claim to admin, as the OA server adds one, once his Messages tab has its conversations
        ImServices.system(server, JsonParser.parseString("{\"userId\":\"USR0000000001\",\"category\":\"trace\",\"msgClass\":\"traceWait\","
                + "\"msgClassName\":\"Waiting for me\",\"msgId\":\"SM-TI1\",\"msgTitle\":\"Expense claim: taxi fares\",\"msgContent\":\"Zhang Wei\","
                + "\"from\":0,\"jsoInfo\":{\"linkId\":\"TI1\"}}").getAsJsonObject());
        // The Workflow app's messages form conversation system102, shown with that word.
        assertTrue(OaServerSession.await(() -> conversation(list, "system102") != null && !ImChatSession.words(list, "Workflow").isEmpty()));
        ImChatSession.tapWord(list, "Workflow");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // The adapter's live data list, so later filtering shows in it without a new lookup.
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((ActivitySingleChatBinding) chat.binding).chatContainer.getAdapter()).getData();
        assertTrue(OaServerSession.await(() -> shown.size() == 1));
        // With the Pending filter on, the claim waiting on admin is still the one item.
        pending(chat);
        assertTrue(OaServerSession.await(() -> shown.size() == 1));
        assertEquals("Expense claim: taxi fares", ((ImMessage) shown.get(0)).getContent());

        // Approves TI1 through the same call the batch approval uses; "TI1;" lists the items, and
        // the result callback is ignored.
        TraceNetApi.getInstance().doBatchTrace("TI1;", "0", "", "", alert -> { });
        // Waits until the chat's copy of the message no longer has msgStatus in its extra data.
        assertTrue(OaServerSession.await(() -> !((ImMessage) shown.get(0)).getExtraData().contains("msgStatus")));
        pending(chat);
        // Runs the filter's pending main-thread work before the empty list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isEmpty());
        chat.onBackPressed();
    }

    /** Picks Pending from the Workflow chat's filter. */
    private static void pending(SingleChatActivity chat) {
        // The filter opens from the word of the sort icon in the chat window; Pending is then
        // picked from the popup window it shows.
        ImChatSession.tapWord(chat.getWindow().getDecorView(), chat.getString(R.string.label_icon_black_search_sort));
        ImChatSession.tapWord(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), chat.getString(R.string.traceWaitToDo));
    }

    /** A PC client of the same user: signs in to the SIM WebSocket with the user's signature as terminal 1. */
    private static WebSocketClient pcClient(List<String> frames) throws Exception {
        // The PC client reads the signed-in user's SIM server address, account and signature from
        // App.ImUserInfo.
        ImUserBean user = App.ImUserInfo();
        WebSocketClient pc = new WebSocketClient(new URI(user.getSimServerInfo().getWsServer())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                // Sends the sign-in packet (command 1) as terminal 1, with the same account and
                // signature as the phone.
                send("{\"command\":1,\"packetId\":\"pc-1\",\"terminal\":1,\"userId\":\"" + user.getUser().getSimAccount()
                        + "\",\"userSig\":\"" + user.getUserSig() + "\"}");
            }

            @Override
            public void onMessage(String message) {
                // Every frame is recorded in order; frame 0 is the reply to the sign-in.
                frames.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // A "closed" marker records that the server closed the socket.
                frames.add("closed");
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        pc.connect();
        // Returns only after the first frame has arrived, so the PC is signed in before the phone
        // acts.
        assertTrue(OaServerSession.await(() -> !frames.isEmpty()));
        return pc;
    }

    /**
     * Admin's bound office PC shows the banner of the Messages tab; its screen logs the PC out, the PC client
     * signed in is told, and the status is then offline.
     */
    @Test
    public void pcLoginIsShownAndLoggedOut() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        RecentMsgFragment fragment = (RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0");
        // The banner shows once the server reports the bound PC.
        assertTrue(OaServerSession.await(() -> fragment.binding.llPcLogin.getVisibility() == View.VISIBLE));
        // The socket's callbacks run on its own thread while the test reads the list, so a
        // concurrent list is used.
        List<String> frames = new CopyOnWriteArrayList<>();
        pcClient(frames);

        // The banner's second child opens the PC login screen.
        OaServerSession.tap(fragment.binding.llPcLogin.getChildAt(1));
        HtPcLoginNoticeActivity screen = Robolectric.buildActivity(HtPcLoginNoticeActivity.class,
                com.oa8000.chat.chatMeeting.ChatMeetingCreateTest.started(dashboard, HtPcLoginNoticeActivity.class)).setup().get();
        ((ActivityHtPcLoginNoticeBinding) screen.binding).logOutPc.performClick();
        // Confirms the log-out dialog.
        ShadowDialog.getLatestDialog().findViewById(com.oa8000.libcore.R.id.delete_dialog_yes).performClick();
        assertTrue(OaServerSession.await(() -> frames.contains("closed") && screen.isFinishing()));
        // The frame after the sign-in reply, command 5, is the server telling the PC it was logged
        // out.
        assertTrue(frames.get(1).contains("\"command\":5"));
        // A one-slot array lets the callback set a value that the await lambda can read.
        Boolean[] online = new Boolean[1];
        // The status comes back through the callback, so it is awaited rather than read at once.
        fragment.viewModel.getPcLoginType(state -> online[0] = state);
        assertTrue(OaServerSession.await(() -> Boolean.FALSE.equals(online[0])));
    }

    private static ImMessageSet conversation(RecyclerView list, String uuid) {
        // Scans the adapter's data linearly; it gives null when no row has the uuid, so callers
        // check for null first.
        for (ImMessageSet set : ((BaseQuickAdapter<ImMessageSet, ?>) list.getAdapter()).getData()) {
            if (uuid.equals(set.getUuid())) {
                return set;
            }
        }
        return null;
    }

    /**
     * After sign-in the Messages tab lists the conversations the IM server keeps for the user,
     * named, with the last message and its unread count.
     */
    @Test
    public void messagesTabListsTheServersConversations() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        RecyclerView list = ((RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0")).binding.rvRecentList;
        assertTrue(OaServerSession.await(() -> conversation(list, "IMU0002") != null
                && "Zhang Wei".equals(conversation(list, "IMU0002").getName())));
        RecyclerView.Adapter adapter = list.getAdapter();
        int position = ((BaseQuickAdapter<ImMessageSet, ?>) adapter).getData().indexOf(conversation(list, "IMU0002"));
        // Creates and binds a holder by hand, so the row's texts can be read without laying out
        // the list.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        assertEquals("Are you free at three?", ((TextView) row.itemView.findViewById(R.id.recentMsgContent)).getText().toString());
        // Zhang Wei's conversation has two unread messages.
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.chatMsgUnreadNum)).getText().toString());

        // The conversation opens from its name on the list.
        OaServerSession.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.chatUserName));
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("IMU0002", opened.getStringExtra("uuid"));
    }
}
