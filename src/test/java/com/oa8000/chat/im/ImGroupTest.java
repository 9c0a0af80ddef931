package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oa8000.chat.chatPage.net.params.ImGroupAddParam;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtChatGroupDetailActivity;
import com.oa8000.chat.chatPage.ui.HtGroupNoticeActivity;
import com.oa8000.chat.chatPage.vm.HtChatGroupDetailVM;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.contactSelect.vm.ContactSelectVM;
import com.oa8000.chat.contacts.im.adapter.HtImGroupSortListAdapter;
import com.oa8000.chat.contacts.im.ui.ImGroupListNewActivity;
import com.oa8000.chat.databinding.ActivityHtChatGroupDetailBinding;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

/** Groups (jobs 40-53) with admin in the app, and Zhang Wei as a second IM client over plain HTTP. */
@RunWith(RobolectricTestRunner.class)
public class ImGroupTest {

    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        server = ImChatSession.start();
    }

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** An IM call as another user's client: signs in with Basic loginId@password, then sends the token. */
    static JSONObject imCall(OaStubServer server, String login, String method, String path, String body) throws Exception {
        HttpURLConnection auth = (HttpURLConnection) new URL(server.url() + "im/v1/user/login").openConnection();
        auth.setRequestMethod("POST");
        auth.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(login.getBytes(StandardCharsets.UTF_8)));
        String token = auth.getHeaderField("token");
        HttpURLConnection call = (HttpURLConnection) new URL(server.url() + "im/" + path).openConnection();
        call.setRequestMethod(method);
        call.setRequestProperty("token", token);
        if (body != null) {
            call.setDoOutput(true);
            try (OutputStream out = call.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (Scanner in = new Scanner(call.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    private static int count(ImGroupListNewActivity list, int row) {
        return ((HtImGroupSortListAdapter) ((ActivityImGroupNewListBinding) list.binding).rvMyGroupList.getAdapter())
                .getData().get(row).getGroupCount();
    }

    /** Jobs 41 and 40: my groups, then "+" makes a group of Zhang Wei and Li Na (not without a name), and it opens. */
    @Test
    public void myGroupsAndANewGroup() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        ImGroupListNewActivity list = Robolectric.buildActivity(ImGroupListNewActivity.class).setup().get();
        assertTrue(OaServerSession.await(() -> count(list, 0) == 1));
        assertEquals(0, count(list, 1));
        list.findViewById(com.oa8000.chat.R.id.navigation_right_part_layout).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(0x200006, pick.getExtras().getInt("type"));
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, pick).setup().get();
        ContactSelectVM vm = (ContactSelectVM) select.viewModel;
        ImGroupAddParam param = new ImGroupAddParam();
        param.setUserIds(new String[]{"IMU0002", "IMU0003", App.UserId()});
        param.setName(" ");
        vm.createNewGroup(param, "");
        OaServerSession.await(() -> false);
        assertNull(vm.groupCreateId.getValue());
        param.setName("Project");
        vm.createNewGroup(param, "");
        assertTrue(OaServerSession.await(() -> "3g002".equals(vm.groupCreateId.getValue())));
        assertTrue(OaServerSession.await(() -> count(list, 0) == 2));
        JSONObject his = imCall(server, "zhangwei@zw2026", "GET", "v1/group?type=2", null);
        assertEquals("Project", his.getJSONArray("data").getJSONObject(1).getString("name"));
        assertEquals(3, his.getJSONArray("data").getJSONObject(1).getInt("num"));
        assertEquals(GroupChatActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    /** Jobs 44 and 45: Zhang Wei renames the group and admin's app gets the notice; admin hides the nicknames and clears the notice. */
    @Test
    public void renameReachesMembersAndNoticeClears() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        assertEquals(0, imCall(server, "zhangwei@zw2026", "POST", "v1/group/name", "{\"groupId\":\"3g001\",\"name\":\"\"}").getInt("code"));
        assertEquals(1, imCall(server, "zhangwei@zw2026", "POST", "v1/group/name", "{\"groupId\":\"3g001\",\"name\":\"Sales\"}").getInt("code"));
        ImGroupMessageRepository messages = new ImGroupMessageRepository(dashboard);
        assertTrue(OaServerSession.await(() -> {
            List<ImGroupMessage> got = messages.searchImMessage("3g001", 0, 20);
            return got != null && got.stream().anyMatch(m -> m.getType() == 9 && String.valueOf(m.getPayload()).contains("renamed the group to Sales"));
        }));
        new HtChatGroupDetailVM(dashboard.getApplication()).setHideNickname("3g001", 1);
        OaServerSession.await(() -> server.store("im").find("groups", "uuid", "3g001").has("hideNickname"));
        assertTrue(imCall(server, "zhangwei@zw2026", "GET", "v1/group/3g001", null).getJSONObject("data").getBoolean("hideNickname"));

        Intent intent = new Intent(dashboard, HtGroupNoticeActivity.class).putExtra("isMaster", true)
                .putExtra("groupId", "3g001").putExtra("groupNotice", "Weekly meeting on Monday");
        HtGroupNoticeActivity notice = Robolectric.buildActivity(HtGroupNoticeActivity.class, intent).setup().get();
        ActivityHtGroupNoticeBinding binding = (ActivityHtGroupNoticeBinding) notice.binding;
        assertTrue(OaServerSession.await(() -> "Weekly meeting on Monday".equals(binding.tvGroupNotice.getText().toString())));
        notice.findViewById(com.oa8000.chat.R.id.navigation_right_part_layout).performClick();
        binding.etGroupNotice.setText("");
        Thread.sleep(600);
        notice.findViewById(com.oa8000.chat.R.id.navigation_right_part_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.oa8000.chat.R.id.btnOk).performClick();
        assertTrue(OaServerSession.await(notice::isFinishing));
        JSONObject read = imCall(server, "zhangwei@zw2026", "GET", "v1/group/notice/3g001", null);
        assertEquals("", read.getJSONObject("data").getString("notice"));
        assertEquals("Administrator", read.getJSONObject("data").getString("name"));
    }

    /** Jobs 42 and 53: the owner sees the group's three members and disbands it; a member may not disband it. */
    @Test
    public void groupInfoAndDisband() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        assertEquals(0, imCall(server, "zhangwei@zw2026", "DELETE", "v1/group/3g001", null).getInt("code"));
        Intent intent = new Intent(dashboard, HtChatGroupDetailActivity.class).putExtra("uuid", "3g001").putExtra("userName", "Sales team");
        HtChatGroupDetailActivity detail = Robolectric.buildActivity(HtChatGroupDetailActivity.class, intent).setup().get();
        ActivityHtChatGroupDetailBinding binding = (ActivityHtChatGroupDetailBinding) detail.binding;
        assertTrue(OaServerSession.await(() -> "Sales team".equals(binding.groupName.getText().toString())));
        assertEquals("Weekly meeting on Monday", binding.groupNoticeContent.getText().toString());
        assertEquals(android.view.View.VISIBLE, binding.disbandGroup.getVisibility());
        binding.disbandGroup.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.oa8000.chat.R.id.delete_dialog_yes).performClick();
        assertTrue(OaServerSession.await(detail::isFinishing));
        assertEquals(0, imCall(server, "zhangwei@zw2026", "GET", "v1/group?type=2", null).getJSONArray("data").length());
    }
}
