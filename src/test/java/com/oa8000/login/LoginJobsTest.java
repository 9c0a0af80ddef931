/*
 * Drives the login screens, starting from `WelcomeActivity`, against an `OaStubServer` started
 * fresh for each test. `setUp` saves the server's address as the app's server URL before loading
 * server settings. `tearDown` logs the chat client out and idles the main looper before stopping
 * the server. The static `openLogin`, `signIn` and `click` helpers turn taps into the next started
 * intent, or into null when a toast is shown instead. `passSliderAndReadSms` answers the slider
 * check and reads the sent code from the server's "login" store. The tests cover switching and
 * sharing the server, a forced password change, SMS sign-in, sign-up, password reset, the SMS
 * receiver and sign-in with saved credentials.
 */
package com.oa8000.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.oa8000.libcore.common.App;
import com.oa8000.login.databinding.ActivityHtForgotPasswordBinding;
import com.oa8000.login.databinding.ActivityHtSignUpBinding;
import com.oa8000.login.databinding.ActivityLoginBinding;
import com.oa8000.login.databinding.ActivitySwitchServerBinding;
import com.oa8000.login.ui.HtForgotPasswordActivity;
import com.oa8000.login.ui.HtSignUpActivity;
import com.oa8000.login.ui.LoginActivity;
import com.oa8000.login.ui.SMSReceiver;
import com.oa8000.login.ui.ShareIpActivity;
import com.oa8000.login.ui.SwitchServerActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.ModifyPsActivity;
import com.oa8000.main.databinding.ActivityModifyPsBinding;
import com.oa8000.spirit.android_910.welcome.WelcomeActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.stubserver.Store;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The login screens, from the launcher against the OA stand-in, which sends the SMS codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LoginJobsTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        OaServerSession.loadGraphicsClasses();
        // The address is read back from the server rather than fixed, and is saved before
        // `loadServerSettings` reads from it.
        server = OaStubServer.start(0);
        App.saveServerUrl(server.address());
        OaServerSession.loadServerSettings();
        App.saveIsLogout(false);
    }

    @After
    public void tearDown() throws InterruptedException {
        com.oa8000.chat.msgReceiver.ChatClient.instance().logout(RuntimeEnvironment.getApplication()); // ends the IM connection of a sign-in
        // 20 rounds of 50 ms give about one second of idling.
        for (int i = 0; i < 20; i++) { // what the logout leaves to do runs in this test, not the next
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        server.stop();
    }

    /** The launcher's way to the login screen for a user who is not signed in. */
    public static LoginActivity openLogin() {
        // For a signed-out user the welcome screen starts the login screen. Its intent is used to
        // build `LoginActivity`.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(welcome).getNextStartedActivity()).setup().get();
    }

    /** Signs in on the login screen as AppStartTest does; the dashboard's intent, or null after a toast. */
    public static Intent signIn(LoginActivity login, String user, String password) throws InterruptedException {
        // The screen's binding is cast to reach the account, password and button views.
        ActivityLoginBinding binding = (ActivityLoginBinding) login.binding;
        binding.loginAccount.setText(user);
        binding.loginPassword.setText(password);
        return click(binding.loginBtn, login);
    }

    /** Clicks the view and waits for the activity it starts (returned) or a toast (null returned). */
    public static Intent click(View view, Activity activity) throws InterruptedException {
        // Each call removes one started intent, so the loop empties the queue. That is why its
        // body is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Activities started before this click are not its result.
        }
        // The toast record is reset so that an older toast cannot end the wait below.
        ShadowToast.reset();
        OaServerSession.tap(view);
        // `peek` leaves the intent in place for the next line to take. If neither an intent nor a
        // toast appears, the next line still returns null.
        OaServerSession.await(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The slider check passes, and the SMS the stand-in then sends is read off its gateway. */
    private String passSliderAndReadSms(Activity activity, String phone, TextView getCode) throws InterruptedException {
        // The get-code tap started the slider screen. Answering its intent with `RESULT_OK` stands
        // for a passed slider check.
        Intent slider = shadowOf(activity).getNextStartedActivity();
        // The button's label is read before the result is delivered, so any later change in the
        // label can be seen.
        String label = getCode.getText().toString();
        shadowOf(activity).receiveResult(slider, Activity.RESULT_OK, null);
        // The countdown starts once the code is sent.
        assertTrue(OaServerSession.await(() -> !label.equals(getCode.getText().toString())));
        Thread.sleep(500); // past the screen's double-click guard
        // The code is taken from the first `smsCodes` record in the server's "login" store whose
        // phone matches.
        return Store.text(server.store("login").where("smsCodes", code -> phone.equals(Store.text(code, "phone"))).get(0), "code");
    }

    @Test
    public void switchServerPicksFromTheHistoryAndSharesIt() throws Exception {
        // Signing in first puts this server into the login history that the switch screen lists.
        assertNotNull(signIn(openLogin(), "zhangwei", "zw2026"));
        // Clearing the URL lets the field check below show that the value came from the history
        // row.
        App.saveServerUrl("");
        SwitchServerActivity switchServer = Robolectric.buildActivity(SwitchServerActivity.class).setup().get();
        ActivitySwitchServerBinding binding = (ActivitySwitchServerBinding) switchServer.binding;
        OaServerSession.tap(binding.rightAccess);
        // The `rightAccess` tap opens a popup that holds the server history list.
        RecyclerView history = shadowOf(switchServer.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.serverHistoryList);
        int row = 0;
        // Walks the history until it reaches the row for this server's address.
        while (!server.address().equals(App.getLoginHistory().get(row).getServer())) {
            row++;
        }
        // Scrolling and idling lay the row out. Otherwise `findViewHolderForAdapterPosition` could
        // return null.
        history.scrollToPosition(row);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OaServerSession.tap(history.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.itemLayout));
        // Runs the pending data binding so the edit text shows the picked server before the check.
        binding.executePendingBindings();
        assertEquals(server.address().replace("http://", ""), binding.editTextIp.getText().toString());

        Intent share = click(binding.navShare, switchServer);
        assertEquals(ShareIpActivity.class.getName(), share.getComponent().getClassName());
        ShareIpActivity shareIp = Robolectric.buildActivity(ShareIpActivity.class, share).setup().get();
        // The share screen draws the server's QR code as a bitmap.
        assertNotNull(((BitmapDrawable) ((android.widget.ImageView) shareIp.findViewById(R.id.iv_code_img)).getDrawable()).getBitmap());
        OaServerSession.tap(shareIp.findViewById(R.id.tv_save_btn));
        assertTrue(OaServerSession.await(() -> shareIp.getString(R.string.save_album).equals(ShadowToast.getTextOfLatestToast())));
        // Saving inserts an image into `MediaStore` with the JPEG MIME type.
        assertEquals("image/jpeg", shadowOf(shareIp.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        OaServerSession.tap(binding.submitBtn);
        // Submitting finishes the screen with `RESULT_OK`, keeps the picked URL and keeps the
        // signed-in login id.
        assertTrue(OaServerSession.await(switchServer::isFinishing));
        assertEquals(server.address(), App.ServerUrl());
        assertEquals("zhangwei", App.LoginBean().getLoginId());
        assertEquals(Activity.RESULT_OK, shadowOf(switchServer).getResultCode());
    }

    @Test
    public void initialPasswordIsChangedBeforeTheDashboard() throws Exception {
        // Both flags on the admin record make the server send this user to the password-change
        // screen after sign-in.
        server.user("loginId", "admin").addProperty("modify", true);
        server.user("loginId", "admin").addProperty("initPasswordFlg", true);
        Intent next = signIn(openLogin(), "admin", "admin123");
        assertEquals(ModifyPsActivity.class.getName(), next.getComponent().getClassName());
        ModifyPsActivity modify = Robolectric.buildActivity(ModifyPsActivity.class, next).setup().get();
        ActivityModifyPsBinding binding = (ActivityModifyPsBinding) modify.binding;
        binding.modifOldpassword.setText("admin123");
        binding.modifNewpassword.setText("abcdef12");
        binding.modifSecondpassword.setText("abcdef12");
        View ok = modify.findViewById(com.oa8000.libcore.R.id.navigation_right_part_layout);
        // The server's rule asks for three kinds of character.
        assertNull(click(ok, modify));
        assertEquals(modify.getString(com.oa8000.libcore.R.string.commonPwdWeak), ShadowToast.getTextOfLatestToast());

        binding.modifNewpassword.setText("Abcdef12");
        binding.modifSecondpassword.setText("Abcdef12");
        Thread.sleep(500); // past the bar's double-click guard
        // A successful change ends with an intent whose action is the package name plus the login
        // action.
        assertEquals(modify.getPackageName() + ".com.oa8000.login.ui.login", click(ok, modify).getAction());
        // A fresh sign-in with the new password goes straight to the dashboard.
        assertEquals(DashboardActivity.class.getName(), signIn(openLogin(), "admin", "Abcdef12").getComponent().getClassName());
    }

    @Test
    public void phoneAndSmsCodeSignIn() throws Exception {
        LoginActivity login = openLogin();
        ActivityLoginBinding binding = (ActivityLoginBinding) login.binding;
        OaServerSession.tap(binding.loginTypePhone);
        binding.loginAccountPhone.setText("13800000002");
        OaServerSession.tap(binding.loginGetCode);
        String code = passSliderAndReadSms(login, "13800000002", binding.loginGetCode);

        // Any six digits that differ from the sent code count as a wrong code.
        binding.loginPasswordPhone.setText(code.equals("000000") ? "111111" : "000000");
        assertNull(click(binding.loginBtn, login));
        assertEquals("The verification code is wrong or has expired", ShadowToast.getTextOfLatestToast());

        binding.loginPasswordPhone.setText(code);
        // Waits past the button's double-click guard.
        Thread.sleep(500);
        assertEquals(DashboardActivity.class.getName(), click(binding.loginBtn, login).getComponent().getClassName());
        // The user details loaded after sign-in belong to the account behind that phone number.
        assertEquals("Zhang Wei", App.UserFullInformation().getUserName());
    }

    @Test
    public void signUpMakesAnAccountThatSignsIn() throws Exception {
        LoginActivity login = openLogin();
        OaServerSession.tap(((ActivityLoginBinding) login.binding).signUp);
        HtSignUpActivity signUp = Robolectric.buildActivity(HtSignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ActivityHtSignUpBinding binding = (ActivityHtSignUpBinding) signUp.binding;
        binding.etPhone.setText("13900000009");
        OaServerSession.tap(binding.tvGetCode);
        String code = passSliderAndReadSms(signUp, "13900000009", binding.tvGetCode);
        binding.etCode.setText(code);
        binding.etPassword.setText("Sign#up1");
        binding.etPasswordRe.setText("Sign#up1");
        OaServerSession.tap(binding.checkboxXy);
        OaServerSession.tap(binding.btnSignUp);
        // The latest toast text is used as the failure message if the screen never finishes.
        assertTrue(ShadowToast.getTextOfLatestToast(), OaServerSession.await(signUp::isFinishing));

        assertEquals(DashboardActivity.class.getName(), signIn(openLogin(), "13900000009", "Sign#up1").getComponent().getClassName());
        // New accounts get a name that starts with "Guest ". `String.valueOf` turns a null name
        // into "null", which fails the check.
        assertTrue(String.valueOf(App.UserFullInformation().getUserName()).startsWith("Guest "));
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        LoginActivity login = openLogin();
        OaServerSession.tap(((ActivityLoginBinding) login.binding).forgetPassword);
        HtForgotPasswordActivity forgot = Robolectric.buildActivity(HtForgotPasswordActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ActivityHtForgotPasswordBinding binding = (ActivityHtForgotPasswordBinding) forgot.binding;
        binding.etPhone.setText("13800000002");
        OaServerSession.tap(binding.tvGetCode);
        binding.etCode.setText(passSliderAndReadSms(forgot, "13800000002", binding.tvGetCode));
        OaServerSession.tap(binding.btnResetPwd);
        // A correct code reveals the confirm button for the new password.
        assertTrue(OaServerSession.await(() -> binding.btnConfirmPwd.getVisibility() == View.VISIBLE));

        binding.etPassword.setText("New#pass1");
        binding.etPasswordRe.setText("New#pass2");
        OaServerSession.tap(binding.btnConfirmPwd);
        // The mismatch toast is checked at once, without waiting, because the mismatch is caught
        // on the screen itself.
        assertEquals(forgot.getString(R.string.login_password_inconsistent_tips), ShadowToast.getTextOfLatestToast());

        binding.etPasswordRe.setText("New#pass1");
        Thread.sleep(500); // past the button's double-click guard
        OaServerSession.tap(binding.btnConfirmPwd);
        assertTrue(ShadowToast.getTextOfLatestToast(), OaServerSession.await(forgot::isFinishing));
        // The screen returns the phone number in its result intent.
        assertEquals("13800000002", shadowOf(forgot).getResultIntent().getStringExtra("phone"));
        // The account behind that phone now signs in with the new password.
        assertEquals(DashboardActivity.class.getName(), signIn(openLogin(), "zhangwei", "New#pass1").getComponent().getClassName());
    }

    @Test
    public void smsCodeGoesToTheClipboard() {
        Context app = RuntimeEnvironment.getApplication();
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        // The manifest must register `SMSReceiver` as the first receiver for `SMS_RECEIVED`.
        List<android.content.pm.ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(sms, 0);
        assertEquals(SMSReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // The "pdus" extra holds an array of raw PDUs. Only the six-digit code from the body
        // should reach the clipboard.
        sms.putExtra("pdus", new Object[]{deliverPdu("Your verification code is 482913")});
        // `onReceive` is called directly rather than through a broadcast.
        new SMSReceiver().onReceive(app, sms);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("482913", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A GSM SMS-DELIVER PDU with a UCS-2 body, as the radio hands it over. */
    private static byte[] deliverPdu(String body) {
        // UTF-16BE takes two bytes per character, so the 32-character test body becomes 64 bytes.
        byte[] text = body.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        // The header's last byte is the body length in bytes.
        byte[] head = {0x00, 0x04, 0x0B, (byte) 0x81, 0x31, 0x08, 0x00, 0x00, 0x00, (byte) 0xF1, 0x00, 0x08,
                0x62, 0x21, 0x51, 0x00, 0x00, 0x00, 0x00, (byte) text.length};
        // `copyOf` pads the header to the full PDU length, and `arraycopy` then fills in the body
        // right after the header.
        byte[] pdu = java.util.Arrays.copyOf(head, head.length + text.length);
        System.arraycopy(text, 0, pdu, head.length, text.length);
        return pdu;
    }

    @Test
    public void savedCredentialsSignInAtTheNextStart() throws Exception {
        // Signing in saves the credentials. The token from that sign-in is kept for comparison.
        assertNotNull(signIn(openLogin(), "admin", "admin123"));
        String token = App.LoginAuthBean().getToken();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen signs in with the saved credentials before it starts the next screen.
        assertTrue(OaServerSession.await(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        assertEquals(DashboardActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The second sign-in gets a new token, so the old one was not simply reused.
        assertTrue(!token.equals(App.LoginAuthBean().getToken()));
        assertEquals("Administrator", App.UserFullInformation().getUserName());
        JsonObject admin = server.user("loginId", "admin");
        // The user id comes from the server's admin record, not from a fixed value.
        assertEquals(admin.get("userId").getAsString(), App.UserFullInformation().getUserId());
    }
}
