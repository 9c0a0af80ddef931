/*
 * Robolectric tests of ChatGroupUserActivity against a stub OA server, signed in as admin with the
 * "userChatFlag" setting turned off. Each test builds the activity with a "type" extra, "group"
 * for shared groups and "team" for discussion groups. Server replies come in asynchronously, so
 * every check of the list polls through OaServerSession.await before it reads the adapter. The
 * tests then check both the rows shown and the chatGroups records the server stored, to see which
 * member ids were sent.
 */
package com.oa8000.main.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.ChatNewItemModel;
import com.oa8000.main.chat.ui.ChatGroupUserActivity;
import com.oa8000.main.chat.ui.ChatTalkActivity;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Shared groups and discussion groups of the legacy chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ChatGroupUserActivityTest {

    /**
     * The stub server returned by the first sign-in, kept so tests can read its stores and
     * tearDown can stop it.
     */
    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        // The flag is written into the server's data before the admin sign-in on the next line, so
        // it is already false when that sign-in runs.
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
        OaServerSession.signIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() takes the activity through create, start and resume, so its first list request is
     * already under way when this returns.
     */
    private static ChatGroupUserActivity groups(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupUserActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(ChatGroupUserActivity.class, intent).setup().get();
    }

    /**
     * Looks the adapter up again on each call, so a polled lambda reads whatever rows the activity
     * holds at that moment; the cast is unchecked.
     */
    private static BaseQuickAdapter<ChatNewItemModel, ?> rows(ChatGroupUserActivity activity) {
        return (BaseQuickAdapter<ChatNewItemModel, ?>) ((RecyclerView) activity.findViewById(R.id.group_user_list)).getAdapter();
    }

    /** A shared group opens its group chat. */
    @Test
    public void sharedGroupOpensItsChat() throws Exception {
        ChatGroupUserActivity shared = groups("group");
        // The stub holds exactly one shared group, so a size of 1 means its reply has reached the
        // adapter.
        assertTrue(OaServerSession.await(() -> rows(shared).getData().size() == 1));
        // Taps the row by its visible group name rather than by position.
        OnScreen.tap(shared, rows(shared).getData().get(0).getGroupName());
        Intent chat = shadowOf(shared).getNextStartedActivity();
        assertEquals(ChatTalkActivity.class.getName(), chat.getComponent().getClassName());
        // The chat gets its model as a Serializable under "chatNewItem" inside the "bundle" extra;
        // GRP1 is the id of the stub's shared group.
        assertEquals("GRP1", ((ChatNewItemModel) chat.getBundleExtra("bundle").getSerializable("chatNewItem")).getGroupId());
    }

    /** With none yet, the list says so; a named group with the picked people is created and renamed. */
    @Test
    public void discussionGroupIsCreatedAndRenamed() throws Exception {
        ChatGroupUserActivity teams = groups("team");
        // With no discussion groups the activity reports this through a toast, so the test waits
        // for any toast and then compares its text.
        assertTrue(OaServerSession.await(() -> ShadowToast.getLatestToast() != null));
        assertEquals(teams.getString(R.string.no_discussion_group_found), ShadowToast.getTextOfLatestToast());

        // The right part of the navigation bar opens the dialog that names a new group.
        OaServerSession.tap(teams.findViewById(R.id.navigation_right_part_layout));
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) name.findViewById(R.id.rename_dialog_text)).setText("Budget team");
        OaServerSession.tap(name.getButton(DialogInterface.BUTTON_POSITIVE));
        // peek leaves the intent queued, so the get on the next line still returns it.
        assertTrue(OaServerSession.await(() -> shadowOf(teams).peekNextStartedActivity() != null));
        Intent pick = shadowOf(teams).getNextStartedActivity();
        assertEquals(SelectUserActivity.class.getName(), pick.getComponent().getClassName());
        SelectModel zhangWei = new SelectModel();
        zhangWei.setUserId("USR0000000002");
        zhangWei.setUserName("Zhang Wei");
        ArrayList<SelectModel> picked = new ArrayList<>();
        picked.add(zhangWei);
        // Delivers the picker's answer as the "selectPerson" list, as SelectUserActivity would
        // return it.
        shadowOf(teams).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectPerson", picked));
        assertTrue(OaServerSession.await(() -> rows(teams).getData().size() == 1));
        JsonObject group = server.store("main").where("chatGroups", g -> "Budget team".equals(g.get("groupName").getAsString())).get(0);
        // The exact JSON checks that creator admin (USR0000000001) comes first, that the picked
        // person follows, and that neither is repeated.
        assertEquals("[\"USR0000000001\",\"USR0000000002\"]", group.get("userIds").toString());

        // Rename is reached by the text of its label.
        OnScreen.tap(teams, teams.getString(R.string.label_file_rename));
        AlertDialog newName = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) newName.findViewById(R.id.rename_dialog_text)).setText("Budget 2027");
        OaServerSession.tap(newName.getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the reloaded row carries the new name, which shows the rename went through
        // the server.
        assertTrue(OaServerSession.await(() -> "Budget 2027".equals(rows(teams).getData().get(0).getGroupName())));
    }

    /** Names a new discussion group with the "+" button; returns the member picker that opens. */
    private static Intent newGroup(ChatGroupUserActivity teams, String groupName) throws Exception {
        OaServerSession.tap(teams.findViewById(R.id.navigation_right_part_layout));
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) name.findViewById(R.id.rename_dialog_text)).setText(groupName);
        OaServerSession.tap(name.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(OaServerSession.await(() -> shadowOf(teams).peekNextStartedActivity() != null));
        return shadowOf(teams).getNextStartedActivity();
    }

    /** A group whose member picker is cancelled gets only its creator, not the people picked for the group before it. */
    @Test
    public void cancelledPickerLeavesOnlyTheCreatorInTheGroup() throws Exception {
        ChatGroupUserActivity teams = groups("team");
        SelectModel zhangWei = new SelectModel();
        zhangWei.setUserId("USR0000000002");
        ArrayList<SelectModel> picked = new ArrayList<>();
        picked.add(zhangWei);
        // The first group gets Zhang Wei, so the picked list is not empty when the second group is
        // made.
        shadowOf(teams).receiveResult(newGroup(teams, "Budget team"), Activity.RESULT_OK, new Intent().putExtra("selectPerson", picked));
        assertTrue(OaServerSession.await(() -> rows(teams).getData().size() == 1));
        // A cancelled picker returns no data intent at all, hence the null.
        shadowOf(teams).receiveResult(newGroup(teams, "Lunch"), Activity.RESULT_CANCELED, null);
        assertTrue(OaServerSession.await(() -> rows(teams).getData().size() == 2));
        JsonObject lunch = server.store("main").where("chatGroups", g -> "Lunch".equals(g.get("groupName").getAsString())).get(0);
        // Only the creator's id, so Zhang Wei's pick for "Budget team" was not carried over into
        // "Lunch".
        assertEquals("[\"USR0000000001\"]", lunch.get("userIds").toString());
    }
}
