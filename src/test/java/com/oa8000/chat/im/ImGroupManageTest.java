/*
 * Drives the chat app's group-management screens under Robolectric against a stub server, while
 * other members act through direct HTTP calls to the IM endpoints. Each test signs the app in
 * through the dashboard. It then reaches the detail, settings, chat or sub-screens by building
 * activities from the intents the previous screen started. Next it taps views or calls presenter
 * methods, and polls the local member store or the server until the expected state appears.
 * Helpers chain the screens: detail() waits for a loaded group, next() builds whatever was
 * started, and pick(), done() and pickFor() drive the member picker and return its result. setUp
 * starts a fresh server before each test and tearDown signs out and stops it, so every test must
 * assign the dashboard field.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity;
import com.oa8000.chat.chatPage.ui.HtGroupAdminNewActivity;
import com.oa8000.chat.chatPage.ui.HtGroupFilesActivity;
import com.oa8000.chat.chatPage.ui.HtGroupInviteApplyListActivity;
import com.oa8000.chat.chatPage.ui.HtGroupQrCodeActivity;
import com.oa8000.chat.chatPage.ui.HtGroupSettingActivity;
import com.oa8000.chat.chatPage.ui.HtGroupSettingHistoryRecordActivity;
import com.oa8000.chat.chatPage.ui.HtGroupSettingMuteActivity;
import com.oa8000.chat.chatPage.ui.HtScanJoinGroupActivity;
import com.oa8000.chat.contactSelect.ui.ContactDeleteActivity;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.databinding.ActivityContactDeleteBinding;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailNewBinding;
import com.oa8000.chat.databinding.ActivityHtGroupAdminNewBinding;
import com.oa8000.chat.databinding.ActivityHtGroupFilesBinding;
import com.oa8000.chat.databinding.ActivityHtGroupInviteApplyListBinding;
import com.oa8000.chat.databinding.ActivityGroupChatBinding;
import com.oa8000.chat.databinding.ActivityHtGroupQrCodeBinding;
import com.oa8000.chat.databinding.ActivityHtGroupSettingBinding;
import com.oa8000.chat.databinding.ActivityHtGroupSettingHistoryRecordBinding;
import com.oa8000.chat.databinding.ActivityHtScanJoinGroupBinding;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Group management from the group's detail screen, with the other members as IM clients over HTTP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImGroupManageTest {

    /**
     * Login pairs passed to ImGroupTest.imCall so server-side calls are made as those accounts;
     * the app itself is signed into the ADMIN account in all tests but joinByTheGroupQrCode.
     */
    private static final String ADMIN = "admin@admin123";
    private static final String ZHANG = "zhangwei@zw2026";

    /**
     * Replaced in every setUp and stopped in every tearDown, so each test talks to a newly started
     * stub server.
     */
    private OaStubServer server;
    /**
     * Each test assigns this as its first step, because tearDown signs out through it.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        server = ImChatSession.start();
    }

    @After
    public void tearDown() {
        // Runs before server.stop(), so the sign-out happens while the stub server is still up.
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** The group's detail screen as the group chat opens it, once its members are kept on the device. */
    private HtChatGroupDetailNewActivity detail() throws InterruptedException {
        // The extras name group 3g001 and its title as the group chat passes them;
        // reopenedDetailStoresTheMembersLeft builds the same pair again.
        Intent intent = new Intent(dashboard, HtChatGroupDetailNewActivity.class).putExtra("uuid", "3g001").putExtra("userName", "Sales team");
        HtChatGroupDetailNewActivity detail = Robolectric.buildActivity(HtChatGroupDetailNewActivity.class, intent).setup().get();
        // The screen fills in asynchronously, so this polls until the members stored for 3g001 are
        // non-empty and the top title reads the group name; callers then act on a loaded screen.
        assertTrue(OaServerSession.await(() -> {
            // A null list is treated like an empty one, so the poll keeps waiting instead of
            // throwing.
            List<ImContact> members = new ImGroupMemberRepository(detail).getAllContactForGroup("3g001");
            return members != null && !members.isEmpty()
                    && "Sales team".equals(((ActivityHtChatGroupDetailNewBinding) detail.binding).groupNameTop.getText().toString());
        }));
        return detail;
    }

    /** Taps the member grid's tile of that uuid and opens what it starts. */
    private static <T extends Activity> T tile(HtChatGroupDetailNewActivity detail, String uuid, Class<T> type) {
        ActivityHtChatGroupDetailNewBinding binding = (ActivityHtChatGroupDetailNewBinding) detail.binding;
        // Scans every grid position by uuid; the grid holds action tiles too, which the tests find
        // by the uuids addPersonForGroup and deletePersonForGroup.
        for (int i = 0; i < binding.groupHeadimgList.getAdapter().getCount(); i++) {
            if (uuid.equals(((ImContact) binding.groupHeadimgList.getAdapter().getItem(i)).getUuid())) {
                // Every matching position is clicked, not only the first; if none matches, nothing
                // is clicked and next() finds no started intent.
                binding.groupHeadimgList.performItemClick(new View(detail), i, i);
            }
        }
        return next(detail, type);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Intents with no component, such as implicit ones, are skipped until one naming a class
        // turns up; with none queued, getNextStartedActivity returns null and the loop throws a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Comparing class names makes a mismatch report which screen actually opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so it
        // is ready for taps.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks the contacts of those uuids on the member picker. */
    private static void pick(ContactDeleteActivity picker, String... uuids) {
        // Picking goes through the adapter's own click listener from the data binding, not through
        // row views.
        com.oa8000.chat.contactSelect.adapter.ContactDeleteListAdapter adapter = ((ActivityContactDeleteBinding) picker.binding).getContactListAdapter();
        for (String uuid : uuids) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (uuid.equals(adapter.getData().get(i).getUuid())) {
                    // The listener gets a null view, so only the adapter and the position reach
                    // it.
                    adapter.getOnItemClickListener().onItemClick(adapter, null, i);
                }
            }
        }
        // Runs tasks queued on the main looper, so selection changes posted by the listener take
        // effect before the caller taps done.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The navigation bar's right button, tapped after the half second in which it takes one tap. */
    private static void done(Activity activity) throws InterruptedException {
        // 510 ms clears a 500 ms window with 10 ms to spare, so two done() calls in a row, as in
        // removeAndAddMembers, both register.
        Thread.sleep(510);
        activity.findViewById(R.id.navigation_right_part_layout).performClick();
    }

    private JSONArray members(String login) throws Exception {
        // Reads the member list from the server as login, apart from anything the app stored
        // locally.
        return ImGroupTest.imCall(server, login, "GET", "v1/group/3g001", null).getJSONObject("data").getJSONArray("members");
    }

    /** The owner removes Li Na on the member picker (not with nobody picked), then adds her back. */
    @Test
    public void removeAndAddMembers() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        HtChatGroupDetailNewActivity detail = detail();
        // The remove tile opens the member picker, which must offer exactly 2 contacts.
        ContactDeleteActivity remove = tile(detail, "deletePersonForGroup", ContactDeleteActivity.class);
        assertEquals(2, ((ActivityContactDeleteBinding) remove.binding).getContactListAdapter().getData().size());
        // A tap with nobody picked must leave the picker open.
        done(remove);
        assertFalse(remove.isFinishing());
        // Picking IMU0003 and tapping again submits the removal; the picker finishing marks the
        // request as done, and the server then lists 2 members as seen by ZHANG.
        pick(remove, "IMU0003");
        done(remove);
        assertTrue(OaServerSession.await(remove::isFinishing));
        assertEquals(2, members(ZHANG).length());

        // The add tile opens the contact selector; submitting with nothing selected must raise the
        // empty-selection toast.
        ContactSelectActivity add = tile(detail, "addPersonForGroup", ContactSelectActivity.class);
        done(add);
        assertTrue(OaServerSession.await(() -> add.getString(R.string.contact_select_people_empty_tips).equals(ShadowToast.getTextOfLatestToast())));
        // Selects IMU0003 by posting its uuid on the im_select_contact LiveEventBus channel
        // instead of tapping a row.
        LiveEventBus.get("im_select_contact", String.class).post("IMU0003");
        assertTrue(OaServerSession.await(() -> true));
        done(add);
        assertTrue(OaServerSession.await(add::isFinishing));
        // The re-added member is expected at index 2, the end of a three-member list.
        assertEquals("IMU0003", members(ZHANG).getJSONObject(2).getString("uuid"));
    }

    /** Li Na leaves; reopened while the app's queued writes still wait, the detail screen keeps the two members left. */
    @Test
    public void reopenedDetailStoresTheMembersLeft() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        detail();
        // IMU0003 is removed on the server directly, so the app learns of it only when the detail
        // screen reloads.
        ImGroupTest.imCall(server, ADMIN, "DELETE", "v1/group/member", "{\"groupId\":\"3g001\",\"memberId\":\"IMU0003\"}");
        List<Runnable> waiting = new ArrayList<>();
        // From here on, AsyncTask work is held in waiting instead of run, so any writes the app
        // queues that way stay pending while the reopened screen loads.
        ShadowPausedAsyncTask.overrideExecutor(waiting::add);
        Intent intent = new Intent(dashboard, HtChatGroupDetailNewActivity.class).putExtra("uuid", "3g001").putExtra("userName", "Sales team");
        Robolectric.buildActivity(HtChatGroupDetailNewActivity.class, intent).setup();
        // The local store must reach 2 members while the held tasks have not run, so the reloaded
        // member list has to be stored by work outside those AsyncTasks.
        assertTrue(OaServerSession.await(() -> {
            List<ImContact> members = new ImGroupMemberRepository(dashboard).getAllContactForGroup("3g001");
            return members != null && members.size() == 2;
        }));
        // Restores the normal executor first, then runs the held tasks, so none stay pending after
        // the test.
        ShadowPausedAsyncTask.reset();
        waiting.forEach(Runnable::run);
    }

    /** The group's settings screen as the detail screen's "manage group" opens it. */
    private HtGroupSettingActivity settings() throws InterruptedException {
        HtChatGroupDetailNewActivity detail = detail();
        ((ActivityHtChatGroupDetailNewBinding) detail.binding).getPresenter().groupSetting();
        // The presenter method is called directly instead of tapping its view, and next() builds
        // the settings screen it started.
        return next(detail, HtGroupSettingActivity.class);
    }

    /** Picks on the member picker that the screen started for a result, and hands the result back to the screen. */
    private static void pickFor(Activity screen, String... uuids) throws InterruptedException {
        // Must follow the tap that made screen start the picker; receiveResult delivers the
        // picker's result code and intent to screen as the system would once the picker finishes.
        ContactDeleteActivity picker = next(screen, ContactDeleteActivity.class);
        pick(picker, uuids);
        done(picker);
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Invokes the BaseQuickAdapter item-child-click listener with a detached view carrying the
     * given id, so a listener that checks view.getId() sees the intended child without a laid-out
     * row.
     */
    private static void childClick(RecyclerView list, int position, int id) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        View view = new View(list.getContext());
        view.setId(id);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position);
    }

    /** Clicks the view showing that text (or its nearest clickable parent) under root. */
    private static boolean click(View root, String text) {
        // Depth-first search; the first TextView whose whole text equals text is used, and the
        // walk climbs to its nearest ancestor with a click listener, stopping at the top of the
        // hierarchy.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            // performClick returns true only if a listener ran; a false here lets the parent loop
            // go on to later siblings.
            return view.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JSONObject member(String uuid) throws Exception {
        // Finds one member by uuid in the server's list as seen by ADMIN; null means the uuid is
        // not in the group, which joinRequests polls for.
        JSONArray members = members(ADMIN);
        for (int i = 0; i < members.length(); i++) {
            if (uuid.equals(members.getJSONObject(i).getString("uuid"))) {
                return members.getJSONObject(i);
            }
        }
        return null;
    }

    private int status(String type) throws Exception {
        // Returns the status of the groupManager entry whose managerType equals type, or -1 with
        // no such entry, so polls for 1 keep waiting until the switch is saved.
        JSONArray managers = ImGroupTest.imCall(server, ADMIN, "GET", "v1/group/3g001", null).getJSONObject("data").getJSONArray("groupManager");
        for (int i = 0; i < managers.length(); i++) {
            if (type.equals(managers.getJSONObject(i).getString("managerType"))) {
                return managers.getJSONObject(i).getInt("status");
            }
        }
        return -1;
    }

    /** Zhang Wei reads the group's QR code; removed, he scans it and joins again; scanned once more, he is told he is in. */
    @Test
    public void joinByTheGroupQrCode() throws Exception {
        // The app is signed into the ZHANG account here, so the QR screen is opened by a member
        // who is not the owner.
        dashboard = ImChatSession.signIn("zhangwei", "zw2026");
        HtChatGroupDetailNewActivity detail = detail();
        ((ActivityHtChatGroupDetailNewBinding) detail.binding).getPresenter().groupQrJoin();
        HtGroupQrCodeActivity qr = next(detail, HtGroupQrCodeActivity.class);
        Bitmap code = ((BitmapDrawable) ((ActivityHtGroupQrCodeBinding) qr.binding).ivCodeImg.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the rendered QR bitmap's pixels as ARGB ints, row by row with a stride equal to
        // the width, which is the layout RGBLuminanceSource reads.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // ZXing decodes the image back to its text, which must be JSON whose data.groupId is then
        // given to the scan-join screen as a scan would give it.
        String text = new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        String groupId = new JSONObject(text).getJSONObject("data").getString("groupId");
        // IMU0002 is removed only after the code is read, so the scan-join screen then sees a
        // group he is not in.
        ImGroupTest.imCall(server, ADMIN, "DELETE", "v1/group/member", "{\"groupId\":\"3g001\",\"memberId\":\"IMU0002\"}");

        Intent scan = new Intent(dashboard, HtScanJoinGroupActivity.class).putExtra("groupId", groupId);
        HtScanJoinGroupActivity join = Robolectric.buildActivity(HtScanJoinGroupActivity.class, scan).setup().get();
        ActivityHtScanJoinGroupBinding binding = (ActivityHtScanJoinGroupBinding) join.binding;
        assertTrue(OaServerSession.await(() -> "Sales team".equals(binding.groupName.getText().toString())));
        // contains passes for any count text holding the digit 2, here the two members left.
        assertTrue(binding.groupCnt.getText().toString().contains("2"));
        binding.joinGroupBtn.performClick();
        // Joining finishes the screen, and the server then lists 3 members.
        assertTrue(OaServerSession.await(join::isFinishing));
        assertEquals(3, members(ADMIN).length());
        // The same scan again, now as a member: the screen still finishes, and the toast is what
        // tells the two outcomes apart.
        HtScanJoinGroupActivity again = Robolectric.buildActivity(HtScanJoinGroupActivity.class, scan).setup().get();
        ((ActivityHtScanJoinGroupBinding) again.binding).joinGroupBtn.performClick();
        assertTrue(OaServerSession.await(again::isFinishing));
        assertEquals("You are already in this group", ShadowToast.getTextOfLatestToast());
    }

    /** The owner lets only admins rename and makes joining wait for approval, then hands the group to Zhang Wei, and is answered as a member. */
    @Test
    public void switchesAndOwnerTransfer() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        HtGroupSettingActivity settings = settings();
        ActivityHtGroupSettingBinding binding = (ActivityHtGroupSettingBinding) settings.binding;
        // Turning these switches on must save both: manager entry G001 goes to status 1, and the
        // group's inviteMode, read as ZHANG, goes to 1.
        binding.switchGroupNameChange.setChecked(true);
        binding.switchInvite.setChecked(true);
        assertTrue(OaServerSession.await(() -> {
            // imCall throws checked exceptions, which the lambda cannot; they are rethrown as
            // AssertionError so the test fails at once instead of polling on.
            try {
                return status("G001") == 1 && ImGroupTest.imCall(server, ZHANG, "GET", "v1/group/3g001", null).getJSONObject("data").getInt("inviteMode") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // Li Na, removed, is invited back by Zhang Wei: the request waits, and admin's open group chat shows it.
        ImGroupTest.imCall(server, ADMIN, "DELETE", "v1/group/member", "{\"groupId\":\"3g001\",\"memberId\":\"IMU0003\"}");
        // With inviteMode at 1, this invitation by ZHANG is held as a request rather than adding
        // IMU0003.
        ImGroupTest.imCall(server, ZHANG, "POST", "v1/group/members", "{\"groupId\":\"3g001\",\"userIds\":[\"IMU0003\"]}");
        // A group chat opened in the app as ADMIN must show its request bar once it loads the held
        // request.
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard, GroupChatActivity.class)
                .putExtra("groupId", "3g001").putExtra("groupName", "Sales team")).setup().get();
        View requests = ((ActivityGroupChatBinding) chat.binding).chatInviteApplyLayout;
        assertTrue(OaServerSession.await(() -> requests.getVisibility() == View.VISIBLE));
        // Ownership transfer goes through the member picker; as before, a tap with nobody picked
        // keeps it open.
        binding.getPresenter().groupMasterChange();
        ContactDeleteActivity picker = next(settings, ContactDeleteActivity.class);
        done(picker);
        assertFalse(picker.isFinishing());
        pick(picker, "IMU0002");
        done(picker);
        // Unlike pickFor, the picker's finish is asserted before its result is handed back to
        // settings.
        assertTrue(picker.isFinishing());
        shadowOf(settings).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The latest toast text is the assertion message, so a failed transfer reports what the
        // app showed.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), OaServerSession.await(settings::isFinishing));
        // After the transfer the server reports groupPosition 100 for IMU0002 and 0 for IMU0001.
        assertEquals(100, member("IMU0002").getInt("groupPosition"));
        assertEquals(0, member("IMU0001").getInt("groupPosition"));
        // The chat, reloading the group for admin, now a member, has no requests for him to answer.
        assertTrue(OaServerSession.await(() -> requests.getVisibility() == View.GONE));
        // The reload must not raise the network-error toast.
        assertFalse(ShadowToast.showedToast(chat.getString(R.string.network_error)));
        chat.onBackPressed();
    }

    /** The owner makes Zhang Wei and Li Na admins; Zhang Wei may then mute, and admin's app hears of it. */
    @Test
    public void adminsMayManage() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        String token = ImChatSession.imToken(server, "zhangwei", "zw2026");
        // A token for the ZHANG account is fetched directly; before he is made an admin, the mute
        // endpoint must answer 400 for him.
        assertEquals(400, ImChatSession.imPost(server, "v1/group/3g001/mute", token, "[\"IMU0003\"]"));
        HtGroupSettingActivity settings = settings();
        ((ActivityHtGroupSettingBinding) settings.binding).getPresenter().groupAdmin();
        HtGroupAdminNewActivity admins = next(settings, HtGroupAdminNewActivity.class);
        RecyclerView list = ((ActivityHtGroupAdminNewBinding) admins.binding).rvAdminList;
        // The add control at position 0 opens the member picker for new admins.
        childClick(list, 0, R.id.contactAddLayout);
        pickFor(admins, "IMU0002", "IMU0003");
        // With IMU0002 and IMU0003 added, the list must hold 3 rows.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 3));
        // IMU0003 is then reported with groupPosition 99, and the same mute call by ZHANG now
        // answers 200.
        assertEquals(99, member("IMU0003").getInt("groupPosition"));
        assertEquals(200, ImChatSession.imPost(server, "v1/group/3g001/mute", token, "[\"IMU0003\"]"));
        // The mute must reach the app signed in as ADMIN as a locally stored group message of
        // 3g001 carrying the notice text.
        com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository messages = new com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository(dashboard);
        assertTrue(OaServerSession.await(() -> {
            List<com.oa8000.libcore.roomdb.bean.ImGroupMessage> got = messages.searchImMessage("3g001", 0, 20);
            // String.valueOf turns a null payload into text, so a message without one does not
            // throw.
            return got != null && got.stream().anyMatch(m -> String.valueOf(m.getPayload()).contains("Zhang Wei changed who may speak in"));
        }));
    }

    /** The owner mutes Zhang Wei (who is then no longer offered) and turns on muting all. */
    @Test
    public void muteMembersAndAll() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        HtGroupSettingActivity settings = settings();
        ((ActivityHtGroupSettingBinding) settings.binding).getPresenter().groupMute();
        HtGroupSettingMuteActivity mute = next(settings, HtGroupSettingMuteActivity.class);
        // The mute screen's binding is cast to the admin-list binding type.
        ActivityHtGroupAdminNewBinding binding = (ActivityHtGroupAdminNewBinding) mute.binding;
        childClick(binding.rvAdminList, 0, R.id.contactAddLayout);
        pickFor(mute, "IMU0002");
        // Muting IMU0002 grows the list to 2 rows, and the server's muted list then starts with
        // IMU0002.
        assertTrue(OaServerSession.await(() -> binding.rvAdminList.getAdapter().getItemCount() == 2));
        assertEquals("IMU0002", ImGroupTest.imCall(server, ADMIN, "POST", "v1/group/3g001/getGroupMuteUser", "{}").getJSONArray("data").getJSONObject(0).getString("uuid"));
        // The add control is now at position 1; the picker it opens must offer just 1 contact once
        // IMU0002 is muted.
        childClick(binding.rvAdminList, 1, R.id.contactAddLayout);
        ContactDeleteActivity picker = next(mute, ContactDeleteActivity.class);
        assertEquals(1, ((ActivityContactDeleteBinding) picker.binding).getContactListAdapter().getData().size());
        // Turning on the send-message switch must set manager entry G005 to status 1.
        binding.switchGroupSendMsgChange.setChecked(true);
        assertTrue(OaServerSession.await(() -> {
            try {
                return status("G005") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** With joining waiting for approval, Zhang Wei's scan is approved, and his invitation of Li Na turned down. */
    @Test
    public void joinRequests() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // Approval is turned on and both other members are removed through the server; a QR join
        // by ZHANG must then answer code 10 and leave the one request the list shows.
        ImGroupTest.imCall(server, ADMIN, "PUT", "v1/group/3g001/inviteMode/1", "{}");
        ImGroupTest.imCall(server, ADMIN, "DELETE", "v1/group/members", "{\"groupId\":\"3g001\",\"memberIds\":[\"IMU0002\",\"IMU0003\"]}");
        assertEquals(10, ImGroupTest.imCall(server, ZHANG, "POST", "v1/group/3g001/joinGroupByQRCode", null).getInt("code"));
        HtGroupSettingActivity settings = settings();
        ((ActivityHtGroupSettingBinding) settings.binding).getPresenter().groupInviteApply();
        HtGroupInviteApplyListActivity requests = next(settings, HtGroupInviteApplyListActivity.class);
        // Kept to rebuild the same request screen later.
        Intent started = requests.getIntent();
        RecyclerView list = ((ActivityHtGroupInviteApplyListBinding) requests.binding).rvList;
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        // Approving asks for confirmation in a dialog, whose confirm text click() finds and taps;
        // IMU0002 must then be in the group.
        childClick(list, 0, R.id.apply_ok);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), requests.getString(R.string.oa_confirm)));
        assertTrue(OaServerSession.await(() -> {
            try {
                return member("IMU0002") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // ZHANG, a member again, invites IMU0003, and the server answers code 10 once more.
        assertEquals(10, ImGroupTest.imCall(server, ZHANG, "POST", "v1/group/members", "{\"groupId\":\"3g001\",\"userIds\":[\"IMU0003\"]}").getInt("code"));
        // A fresh screen built from the saved intent reloads the list, which must now hold 2
        // requests.
        HtGroupInviteApplyListActivity reopened = Robolectric.buildActivity(HtGroupInviteApplyListActivity.class, started).setup().get();
        RecyclerView both = ((ActivityHtGroupInviteApplyListBinding) reopened.binding).rvList;
        assertTrue(OaServerSession.await(() -> both.getAdapter().getItemCount() == 2));
        // Row 0 is rejected after confirming; the server's first invite entry must then carry
        // applyType 2, and the group stays at 2 members.
        childClick(both, 0, R.id.apply_reject);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), requests.getString(R.string.oa_confirm)));
        assertTrue(OaServerSession.await(() -> {
            try {
                return ImGroupTest.imCall(server, ADMIN, "POST", "v1/group/3g001/invites", "{}").getJSONArray("data").getJSONObject(0).getInt("applyType") == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals(2, members(ADMIN).length());
    }

    /** New members may see 7 days of history; turned on without a number of days, nothing is set. */
    @Test
    public void historyLimitForNewMembers() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        HtGroupSettingActivity settings = settings();
        ((ActivityHtGroupSettingBinding) settings.binding).getPresenter().groupHistoryChatRecords();
        HtGroupSettingHistoryRecordActivity history = next(settings, HtGroupSettingHistoryRecordActivity.class);
        Intent started = history.getIntent();
        ActivityHtGroupSettingHistoryRecordBinding binding = (ActivityHtGroupSettingHistoryRecordBinding) history.binding;
        // The condition never holds, so the call is used only for its wait and its result is
        // ignored.
        OaServerSession.await(() -> false);
        // With the switch on but no days entered, leaving the screen must save nothing: the
        // curtail record then has no curtailStatus key.
        binding.switchGroupLimitPullChange.setChecked(true);
        history.onBackPressed();
        OaServerSession.await(() -> false);
        assertFalse(ImGroupTest.imCall(server, ADMIN, "GET", "v1/group/curtail/get?groupId=3g001", null).getJSONObject("data").has("curtailStatus"));
        // Rebuilt from the same intent, the screen is set to 7 days this time; leaving saves it,
        // and a third copy must load 7 with the switch on.
        history = Robolectric.buildActivity(HtGroupSettingHistoryRecordActivity.class, started).setup().get();
        binding = (ActivityHtGroupSettingHistoryRecordBinding) history.binding;
        binding.switchGroupLimitPullChange.setChecked(true);
        binding.editDays.setText("7");
        history.onBackPressed();
        ActivityHtGroupSettingHistoryRecordBinding reopened = (ActivityHtGroupSettingHistoryRecordBinding)
                Robolectric.buildActivity(HtGroupSettingHistoryRecordActivity.class, started).setup().get().binding;
        assertTrue(OaServerSession.await(() -> "7".equals(reopened.editDays.getText().toString())));
        assertTrue(reopened.switchGroupLimitPullChange.isChecked());
    }

    /** The group's two files, from the group chat header's Files; admin renames his own (not to a blank name) and deletes Zhang Wei's. */
    @Test
    public void groupFiles() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard, GroupChatActivity.class)
                .putExtra("groupId", "3g001").putExtra("groupName", "Sales team")).setup().get();
        // Waits for the chat's second header icon to show before looking for the Files entry.
        assertTrue(OaServerSession.await(() -> ((ActivityGroupChatBinding) chat.binding).navRightIconSecond.isShown()));
        // Drains the intents the chat started while opening, so next() below sees only the one
        // started by the Files tap.
        while (shadowOf(chat).getNextStartedActivity() != null) {
            // what the chat started on its open
        }
        ImChatSession.tapWord(chat.getWindow().getDecorView(), chat.getString(R.string.label_nav_group_files));
        HtGroupFilesActivity files = next(chat, HtGroupFilesActivity.class);
        RecyclerView list = ((ActivityHtGroupFilesBinding) files.binding).groupFileList;
        // The group must list 2 files.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        // Row 0's more icon opens a dialog whose rename entry opens an input dialog.
        childClick(list, 0, R.id.fileMoreIcon);
        android.app.Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.fileRename).performClick();
        android.app.Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.input_dialog_input)).setText(" ");
        rename.findViewById(R.id.input_dialog_yes).performClick();
        // A name of one space counts as empty and is refused with the empty-name toast.
        assertEquals(files.getString(R.string.common_file_rename_empty_tips), ShadowToast.getTextOfLatestToast());
        ((TextView) rename.findViewById(R.id.input_dialog_input)).setText("Sales plan 2027");
        rename.findViewById(R.id.input_dialog_yes).performClick();
        // Once renamed, the server lists the file, read as ZHANG, with .docx after the entered
        // name.
        assertTrue(OaServerSession.await(() -> {
            try {
                return "Sales plan 2027.docx".equals(ImGroupTest.imCall(server, ZHANG, "GET", "v1/group/3g001/file/list", null)
                        .getJSONArray("data").getJSONObject(0).getString("filename"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // Row 1's more dialog offers delete, then a confirm dialog; once confirmed, 1 file is
        // left.
        childClick(list, 1, R.id.fileMoreIcon);
        ShadowDialog.getLatestDialog().findViewById(R.id.fileDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(OaServerSession.await(() -> {
            try {
                return ImGroupTest.imCall(server, ZHANG, "GET", "v1/group/3g001/file/list", null).getJSONArray("data").length() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }
}
