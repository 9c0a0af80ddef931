/*
 * Starts a stub server and saves its address as the app's server, then starts the two push
 * services so each records its token. It opens the welcome screen, follows it to the login screen
 * and signs in with a known account. The test then waits for the server's user record to gain a
 * deviceToken and expects both tokens joined with a semicolon, vendor first, plus the manufacturer
 * field the sign-in sent.
 */
package com.melvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.melvirex.getui.HtGTIntentService;
import com.melvirex.hms.HtHmsMessageService;
import com.oa8000.libcore.common.App;
import com.oa8000.login.databinding.ActivityLoginBinding;
import com.oa8000.login.ui.LoginActivity;
import com.oa8000.spirit.android_910.welcome.WelcomeActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PushTokenTest {

    @Test
    public void tokensThePushServicesHandOverGoWithTheNextSignIn() throws Exception {
        OaServerSession.loadGraphicsClasses();
        OaStubServer server = OaStubServer.start(0);
        App.saveServerUrl(server.address());
        try {
            // As the system starts the push SDKs' services once they have registered this install.
            Robolectric.buildService(HtHmsMessageService.class).create().startCommand(0, 1);
            Robolectric.buildService(HtGTIntentService.class).create().startCommand(0, 2);
            String tokens = App.getVendorDeviceToken() + ";" + App.getCidDeviceToken();
            // Concatenating a null token gives the text null, so this fails if either service
            // stored nothing.
            assertFalse(tokens.contains("null"));

            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // The login activity is built from the intent the welcome screen started, as the app
            // would launch it.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
            ActivityLoginBinding binding = (ActivityLoginBinding) login.binding;
            binding.loginAccount.setText("admin");
            binding.loginPassword.setText("admin123");
            OaServerSession.tap(binding.loginBtn);
            JsonObject admin = server.user("loginId", "admin");
            // The user record is read from the stub server's store, so the wait ends once the
            // sign-in request has been handled there.
            assertTrue(OaServerSession.await(() -> admin.has("deviceToken")));
            assertEquals(tokens, Store.text(admin, "deviceToken"));
            assertEquals("HUAWEI", Store.text(admin, "mobielFirm"));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
