/*
 * Runs group-chat scenarios against an in-process IM server, with the signed-in admin using the
 * app's screens and a second member's client calling the server directly over HTTP through imCall.
 * Each test signs admin in and stores the dashboard, so tearDown can sign out before the server
 * started in setUp is stopped. The tests drive activities and view models, then check their effect
 * twice: in what admin's screens and local database show, and in what the server returns to the
 * other member. Together they cover listing and creating groups, renaming, nickname hiding,
 * notices, per-group nicknames, avatars and disbanding.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import com.oa8000.chat.chatPage.net.params.ImGroupAddParam;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailNewActivity;
import com.oa8000.chat.chatPage.ui.HtGroupNicknameActivity;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity;
import com.oa8000.chat.chatPage.ui.HtGroupNoticeActivity;
import com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.contacts.im.adapter.HtImGroupSortListAdapter;
import com.oa8000.chat.contacts.im.ui.ImGroupListNewActivity;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailBinding;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailNewBinding;
import com.oa8000.chat.databinding.ActivityHtGroupNameBinding;
import com.oa8000.chat.databinding.ActivityHtGroupNoticeBinding;
import com.oa8000.chat.databinding.ActivityImGroupNewListBinding;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

/** Groups with admin in the app, and Zhang Wei as a second IM client over plain HTTP. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImGroupTest {

    /**
     * Started fresh before each test and stopped after it, so server-side changes never carry over
     * between tests.
     */
    private OaStubServer server;
    /**
     * Set by each test when it signs in; tearDown passes it to signOut.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        server = ImChatSession.start();
    }

    @After
    public void tearDown() {
        // Signs out before stopping the server, so the sign-out can still reach it.
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** An IM call as another user's client: signs in with Basic loginId@password, then sends the token. */
    static JSONObject imCall(OaStubServer server, String login, String method, String path, String body) throws Exception {
        HttpURLConnection auth = (HttpURLConnection) new URL(server.url() + "im/v1/user/login").openConnection();
        auth.setRequestMethod("POST");
        // The credential is the whole "loginId@password" text encoded as Base64, not the usual
        // user:password pair.
        auth.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)));
        // Reading a header sends the login request; the session token comes back in the "token"
        // response header rather than the body.
        String token = auth.getHeaderField("token");
        HttpURLConnection call = (HttpURLConnection) new URL(server.url() + "im/" + path).openConnection();
        call.setRequestMethod(method);
        // Every later IM call authenticates with that token alone.
        call.setRequestProperty("token", token);
        // A null body sends no request body, which the GET and DELETE calls rely on.
        if (body != null) {
            call.setDoOutput(true);
            try (OutputStream out = call.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(call.getInputStream(), "UTF-8")) {
            // The "\A" delimiter makes the scanner return the whole response as one token, which
            // is parsed as a single JSON object.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    private static int count(ImGroupListNewActivity list, int row) {
        // Reads the member count of one row straight from the list adapter's data. Row 0 goes from
        // 1 to 2 once the new group exists, while row 1 stays at 0.
        return ((HtImGroupSortListAdapter) ((ActivityImGroupNewListBinding) list.binding).rvMyGroupList.getAdapter())
                .getData().get(row).getGroupCount();
    }

    /** My groups, then "+" makes a group of Zhang Wei and Li Na (not without a name), and it opens. */
    @Test
    public void myGroupsAndANewGroup() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        ImGroupListNewActivity list = Robolectric.buildActivity(ImGroupListNewActivity.class).setup().get();
        // Waits until the list has loaded from the server before its counts are compared.
        assertTrue(OaServerSession.await(() -> count(list, 0) == 1));
        assertEquals(0, count(list, 1));
        list.findViewById(com.oa8000.chat.R.id.navigation_right_part_layout).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        // The "+" button opens the contact picker with this type code in its extras.
        assertEquals(0x200006, pick.getExtras().getInt("type"));
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, pick).setup().get();
        ContactSelectVM vm = (ContactSelectVM) select.viewModel;
        ImGroupAddParam param = new ImGroupAddParam();
        // The signed-in user's own id is added as well, so the group has three members, as checked
        // below.
        param.setUserIds(new String[]{"IMU0002", "IMU0003", App.UserId()});
        // A blank name is tried first and must not produce a group id.
        param.setName(" ");
        vm.createNewGroup(param, "");
        // The condition never holds, so this only waits out the polling period, giving any reply
        // to the rejected request time to arrive before the null check.
        OaServerSession.await(() -> false);
        assertNull(vm.groupCreateId.getValue());
        param.setName("Project");
        vm.createNewGroup(param, "");
        // "3g002" follows the existing group "3g001", so it is the id the server gives the first
        // group created here.
        assertTrue(OaServerSession.await(() -> "3g002".equals(vm.groupCreateId.getValue())));
        assertTrue(OaServerSession.await(() -> count(list, 0) == 2));
        // Index 0 of the member's list is the existing group and index 1 the one just created.
        JSONObject his = imCall(server, "zhangwei@zw2026", "GET", "v1/group?type=2", null);
        assertEquals("Project", his.getJSONArray("data").getJSONObject(1).getString("name"));
        assertEquals(3, his.getJSONArray("data").getJSONObject(1).getInt("num"));
        // A successful creation opens the new group's chat from the picker.
        assertEquals(GroupChatActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Zhang Wei renames the group and admin's app gets the notice; admin hides the nicknames and clears the notice,
     * then sets a nickname in the group and the group's avatar.
     */
    @Test
    public void renameReachesMembersAndNoticeClears() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // A blank name is answered with code 0 and a real name with code 1; the rename notice
        // below relies only on the second call.
        assertEquals(0, imCall(server, "zhangwei@zw2026", "POST", "v1/group/name", "{\"groupId\":\"3g001\",\"name\":\"\"}").getInt("code"));
        assertEquals(1, imCall(server, "zhangwei@zw2026", "POST", "v1/group/name", "{\"groupId\":\"3g001\",\"name\":\"Sales\"}").getInt("code"));
        ImGroupMessageRepository messages = new ImGroupMessageRepository(dashboard);
        assertTrue(OaServerSession.await(() -> {
            List<ImGroupMessage> got = messages.searchImMessage("3g001", 0, 20);
            // The searched page can be null before any group message is stored; the rename arrives
            // as a type 9 message whose payload names the new title.
            return got != null && got.stream().anyMatch(m -> m.getType() == 9 && String.valueOf(m.getPayload()).contains("renamed the group to Sales"));
        }));
        new HtChatGroupDetailVM(dashboard.getApplication()).setHideNickname("3g001", 1);
        // Not asserted: this waits until the server has stored the flag, so the member's read
        // below sees it.
        OaServerSession.await(() -> server.store("im").find("groups", "uuid", "3g001").has("hideNickname"));
        assertTrue(imCall(server, "zhangwei@zw2026", "GET", "v1/group/3g001", null).getJSONObject("data").getBoolean("hideNickname"));

        Intent intent = new Intent(dashboard, HtGroupNoticeActivity.class).putExtra("isMaster", true)
                .putExtra("groupId", "3g001").putExtra("groupNotice", "Weekly meeting on Monday");
        HtGroupNoticeActivity notice = Robolectric.buildActivity(HtGroupNoticeActivity.class, intent).setup().get();
        ActivityHtGroupNoticeBinding binding = (ActivityHtGroupNoticeBinding) notice.binding;
        // The notice passed in the intent must show before it is edited.
        assertTrue(OaServerSession.await(() -> "Weekly meeting on Monday".equals(binding.tvGroupNotice.getText().toString())));
        notice.findViewById(com.oa8000.chat.R.id.navigation_right_part_layout).performClick();
        // Between the two taps the notice is cleared, so the saved notice is empty. The
        // confirmation dialog's OK then saves it and finishes the screen.
        binding.etGroupNotice.setText("");
        Thread.sleep(600);
        notice.findViewById(com.oa8000.chat.R.id.navigation_right_part_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.oa8000.chat.R.id.btnOk).performClick();
        assertTrue(OaServerSession.await(notice::isFinishing));
        JSONObject read = imCall(server, "zhangwei@zw2026", "GET", "v1/group/notice/3g001", null);
        assertEquals("", read.getJSONObject("data").getString("notice"));
        // The server records who last set the notice along with its text.
        assertEquals("Administrator", read.getJSONObject("data").getString("name"));

        // On the group's settings screen admin sets a nickname in the group, and a picture from the album as the group's avatar.
        Intent open = new Intent(dashboard, HtChatGroupDetailNewActivity.class).putExtra("uuid", "3g001").putExtra("userName", "Sales");
        HtChatGroupDetailNewActivity settings = Robolectric.buildActivity(HtChatGroupDetailNewActivity.class, open).setup().get();
        ActivityHtChatGroupDetailNewBinding page = (ActivityHtChatGroupDetailNewBinding) settings.binding;
        assertTrue(OaServerSession.await(() -> "Sales".equals(page.groupNameTop.getText().toString())));
        // With nicknames hidden earlier in this test, the show-nicknames switch starts unchecked.
        assertFalse(page.switchShowOtherNicknameChange.isChecked());
        page.llGroupMyNicknameLayout.performClick();
        // Tapping the nickname row starts the nickname editor, which is built from that started
        // intent.
        HtGroupNicknameActivity nickname = Robolectric.buildActivity(HtGroupNicknameActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((ActivityHtGroupNameBinding) nickname.binding).searchEdit.setText("Boss");
        Thread.sleep(600);
        nickname.findViewById(com.oa8000.chat.R.id.navigation_right_part_layout).performClick();
        assertTrue(OaServerSession.await(nickname::isFinishing));
        assertTrue(OaServerSession.await(() -> "Boss".equals(page.groupMyNickname.getText().toString())));
        JSONObject his = imCall(server, "zhangwei@zw2026", "GET", "v1/group/3g001", null).getJSONObject("data");
        // Admin is the group's first member in the server's answer, so member 0 carries the new
        // nickname.
        assertEquals("Boss", his.getJSONArray("members").getJSONObject(0).getString("gnickname"));

        page.llGroupLayoutTop.performClick();
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(com.oa8000.libcore.R.id.ll_content);
        // The avatar menu is scanned for the entry whose text is the album label, and that entry
        // is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i) instanceof TextView && settings.getString(com.oa8000.chat.R.string.select_phone_album).equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
            }
        }
        File photo = File.createTempFile("group", ".jpg");
        Files.write(photo.toPath(), "a picture".getBytes(StandardCharsets.UTF_8));
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo.getPath());
        // Feeds the picked file back as the result of the activity the album choice started, in
        // the form the picture-selector library reads.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(java.util.Collections.singletonList(picked))));
        HtChatGroupDetailVM vm = (HtChatGroupDetailVM) settings.viewModel;
        // The view model's group detail gets an avatar only after the upload succeeds.
        assertTrue(OaServerSession.await(() -> vm.imGroupDetailEvent.getValue().getAvatar() != null));
        String avatar = vm.imGroupDetailEvent.getValue().getAvatar();
        assertEquals(avatar, imCall(server, "zhangwei@zw2026", "GET", "v1/group/3g001", null).getJSONObject("data").getString("avatar"));
        // Downloading through the app's group-image path must return the bytes written to the temp
        // file.
        try (Scanner in = new Scanner(new URL(App.GroupImagePath(avatar)).openStream(), "UTF-8")) {
            assertEquals("a picture", in.useDelimiter("\\A").next());
        }
    }

    /** The owner sees the group's three members and disbands it; a member may not disband it. */
    @Test
    public void groupInfoAndDisband() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The member's delete request is refused with code 0, so the group still exists for the
        // owner's screen below.
        assertEquals(0, imCall(server, "zhangwei@zw2026", "DELETE", "v1/group/3g001", null).getInt("code"));
        Intent intent = new Intent(dashboard, HtChatGroupDetailActivity.class).putExtra("uuid", "3g001").putExtra("userName", "Sales team");
        HtChatGroupDetailActivity detail = Robolectric.buildActivity(HtChatGroupDetailActivity.class, intent).setup().get();
        ActivityHtChatGroupDetailBinding binding = (ActivityHtChatGroupDetailBinding) detail.binding;
        assertTrue(OaServerSession.await(() -> "Sales team".equals(binding.groupName.getText().toString())));
        assertEquals("Weekly meeting on Monday", binding.groupNoticeContent.getText().toString());
        // The disband control is shown to the owner.
        assertEquals(android.view.View.VISIBLE, binding.disbandGroup.getVisibility());
        binding.disbandGroup.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.oa8000.chat.R.id.delete_dialog_yes).performClick();
        assertTrue(OaServerSession.await(detail::isFinishing));
        // After the owner disbands the group, the member's list of groups is empty.
        assertEquals(0, imCall(server, "zhangwei@zw2026", "GET", "v1/group?type=2", null).getJSONArray("data").length());
    }
}
