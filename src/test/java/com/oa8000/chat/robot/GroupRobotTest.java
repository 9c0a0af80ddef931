/*
 * Walks through the sales team's robots from the group chat. The Details header leads to the group
 * detail, its robot-count row leads to the robot manager, and the manager's first row leads to the
 * add list. On the add list, tapping the first offered robot only raises a toast, and tapping the
 * assistant opens its detail page. That page's single button switches between add and remove.
 * After each change the manager's controller is paused and resumed, and it must then list three
 * items after the add and two after the removal.
 */
package com.oa8000.chat.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.databinding.ActivityGroupChatBinding;
import com.oa8000.chat.chatPage.ui.HtGroupRobotManagerActivity;
import com.oa8000.chat.databinding.ActivityHtChatGroupRobotManagerBinding;
import com.oa8000.chat.databinding.ActivityHtMyRobotListBinding;
import com.oa8000.chat.databinding.ActivityHtMyRobotSearchDetailBinding;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailNewBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.ui.HtMyRobotAddListActivity;
import com.oa8000.chat.robot.ui.HtMyRobotSearchDetailActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GroupRobotTest {

    /** The sales team's robots (the chat header's Details, the detail's robot row, the first robot row): the group webhook has nothing further to open; the OA assistant is added and listed beside the attendance reminder, then removed. */
    @Test
    public void addsTheAssistantToTheSalesTeam() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard, GroupChatActivity.class)
                .putExtra("groupId", "3g001").putExtra("groupName", "Sales team")).setup().get();
        // The visible nav icon shows that the chat screen has loaded, and only then is the Details
        // word tapped.
        assertTrue(OaServerSession.await(() -> ((ActivityGroupChatBinding) chat.binding).navRightIconFirst.isShown()));
        ImChatSession.tapWord(chat.getWindow().getDecorView(), chat.getString(R.string.label_nav_chat_details));
        HtChatGroupDetailNewActivity group = Robolectric.buildActivity(HtChatGroupDetailNewActivity.class,
                ChatMeetingCreateTest.started(chat, HtChatGroupDetailNewActivity.class)).setup().get();
        TextView robotCount = ((ActivityHtChatGroupDetailNewBinding) group.binding).groupRobotNum;
        // the row counts the group's one robot
        assertTrue(OaServerSession.await(() -> ("1" + group.getString(R.string.chat_page_group_robot_num)).equals(robotCount.getText().toString())));
        OaServerSession.tap(robotCount);
        ActivityController<HtGroupRobotManagerActivity> controller = Robolectric.buildActivity(HtGroupRobotManagerActivity.class,
                ChatMeetingCreateTest.started(group, HtGroupRobotManagerActivity.class)).setup();
        HtGroupRobotManagerActivity manager = controller.get();
        RecyclerView robots = ((ActivityHtChatGroupRobotManagerBinding) manager.binding).recyclerView;
        // The manager holds two items while the group has one robot, and the row at child 0 is the
        // one that opens the add list.
        assertTrue(OaServerSession.await(() -> robots.getAdapter().getItemCount() == 2));
        // Idling the main looper lays out the RecyclerView, so getChildAt(0) returns a bound row
        // rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        OaServerSession.tap(robots.getChildAt(0).findViewById(R.id.item_name));

        HtMyRobotAddListActivity add = Robolectric.buildActivity(HtMyRobotAddListActivity.class,
                ChatMeetingCreateTest.started(manager, HtMyRobotAddListActivity.class)).setup().get();
        RecyclerView offered = ((ActivityHtMyRobotListBinding) add.binding).recyclerView;
        assertTrue(OaServerSession.await(() -> offered.getAdapter().getItemCount() == 3));
        BaseQuickAdapter<ImRobotSubscribeBean, ?> list = (BaseQuickAdapter<ImRobotSubscribeBean, ?>) offered.getAdapter();
        // The adapter's item-child listener is called directly with a new View whose id is
        // item_root, so no row has to be laid out for the tap.
        View row = new View(add);
        row.setId(R.id.item_root);
        list.getOnItemChildClickListener().onItemChildClick(list, row, 0);
        // Position 0 is the group webhook. It opens nothing and only shows the next-tips toast.
        assertEquals(add.getString(R.string.robot_next_tips), ShadowToast.getTextOfLatestToast());
        List<ImRobotSubscribeBean> data = list.getData();
        View assistant = new View(add);
        assistant.setId(R.id.item_root);
        // The assistant may be at position 1 or 2, so its position is chosen by name: 1 when
        // data.get(1) is named "OA assistant", otherwise 2.
        list.getOnItemChildClickListener().onItemChildClick(list, assistant, "OA assistant".equals(data.get(1).getName()) ? 1 : 2);

        HtMyRobotSearchDetailActivity detail = Robolectric.buildActivity(HtMyRobotSearchDetailActivity.class,
                ChatMeetingCreateTest.started(add, HtMyRobotSearchDetailActivity.class)).setup().get();
        ActivityHtMyRobotSearchDetailBinding binding = (ActivityHtMyRobotSearchDetailBinding) detail.binding;
        // The button reading add shows that the detail page has loaded the assistant as not yet in
        // the group.
        assertTrue(OaServerSession.await(() -> detail.getString(R.string.chat_robot_add).equals(binding.robotSendChat.getText().toString())));
        binding.robotSendChat.performClick();
        assertTrue(OaServerSession.await(() -> detail.getString(R.string.chat_robot_remove).equals(binding.robotSendChat.getText().toString())));
        // After the add, pausing and resuming the manager must bring its list to three items.
        controller.pause().resume();
        assertTrue(OaServerSession.await(() -> robots.getAdapter().getItemCount() == 3));

        // A second click on the button, which now reads remove, opens a confirmation dialog, and
        // every view in it showing the confirm text is clicked.
        binding.robotSendChat.performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, detail.getString(R.string.oa_confirm), View.FIND_VIEWS_WITH_TEXT);
        ok.forEach(View::performClick);
        // The button reading add again shows that the removal went through, and the manager then
        // returns to two items.
        assertTrue(OaServerSession.await(() -> detail.getString(R.string.chat_robot_add).equals(binding.robotSendChat.getText().toString())));
        controller.pause().resume();
        assertTrue(OaServerSession.await(() -> robots.getAdapter().getItemCount() == 2));
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
