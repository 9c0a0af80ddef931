/*
 * Drives the attendance reminder robot's subscription screens, starting from its chat's
 * subscription bar. The first test adds two parameters: a department chosen from a pop-up, and
 * late minutes typed on a separate input screen. Each result is handed back to the subscription
 * screen by hand through receiveResult. The test then saves, checks the subscription kept by the
 * stub server, resumes the chat, and cancels the subscription from the bar. The second test saves
 * a subscription with no parameters and checks that the robot's detail page then offers edit.
 */
package com.oa8000.chat.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivityHtMyRobotSearchDetailBinding;
import com.oa8000.chat.databinding.ActivityHtMyRobotSubscribeSetBinding;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.robot.ui.HtMyRobotInputActivity;
import com.oa8000.chat.robot.ui.HtMyRobotSearchDetailActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RobotSubscribeTest {

    /**
     * Clicks every view whose text matches and reports whether any was found. Used as an await
     * condition, it both waits for the text and taps it on the first pass where it shows.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.forEach(View::performClick);
        return !found.isEmpty();
    }

    /** Picks the choice in the pop-up that a tap on the row's word (when given) opens. */
    private static void pick(Activity screen, String row, String choice) throws InterruptedException {
        // With row null no tap is made, and the dialog already open is used, as after the value
        // field has been tapped.
        if (row != null) {
            ImChatSession.tapWord(screen.getWindow().getDecorView(), row);
        }
        // The dialog is read once before the wait, so the choice must appear in that same dialog.
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(OaServerSession.await(() -> !ImChatSession.words(choices, choice).isEmpty()));
        ImChatSession.tapWord(choices, choice);
    }

    /** From the attendance reminder's chat: a condition (chosen on its row) without a parameter is refused; the department and the late minutes (typed) are set, the subscription is kept with both, and the bar cancels it. */
    @Test
    public void subscribesToTheAttendanceReminder() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        ActivityController<SingleChatActivity> controller = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMR0002").putExtra("userName", "Attendance reminder").putExtra("selectedRobotId", "IMR0002")).setup().visible();
        SingleChatActivity chat = controller.get();
        View bar = ((ActivitySingleChatBinding) chat.binding).robotSubscriptionBar;
        // The bar shows the entry text formatted with the robot's name, and tapping it starts the
        // subscription screen.
        assertTrue(OaServerSession.await(() -> shows(bar, chat.getString(R.string.robot_entry_named, "Attendance reminder"))));
        HtMyRobotSubscribeSetActivity set = Robolectric.buildActivity(HtMyRobotSubscribeSetActivity.class,
                ChatMeetingCreateTest.started(chat, HtMyRobotSubscribeSetActivity.class)).setup().get();
        ActivityHtMyRobotSubscribeSetBinding binding = (ActivityHtMyRobotSubscribeSetBinding) set.binding;
        // The time-zone row showing this label is the sign that the screen has loaded. Later the
        // stored key must be Asia/Shanghai.
        assertTrue(OaServerSession.await(() -> "(UTC+08:00) Beijing".equals(binding.subTimezone.getText().toString())));

        ImChatSession.tapWord(set.getWindow().getDecorView(), set.getString(R.string.label_robot_add_param));
        // This intent is kept so that the result can later be paired with the request that started
        // the parameter screen.
        Intent asked = ChatMeetingCreateTest.started(set, HtMyRobotSetParamActivity.class);
        HtMyRobotSetParamActivity param = Robolectric.buildActivity(HtMyRobotSetParamActivity.class, asked).setup().get();
        // the condition is chosen on its row, the parameter is not
        pick(param, param.getString(R.string.robot_param_condition), param.getString(R.string.robot_param_condition_equal));
        assertEquals(param.getString(R.string.robot_param_condition_equal), ((TextView) param.findViewById(R.id.paramValueCondition)).getText().toString());
        // Confirming with a condition but no parameter name must be refused with the empty-name
        // toast.
        param.findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(OaServerSession.await(() -> param.getString(R.string.robot_param_set_name_empty).equals(ShadowToast.getTextOfLatestToast())));
        // the parameter is chosen on its row, its value where the value is drawn; the subscription shows it as a row
        pick(param, param.getString(R.string.robot_param_name_label), "Department");
        // The value comes from the dialog that tapping paramValueArg opens, so pick is called with
        // no row.
        OaServerSession.tap(param.findViewById(R.id.paramValueArg));
        pick(param, null, "Sales");
        Thread.sleep(600); // the bar drops a tap that follows the last one within half a second
        ImChatSession.tapWord(param.getWindow().getDecorView(), param.getString(R.string.oa_confirm));
        // The parameter screen's result is passed to the subscription screen by hand, paired with
        // the intent that started it.
        shadowOf(set).receiveResult(asked, Activity.RESULT_OK, shadowOf(param).getResultIntent());
        // The department shows as a row with its name, while the stored value checked later is its
        // id.
        assertTrue(ImChatSession.words(binding.subParamsLayout, "Sales").size() == 1);
        // a number is typed on the Value row's input screen
        ImChatSession.tapWord(set.getWindow().getDecorView(), set.getString(R.string.label_robot_add_param));
        Intent late = ChatMeetingCreateTest.started(set, HtMyRobotSetParamActivity.class);
        HtMyRobotSetParamActivity minutes = Robolectric.buildActivity(HtMyRobotSetParamActivity.class, late).setup().get();
        pick(minutes, minutes.getString(R.string.robot_param_name_label), "Late minutes");
        pick(minutes, minutes.getString(R.string.robot_param_condition), minutes.getString(R.string.robot_param_condition_greater));
        ImChatSession.tapWord(minutes.getWindow().getDecorView(), minutes.getString(R.string.robot_param_value));
        // The input screen is one level deeper: its result must reach the minutes screen before
        // the minutes screen's result reaches the subscription screen.
        Intent typing = ChatMeetingCreateTest.started(minutes, HtMyRobotInputActivity.class);
        HtMyRobotInputActivity input = Robolectric.buildActivity(HtMyRobotInputActivity.class, typing).setup().get();
        ((EditText) input.findViewById(R.id.editInput)).setText("15");
        ImChatSession.tapWord(input.getWindow().getDecorView(), input.getString(R.string.oa_confirm));
        shadowOf(minutes).receiveResult(typing, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        ImChatSession.tapWord(minutes.getWindow().getDecorView(), minutes.getString(R.string.oa_confirm));
        shadowOf(set).receiveResult(late, Activity.RESULT_OK, shadowOf(minutes).getResultIntent());
        // The typed 15 must show as exactly one row next to the department row.
        assertTrue(ImChatSession.words(binding.subParamsLayout, "15").size() == 1);

        // Saving opens a confirmation dialog, and shows clicks its confirm text. Finishing the
        // screen marks the save as done.
        set.findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), set.getString(R.string.oa_confirm)));
        assertTrue(OaServerSession.await(set::isFinishing));
        // The stub keeps the subscription under the signed-in user's id. Its parameter values are
        // in the order they were added: the department as its id and the minutes as typed.
        JsonObject kept = server.store("im").find("subscriptions", "robotId", "IMR0002");
        assertEquals("IMU0001", kept.get("owner").getAsString());
        assertEquals("Asia/Shanghai", kept.get("timeZoneKey").getAsString());
        assertEquals("[DEP0000000002, 15]", kept.getAsJsonArray("subscribeParms").asList().stream()
                .map(p -> p.getAsJsonObject().get("paramValue").getAsString()).collect(Collectors.toList()).toString());
        // The chat is paused and resumed before the bar is expected to offer cancel.
        controller.pause().resume();
        // Each wait here both finds and clicks: first the cancel text in the bar, then the confirm
        // button of the dialog it opens.
        assertTrue(OaServerSession.await(() -> shows(bar, chat.getString(R.string.robot_cancel_subscribe))));
        assertTrue(OaServerSession.await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.oa_confirm))));
        assertTrue(OaServerSession.await(() -> chat.getString(R.string.robot_entry_cancel_success).equals(ShadowToast.getTextOfLatestToast())));
        // Once the success toast has shown, the stub must no longer hold a subscription for this
        // robot.
        assertTrue(server.store("im").find("subscriptions", "robotId", "IMR0002") == null);
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Once subscribed to the attendance reminder, its detail page (the chat's title) offers to edit the subscription. */
    @Test
    public void subscribedReminderOffersEditOnItsDetail() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMR0002").putExtra("userName", "Attendance reminder").putExtra("selectedRobotId", "IMR0002")).setup().visible().get();
        View bar = ((ActivitySingleChatBinding) chat.binding).robotSubscriptionBar;
        assertTrue(OaServerSession.await(() -> shows(bar, chat.getString(R.string.robot_entry_named, "Attendance reminder"))));
        HtMyRobotSubscribeSetActivity set = Robolectric.buildActivity(HtMyRobotSubscribeSetActivity.class,
                ChatMeetingCreateTest.started(chat, HtMyRobotSubscribeSetActivity.class)).setup().get();
        assertTrue(OaServerSession.await(() -> "(UTC+08:00) Beijing".equals(((ActivityHtMyRobotSubscribeSetBinding) set.binding).subTimezone.getText().toString())));
        // Saving with no parameter added is accepted and the screen finishes.
        set.findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), set.getString(R.string.oa_confirm)));
        assertTrue(OaServerSession.await(set::isFinishing));
        // Tapping the robot's name in the chat starts its detail page.
        ImChatSession.tapWord(chat.getWindow().getDecorView(), "Attendance reminder");
        HtMyRobotSearchDetailActivity detail = Robolectric.buildActivity(HtMyRobotSearchDetailActivity.class,
                ChatMeetingCreateTest.started(chat, HtMyRobotSearchDetailActivity.class)).setup().get();
        TextView action = ((ActivityHtMyRobotSearchDetailBinding) detail.binding).robotSubscribe;
        // With a kept subscription, the detail page's subscribe action must read edit.
        assertTrue(OaServerSession.await(() -> detail.getString(R.string.robot_entry_edit).equals(action.getText().toString())));
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
