/*
 * Checks that the IM server refuses a SIM login whose user signature it never issued. The test
 * signs in normally and logs the SIM client out. It then replaces the signature on the current IM
 * user, reinitialises the SIM manager with that user and waits for a CONNECT_FAILED callback. The
 * stub server is started in a field initializer and stopped in tearDown.
 */
package com.sellalia.imsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.msgReceiver.SimSdkManager;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.common.App;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.sellalia.imsdk.listener.SIMConnectListener;
import com.sellalia.imsdk.result.SIMResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SIMManagerLoginTest {

    /**
     * JUnit 4 builds a new instance for each test method, so this initializer starts a fresh
     * server before every test.
     */
    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** The IM server refuses a SIM login (as the app makes it) whose signature it did not hand out: CONNECT_FAILED with its code and text. */
    @Test
    public void loginWithASignatureTheServerDidNotGiveIsRefused() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // Logging the SIM client out first means the login under test is the one made with the
        // altered signature.
        SimSdkManager.getInstance(dashboard).logoutSim();
        ImUserBean user = App.ImUserInfo();
        // The signature is changed on the same bean that is handed to initSimManager on the next
        // line.
        user.setUserSig("not-given");
        SimSdkManager.getInstance(dashboard).initSimManager(dashboard.getApplication(), user, dashboard);
        // A one-element array lets the lambda record the result, because a lambda may capture only
        // effectively final locals.
        SIMResult[] failed = new SIMResult[1];
        SIMManager.getInstance().setSIMConnectListener((state, result) -> {
            // Other connect states are ignored, so only a failure ends the wait below.
            if (state == SIMConnectListener.ConnectState.CONNECT_FAILED) {
                failed[0] = result;
            }
        });

        assertTrue(OaServerSession.await(() -> failed[0] != null));
        // Both the numeric code and the text must match exactly.
        assertEquals(200015, failed[0].getCode());
        assertEquals("The IM signature is not valid", failed[0].getMessage());
    }
}
