/*
 * Opens a chat with IMU0002 from a signed-in dashboard and drives the chat's "+" board. A chosen
 * bill travels through the relevance list screen and a chosen document through the upload screen's
 * result. Each must come back as a chat message that opens the bill or fetches the file.
 * Robolectric only records started screens, so the helpers drain earlier start intents, tap, take
 * the new intent, and feed results back with receiveResult. The second test lays the board out on
 * a phone-sized screen and walks its view tree to check that every visible title is whole and sits
 * inside its clickable entry.
 */
package com.oa8000.main.dashboard;

import static com.oa8000.task.OaServerSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceRelevanceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The dashboard's bill and document services of the chat: choose OA bills and documents for a chat, and open them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatAttachmentsTest {

    private OaStubServer server;
    /**
     * Each test assigns this when it signs in, and tearDown uses it to sign out.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        // The IM-enabled stub server starts before any sign-in, and setUp's settings change is
        // made on it before a test signs in.
        server = ImChatSession.start();
        // without the file centre the chat's document entry takes the upload screen's choice
        server.store("im").settings().addProperty("fileCenter", 0);
    }

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Taps the entry of the chat's "+" board. */
    private static Intent tapBoard(SingleChatActivity chat, int text) throws Exception {
        // Drains every start recorded so far, so the intent returned below belongs to this tap and
        // to nothing earlier.
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // what the chat started on its open
        }
        // The entry is found by its title text, not by its position on the board.
        ImChatSession.tapInputMenu(((ActivitySingleChatBinding) chat.binding).chatInput, chat.getString(text));
        // This is null when the tap started nothing.
        return shadowOf(chat).getNextStartedActivity();
    }

    /** Scrolls the chat to the message and taps its word where its bubble draws it. */
    private static void tapMessage(SingleChatActivity chat, ImMessage message, String word) throws InterruptedException {
        RecyclerView list = ((ActivitySingleChatBinding) chat.binding).chatContainer;
        // A RecyclerView only creates views for rows near the visible range, so the message is
        // scrolled into view before its word can be found.
        list.scrollToPosition(messages(chat).indexOf(message));
        // The word doubles as the failure message, which names what was not drawn.
        assertTrue(word, await(() -> !ImChatSession.words(list, word).isEmpty()));
        ImChatSession.tapWord(list, word);
    }

    private static List<ImMessage> messages(SingleChatActivity chat) {
        // The adapter's element type is not known here, so the data list is cast through List<?>
        // to List<ImMessage>, an unchecked cast.
        return (List<ImMessage>) (List<?>) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((ActivitySingleChatBinding) chat.binding).chatContainer.getAdapter()).getData();
    }

    @Test
    public void billsAndDocumentsAreSentAndOpened() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The chat is built directly from an intent carrying the peer's uuid and display name.
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();

        // a bill: admin's applications, the first one chosen
        Intent pick = tapBoard(chat, R.string.chat_input_bill);
        assertEquals(TraceRelevanceListActivity.class.getName(), pick.getComponent().getClassName());
        TraceRelevanceListActivity bills = Robolectric.buildActivity(TraceRelevanceListActivity.class, pick).setup().get();
        RecyclerView rows = bills.findViewById(com.oa8000.trace.R.id.rv_list);
        // The first wait is for data, the second for row 0 to have a bound view holder, which
        // exists only after layout.
        assertTrue(await(() -> rows.getAdapter().getItemCount() > 0));
        View screen = bills.getWindow().getDecorView();
        assertTrue(await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        String title = OaServerSession.text(rows.findViewHolderForAdapterPosition(0).itemView, com.oa8000.trace.R.id.trace_list_title);
        // Tapping the title selects the row, and the confirm word closes the picker with the
        // selection.
        ImChatSession.tapWord(screen, title);
        ImChatSession.tapWord(screen, bills.getString(com.oa8000.trace.R.string.oa_confirm));
        // Hands the picker's result intent back to the chat as if the picker had returned on its
        // own.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(bills).getResultIntent());
        // The chosen bill must show up as a message of type 102.
        assertTrue(await(() -> messages(chat).stream().anyMatch(m -> m.getType() == 102)));
        ImMessage bill = messages(chat).stream().filter(m -> m.getType() == 102).findFirst().get();
        // The message's extra data carries the bill's msgId, which starts with TI.
        assertTrue(bill.getExtraData(), bill.getExtraData().contains("\"msgId\":\"TI"));

        tapMessage(chat, bill, title);
        assertTrue(await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(TraceDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened detail screen receives the same instance id that the message recorded as
        // msgId.
        assertTrue(bill.getExtraData().contains("\"msgId\":\"" + opened.getStringExtra("traceInstanceIndexId") + "\""));

        // a document of the document centre, as the upload screen hands it back
        Intent choose = tapBoard(chat, R.string.chat_input_doc);
        // With fileCenter set to 0 in setUp, the Documents entry opens UploadMainActivity.
        assertEquals(UploadMainActivity.class.getName(), choose.getComponent().getClassName());
        FileEntity file = new FileEntity();
        file.setFileId("FILE1");
        file.setFileName("plan.pdf");
        file.setFileSize(2048);
        ArrayList<FileEntity> files = new ArrayList<>();
        files.add(file);
        // A one-file list under upload_attachments is the result shape the chat reads from the
        // upload screen.
        shadowOf(chat).receiveResult(choose, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("upload_attachments", files));
        assertTrue(await(() -> messages(chat).stream().anyMatch(m -> m.getType() == 112)));
        ImMessage document = messages(chat).stream().filter(m -> m.getType() == 112).findFirst().get();
        tapMessage(chat, document, "plan.pdf");
        // Tapping the document makes the chat fetch it, and filePath ends with /plan.pdf once it
        // has been saved.
        assertTrue(await(() -> document.getFilePath() != null && document.getFilePath().endsWith("/plan.pdf")));
    }

    /**
     * On a phone's screen each entry of the chat's "+" board draws its title on its page inside the entry that
     * takes the tap, with no word broken over two lines; Documents, tapped at its title, opens the upload screen's choice.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void boardEntriesAreTappedAtTheirWholeTitles() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        ChatInputView input = ((ActivitySingleChatBinding) chat.binding).chatInput;
        ImChatSession.tapWord(input, chat.getString(R.string.common_more));
        // Advances the main looper by 100 ms so the layout posted when the board opened has run
        // before its bounds are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View board = input.findViewById(R.id.operateBoard);
        Rect shown = new Rect();
        // The board's visible rectangle in window coordinates is the frame each title must fit
        // inside.
        board.getGlobalVisibleRect(shown);
        List<String> titles = wholeTitles(board, shown);
        // Swipes from near the right edge to near the left at mid-height to bring the board's next
        // page into view. Titles from both pages are collected.
        ImChatSession.swipe(board, shown.right - 10, shown.left + 10, shown.centerY());
        titles.addAll(wholeTitles(board, shown));
        // The failure message lists every title found, which shows what was drawn instead.
        assertTrue(titles.toString(), titles.contains(chat.getString(R.string.chat_input_doc)));
        assertEquals(UploadMainActivity.class.getName(), tapBoard(chat, R.string.chat_input_doc).getComponent().getClassName());
    }

    /** The titles of the entries the board shows, each drawn inside its entry, its lines broken at spaces only. */
    private static List<String> wholeTitles(View view, Rect board) {
        // Recurses depth first through the view tree. A title counts only when its view is a
        // chat_text that is at least partly visible and lies wholly inside the board's rectangle,
        // so entries on another page are skipped.
        List<String> titles = new ArrayList<>();
        Rect title = new Rect();
        Rect entry = new Rect();
        if (view.getId() == R.id.chat_text && view.getGlobalVisibleRect(title) && board.contains(title)) {
            Layout lines = ((TextView) view).getLayout();
            // The last line is skipped because it does not need to end in a space. For "Bill of
            // lading" split as "Bill of " and "lading" the check passes; split as "Bil" and "l of
            // lading" it fails.
            for (int i = 0; i + 1 < lines.getLineCount(); i++) {
                // getLineEnd(i) - 1 is the index of the last character on line i.
                assertEquals(lines.getText().toString(), ' ', lines.getText().charAt(lines.getLineEnd(i) - 1));
            }
            View tapped = (View) view.getParent();
            // The title's parent must be clickable and its visible rectangle must contain the
            // title's, so a tap on any part of the title reaches the entry.
            assertTrue(tapped.isClickable() && tapped.getGlobalVisibleRect(entry) && entry.contains(title));
            titles.add(lines.getText().toString());
        }
        // For a view that is not a ViewGroup this loop runs zero times, which ends the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            titles.addAll(wholeTitles(((ViewGroup) view).getChildAt(i), board));
        }
        return titles;
    }
}
