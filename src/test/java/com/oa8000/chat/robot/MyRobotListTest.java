/*
 * Opens the my-robots list through the Contacts tab shortcut and waits until it shows two robots.
 * It then types a keyword and checks at once that one robot is left. Because there is no wait
 * after typing, the filter must apply synchronously to the rows already loaded.
 */
package com.oa8000.chat.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oa8000.chat.R;

import com.oa8000.chat.databinding.ActivityHtMyRobotListBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.robot.ui.HtMyRobotListActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyRobotListTest {

    /** My robots (the Contacts tab's shortcut) are the enabled ones of the IM server's records; a keyword narrows them to one. */
    @Test
    public void listsMyEnabledRobotsAndFiltersThem() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        // The click only fires the shortcut, and the list screen is then built from the intent
        // that started(...) returns for the dashboard.
        com.oa8000.chat.im.ImContactsTest.shortcuts(dashboard).findViewById(R.id.myRobot).performClick();
        HtMyRobotListActivity robots = Robolectric.buildActivity(HtMyRobotListActivity.class,
                com.oa8000.chat.chatMeeting.ChatMeetingCreateTest.started(dashboard, HtMyRobotListActivity.class)).setup().resume().get();
        ActivityHtMyRobotListBinding binding = (ActivityHtMyRobotListBinding) robots.binding;
        // Waiting for two items makes sure the server's records have arrived before the keyword is
        // typed.
        assertTrue(OaServerSession.await(() -> binding.recyclerView.getAdapter().getItemCount() == 2));
        binding.etSearchContent.setText("clock");
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
