/*
 * Signs admin in with chat on, opens the Mine tab and from its header the personal-information
 * screen, and drives each profile job through the real screens. Results are checked in the IM
 * store of the stub server and on screen. The settings controller is kept in a field so
 * backToSettings can pause and resume the same screen, which makes it read the profile again. The
 * helpers drain earlier start intents before each tap, so the intent they return belongs to that
 * tap. Each test reaches its screen through mine(), and most also through settings(); tearDown
 * signs out the dashboard that mine() stored and stops the server.
 */
package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.oa8000.chat.databinding.ActivityHtMyImWebhookBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.robot.ui.HtMyImWebhookActivity;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.HtChangeUserNicknameActivity;
import com.oa8000.main.dashboard.ui.HtChangeUserSignActivity;
import com.oa8000.main.dashboard.ui.HtMyDeviceManagementActivity;
import com.oa8000.main.dashboard.ui.HtMyQrcodeActivity;
import com.oa8000.main.dashboard.ui.MySettingActivity;
import com.oa8000.main.dashboard.ui.fragments.MineFragment;
import com.oa8000.main.databinding.ActivityMySettingBinding;
import com.oa8000.main.databinding.FragmentMineNewBinding;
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
import java.nio.file.Files;
import java.util.ArrayList;

/** The Mine tab's jobs whose calls go to the IM server: admin signs in with chat on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineImJobsTest {

    private OaStubServer server;
    /**
     * Assigned by mine(), and tearDown signs it out.
     */
    private DashboardActivity dashboard;
    /**
     * Assigned by settings(). backToSettings pauses and resumes this same controller, and the
     * tests open sub-screens from its activity.
     */
    private ActivityController<MySettingActivity> settings;

    @Before
    public void setUp() {
        server = ImChatSession.start();
    }

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    private JsonObject imAdmin() {
        // Returns the store's live record, so properties added here change what the IM server
        // serves, and reads here see what the app has written.
        return server.store("im").find("users", "loginId", "admin");
    }

    private FragmentMineNewBinding mine() throws InterruptedException {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // Taps the Mine tab by its label text.
        OaServerSession.tap(MineJobsTest.withText(dashboard.getWindow().getDecorView(), dashboard.getString(R.string.tab_mine)));
        // Runs the pending main-looper work, including the tab switch, before the fragments are
        // listed.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return ((MineFragment) fragment).binding;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** Personal information from the Mine header, once it shows the IM profile. */
    private ActivityMySettingBinding settings() throws InterruptedException {
        View header = mine().mineName;
        // The header tap starts MySettingActivity, and the screen is built from that intent.
        settings = Robolectric.buildActivity(MySettingActivity.class, started(dashboard, header)).setup();
        ActivityMySettingBinding binding = (ActivityMySettingBinding) settings.get().binding;
        // Waiting until the IM profile's name shows means every later read sees a loaded profile.
        assertTrue(OaServerSession.await(() -> "Administrator".equals(binding.mySettingName.getText().toString())));
        return binding;
    }

    /** Back on personal information: it reads the profile again. */
    private void backToSettings() {
        // Pausing and then resuming calls onResume again, which is where the screen re-reads the
        // profile.
        settings.pause().resume();
    }

    private static Intent started(Activity host, View entry) {
        // Draining the earlier starts keeps a stale intent from being taken as this tap's.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // Earlier starts are not this click's.
        }
        OaServerSession.tap(entry);
        // This is null when the tap started nothing; the invite-code check at the end of
        // nicknameRealNameAndInviteCodeAreSet relies on that.
        return shadowOf(host).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Activity host, View entry) {
        Intent intent = started(host, entry);
        // The started screen's class is checked before it is built, so a wrong row fails here and
        // not later on a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the text into the edit screen and presses Finish; true when the screen closes. */
    private static boolean finish(Activity edit, String text) throws InterruptedException {
        ((EditText) edit.findViewById(R.id.et_sign)).setText(text);
        // Clearing the toast keeps a toast from an earlier attempt from ending the wait below.
        ShadowToast.reset();
        Thread.sleep(600); // past the bar's double-click guard
        edit.findViewById(com.oa8000.libcore.R.id.navigation_right_part_layout).performClick();
        // Waits for either outcome, a close or a toast, and then answers whether the screen
        // closed. A toast alone returns false.
        return OaServerSession.await(() -> edit.isFinishing() || ShadowToast.getLatestToast() != null) && edit.isFinishing();
    }

    /** The privacy switches are kept on the IM user and read back when the screen opens again. */
    @Test
    public void privacySwitchesAreKeptOnTheImServer() throws Exception {
        ActivityMySettingBinding binding = settings();
        assertEquals("Administration", binding.mySettingDeptno.getText().toString());
        // The phone switch starts checked. Tapping both switches should set hideTel and
        // forbiddenGroupFriend to true on the IM record.
        assertTrue(binding.allowShowPhone.isChecked());
        OaServerSession.tap(binding.allowShowPhone);
        OaServerSession.tap(binding.allowAddFromGroup);
        assertTrue(OaServerSession.await(() -> imAdmin().has("hideTel") && imAdmin().has("forbiddenGroupFriend")));
        assertTrue(imAdmin().get("hideTel").getAsBoolean());
        assertTrue(imAdmin().get("forbiddenGroupFriend").getAsBoolean());

        // The switch is turned back on screen. After the resume it must show off again, read from
        // the server's hideTel.
        binding.allowShowPhone.setChecked(true);
        backToSettings();
        assertTrue(OaServerSession.await(() -> !binding.allowShowPhone.isChecked()));
        assertFalse(binding.allowAddFromGroup.isChecked());
    }

    /** With chat on: the album's picture goes to the IM server, which keeps it where the screens read head images. */
    @Test
    public void avatarIsKeptOnTheImServer() throws Exception {
        ActivityMySettingBinding binding = settings();
        OaServerSession.tap(binding.mySettingHeadImageT);
        // Grants both the newer media permissions and the older storage permission, so the picker
        // can go ahead on either set.
        shadowOf(dashboard.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.READ_EXTERNAL_STORAGE");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the picker takes no tap in its clock's first 600 ms
        // Opens the album entry of the picker dialog, found by its label text.
        MineJobsTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dashboard.getString(R.string.select_phone_album)).performClick();
        File photo = File.createTempFile("mine", ".png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            // An 8×8 PNG written to a temporary file serves as the picked image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo.getPath());
        // The result goes to the activity started by the album choice, in PictureSelector's own
        // result format.
        shadowOf(settings.get()).receiveResult(shadowOf(settings.get()).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(picked))));
        // the IM server keeps it first; the app's user information takes it from the reply afterwards
        assertTrue(OaServerSession.await(() -> imAdmin().get("avatar").getAsString().length() > 0
                && imAdmin().get("avatar").getAsString().equals(App.UserFullInformation().getHeadImg())));
        // The same avatar value must appear in four places: the IM record, the app's user
        // information, the IM user info, and the OA user record.
        String avatar = imAdmin().get("avatar").getAsString();
        assertEquals(avatar, App.UserFullInformation().getHeadImg());
        assertEquals(avatar, App.ImUserInfo().getUser().getAvatar());
        assertEquals(avatar, server.user("loginId", "admin").get("headImg").getAsString()); // what the next sign-in hands back
        // Reading at least one byte from the avatar's image URL shows that the server serves the
        // file it kept.
        try (java.io.InputStream in = new java.net.URL(App.ImagePath(avatar)).openStream()) {
            assertTrue(in.read() >= 0);
        }
    }

    /** For an external user who only has friends: nickname, real name, and the invite code of an enterprise. */
    @Test
    public void nicknameRealNameAndInviteCodeAreSet() throws Exception {
        // These two flags on the IM user make the nickname row visible, which the next assertions
        // check.
        imAdmin().addProperty("onlyFriend", true);
        imAdmin().addProperty("externalUserFlag", true);
        ActivityMySettingBinding binding = settings();
        assertEquals(View.VISIBLE, binding.rlNicknameLayout.getVisibility());
        Activity nickname = open(HtChangeUserNicknameActivity.class, settings.get(), binding.myNicknameT);
        // Input of only spaces is refused with the hint toast. The same edit screen serves
        // nickname, real name and invite code.
        assertFalse(finish(nickname, "  "));
        assertEquals(nickname.getString(R.string.change_nickname_input_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(finish(nickname, "Admin"));
        assertTrue(finish(open(HtChangeUserNicknameActivity.class, settings.get(), binding.mySettingNameT), "Wang Fang"));

        Activity code = open(HtChangeUserNicknameActivity.class, settings.get(), binding.mySettingInviteCodeT);
        // An unknown code is refused with the server's message and the screen stays open for
        // another try.
        assertFalse(finish(code, "XX0000"));
        assertEquals("No enterprise has this code", ShadowToast.getTextOfLatestToast());
        assertTrue(finish(code, "HO2026"));
        backToSettings();
        assertTrue(OaServerSession.await(() -> "HO2026".equals(binding.mySettingInviteCode.getText().toString())
                && "Admin".equals(binding.myNickname.getText().toString()) && "Wang Fang".equals(binding.mySettingName.getText().toString())));
        // A code once set is kept: the row opens nothing more.
        assertEquals(null, started(settings.get(), binding.mySettingInviteCodeT));
    }

    /** The real name holds 20, a non-ASCII character counting 2: a word selected in a full name is typed over, a character past the cap is refused. */
    @Test
    public void fullRealNameTakesAReplacementButNothingPastItsCap() throws Exception {
        imAdmin().addProperty("externalUserFlag", true);
        ActivityMySettingBinding binding = settings();
        // The real-name row opens the shared edit screen, and the test types into its field
        // directly.
        EditText name = open(HtChangeUserNicknameActivity.class, settings.get(), binding.mySettingNameT).findViewById(R.id.et_sign);
        name.setText("Wang Fang Li Ming Xu");
        // The 20-character name is at its cap. Replacing positions 18 to 20 ("Xu") with "Li" keeps
        // the length at 20, so the edit is accepted.
        name.getText().replace(18, 20, "Li");
        assertEquals("Wang Fang Li Ming Li", name.getText().toString());
        // The text is now 19 long. Appending a non-ASCII character that counts as 2 would bring it
        // to 21, past the cap of 20, so the text is left unchanged.
        name.getText().replace(18, 20, "X");
        name.getText().append("\u738b");
        assertEquals("Wang Fang Li Ming X", name.getText().toString());
    }

    /** A signature of more than twenty characters is refused; a shorter one is kept and shown. */
    @Test
    public void signatureIsSet() throws Exception {
        ActivityMySettingBinding binding = settings();
        Activity sign = open(HtChangeUserSignActivity.class, settings.get(), binding.mySettingSignT);
        // Thirty characters is over the limit of twenty and is refused with the tips toast. "Out
        // on Fridays" has 14 characters and is kept.
        assertFalse(finish(sign, "Out of the office every Friday"));
        assertEquals(sign.getString(R.string.change_signature_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(finish(sign, "Out on Fridays"));
        // The server already holds the signature by the time the edit screen has closed.
        assertEquals("Out on Fridays", imAdmin().get("userSign").getAsString());
        backToSettings();
        assertTrue(OaServerSession.await(() -> "Out on Fridays".equals(binding.mySettingSign.getText().toString())));
    }

    /** My QR card, and the bound devices (this phone and an office PC), the PC unbound. */
    @Test
    public void qrCardAndBoundDevices() throws Exception {
        ActivityMySettingBinding binding = settings();
        HtMyQrcodeActivity qr = open(HtMyQrcodeActivity.class, settings.get(), binding.mySettingMyQrT);
        // The QR image arrives asynchronously, so the test waits for its drawable.
        assertTrue(OaServerSession.await(() -> ((android.widget.ImageView) qr.findViewById(R.id.iv_code_img)).getDrawable() != null));
        assertEquals("Administrator", OaServerSession.text(qr.getWindow().getDecorView(), R.id.my_name));

        HtMyDeviceManagementActivity devices = open(HtMyDeviceManagementActivity.class, settings.get(), binding.mySettingMyDeviceCodeT);
        RecyclerView list = devices.findViewById(R.id.recycler_view);
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        // The list is laid out explicitly at 1080×1920 so its rows have views to read and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Office desktop", OaServerSession.text(list.getChildAt(0), R.id.deviceName));
        list.getChildAt(0).findViewById(R.id.deviceUnbindBtn).performClick();
        // Confirms the unbind in the dialog the unbind button opened.
        ShadowDialog.getLatestDialog().findViewById(com.oa8000.libcore.R.id.btnOk).performClick();
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        // The office PC's record, DEV1, is removed from the IM store and one device is left.
        assertEquals(null, server.store("im").find("devices", "id", "DEV1"));
    }

    /** Wiping local data deletes the app's files and signs out of OA and IM. */
    @Test
    public void wipingLocalDataSignsOut() throws Exception {
        FragmentMineNewBinding mine = mine();
        // The token is saved before the wipe so the test can check afterwards that the server no
        // longer knows it.
        String token = App.LoginAuthBean().getToken();
        // A one-byte file under the app's storage root must be deleted by the wipe.
        File kept = new File(StorageUtils.getRootPath(dashboard), "kept.txt");
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), new byte[]{1});
        assertEquals(View.VISIBLE, mine.mineDelLocDta.getVisibility());
        OaServerSession.tap(mine.titleDel);
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(com.oa8000.libcore.R.id.btnOk));
        // The login screen is started by an action built from the package name, not by class.
        String login = dashboard.getPackageName() + ".com.oa8000.login.ui.login";
        assertTrue(OaServerSession.await(() -> {
            // Each poll takes the next recorded start until one carries the login action.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            return next != null && login.equals(next.getAction());
        }));
        assertFalse(kept.exists());
        // The server no longer resolves the old token, which means the OA session was signed out
        // on the server side.
        assertTrue(OaServerSession.await(() -> server.userByToken(token) == null));
    }

    /** From personal information's webhook row, my OA app webhook starts off, is turned on (its link shows) and off again on the IM server's record. */
    @Test
    public void turnsMyWebhookOnAndOff() throws Exception {
        ActivityMySettingBinding personal = settings();
        HtMyImWebhookActivity webhook = open(HtMyImWebhookActivity.class, settings.get(), personal.mySettingMyImWebhookT);
        ActivityHtMyImWebhookBinding binding = (ActivityHtMyImWebhookBinding) webhook.binding;
        // getText returns a CharSequence, so contentEquals compares its text with the expected
        // name.
        assertTrue(OaServerSession.await(() -> "OA app".contentEquals(binding.myImRobotName.getText())));
        assertEquals(View.GONE, binding.myImRobotLinkBtn.getVisibility());
        // Changing the switch from code sends the change, which the link button and the webhook
        // record must then reflect.
        binding.myImRobotSwitch.setChecked(true);
        assertTrue(OaServerSession.await(() -> binding.myImRobotLinkBtn.getVisibility() == View.VISIBLE));
        // The webhook owned by IMU0001 is enabled on the server by the time its link shows.
        assertEquals(1, server.store("im").find("webhooks", "owner", "IMU0001").get("isEnable").getAsInt());
        binding.myImRobotSwitch.setChecked(false);
        assertTrue(OaServerSession.await(() -> binding.myImRobotLinkBtn.getVisibility() == View.GONE
                && server.store("im").find("webhooks", "owner", "IMU0001").get("isEnable").getAsInt() == 0));
    }
}
