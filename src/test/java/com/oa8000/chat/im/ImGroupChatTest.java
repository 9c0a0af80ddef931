/*
 * Covers group 3g001 in the app, with admin signed in and two other members' messages already on
 * the server. The tests cover sending, read receipts, the unread-members sheet, drafts with
 * mentions, and folding the group on the Messages tab. They open GroupChatActivity and related
 * pages directly with Robolectric. They then wait through OaServerSession.await on the local group
 * message repository, the Messages tab's adapter, the views on screen or the server's "im" store.
 * The stored and conversation helpers return null until a message or conversation has arrived, so
 * a wait can keep polling them.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity;
import com.oa8000.chat.databinding.ActivityGroupChatBinding;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailNewBinding;
import com.oa8000.chat.databinding.ActivityHtFoldRecentMsgListBinding;
import com.oa8000.chat.recentMsg.ui.HtFoldRecentMsgListActivity;
import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.libcore.roomdb.bean.ImDraftMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.repository.ImDraftMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The Sales team's group chat (Zhang Wei and Li Na have written in it) with admin in the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImGroupChatTest {

    /**
     * The server is started per test instance, so each test has its own.
     */
    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    private ImGroupMessage stored(String content) {
        // Only the first 50 stored messages of group 3g001 are searched, and the first with
        // exactly this content is returned.
        List<ImGroupMessage> list = new ImGroupMessageRepository(dashboard).searchImMessage("3g001", 0, 50);
        return list == null ? null : list.stream().filter(m -> content.equals(m.getContent())).findFirst().orElse(null);
    }

    private static ImMessageSet conversation(RecentMsgFragment fragment, String uuid) {
        // The Messages tab's adapter data is scanned, and the result stays null until a
        // conversation with that uuid is listed.
        for (ImMessageSet set : ((BaseQuickAdapter<ImMessageSet, ?>) fragment.binding.rvRecentList.getAdapter()).getData()) {
            if (uuid.equals(set.getUuid())) {
                return set;
            }
        }
        return null;
    }

    /**
     * The group is on the Messages tab; its chat shows the members' messages, and what admin types goes to the group
     * (and is recalled there); it reads "2 unread" until Zhang Wei's app reports it read, and the minute's refresh then "1 unread".
     */
    @Test
    public void groupChatOpensAndSends() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The Messages tab's fragment is found by the tag "0".
        RecentMsgFragment fragment = (RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(OaServerSession.await(() -> conversation(fragment, "3g001") != null));
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard, GroupChatActivity.class)
                .putExtra("groupId", "3g001").putExtra("groupName", "Sales team")).setup().get();
        ActivityGroupChatBinding binding = (ActivityGroupChatBinding) chat.binding;
        // Both members' messages must be stored before sending, which shows the chat has loaded.
        assertTrue(OaServerSession.await(() -> stored("Sales figures are in the shared folder") != null
                && stored("Thanks, I will check them today") != null));
        binding.chatInput.getMsgEditor().setText("Review at four");
        binding.chatInput.findViewById(R.id.chatBtnSend).performClick();
        // The wait requires the message to be both stored and marked HasSend, so its delivery is
        // complete before its unread label is read.
        assertTrue(OaServerSession.await(() -> stored("Review at four") != null
                && ImMessageDeliverStatus.HasSend.equals(stored("Review at four").getDeliveryState())));
        ImGroupMessage sent = stored("Review at four");
        View screen = chat.getWindow().getDecorView();
        // Exactly one "2 unread" label must be on the chat screen, the one under admin's own
        // message.
        assertTrue(OaServerSession.await(() -> ImChatSession.words(screen, "2 unread").size() == 1));
        // A read receipt with status 1 is posted for the sent message, using the other member's
        // own token.
        ImChatSession.imPost(server, "v1/message/receipt", ImChatSession.imToken(server, "zhangwei", "zw2026"),
                "{\"chatId\":\"3g001\",\"msgIds\":[" + sent.getMsgId() + "],\"status\":1}");
        // The main looper's clock is advanced by a minute, so the chat's timed refresh runs
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(OaServerSession.await(() -> ImChatSession.words(screen, "1 unread").size() == 1));
        Store im = server.store("im");
        // The server must have stored the message with the group as its receiver.
        assertEquals("3g001", Store.text(im.find("messages", "msgId", String.valueOf(stored("Review at four").getMsgId())), "receiver"));
        ((com.oa8000.chat.chatPage.vm.GroupChatVM) chat.viewModel).revokeOneMessage(sent);
        // After revokeOneMessage on the view model, the locally stored message's type must become
        // 9.
        assertTrue(OaServerSession.await(() -> new ImGroupMessageRepository(dashboard).searchImMessage("3g001", sent.getMsgId()).getType() == 9));
        // The chat is closed before tearDown signs out.
        chat.onBackPressed();
    }

    /** The unread sheet over the chat shows each of the words once. */
    private static boolean sheetShows(GroupChatActivity chat, String... words) {
        // The sheet is found by the fragment tag "tag". The method returns false until the sheet
        // is added and has a dialog, so callers can poll it.
        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("tag");
        if (sheet == null || sheet.getDialog() == null) {
            return false;
        }
        for (String word : words) {
            // Each word must appear exactly once in the dialog's window, so a doubled entry fails
            // just as a missing one does.
            if (ImChatSession.words(sheet.getDialog().getWindow().getDecorView(), word).size() != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Admin's "2 unread" under his message, tapped, lists Zhang Wei and Li Na, also once the sheet was closed before an earlier
     * list came, and again once a rotation rebuilds the sheet.
     */
    @Test
    public void unreadMembersAreListed() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        Intent open = new Intent(dashboard, GroupChatActivity.class).putExtra("groupId", "3g001").putExtra("groupName", "Sales team");
        // The controller is kept so the chat's state can be saved later for the rotation.
        ActivityController<GroupChatActivity> shown = Robolectric.buildActivity(GroupChatActivity.class, open).setup();
        GroupChatActivity chat = shown.get();
        ((ActivityGroupChatBinding) chat.binding).chatInput.getMsgEditor().setText("Review at four");
        ((ActivityGroupChatBinding) chat.binding).chatInput.findViewById(R.id.chatBtnSend).performClick();
        assertTrue(OaServerSession.await(() -> ImChatSession.words(chat.getWindow().getDecorView(), "2 unread").size() == 1));
        // Closed at once, before its list comes, the sheet takes the list in without a failure notice.
        ImChatSession.words(chat.getWindow().getDecorView(), "2 unread").get(0).performClick();
        // The pending show transaction is run at once, so the sheet can be found by its tag right
        // away.
        chat.getSupportFragmentManager().executePendingTransactions();
        DialogFragment early = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("tag");
        // The title view is held before closing, so it can be checked afterwards that the late
        // list still reached it.
        TextView title = early.getDialog().findViewById(R.id.tvUnreadTitle);
        early.getDialog().findViewById(R.id.tvUnreadClose).performClick();
        // This makes the close take effect before the list comes.
        chat.getSupportFragmentManager().executePendingTransactions();
        // The closed sheet's title must still come to read "2 unread", and no request-failure
        // toast may have been shown.
        assertTrue(OaServerSession.await(() -> "2 unread".contentEquals(title.getText())));
        assertFalse(ShadowToast.showedToast(chat.getString(R.string.request_fail)));
        // The sheet is opened again by its label, and this time the full list is expected.
        ImChatSession.tapWord(chat.getWindow().getDecorView(), "2 unread");
        assertTrue(OaServerSession.await(() -> sheetShows(chat, "2 unread", "Zhang Wei", "Li Na")));
        Bundle saved = new Bundle();
        // The saved state carries the shown sheet, and a new activity built from it stands for the
        // rotated screen.
        shown.saveInstanceState(saved);
        GroupChatActivity rotated = Robolectric.buildActivity(GroupChatActivity.class, open).setup(saved).get();
        // The rebuilt sheet must show the same three words again.
        assertTrue(OaServerSession.await(() -> sheetShows(rotated, "2 unread", "Zhang Wei", "Li Na")));
    }

    /** A draft that mentions Zhang Wei outlasts leaving the chat and coming back twice, and is sent with him mentioned once. */
    @Test
    public void draftMentionIsSentOnce() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The draft is stored before the chat opens, so the chat loads it into its input: the
        // content, one mention of IMU0002 in alts, and the shown mention text in altNames.
        ImDraftMessage draft = new ImDraftMessage();
        draft.setUuid("3g001");
        draft.setType(1);
        draft.setReplyMsgId(0L);
        draft.setMsgContent("@Zhang Wei see the figures");
        draft.setAlts("[\"IMU0002\"]");
        draft.setAltNames("[\"@Zhang Wei \"]");
        new ImDraftMessageRepository(dashboard).insertOrUpdateDraftMessage(draft);
        ActivityController<GroupChatActivity> controller = Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard, GroupChatActivity.class)
                .putExtra("groupId", "3g001").putExtra("groupName", "Sales team")).setup();
        // Two rounds of leaving and coming back follow, and each may save and reload the draft.
        controller.pause().resume().pause().resume();
        GroupChatActivity chat = controller.get();
        ((ActivityGroupChatBinding) chat.binding).chatInput.findViewById(R.id.chatBtnSend).performClick();
        // Send is clicked without typing, so what goes out is the draft as it was reloaded.
        assertTrue(OaServerSession.await(() -> stored("@Zhang Wei see the figures") != null));
        // The stored alts must list IMU0002 exactly once, so the reloads did not add the mention
        // again.
        assertEquals("[\"IMU0002\"]", stored("@Zhang Wei see the figures").getAlts());
        // The chat's lifecycle is ended before tearDown.
        controller.pause().stop().destroy();
    }

    /** Admin mutes and folds the group in its settings; the Messages tab folds it, and the fold list shows it. */
    @Test
    public void foldedGroupIsListedApart() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        RecentMsgFragment fragment = (RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(OaServerSession.await(() -> conversation(fragment, "3g001") != null));
        HtChatGroupDetailNewActivity detail = Robolectric.buildActivity(HtChatGroupDetailNewActivity.class,
                new Intent(dashboard, HtChatGroupDetailNewActivity.class).putExtra("uuid", "3g001").putExtra("userName", "Sales team")).setup().get();
        ActivityHtChatGroupDetailNewBinding binding = (ActivityHtChatGroupDetailNewBinding) detail.binding;
        // The group's settings must have loaded before the switches are flipped.
        assertTrue(OaServerSession.await(() -> detail.viewModel.messageSet.getValue() != null));
        // The group is muted first, and the fold option must then become visible before it is
        // used.
        binding.msgNotNotice.setChecked(true);
        assertTrue(OaServerSession.await(() -> binding.tvFold.getVisibility() == View.VISIBLE));
        binding.msgFoldGroup.setChecked(true);
        // After folding, the server's session record for admin and the group must reach noDisturb
        // 2.
        assertTrue(OaServerSession.await(() -> server.store("im").find("sessions", "key", "IMU0001/3g001").get("noDisturb").getAsInt() == 2));
        // Once the settings page is finished, the Messages tab must list the fold entry and no
        // longer list the group itself.
        detail.finish();
        assertTrue(OaServerSession.await(() -> conversation(fragment, RecentContactUtil.FOLD_GROUP_UUID) != null && conversation(fragment, "3g001") == null));

        HtFoldRecentMsgListActivity folded = Robolectric.buildActivity(HtFoldRecentMsgListActivity.class,
                new Intent(dashboard, HtFoldRecentMsgListActivity.class)).setup().get();
        RecyclerView list = ((ActivityHtFoldRecentMsgListBinding) folded.binding).rvList;
        // The fold list must hold exactly the one folded conversation, named after the group.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("Sales team", ((BaseQuickAdapter<ImMessageSet, ?>) list.getAdapter()).getData().get(0).getName());
    }
}
