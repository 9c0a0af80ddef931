/*
 * Chats with the OA assistant robot and checks how its replies are drawn. One test covers an
 * approval card whose buttons are answered through the stub server. Another covers a kept answer
 * drawn as markdown, whose table becomes a table view. Two more tests call the markdown parser
 * directly on fenced code, inline code and a table row with an empty cell. The helpers open the
 * chat and send a question, scroll so that a row of a given view type is bound, search the view
 * tree for a class, press a card button by its label, and read the tracked row from the local
 * message repository.
 */
package com.oa8000.chat.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brarilin.core.markdown.HTAIMarkdownBlock;
import com.brarilin.core.markdown.HTAIMarkdownParser;
import com.brarilin.ui.widget.HTAIMarkdownView;
import com.brarilin.ui.widget.HTAITableView;
import com.ht.cardkit.HtCardView;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImChatViewType;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RobotCardTest {

    /**
     * Depth-first search that returns the first view in the tree, the root included, that is an
     * instance of type, or null if there is none. A view that is not a ViewGroup ends the loop at
     * once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the chat to the last row of that view type and finds the view of the given class in the list. */
    private static <T extends View> T shown(ActivitySingleChatBinding binding, int row, Class<T> type) {
        // Every row of that type is scrolled to in turn, so the last one ends up on screen. With
        // no such row, nothing scrolls.
        for (int i = 0; i < binding.chatContainer.getAdapter().getItemCount(); i++) {
            if (binding.chatContainer.getAdapter().getItemViewType(i) == row) {
                binding.chatContainer.scrollToPosition(i);
            }
        }
        // Idling lets the RecyclerView lay out rows after the scroll and before the tree is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The whole list is searched, so any bound row holding that class can match, not only the
        // row scrolled to.
        return find(binding.chatContainer, type);
    }

    private static SingleChatActivity ask(DashboardActivity dashboard, String question) {
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMR0001").putExtra("userName", "OA assistant").putExtra("selectedRobotId", "IMR0001")).setup().visible().get();
        ActivitySingleChatBinding binding = (ActivitySingleChatBinding) chat.binding;
        binding.chatInput.getMsgEditor().setText(question);
        // The reply arrives asynchronously after the click, so callers must wait for it.
        binding.chatInput.findViewById(R.id.chatBtnSend).performClick();
        return chat;
    }

    private static void press(HtCardView card, String button) {
        ArrayList<View> found = new ArrayList<>();
        card.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        // The first view showing that text is pressed. If the card has no such view, get(0) throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    private static ImMessage stored(ImMessageRepository messages) {
        // Only the first 20 messages of the robot conversation are searched, and a null result is
        // passed on as null.
        List<ImMessage> rows = messages.searchImMessage("IMR0001", 0, 20);
        return rows == null ? null : rows.stream().filter(m -> m.getType() == 50).findFirst().orElse(null);
    }

    /** The robot's approval card is pressed: a rejection without a comment is refused; the approval replaces the card. */
    @Test
    public void approvalCardButtonsAreAnswered() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        ActivitySingleChatBinding binding = (ActivitySingleChatBinding) ask(dashboard, "card for two days of leave").binding;
        ImMessageRepository messages = new ImMessageRepository(dashboard);
        HtCardView[] card = new HtCardView[1];
        // The one-element array lets the lambda hand back the card it found. The condition holds
        // only once the row of type 50 is stored and its card row is bound.
        assertTrue(OaServerSession.await(() -> stored(messages) != null && (card[0] = shown(binding, ImChatViewType.MSG_CARD_NEW_L, HtCardView.class)) != null));
        // A rejection without a comment must be turned away with a toast, and the card stays in
        // place for the next press.
        press(card[0], "Reject");
        assertTrue(OaServerSession.await(() -> "Give a reason to reject".equals(ShadowToast.getTextOfLatestToast())));

        press(card[0], "Approve");
        assertTrue(OaServerSession.await(() -> stored(messages).getExtraData().contains("Approved** by Administrator")));
        // The stub's card record must be at revision 2, and the local store must still hold a
        // single row of type 50. Together these show the approval replaced the card in place
        // instead of adding a message.
        assertEquals(2, server.store("im").where("cards", c -> true).get(0).get("rev").getAsInt());
        assertEquals(1, messages.searchImMessage("IMR0001", 0, 20).stream().filter(m -> m.getType() == 50).count());
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** The robot's kept answer is drawn as markdown, its table of words as a table. */
    @Test
    public void answerIsDrawnAsMarkdown() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        ActivitySingleChatBinding binding = (ActivitySingleChatBinding) ask(dashboard, "leave days leave").binding;
        // The table view is waited for first. The markdown-view check then runs without a wait,
        // because the same answer row is already bound.
        assertTrue(OaServerSession.await(() -> shown(binding, ImChatViewType.MSG_TEXT_L, HTAITableView.class) != null));
        assertTrue(find(binding.chatContainer, HTAIMarkdownView.class) != null);
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Code in an answer is kept as written: "$$" inside a fence stays code, stars inside inline code stay stars. */
    @Test
    public void codeInAnAnswerIsKeptAsWritten() {
        // The input is a fence holding "$$" and "x = 1", followed by a paragraph with inline code.
        // It must come out as exactly one code block and one text block.
        List<HTAIMarkdownBlock> blocks = HTAIMarkdownParser.parseBlocks("```\n$$\nx = 1\n```\nUse `2*3*4` here");
        assertEquals(2, blocks.size());
        assertEquals("$$\nx = 1", blocks.get(0).codeText);
        // The backticks are removed but the stars stay literal, so "2*3*4" is not read as
        // emphasis.
        assertEquals("Use 2*3*4 here", blocks.get(1).attributedText.toString().trim());
    }

    /** An empty cell in a table row keeps its column, so the cells after it stay under their headers. */
    @Test
    public void anEmptyTableCellKeepsItsColumn() {
        List<HTAIMarkdownBlock> blocks = HTAIMarkdownParser.parseBlocks("| Name | Dept | Days |\n| --- | --- | --- |\n| Li |  | 2 |");
        // The middle cell is only spaces between pipes. It must come out as "" rather than be
        // skipped, so "2" stays in the third column under Days.
        assertEquals(java.util.Arrays.asList("Li", "", "2"), blocks.get(0).tableRows.get(0));
    }
}
