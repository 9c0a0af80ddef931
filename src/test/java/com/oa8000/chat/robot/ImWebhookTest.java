package com.oa8000.chat.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.oa8000.chat.databinding.ActivityHtMyImWebhookBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.robot.ui.HtMyImWebhookActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImWebhookTest {

    /** Job 77: my OA app webhook starts off, is turned on (its link shows) and off again on the IM server's record. */
    @Test
    public void turnsMyWebhookOnAndOff() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        HtMyImWebhookActivity webhook = Robolectric.buildActivity(HtMyImWebhookActivity.class,
                new Intent(dashboard, HtMyImWebhookActivity.class).putExtra("title", "OA app")).setup().get();
        ActivityHtMyImWebhookBinding binding = (ActivityHtMyImWebhookBinding) webhook.binding;
        assertTrue(OaServerSession.await(() -> "OA app".contentEquals(binding.myImRobotName.getText())));
        assertEquals(View.GONE, binding.myImRobotLinkBtn.getVisibility());
        binding.myImRobotSwitch.setChecked(true);
        assertTrue(OaServerSession.await(() -> binding.myImRobotLinkBtn.getVisibility() == View.VISIBLE));
        assertEquals(1, server.store("im").find("webhooks", "owner", "IMU0001").get("isEnable").getAsInt());
        binding.myImRobotSwitch.setChecked(false);
        assertTrue(OaServerSession.await(() -> binding.myImRobotLinkBtn.getVisibility() == View.GONE
                && server.store("im").find("webhooks", "owner", "IMU0001").get("isEnable").getAsInt() == 0));
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
