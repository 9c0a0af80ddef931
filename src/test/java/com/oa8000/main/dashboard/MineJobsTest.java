/*
 * Tests the Mine tab of the dashboard end to end against a local OaStubServer: each test signs in
 * through the real login screen, builds the DashboardActivity from the intent that sign-in starts,
 * and opens the Mine tab. The tests then tap the tab's entries and check both the screens they
 * start and the records the server ends up holding. `mine` must run first in each test, because it
 * sets the `opened` and `dashboard` fields that `open` and `tearDown` use. `withText` is also used
 * by other test classes to find views by their exact text.
 */
package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.manager.FileUploadManager;
import com.oa8000.login.LoginJobsTest;
import com.oa8000.main.R;
import com.oa8000.main.databinding.ActivityChangePhoneBinding;
import com.oa8000.main.databinding.ActivityModifyPsBinding;
import com.oa8000.main.databinding.FragmentMineNewBinding;
import com.oa8000.main.dashboard.ui.ChangePhoneActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.ModifyPsActivity;
import com.oa8000.main.dashboard.ui.MySettingActivity;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The Mine tab, after a real sign-in on the login screen against the OA stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest {

    /**
     * Started afresh for each test, so every test begins with the server's initial users and
     * settings.
     */
    private OaStubServer server;
    /**
     * Stays null until `mine` runs, so `tearDown` checks it before closing the dashboard.
     */
    private ActivityController<DashboardActivity> opened;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        // The address the server reports is saved below as the app's server URL, and the logout
        // flag is cleared so the login screen treats the run as a fresh session.
        server = OaStubServer.start(0);
        App.saveServerUrl(server.address());
        App.saveIsLogout(false);
    }

    /**
     * The test's dashboard is closed with it: the linked-account switch reloads every dashboard still open in the
     * process, and one left by an earlier test (built for another user and mode) would be reloaded too.
     */
    @After
    public void tearDown() {
        if (opened != null) {
            // Runs the remaining lifecycle steps in Android's order, so the dashboard's pause,
            // stop and destroy callbacks all run before the server goes down.
            opened.pause().stop().destroy();
        }
        server.stop();
    }

    /** Signs in on the login screen, opens the dashboard it leads to and goes to the Mine tab. */
    private FragmentMineNewBinding mine(String user, String password) throws InterruptedException {
        // `signIn` returns the intent that the login screen starts after a successful sign-in, and
        // the dashboard is built from exactly that intent.
        Intent next = LoginJobsTest.signIn(LoginJobsTest.openLogin(), user, password);
        opened = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        dashboard = opened.get();
        // The Mine tab is located by its label text rather than by an id, then tapped like a user
        // would.
        OaServerSession.tap(withText(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.tab_mine)));
        // Runs pending main-thread work so the fragment switch is committed before the fragment
        // manager is searched. Without it, MineFragment might not be listed yet.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                // Returns the binding of the first MineFragment found, so tests reach the tab's
                // views directly.
                return ((MineFragment) fragment).binding;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Taps a view on the dashboard and builds the activity it starts, checking first that the
     * started class is `type`.
     */
    private <T extends Activity> T open(Class<T> type, View entry) {
        // Drains every intent already recorded as started, so the one read after the tap is the
        // tap's own. Otherwise an earlier start would be checked in its place.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        while (intent != null) {
            intent = shadowOf(dashboard).getNextStartedActivity();
        }
        OaServerSession.tap(entry);
        // If the tap starts nothing, this is null and the next line throws a NullPointerException
        // rather than an assertion error.
        intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text view under the view that shows the text (a menu's entry, a row's name), or null. */
    public static View withText(View view, String text) {
        // Matches only the whole text, exactly as shown. For example, "Sales" does not match a
        // view reading "Sales team".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The `instanceof` check in the loop condition stops descent at leaf views. Children are
        // searched depth first in child order, so the first match in that order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void confirm(int okId) {
        // Taps the button in whichever dialog was shown last, so the confirmation dialog must be
        // the most recent one.
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(okId));
    }

    @Test
    public void headerShowsTheSignedInProfile() throws Exception {
        // The header fields are expected to match this user's profile as held by the server.
        FragmentMineNewBinding mine = mine("zhangwei", "zw2026");
        assertEquals("Zhang Wei", mine.mineName.getText().toString());
        assertEquals("Sales", mine.mineDept.getText().toString());
        assertEquals("Head Office", mine.mineCompany.getText().toString());
    }

    @Test
    public void avatarIsUploadedAndShownFromTheServer() throws Exception {
        // Turning chat off makes the upload go through this server rather than the IM server.
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false); // with chat on, the IM server keeps avatars
        FragmentMineNewBinding mine = mine("admin", "admin123");
        MySettingActivity setting = open(MySettingActivity.class, mine.mineName);
        assertEquals("13800000001", ((TextView) setting.findViewById(R.id.my_setting_phone)).getText().toString());

        // The album entry opens UploadImageActivity, which uploads the picked image and hands it back.
        OaServerSession.tap(((com.oa8000.main.databinding.ActivityMySettingBinding) setting.binding).mySettingHeadImageT);
        // The media permissions are granted before the album entry is tapped, so picking goes
        // straight to starting the picker.
        shadowOf(setting.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_EXTERNAL_STORAGE");
        OaServerSession.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), setting.getString(R.string.select_phone_album)));
        // The picker intent is kept only so the result below can be delivered as its answer.
        Intent picker = shadowOf(setting).getNextStartedActivity();
        File photo = new File(Files.createTempDirectory("oa").toFile(), "me.jpg");
        Files.write(photo.toPath(), "a picture".getBytes(StandardCharsets.UTF_8));
        AtomicReference<List<FileEntity>> uploaded = new AtomicReference<>();
        // Instead of running the picker activity, the file is uploaded with the same manager, and
        // the returned entities become the picker's result.
        new FileUploadManager(setting).uploadFile(new String[]{photo.getPath()}, uploaded::set);
        assertTrue(OaServerSession.await(() -> uploaded.get() != null));
        // The uploaded entries go under the "upload_attachments" key, which is where the settings
        // screen reads the picked files.
        Intent result = new Intent().putParcelableArrayListExtra("upload_attachments", new ArrayList<>(uploaded.get()));
        shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, result);
        // The header image name is filled in only after the settings screen has sent it to the
        // server, so its arrival is awaited.
        assertTrue(OaServerSession.await(() -> !App.UserFullInformation().getHeadImg().isEmpty()));
        String headImg = App.UserFullInformation().getHeadImg();
        assertEquals(headImg, server.user("loginId", "admin").get("headImg").getAsString());
        // The delimiter "\\A" matches only at the start of input, so `next()` returns the whole
        // body. The body must equal the bytes written above.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(server.url() + "upload/head/" + headImg).openStream(), "UTF-8")) {
            assertEquals("a picture", in.useDelimiter("\\A").next());
        }
    }

    @Test
    public void mobileNumberIsChanged() throws Exception {
        FragmentMineNewBinding mine = mine("admin", "admin123");
        MySettingActivity setting = open(MySettingActivity.class, mine.mineName);
        OaServerSession.tap(((com.oa8000.main.databinding.ActivityMySettingBinding) setting.binding).mySettingPhoneT);
        // ChangePhoneActivity is built from the intent that the phone row started.
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        ((ActivityChangePhoneBinding) change.binding).myModifTelPhone.setText("13811112222");
        OaServerSession.tap(withText(change.getWindow().getDecorView(), change.getString(R.string.oa_confirm)));
        // The screen finishes only after the server has accepted the number, so both the server's
        // record and the app's cached profile can be checked afterwards.
        assertTrue(OaServerSession.await(change::isFinishing));
        assertEquals("13811112222", server.user("loginId", "admin").get("mobilePhone").getAsString());
        assertEquals("13811112222", App.UserFullInformation().getMobilePhone());
        // Settings are reopened from the header, and the new number is awaited because the screen
        // may fill the field after a load.
        MySettingActivity again = open(MySettingActivity.class, mine.topLayer);
        assertTrue(OaServerSession.await(() -> "13811112222".equals(((TextView) again.findViewById(R.id.my_setting_phone)).getText().toString())));
    }

    @Test
    public void passwordChangeFollowsTheServersRuleAndSignsOut() throws Exception {
        FragmentMineNewBinding mine = mine("admin", "admin123");
        ModifyPsActivity modify = open(ModifyPsActivity.class, mine.title3);
        ActivityModifyPsBinding binding = (ActivityModifyPsBinding) modify.binding;
        // The confirm button is looked up once and reused for both attempts.
        View ok = withText(modify.getWindow().getDecorView(), modify.getString(R.string.oa_confirm));
        binding.modifOldpassword.setText("admin123");
        binding.modifNewpassword.setText("New#pass1");
        binding.modifSecondpassword.setText("New#pass2");
        // Clearing old toasts makes the latest toast the one caused by this tap.
        ShadowToast.reset();
        OaServerSession.tap(ok);
        assertTrue(OaServerSession.await(() -> ShadowToast.getLatestToast() != null));
        // Passwords "New#pass1" and "New#pass2" differ, so the server's password is not changed on
        // this attempt.
        assertEquals("The two new passwords differ", ShadowToast.getTextOfLatestToast());

        binding.modifSecondpassword.setText("New#pass1");
        Thread.sleep(500); // past the bar's double-click guard
        OaServerSession.tap(ok);
        // A successful change signs out, which starts the login screen. The test waits for that
        // start before reading its action.
        assertTrue(OaServerSession.await(() -> shadowOf(modify).peekNextStartedActivity() != null));
        assertEquals(modify.getPackageName() + ".com.oa8000.login.ui.login", shadowOf(modify).getNextStartedActivity().getAction());
        assertEquals("New#pass1", server.user("loginId", "admin").get("password").getAsString());
    }

    /** A hyphen is the symbol of a password of lower case, digits and symbols, so the server's weak-password rule lets it pass. */
    @Test
    public void passwordWithAHyphenIsStrongEnough() throws Exception {
        FragmentMineNewBinding mine = mine("admin", "admin123");
        ModifyPsActivity modify = open(ModifyPsActivity.class, mine.title3);
        ActivityModifyPsBinding binding = (ActivityModifyPsBinding) modify.binding;
        binding.modifOldpassword.setText("admin123");
        binding.modifNewpassword.setText("new-pass1");
        binding.modifSecondpassword.setText("new-pass1");
        OaServerSession.tap(withText(modify.getWindow().getDecorView(), modify.getString(R.string.oa_confirm)));
        // Success is judged only by the server's stored password, which is awaited until it reads
        // "new-pass1".
        assertTrue(OaServerSession.await(() -> "new-pass1".equals(server.user("loginId", "admin").get("password").getAsString())));
    }

    @Test
    public void linkedAccountSwitchSignsInAsTheOtherUser() throws Exception {
        // Chat is turned off for this test because switching linked accounts is a non-chat job.
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false); // switching is a non-chat job
        FragmentMineNewBinding mine = mine("admin", "admin123");
        // The switch icon appears once the linked accounts are known, and only then is the company
        // line tapped.
        assertTrue(OaServerSession.await(() -> mine.mineCompanySwitch.getVisibility() == View.VISIBLE));
        OaServerSession.tap(mine.mineCompany);
        assertTrue(OaServerSession.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The sheet's rows may arrive after it opens, so Zhang Wei's row is awaited before tapping
        // it.
        assertTrue(OaServerSession.await(() -> withText(sheet, "Zhang Wei") != null));
        OaServerSession.tap(withText(sheet, "Zhang Wei"));
        OaServerSession.tap(withText(sheet, dashboard.getString(R.string.oa_confirm)));
        // After the switch the header reloads with the other user, and the app's cached user id
        // changes with it.
        assertTrue(OaServerSession.await(() -> "Zhang Wei".equals(mine.mineName.getText().toString())));
        assertEquals("USR0000000002", App.UserFullInformation().getUserId());
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        FragmentMineNewBinding mine = mine("admin", "admin123");
        // The token is read before logout because logging out replaces the session.
        String token = App.LoginAuthBean().getToken();
        OaServerSession.tap(mine.title7);
        confirm(com.oa8000.libcore.R.id.btnOk);
        assertEquals(dashboard.getPackageName() + ".com.oa8000.login.ui.login", shadowOf(dashboard).getNextStartedActivity().getAction());
        // The server must forget the token, not just the app.
        assertTrue(OaServerSession.await(() -> server.userByToken(token) == null));
    }

    @Test
    public void otherEntriesOpenTheirScreens() throws Exception {
        FragmentMineNewBinding mine = mine("admin", "admin123");
        OaServerSession.tap(mine.title5);
        // Clearing the cache asks for confirmation first, and a toast reports success afterwards.
        confirm(com.oa8000.libcore.R.id.btnOk);
        assertEquals(dashboard.getString(R.string.mine_clear_storage_success), ShadowToast.getTextOfLatestToast());
        // Each `open` call drains earlier starts, so the three entries are checked one after
        // another on the same dashboard.
        open(com.oa8000.main.webview.ui.CommonWebViewActivity.class, mine.privacyPolicy);
        open(com.oa8000.trace.ui.TraceDelegateSetActivity.class, mine.titleClient);
        open(com.oa8000.chat.chatPage.ui.HtCollectionListActivity.class, mine.title8);
        // Camera permission is granted before the scan entry is tapped, so the QR screen is
        // started directly.
        shadowOf(dashboard.getApplication()).grantPermissions("android.permission.CAMERA");
        OaServerSession.tap(mine.title1);
        assertEquals(com.oa8000.libcore.zxing.QRcodeActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        OaServerSession.tap(mine.title4);
        // This entry's started intent is checked only for an "isAsset" extra set to true.
        assertTrue(shadowOf(dashboard).getNextStartedActivity().getBooleanExtra("isAsset", false));
        OaServerSession.tap(mine.title2);
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(dashboard).getNextStartedActivity().getAction());
        assertTrue(OnScreen.apart(mine.serviceAgreement, mine.privacyPolicy));
        OaServerSession.tap(mine.serviceAgreement);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A dialog body longer than 100 characters shows that the agreement text was actually
        // loaded.
        assertTrue(OaServerSession.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content).length() > 100);
        // The stand-in names version 2, above the installed 1.
        System.setProperty("oa.updateServer", server.url());
        OaServerSession.tap(mine.title6);
        assertTrue(OaServerSession.await(() -> ShadowDialog.getLatestDialog() instanceof com.oa8000.main.dialog.AppUpdateDialog));
        // The property is cleared so later tests do not use this server for update checks.
        System.clearProperty("oa.updateServer");
    }
}
