package com.oa8000.chat.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivityHtMyRobotSubscribeSetBinding;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.robot.ui.HtMyRobotSetParamActivity;
import com.oa8000.chat.robot.ui.HtMyRobotSubscribeSetActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RobotSubscribeTest {

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.forEach(View::performClick);
        return !found.isEmpty();
    }

    /** Job 75: from the attendance reminder's chat: a condition (chosen on its row) without a parameter is refused; the subscription is kept, and the bar cancels it. */
    @Test
    public void subscribesToTheAttendanceReminder() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        ActivityController<SingleChatActivity> controller = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMR0002").putExtra("userName", "Attendance reminder").putExtra("selectedRobotId", "IMR0002")).setup().visible();
        SingleChatActivity chat = controller.get();
        View bar = ((ActivitySingleChatBinding) chat.binding).robotSubscriptionBar;
        assertTrue(OaServerSession.await(() -> shows(bar, chat.getString(R.string.robot_entry_named, "Attendance reminder"))));
        HtMyRobotSubscribeSetActivity set = Robolectric.buildActivity(HtMyRobotSubscribeSetActivity.class,
                ChatMeetingCreateTest.started(chat, HtMyRobotSubscribeSetActivity.class)).setup().get();
        ActivityHtMyRobotSubscribeSetBinding binding = (ActivityHtMyRobotSubscribeSetBinding) set.binding;
        assertTrue(OaServerSession.await(() -> "(UTC+08:00) Beijing".equals(binding.subTimezone.getText().toString())));

        binding.btnAddParams.performClick();
        HtMyRobotSetParamActivity param = Robolectric.buildActivity(HtMyRobotSetParamActivity.class,
                ChatMeetingCreateTest.started(set, HtMyRobotSetParamActivity.class)).setup().get();
        // the condition is chosen on its row, the parameter is not
        ImChatSession.tapWord(param.getWindow().getDecorView(), param.getString(R.string.robot_param_condition));
        View conditions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(OaServerSession.await(() -> !ImChatSession.words(conditions, param.getString(R.string.robot_param_condition_equal)).isEmpty()));
        ImChatSession.tapWord(conditions, param.getString(R.string.robot_param_condition_equal));
        assertEquals(param.getString(R.string.robot_param_condition_equal), ((TextView) param.findViewById(R.id.paramValueCondition)).getText().toString());
        param.findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(OaServerSession.await(() -> param.getString(R.string.robot_param_set_name_empty).equals(ShadowToast.getTextOfLatestToast())));

        set.findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), set.getString(R.string.oa_confirm)));
        assertTrue(OaServerSession.await(set::isFinishing));
        JsonObject kept = server.store("im").find("subscriptions", "robotId", "IMR0002");
        assertEquals("IMU0001", kept.get("owner").getAsString());
        assertEquals("Asia/Shanghai", kept.get("timeZoneKey").getAsString());
        controller.pause().resume();
        assertTrue(OaServerSession.await(() -> shows(bar, chat.getString(R.string.robot_cancel_subscribe))));
        assertTrue(OaServerSession.await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.oa_confirm))));
        assertTrue(OaServerSession.await(() -> chat.getString(R.string.robot_entry_cancel_success).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(server.store("im").find("subscriptions", "robotId", "IMR0002") == null);
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
