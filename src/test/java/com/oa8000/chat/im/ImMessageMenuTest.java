package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.params.ImChatMsgPinInfoResponse;
import com.oa8000.chat.chatPage.net.params.ImCollectionInfoResponse;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtCollectionListActivity;
import com.oa8000.chat.chatPage.ui.HtChatMsgPinListActivity;
import com.oa8000.chat.chatPage.ui.HtChatPlusOneInfoActivity;
import com.oa8000.chat.chatPage.ui.HtMergeMessageActivity;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.chatPage.ui.SingleChatSecurityActivity;
import com.oa8000.chat.chatPage.vm.GroupChatVM;
import com.oa8000.chat.chatPage.vm.SingleChatSecurityVM;
import com.oa8000.chat.chatPage.vm.SingleChatVM;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.databinding.ActivityGroupChatBinding;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.document.ui.HtDocumentTranSaveActivity;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.manager.HtImClientManager;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/** The long-press menu's jobs in admin's chat with Zhang Wei (and Li Na, IMU0003, as a third chat). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImMessageMenuTest {

    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;
    private SingleChatActivity chat;
    private ImMessageRepository messages;

    @Before
    public void setUp() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        messages = new ImMessageRepository(dashboard);
        assertTrue(OaServerSession.await(() -> stored("IMU0002", "Are you free at three?") != null));
    }

    @After
    public void tearDown() {
        // A set-up that failed before the chat opened still signs out, so a rerun starts from a signed-out IM SDK.
        if (chat != null) {
            chat.onBackPressed();
        }
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    private ImMessage stored(String chat, String content) {
        List<ImMessage> list = messages.searchImMessage(chat, 0, 50);
        for (ImMessage message : list == null ? Collections.<ImMessage>emptyList() : list) {
            if (content.equals(message.getContent()) && ImMessageDeliverStatus.HasSend.equals(message.getDeliveryState())) {
                return message;
            }
        }
        return null;
    }

    /** The contact picker started with the intent, the people already picked, and its "done" pressed. */
    private ContactSelectActivity pick(Intent intent, String... uuids) {
        ContactSelectActivity.oldSelectNewList = Arrays.asList(uuids);
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, intent).setup().get();
        select.findViewById(R.id.navigation_right_part_layout).performClick();
        return select;
    }

    private static boolean onScreen(View view) {
        android.graphics.Rect at = new android.graphics.Rect();
        return view.getGlobalVisibleRect(at) && at.left >= 0 && at.right <= view.getRootView().getWidth();
    }

    private JsonObject sentTo(String account, String payload) {
        for (JsonObject record : server.store("im").where("messages", r -> account.equals(Store.text(r, "receiver")))) {
            JsonObject data = JsonParser.parseString(Store.text(record, "data")).getAsJsonObject();
            if (payload.equals(Store.text(data, "payload"))) {
                return data;
            }
        }
        return null;
    }

    /** A message forwarded on its own to Li Na (tapped on the picker's Everyone page) and the sales team (on its Group chats page), then two merged into one record to Li Na; the record lists both. */
    @Test
    public void messagesAreForwardedOneByOneAndMerged() throws Exception {
        ImMessage question = stored("IMU0002", "Are you free at three?");
        ImMessage request = stored("IMU0002", "Please send me the sales report");
        String one = JsonUtil.instance().getGson().toJson(Arrays.asList(question));
        ContactSelectActivity.oldSelectNewList = Collections.emptyList();
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class,
                new Intent(chat, ContactSelectActivity.class).putExtra("type", 0x200004).putExtra("mergeInfo", one)).setup().get();
        View screen = select.getWindow().getDecorView();
        for (String[] tabAndRow : new String[][]{{"Group chats", "Sales team"}, {"Everyone", "Li Na"}}) {
            ImChatSession.tapWord(screen, tabAndRow[0]);
            ImChatSession.frames(screen);
            assertTrue(OaServerSession.await(() -> ImChatSession.words(screen, tabAndRow[1]).stream().anyMatch(ImMessageMenuTest::onScreen)));
            OaServerSession.tap(ImChatSession.words(screen, tabAndRow[1]).stream().filter(ImMessageMenuTest::onScreen).findFirst().get());
        }
        String done = select.getString(R.string.traceAccomplish) + "(2)";
        assertTrue(OaServerSession.await(() -> !ImChatSession.words(screen, done).isEmpty()));
        ImChatSession.tapWord(screen, done);
        assertTrue(OaServerSession.await(() -> stored("IMU0003", "Are you free at three?") != null));
        assertEquals("IMU0001", Store.text(sentTo("sim_lina", "Are you free at three?"), "fromId"));
        // The group's copy is kept as a group message, which every member's app is sent.
        assertEquals("3g001", Store.text(sentTo("3g001", "Are you free at three?"), "groupKey"));
        assertTrue(OaServerSession.await(() -> new ImGroupMessageRepository(dashboard).searchImMessage("3g001", 0, 50).stream()
                .anyMatch(m -> "Are you free at three?".equals(m.getContent()))));

        String both = JsonUtil.instance().getGson().toJson(Arrays.asList(request, question));
        pick(new Intent(chat, ContactSelectActivity.class).putExtra("type", 0x200003).putExtra("mergeInfo", both)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei"), "IMU0003");
        assertTrue(OaServerSession.await(() -> messages.searchImMessage("IMU0003", 0, 50).stream().anyMatch(m -> m.getType() == 13
                && ImMessageDeliverStatus.HasSend.equals(m.getDeliveryState()))));
        ImMessage merged = messages.searchImMessage("IMU0003", 0, 50).stream().filter(m -> m.getType() == 13).findFirst().get();
        HtMergeMessageActivity record = Robolectric.buildActivity(HtMergeMessageActivity.class,
                new Intent(chat, HtMergeMessageActivity.class).putExtra("imBaseMessage", merged)).setup().get();
        RecyclerView rows = record.findViewById(R.id.rv_merge_list);
        // The date range, then the two messages.
        assertTrue(OaServerSession.await(() -> rows.getAdapter().getItemCount() == 3));
    }

    /** A file shared into the app goes, once a chat is picked, to Zhang Wei. */
    @Test
    public void sharedFileIsSentToThePickedChat() throws Exception {
        File plan = new File(dashboard.getCacheDir(), "budget.txt");
        Files.write(plan.toPath(), "Budget 2027".getBytes(StandardCharsets.UTF_8));
        App.shareFilePath = plan.getAbsolutePath();
        DashboardActivity shared = Robolectric.buildActivity(DashboardActivity.class, dashboard.getIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent share = shadowOf(shared).getNextStartedActivity();
        assertEquals(0x200007, share.getIntExtra("type", 0));
        pick(share, "IMU0002");
        assertTrue(OaServerSession.await(() -> server.store("im").where("messages", r -> Store.text(r, "data").contains("budget.txt")).size() == 1));
    }

    /** Another module starts a chat: the picker without oneself, and the chat with the one picked. */
    @Test
    public void chatIsStartedFromAnotherModule() throws Exception {
        HtImClientManager.getInstance().sendHtImChat(dashboard);
        Intent start = shadowOf(dashboard).getNextStartedActivity();
        ContactSelectActivity select = pick(start, "IMU0003");
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IMU0003", next.getExtras().getString("uuid"));
    }

    /** Two of Zhang Wei's messages kept as admin's favourites, with what they say. */
    @Test
    public void messagesAreCollected() throws Exception {
        ((SingleChatVM) chat.viewModel).batchMessageCollection(Arrays.<ImBaseMessage>asList(stored("IMU0002", "Are you free at three?"),
                stored("IMU0002", "Please send me the sales report")), chat.findViewById(android.R.id.content), null);
        assertTrue(OaServerSession.await(() -> server.store("im").all("collections").size() == 2));
        assertTrue(Store.text(server.store("im").all("collections").get(0), "data").contains("Are you free at three?"));
    }

    /** Li Na's text in the sales team is translated from its menu (the stand-in's glossary) and shown under it; an empty one is not. */
    @Test
    public void textIsTranslated() throws Exception {
        System.setProperty("oa.translateServer", server.url());
        try {
            GroupChatActivity group = groupChat();
            RecyclerView list = ((ActivityGroupChatBinding) group.binding).chatContainer;
            ImBaseMessage thanks = shown(list, "Thanks, I will check them today");
            choose(list, "Thanks, I will check them today", R.id.chatTextContentL, group.getString(R.string.chat_long_press_translate));
            assertTrue(OaServerSession.await(() -> "Thanks, I will check them 今天".equals(thanks.getAudioToWord())));
            group.onBackPressed();
            JSONObject[] answers = new JSONObject[1];
            new ImMessageApiManager().translate(chat, " ", 2L, result -> answers[0] = result);
            assertTrue(OaServerSession.await(() -> answers[0] != null));
            assertEquals(-1, answers[0].getIntValue("code"));
        } finally {
            System.clearProperty("oa.translateServer");
        }
    }

    /** Zhang Wei's message in the sales team, pinned from its menu, is on the group's pinned list (as its screen loads it). */
    @Test
    public void messageIsPinnedAndListed() throws Exception {
        GroupChatActivity group = groupChat();
        RecyclerView list = ((ActivityGroupChatBinding) group.binding).chatContainer;
        shown(list, "Sales figures are in the shared folder");
        choose(list, "Sales figures are in the shared folder", R.id.chatTextContentL, "Pin");
        assertTrue(OaServerSession.await(() -> !server.store("im").all("pins").isEmpty()));
        HtChatMsgPinListActivity pins = Robolectric.buildActivity(HtChatMsgPinListActivity.class,
                new Intent(group, HtChatMsgPinListActivity.class).putExtra("uuid", "3g001")).setup().get();
        List<List<ImChatMsgPinInfoResponse>> found = new java.util.ArrayList<>();
        pins.viewModel.pinGetInfos("3g001", "", 2, 0, 20, found::add);
        assertTrue(OaServerSession.await(() -> !found.isEmpty()));
        assertEquals("S1765700180000", found.get(0).get(0).getMesseageId());
        // The message bears the pin mark; unpinned from its menu, it no longer does.
        String pinned = "Sales figures are in the shared folder";
        assertTrue(OaServerSession.await(() -> pinMark(list, pinned, "true")));
        assertEquals(View.VISIBLE, rowView(list, m -> pinned.equals(m.getContent())).findViewById(R.id.chatPinLayout).getVisibility());
        choose(list, pinned, R.id.chatContainerL, R.string.chat_long_press_unpin);
        assertTrue(OaServerSession.await(() -> pinMark(list, pinned, "false")));
        assertEquals(View.GONE, rowView(list, m -> pinned.equals(m.getContent())).findViewById(R.id.chatPinLayout).getVisibility());
        assertTrue(server.store("im").all("pins").isEmpty());
        group.onBackPressed();
    }

    /**
     * From the menu of Zhang Wei's message: Reply shows the bar quoting it, which Close cancels; the reply then
     * sent reaches him with what it quotes.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void messageIsRepliedToFromItsMenu() throws Exception {
        RecyclerView list = ((ActivitySingleChatBinding) chat.binding).chatContainer;
        ChatInputView input = ((ActivitySingleChatBinding) chat.binding).chatInput;
        assertTrue(choose(list, "Are you free at three?", R.id.chatTextContentL, R.string.chat_long_press_reply));
        assertTrue(OaServerSession.await(() -> "Zhang Wei: Are you free at three?".equals(OaServerSession.text(input, R.id.chatReplyContentL))));
        ImChatSession.tapWord(input, chat.getString(R.string.label_close));
        assertEquals(View.GONE, input.findViewById(R.id.chatReplyLayout).getVisibility());
        choose(list, "Are you free at three?", R.id.chatTextContentL, R.string.chat_long_press_reply);
        input.getMsgEditor().setText("yes, in room 301");
        input.findViewById(R.id.chatBtnSend).performClick();
        JsonObject[] sent = new JsonObject[1];
        assertTrue(OaServerSession.await(() -> (sent[0] = sentTo("sim_zhangwei", "yes, in room 301")) != null));
        assertEquals("1765700120000", sent[0].getAsJsonObject("replyInfo").get("parentMsgID").getAsString());
    }

    /**
     * From the menu of Zhang Wei's message: Favorite puts it in admin's Favorites; Pin marks it in the
     * chat, here and in what the IM server sends his end, and Unpin takes the mark off.
     */
    @Test
    public void messageIsCollectedAndPinnedFromItsMenu() throws Exception {
        RecyclerView list = ((ActivitySingleChatBinding) chat.binding).chatContainer;
        String question = "Are you free at three?";
        assertTrue(choose(list, question, R.id.chatTextContentL, R.string.chat_long_press_collect));
        RecyclerView favourites = Robolectric.buildActivity(HtCollectionListActivity.class).setup().get().findViewById(R.id.rv_collection_list);
        assertTrue(OaServerSession.await(() -> ((BaseQuickAdapter<?, ?>) favourites.getAdapter()).getData().stream()
                .anyMatch(f -> question.equals(((ImCollectionInfoResponse) f).getPayload()))));
        assertTrue(choose(list, question, R.id.chatTextContentL, "Pin"));
        assertTrue(OaServerSession.await(() -> pinMark(list, question, "true")));
        assertEquals(View.VISIBLE, rowView(list, m -> question.equals(m.getContent())).findViewById(R.id.chatPinLayout).getVisibility());
        assertTrue(Store.text(server.store("im").find("messages", "simMsgId", "S1765700120000"), "data").contains("\"isPin\":true"));
        assertTrue(choose(list, question, R.id.chatTextContentL, R.string.chat_long_press_unpin));
        assertTrue(OaServerSession.await(() -> pinMark(list, question, "false")));
    }

    /** Admin pins his own message, sent from this device; his row bears the pin mark too. */
    @Test
    public void ownMessageShowsItsPinMark() throws Exception {
        GroupChatActivity group = groupChat();
        ActivityGroupChatBinding binding = (ActivityGroupChatBinding) group.binding;
        binding.chatInput.getMsgEditor().setText("Targets for May");
        binding.chatInput.findViewById(R.id.chatBtnSend).performClick();
        assertTrue(OaServerSession.await(() -> ((BaseQuickAdapter<?, ?>) binding.chatContainer.getAdapter()).getData().stream().anyMatch(m ->
                "Targets for May".equals(((ImBaseMessage) m).getContent()) && ImMessageDeliverStatus.HasSend.equals(((ImBaseMessage) m).getDeliveryState()))));
        assertTrue(choose(binding.chatContainer, "Targets for May", R.id.chatTextContentR, "Pin"));
        assertTrue(OaServerSession.await(() -> pinMark(binding.chatContainer, "Targets for May", "true")));
        group.onBackPressed();
    }

    /**
     * Waits until the chat has loaded: its list has held the same messages for a second. A list that loses a row above
     * the pressed one while the finger is down is drawn again from RecyclerView's pool, so the pressed row shows (and
     * its menu acts on) the next message.
     */
    private static void settled(RecyclerView list) throws InterruptedException {
        List<Object> seen = new ArrayList<>();
        long[] since = new long[1];
        assertTrue(OaServerSession.await(() -> {
            List<?> now = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            if (!now.equals(seen)) {
                seen.clear();
                seen.addAll(now);
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        }));
    }

    /** Whether the list's message with the content is (isPin "true") or is no longer ("false") marked pinned. */
    private static boolean pinMark(RecyclerView list, String content, String pinned) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream().anyMatch(m -> content.equals(((ImBaseMessage) m).getContent())
                && String.valueOf(((ImBaseMessage) m).getMsgExtra()).contains("\"isPin\":" + pinned));
    }

    /** The message of the chat's list with the content, once the list shows it. */
    private static ImBaseMessage shown(RecyclerView list, String content) throws InterruptedException {
        ImBaseMessage[] found = new ImBaseMessage[1];
        assertTrue(OaServerSession.await(() -> (found[0] = (ImBaseMessage) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .filter(m -> content.equals(((ImBaseMessage) m).getContent())).findFirst().orElse(null)) != null));
        return found[0];
    }

    /**
     * The view of the first row of the list whose message passes, once the list holds it: scrolled to and laid out at
     * once in its own bounds, so that its holder is there (the list's own layout waits for a frame).
     */
    private static View rowView(RecyclerView list, Predicate<ImBaseMessage> which) throws InterruptedException {
        View[] found = new View[1];
        assertTrue(OaServerSession.await(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            int row = 0;
            while (row < data.size() && !which.test((ImBaseMessage) data.get(row))) {
                row++;
            }
            if (row == data.size()) {
                return false;
            }
            list.scrollToPosition(row);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
            return (found[0] = holder == null ? null : holder.itemView) != null;
        }));
        return found[0];
    }

    /**
     * Holds a finger on what the list's row that shows the content says (the view textId: its text, or its file's name),
     * as a user long-presses a message, and chooses the menu's item; whether it offers it.
     */
    private static boolean choose(RecyclerView list, String content, int textId, int item) throws Exception {
        return choose(list, content, textId, list.getContext().getString(item));
    }

    private static boolean choose(RecyclerView list, String content, int textId, String name) throws Exception {
        settled(list);
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        OaServerSession.press(rowView(list, m -> content.equals(m.getContent())).findViewById(textId), Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("one hold opens one menu", 1, WindowManagerGlobal.getInstance().getWindowViews().stream().filter(w -> !windows.contains(w)).count());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.recyclerView);
        items.measure(1080, 1920);
        items.layout(0, 0, 1080, 1920);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (OaServerSession.text(items.getChildAt(i), R.id.tv_text).equals(name)) {
                items.getChildAt(i).performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * The long-press menu lies on its own background, each word whole on one line and inside the window, in the
     * chat with Zhang Wei (Favorite, Pin and Delete on its second row) and in the sales team ("Put on top").
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void menuWordsAreWholeOnItsBackground() throws Exception {
        wholeMenu(((ActivitySingleChatBinding) chat.binding).chatContainer, "Are you free at three?", R.string.delete);
        GroupChatActivity group = groupChat();
        wholeMenu(((ActivityGroupChatBinding) group.binding).chatContainer, "Sales figures are in the shared folder", R.string.chat_long_press_on_top);
        group.onBackPressed();
    }

    /** Holds the text of the message (Zhang Wei's) and checks the words of the menu that opens, the last of which is given. */
    private static void wholeMenu(RecyclerView list, String content, int last) throws Exception {
        settled(list);
        OaServerSession.press(rowView(list, m -> content.equals(m.getContent())).findViewById(R.id.chatTextContentL), Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View body = popup.getContentView().findViewById(R.id.cl_pop_body);
        assertNotNull(body.getBackground());
        Rect background = new Rect();
        Rect drawn = new Rect();
        body.getGlobalVisibleRect(background);
        RecyclerView items = popup.getContentView().findViewById(R.id.recyclerView);
        TextView word = null;
        for (int i = 0; i < items.getChildCount(); i++) {
            word = items.getChildAt(i).findViewById(R.id.tv_text);
            assertEquals(word.getText().toString(), 1, word.getLineCount());
            assertTrue(word.getText().toString(), word.getLayout().getLineWidth(0) <= word.getWidth() && word.getGlobalVisibleRect(drawn)
                    && drawn.height() == word.getHeight() && background.contains(drawn));
        }
        assertEquals(list.getContext().getString(last), word.getText().toString());
        popup.dismiss();
    }

    /** A text is copied, and a file sent in the chat is saved into the file centre from the message's menu. */
    @Test
    public void textIsCopiedAndFileSavedToTheFileCentre() throws Exception {
        RecyclerView list = ((ActivitySingleChatBinding) chat.binding).chatContainer;
        choose(list, "Are you free at three?", R.id.chatTextContentL, R.string.chat_long_press_copy);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Are you free at three?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        File plan = new File(dashboard.getCacheDir(), "plan.txt");
        Files.write(plan.toPath(), "Q3 plan".getBytes(StandardCharsets.UTF_8));
        ImMessage file = new ImMessage();
        file.setType(4);
        file.setUuid("IMU0002");
        file.setContent("plan.txt");
        file.setFilePath(plan.getAbsolutePath());
        file.setExtraData("{\"name\":\"plan.txt\",\"length\":" + plan.length() + "}");
        ((SingleChatVM) chat.viewModel).saveMsgToDb(file, ImMessageDeliverStatus.Sending);
        assertTrue(OaServerSession.await(() -> ImMessageDeliverStatus.HasSend.equals(file.getDeliveryState())));
        choose(list, "plan.txt", R.id.chatFileNameR, R.string.chat_long_press_transmit_save);
        HtDocumentTranSaveActivity save = Robolectric.buildActivity(HtDocumentTranSaveActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        save.findViewById(R.id.docMoveBtn).performClick();
        assertTrue(OaServerSession.await(save::isFinishing));
        JsonObject saved = server.store("documents").find("files", "name", "plan.txt");
        assertEquals("Q3 plan", new String(Base64.getDecoder().decode(Store.text(saved, "content")), "UTF-8"));
        assertEquals("personal", Store.text(saved, "space"));
    }

    /** The secret chat with Zhang Wei, opened from the "+" board of the chat. */
    private SingleChatSecurityActivity secureChat() throws Exception {
        ImChatSession.tapInputMenu(((ActivitySingleChatBinding) chat.binding).chatInput, chat.getString(R.string.chat_msg_secret_chat));
        return Robolectric.buildActivity(SingleChatSecurityActivity.class,
                com.oa8000.chat.chatMeeting.ChatMeetingCreateTest.started(chat, SingleChatSecurityActivity.class)).setup().get();
    }

    /** A secure chat: what admin types goes as secure, and Zhang Wei's secure text shows in it. */
    @Test
    public void secureChatSendsAndReceives() throws Exception {
        SingleChatSecurityActivity secure = secureChat();
        ActivitySingleChatBinding binding = (ActivitySingleChatBinding) secure.binding;
        binding.chatInput.getMsgEditor().setText("the code is 4711");
        binding.chatInput.findViewById(R.id.chatBtnSend).performClick();
        assertTrue(OaServerSession.await(() -> sentTo("sim_zhangwei", "the code is 4711") != null));
        assertEquals(1, sentTo("sim_zhangwei", "the code is 4711").getAsJsonObject("extra").get("securityType").getAsInt());
        ImChatSession.imPost(server, "v1/message/text", ImChatSession.imToken(server, "zhangwei", "zw2026"),
                "{\"toId\":\"IMU0001\",\"type\":1,\"payload\":\"got it\",\"extra\":{\"securityType\":1},\"sendDeviceId\":\"zw-phone\"}");
        assertTrue(OaServerSession.await(() -> ((BaseQuickAdapter<?, ?>) binding.chatContainer.getAdapter()).getData().stream()
                .anyMatch(m -> "got it".equals(((ImMessage) m).getContent()))));
        secure.onBackPressed();
        // Opened again, the secure chat's history holds the two secure texts, none of the ordinary chat's.
        SingleChatSecurityActivity again = secureChat();
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((ActivitySingleChatBinding) again.binding).chatContainer.getAdapter()).getData();
        assertTrue(OaServerSession.await(() -> shown.size() >= 2));
        assertEquals("[the code is 4711, got it]", shown.stream().map(m -> ((ImMessage) m).getContent()).collect(java.util.stream.Collectors.toList()).toString());
        again.onBackPressed();
    }

    /** A voice message of the secure chat is turned into text by the speech stand-in, which hears no words. */
    @Test
    public void voiceIsTurnedIntoText() throws Exception {
        SingleChatSecurityActivity secure = secureChat();
        File wav = new File(dashboard.getCacheDir(), "voice.wav");
        Files.write(wav.toPath(), new byte[3200]);
        ImMessage voice = new ImMessage();
        voice.setType(3);
        voice.setUuid("IMU0002");
        voice.setContent("voice.wav");
        voice.setFilePath(wav.getAbsolutePath());
        voice.setExtraData("{\"duration\":1}");
        ((SingleChatSecurityVM) secure.viewModel).saveMsgToSecurity(voice, ImMessageDeliverStatus.Sending);
        assertTrue(OaServerSession.await(() -> ImMessageDeliverStatus.HasSend.equals(voice.getDeliveryState())));
        choose(((ActivitySingleChatBinding) secure.binding).chatContainer, "voice.wav",
                R.id.chatAudioTimeR, R.string.chat_long_press_turn_text);
        assertTrue(OaServerSession.await(() -> voice.getAudioToWord() != null));
        assertEquals(secure.getString(R.string.chat_page_audio_not_recognized), voice.getAudioToWord());
        secure.onBackPressed();
    }

    /** A message of the "Sales team" group (3g001) as the IM server keeps it, from the member's simAccount. */
    private void groupMessage(String simMsgId, String account, String uuid, String payload) {
        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        data.addProperty("payload", payload);
        data.addProperty("fromId", uuid);
        data.addProperty("toId", "3g001");
        JsonObject record = new JsonObject();
        record.addProperty("simMsgId", simMsgId);
        record.addProperty("msgId", Long.parseLong(simMsgId.substring(1)));
        record.addProperty("sender", account);
        record.addProperty("receiver", "3g001");
        record.addProperty("data", data.toString());
        record.add("readBy", JsonParser.parseString("[\"sim_zhangwei\"]"));
        server.store("im").save("messages", "simMsgId", "S", record);
    }

    private GroupChatActivity groupChat() {
        return Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard,
                GroupChatActivity.class).putExtra("groupId", "3g001").putExtra("groupName", "Sales team")).setup().get();
    }

    /**
     * Admin, the sales team's owner, puts Zhang Wei's message on top from its long-press menu; the group's top
     * bar shows it (the members' notice of the change, which admin's app is sent too, reloads it); opened, the bar
     * lists it with the owner's delete control, which takes it down: the bar and the records are empty.
     */
    @Test
    public void groupMessageIsPutOnTop() throws Exception {
        GroupChatActivity group = groupChat();
        ActivityGroupChatBinding binding = (ActivityGroupChatBinding) group.binding;
        assertTrue(OaServerSession.await(() -> binding.chatTopUnfoldLayout.getChildCount() == 0));
        assertTrue(choose(binding.chatContainer, "Sales figures are in the shared folder", R.id.chatTextContentL, R.string.chat_long_press_on_top));
        assertTrue(OaServerSession.await(() -> binding.chatTopUnfoldLayout.getChildCount() == 1));
        assertEquals("Zhang Wei: Sales figures are in the shared folder", OaServerSession.text(binding.chatTopUnfoldLayout.getChildAt(0), R.id.tv_top_content));
        OaServerSession.tap(binding.chatTopUnfoldLayout.getChildAt(0));
        assertTrue(OaServerSession.await(() -> binding.chatTopFoldUpBtn.getVisibility() == View.VISIBLE));
        OaServerSession.tap(binding.chatTopUnfoldLayout.getChildAt(0).findViewById(R.id.iv_top_right_icon));
        assertTrue(OaServerSession.await(() -> binding.chatTopUnfoldLayout.getChildCount() == 0));
        assertTrue(server.store("im").all("groupTops").isEmpty());
        group.onBackPressed();
    }

    /** In a group: Zhang Wei's group message collected from its long-press menu is kept, and the screen offers a tag. */
    @Test
    public void groupMessageIsCollectedFromItsMenu() throws Exception {
        GroupChatActivity group = groupChat();
        RecyclerView list = ((ActivityGroupChatBinding) group.binding).chatContainer;
        assertTrue(OaServerSession.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(m -> "Sales figures are in the shared folder".equals(((ImBaseMessage) m).getContent()))));
        choose(list, "Sales figures are in the shared folder", R.id.chatTextContentL, R.string.chat_long_press_collect);
        ArrayList<View> offer = new ArrayList<>();
        assertTrue(OaServerSession.await(() -> {
            group.getWindow().getDecorView().findViewsWithText(offer, group.getString(R.string.chat_collected), View.FIND_VIEWS_WITH_TEXT);
            return !offer.isEmpty();
        }));
        assertTrue(Store.text(server.store("im").all("collections").get(0), "data").contains("Sales figures are in the shared folder"));
        group.onBackPressed();
    }

    /** v1/group/{id}/message/getMsgsReadUnread: how many of the group have read admin's message. */
    @Test
    public void groupReadCountsAreFetched() throws Exception {
        groupMessage("S1765700400000", "sim_admin", "IMU0001", "Numbers by Friday");
        GroupChatActivity group = groupChat();
        ImGroupMessageRepository rows = new ImGroupMessageRepository(group);
        ImGroupMessage mine = new ImGroupMessage();
        mine.setUuid("3g001");
        mine.setPacketId("S1765700400000");
        mine.setMsgId(1765700400000L);
        mine.setType(1);
        mine.setContent("Numbers by Friday");
        rows.insertImMessage(mine);
        ((GroupChatVM) group.viewModel).getMsgsReadUnread("3g001", Arrays.asList("S1765700400000"));
        assertTrue(OaServerSession.await(() -> Integer.valueOf(2).equals(rows.searchMessagesByPacketId("3g001", "S1765700400000").getPAll())));
        assertEquals(1, (int) rows.searchMessagesByPacketId("3g001", "S1765700400000").getPReaded());
        group.onBackPressed();
    }

    /** The count of the chat's "+1" row of the text, once that row is the only one showing it (-1 until then). */
    private static int plusOnes(RecyclerView list, String text) {
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .filter(m -> text.equals(((ImBaseMessage) m).getContent())).collect(java.util.stream.Collectors.toList());
        return rows.size() != 1 || ((ImBaseMessage) rows.get(0)).getType() != 16 ? -1 : JSONObject.parseObject(((ImBaseMessage) rows.get(0))
                .getGroupExtra()).getJSONObject("info").getJSONObject("addOneInfo").getIntValue("count");
    }

    /**
     * Zhang Wei says "Agreed" to the sales team twice, which shows as one "+1" row; admin's "+1" on it counts
     * him in, and who repeated it lists the three; the menu offers admin, who did not start it, to take back his only.
     */
    @Test
    public void plusOnesAreListedAndRecalled() throws Exception {
        GroupChatActivity group = groupChat();
        RecyclerView list = ((ActivityGroupChatBinding) group.binding).chatContainer;
        String token = ImChatSession.imToken(server, "zhangwei", "zw2026");
        String agreed = "{\"toId\":\"3g001\",\"type\":1,\"payload\":\"Agreed\",\"extra\":{},\"sendDeviceId\":\"zw-phone\"}";
        ImChatSession.imPost(server, "v1/group/message/text", token, agreed);
        assertTrue(OaServerSession.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(m -> "Agreed".equals(((ImBaseMessage) m).getContent()))));
        ImChatSession.imPost(server, "v1/group/message/text", token, agreed);
        assertTrue(OaServerSession.await(() -> plusOnes(list, "Agreed") == 2));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int row = list.getAdapter().getItemCount() - 1;
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.chatPlusOneBtn).performClick();
        assertTrue(OaServerSession.await(() -> plusOnes(list, "Agreed") == 3));
        String sameId = JSONObject.parseObject(((ImBaseMessage) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getGroupExtra()).getString("sameId");
        RecyclerView who = Robolectric.buildActivity(HtChatPlusOneInfoActivity.class, new Intent(dashboard, HtChatPlusOneInfoActivity.class)
                .putExtra("sameId", sameId)).setup().get().findViewById(R.id.recyclerView);
        assertTrue(OaServerSession.await(() -> who.getAdapter().getItemCount() == 3));

        assertFalse(choose(list, "Agreed", R.id.chatTextContent, R.string.chat_long_press_recall_all));
        assertTrue(choose(list, "Agreed", R.id.chatTextContent, R.string.chat_long_press_recall));
        assertTrue(OaServerSession.await(() -> plusOnes(list, "Agreed") == 2));
        group.onBackPressed();
    }

    /** A "+1" row draws "+1" apart from its count, and the name of who repeated it apart from his count. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void plusOneCountsStandApart() throws Exception {
        GroupChatActivity group = groupChat();
        RecyclerView list = ((ActivityGroupChatBinding) group.binding).chatContainer;
        String token = ImChatSession.imToken(server, "zhangwei", "zw2026");
        String agreed = "{\"toId\":\"3g001\",\"type\":1,\"payload\":\"Agreed\",\"extra\":{},\"sendDeviceId\":\"zw-phone\"}";
        ImChatSession.imPost(server, "v1/group/message/text", token, agreed);
        shown(list, "Agreed");
        ImChatSession.imPost(server, "v1/group/message/text", token, agreed);
        assertTrue(OaServerSession.await(() -> plusOnes(list, "Agreed") == 2));
        TextView name = rowView(list, m -> "Agreed".equals(m.getContent())).findViewById(R.id.tag_first);
        assertTrue(OaServerSession.await(() -> "Zhang Wei".contentEquals(name.getText())));
        View row = rowView(list, m -> "Agreed".equals(m.getContent()));
        TextView count = row.findViewById(R.id.chatPlusOneNumber);
        assertTrue(OnScreen.apart((TextView) ((ViewGroup) count.getParent()).getChildAt(0), count));
        assertTrue(OnScreen.apart(row.findViewById(R.id.tag_first), row.findViewById(R.id.tag_second)));
        group.onBackPressed();
    }

    /** Checks the level on the chat's file-centre card of the file; the popup of what that level allows. */
    private static View check(RecyclerView list, String fileId) throws Exception {
        rowView(list, m -> String.valueOf(m.getExtraData()).contains(fileId)).findViewById(R.id.chatPermissionMoreBtn).performClick();
        PopupWindow[] popup = {null};
        assertTrue(OaServerSession.await(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && popup[0].isShowing()));
        popup[0].dismiss();
        return popup[0].getContentView();
    }

    /**
     * Zhang Wei's file-centre cards; admin's check asks the OA server his level by his IM uuid: viewing only
     * (the share SHR1) offers a request, refused without a reason; the organisation's file offers editing.
     */
    @Test
    public void fileCentreCardsCheckMyLevel() throws Exception {
        String token = ImChatSession.imToken(server, "zhangwei", "zw2026");
        for (String file : new String[]{"\"fileId\":\"DOC4\",\"fileName\":\"Sales plan.docx\",\"shareLogId\":\"SHR1\"", "\"fileId\":\"DOC12\",\"fileName\":\"Holidays.txt\""}) {
            ImChatSession.imPost(server, "v1/message/custom", token, "{\"toId\":\"IMU0001\",\"type\":30,\"sendDeviceId\":\"zw-phone\","
                    + "\"extra\":{\"sType\":0,\"rankLevel\":0,\"senderRankLevel\":4," + file + "}}");
        }
        RecyclerView list = ((ActivitySingleChatBinding) chat.binding).chatContainer;
        assertTrue(OaServerSession.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .filter(m -> ((ImBaseMessage) m).getType() == 30).count() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View viewOnly = check(list, "DOC4");
        // Each card names my level apart from the "You" before it.
        assertEquals("You: View only", OaServerSession.text(rowView(list, m -> String.valueOf(m.getExtraData()).contains("DOC4")), R.id.chatRankLevelR));
        assertEquals("You: No access", OaServerSession.text(rowView(list, m -> String.valueOf(m.getExtraData()).contains("DOC12")), R.id.chatRankLevelR));
        assertEquals(View.VISIBLE, viewOnly.findViewById(R.id.tv_apply).getVisibility());
        assertEquals(View.GONE, viewOnly.findViewById(R.id.tv_edit).getVisibility());
        assertTrue(messages.searchImMessage("IMU0002", 0, 50).stream()
                .anyMatch(m -> m.getExtraData() != null && m.getExtraData().contains("DOC4") && m.getExtraData().contains("\"rankLevel\":1")));
        viewOnly.findViewById(R.id.tv_apply).performClick();
        Dialog apply = ShadowDialog.getLatestDialog();
        assertTrue(OaServerSession.await(() -> apply.findViewById(R.id.shareToApplyLayout).getVisibility() == View.VISIBLE));
        apply.findViewById(R.id.shareSendApplyBtn).performClick();
        assertTrue(OaServerSession.await(() -> chat.getString(R.string.document_apply_memo_empty_tips)
                .equals(ShadowToast.getTextOfLatestToast())));
        View manage = check(list, "DOC12");
        assertEquals(View.VISIBLE, manage.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.tv_apply).getVisibility());
    }
}
