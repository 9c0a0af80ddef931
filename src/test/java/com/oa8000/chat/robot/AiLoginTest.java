/*
 * Signs in to IM against the stub server, waits for the AI login to finish, and checks that both
 * SDKs came up. It then posts the IM logout notice on the event bus and waits until the AI SDK is
 * no longer set up. The logout is checked before signOut runs, so only the bus notice can have
 * caused it.
 */
package com.oa8000.chat.robot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brarilin.HTAIManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.common.util.AiLoginManager;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.sydezo.uprtc.android.sdk.UPRTCClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiLoginTest {

    /** The IM login's ticket signs the AI SDK in, the RTC SDK starts; logging out of IM logs out of AI. */
    @Test
    public void imLoginSignsInToAiAndLogoutSignsOut() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("zhangwei", "zw2026");
        // The result of await is asserted, so the display-name and RTC checks below run only after
        // the AI login has completed.
        assertTrue(OaServerSession.await(AiLoginManager::isReady));
        // The AI SDK's user name must be the display name that the IM login returned for this
        // account.
        assertEquals("Zhang Wei", HTAIManager.getInstance().getUserName());
        assertNotNull(UPRTCClient.getPeerConnectionFactory());
        // The notice goes out on this bus channel before signOut, so the wait on the next line
        // depends on the listener for that channel alone.
        LiveEventBus.get("im_logout_broadcast_notice").post(-9999);
        assertTrue(OaServerSession.await(() -> !HTAIManager.getInstance().isSetup()));
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
