/*
 * Drives the app from its launcher to the dashboard against an OaStubServer, whose address setUp
 * saves as the app's server URL. Each test builds WelcomeActivity and follows the intent it starts
 * to LoginActivity. It then fills the account and password fields, taps the "Sign in" word, and
 * runs the main looper until either a next activity or a toast appears. A right password must lead
 * to DashboardActivity; a wrong one must leave the server's refusal as a toast and the login
 * screen open. tearDown logs the IM client out and drains the looper before it stops the server.
 */
package com.oa8000.spirit.android_910;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.oa8000.chat.im.ImChatSession;
import com.oa8000.libcore.common.App;
import com.oa8000.login.databinding.ActivityLoginBinding;
import com.oa8000.login.ui.LoginActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.spirit.android_910.welcome.WelcomeActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher against the OA server stand-in on 127.0.0.1 and signs in on the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {

    /**
     * The server each test signs in against; setUp creates it and tearDown stops it.
     */
    private OaStubServer server;

    @Before
    public void setUp() throws Exception {
        // Loads the native graphics buffer classes on the main thread before the server starts, so
        // that no picture loader thread races for them.
        OaServerSession.loadGraphicsClasses();
        server = OaStubServer.start(0);
        App.saveServerUrl(server.address());
    }

    @After
    public void tearDown() throws InterruptedException {
        com.oa8000.chat.msgReceiver.ChatClient.instance().logout(RuntimeEnvironment.getApplication()); // ends the IM connection of a sign-in
        for (int i = 0; i < 20; i++) { // what the logout leaves to do runs in this test, not the next
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        server.stop();
    }

    /** The launcher sends a user who is not signed in to the login screen. */
    private LoginActivity openLoginFromLauncher() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The shadow only records the started intent, so the login screen is then built by hand
        // from that same intent, extras included.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    private static Intent signIn(LoginActivity login, String user, String password) throws InterruptedException {
        // The cast gives the login screen's generated view binding, which reaches the account,
        // password and button views.
        ActivityLoginBinding binding = (ActivityLoginBinding) login.binding;
        binding.loginAccount.setText(user);
        binding.loginPassword.setText(password);
        // the button lies below the password, its word where it is drawn
        int[] passwordAt = new int[2], buttonAt = new int[2];
        binding.loginPassword.getLocationOnScreen(passwordAt);
        binding.loginBtn.getLocationOnScreen(buttonAt);
        // The button's top must be at or below the password field's bottom: a 48 px field at y 300
        // needs the button at y 348 or lower.
        assertTrue(buttonAt[1] >= passwordAt[1] + binding.loginPassword.getHeight());
        // The tap goes by the word drawn on screen rather than by view id, so it lands wherever
        // "Sign in" is shown.
        ImChatSession.tapWord(login.getWindow().getDecorView(), "Sign in");
        // The requests run on a background thread and answer on the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(login).peekNextStartedActivity();
            // Either outcome ends the wait: a started activity is returned, while a toast alone
            // returns null; peek leaves the intent recorded for later reads.
            if (next != null || ShadowToast.getLatestToast() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        // After 100 rounds of 50 ms each, neither outcome appeared.
        return null;
    }

    @Test
    public void rightPasswordReachesTheDashboard() throws Exception {
        LoginActivity login = openLoginFromLauncher();
        Intent next = signIn(login, "admin", "admin123");
        assertNotNull(next);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        System.out.println("The start reached " + dashboard.getClass().getSimpleName() + " as " + App.LoginAuthBean().getLoginId());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusalAndStays() throws Exception {
        LoginActivity login = openLoginFromLauncher();
        // null means no activity was started; the toast text check below tells a refusal apart
        // from a timeout.
        assertNull(signIn(login, "admin", "wrong"));
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        // After a refusal, the login screen must not finish itself.
        assertFalse(login.isFinishing());
        System.out.println("A wrong password stays on " + login.getClass().getSimpleName() + ": " + ShadowToast.getTextOfLatestToast());
    }
}
