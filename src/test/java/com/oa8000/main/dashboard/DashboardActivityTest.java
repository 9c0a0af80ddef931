package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.adapter.HtNoticeListAdapter;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.HtNoticeListActivity;
import com.oa8000.main.dashboard.ui.fragments.PortalFragmentHtml;
import com.oa8000.main.dashboard.ui.fragments.WorkStationFragment;
import com.oa8000.main.databinding.ActivityDashboardBinding;
import com.oa8000.main.databinding.FragmentWorkStationBinding;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.ui.TraceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardActivityTest {

    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        server = ImChatSession.start();
    }

    @After
    public void tearDown() {
        if (dashboard != null) {
            ImChatSession.signOut(dashboard);
        }
        App.saveIsLogout(false);
        server.stop();
    }

    /** In the non-chat mode the dashboard's open downloads the OA address book into the local database. */
    @Test
    public void openingDownloadsTheAddressBook() throws Exception {
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
        OaServerSession.signIn("admin", "admin123");
        App.saveIsLogout(true);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // a repository of the database the sign-in opened (the one of an earlier user or server is left behind)
        assertTrue(OaServerSession.await(() -> new ContactRepository(RuntimeEnvironment.getApplication()).selectContactByUserId("USR0000000002") != null));
        ContactRepository contacts = new ContactRepository(RuntimeEnvironment.getApplication());
        assertEquals("Sales", contacts.selectContactByUserId("USR0000000002").getDeptName());
        assertNotNull(contacts.selectContactByUserId("USR0000000001"));
    }

    /** Signs the user in from the launcher (after the one signed in before signs out) and opens the dashboard's Working tab from its label. */
    private Fragment working(String loginId, String password) throws InterruptedException {
        if (dashboard != null) {
            ImChatSession.signOut(dashboard);
        }
        dashboard = ImChatSession.signIn(loginId, password);
        TextView label = (TextView) ImChatSession.words(((ActivityDashboardBinding) dashboard.binding).bottomTab, dashboard.getString(R.string.tab_working)).get(0);
        assertTrue("the whole label shows in the tab bar", label.getHeight() >= label.getLineHeight());
        OaServerSession.tap(label);
        return dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkStationFragment || f instanceof PortalFragmentHtml).findFirst().get();
    }

    private FragmentWorkStationBinding workbench(String loginId, String password) throws InterruptedException {
        return (FragmentWorkStationBinding) ((WorkStationFragment) working(loginId, password)).binding;
    }

    /** The Working tab is the native workbench, with the company's words and the signed-in user's quick links. */
    @Test
    public void workbenchShowsTheUsersQuickLinks() throws Exception {
        FragmentWorkStationBinding admin = workbench("admin", "admin123");
        assertTrue(OaServerSession.await(() -> "Work together, deliver on time.".equals(admin.welcomeContent.getText().toString())));
        assertEquals("[My applications, Mail, Salary slips, Notices]", quickLinks(admin));
        assertTrue(OaServerSession.await(() -> "Clock-in 09:00".equals(admin.workSignStartTimeTitle.getText().toString())));
        // Not recorded reads whole, dark on its white mark, whose border stays clear of the word.
        TextView state = admin.workSignStartTimeState;
        assertEquals(dashboard.getString(R.string.work_not_sign), state.getText().toString());
        Bitmap mark = Bitmap.createBitmap(state.getWidth(), state.getHeight(), Bitmap.Config.ARGB_8888);
        state.getBackground().setBounds(0, 0, state.getWidth(), state.getHeight());
        state.getBackground().draw(new Canvas(mark));
        int left = 0;
        int top = 0;
        while (mark.getPixel(left, state.getHeight() / 2) != Color.WHITE) {
            left++;
        }
        while (mark.getPixel(state.getWidth() / 2, top) != Color.WHITE) {
            top++;
        }
        assertTrue(left <= state.getTotalPaddingLeft() + state.getLayout().getLineLeft(0) && top <= state.getTotalPaddingTop()
                && Color.luminance(state.getCurrentTextColor()) < 0.5f);
        // The all-menus card opens the screen of every menu from its title.
        OaServerSession.tap(((android.view.ViewGroup) admin.workQuickIcon.getParent()).getChildAt(1));
        assertEquals(com.oa8000.main.menu.ui.MenuAllActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        assertEquals("[My applications, Mail, Notices]", quickLinks(workbench("zhangwei", "zw2026")));
    }

    private static String quickLinks(FragmentWorkStationBinding workbench) throws InterruptedException {
        BaseQuickAdapter<GrantMenuEntity.QuickLinkItem, ?> links = (BaseQuickAdapter<GrantMenuEntity.QuickLinkItem, ?>) workbench.workQuickLinkList.getAdapter();
        assertTrue(OaServerSession.await(() -> links.getData().size() > 0));
        StringBuilder names = new StringBuilder();
        for (GrantMenuEntity.QuickLinkItem link : links.getData()) {
            names.append(names.length() == 0 ? "[" : ", ").append(link.getFunctionName());
        }
        return names.append("]").toString();
    }

    /** The workflow card of the workbench counts what waits on the user and what was handed to them unread; its tile opens the list. */
    @Test
    public void workbenchCountsAreTheUsers() throws Exception {
        assertEquals("1/", traceCounts(workbench("admin", "admin123")));
        FragmentWorkStationBinding his = workbench("zhangwei", "zw2026");
        assertEquals("/1", traceCounts(his));
        his.traceConvenientBanner.findViewById(R.id.trace_second).performClick();
        Intent list = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(TraceListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("tracePageMark", 0));
    }

    /** The first card's to-approve and to-read badges, "" where hidden, once the counts are in. */
    private static String traceCounts(FragmentWorkStationBinding workbench) throws InterruptedException {
        View card = workbench.traceConvenientBanner;
        String[] counts = new String[1];
        assertTrue(OaServerSession.await(() -> {
            TextView approve = card.findViewById(R.id.trace_second_num);
            TextView read = card.findViewById(R.id.trace_fourth_num);
            counts[0] = approve == null ? "" : shown(approve) + "/" + shown(read);
            return counts[0].matches("\\d/|/\\d");
        }));
        return counts[0];
    }

    private static String shown(TextView badge) {
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The workbench's "all notices" lists the notices the user received; the quick search finds by title or text. */
    @Test
    public void allNoticesListsTheReceivedNotices() throws Exception {
        workbench("admin", "admin123").viewAllNotice.performClick();
        Intent all = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(HtNoticeListActivity.class.getName(), all.getComponent().getClassName());
        HtNoticeListActivity notices = Robolectric.buildActivity(HtNoticeListActivity.class, all).setup().get();
        RecyclerView rows = notices.findViewById(R.id.rv_list);
        assertTrue(OaServerSession.await(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("Quarterly report due", ((HtNoticeListAdapter) rows.getAdapter()).getData().get(0).getMsgTitle());

        EditText search = notices.findViewById(R.id.filter_edit);
        search.setText("front gate");
        search.onEditorAction(0);
        assertTrue(OaServerSession.await(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("Fire drill on Friday", ((HtNoticeListAdapter) rows.getAdapter()).getData().get(0).getMsgTitle());
    }

    /** A user who holds only the sent-notice rank gets his sent notices under "all notices", not the received ones. */
    @Test
    public void allNoticesOfASenderListsHisSentNotices() throws Exception {
        JsonObject admin = server.user("loginId", "admin");
        admin.addProperty("rankInfo", admin.get("rankInfo").getAsString().replace(";FUNCMsg0302;", ";"));
        workbench("admin", "admin123").viewAllNotice.performClick();
        HtNoticeListActivity notices = Robolectric.buildActivity(HtNoticeListActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView rows = notices.findViewById(R.id.rv_list);
        assertTrue(OaServerSession.await(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("Parking rules", ((HtNoticeListAdapter) rows.getAdapter()).getData().get(0).getMsgTitle());
    }

    /** With chat on, the server's login prompt shows as the dashboard opens; closing it confirms it on the server. */
    @Test
    public void loginPromptIsClosedAndConfirmed() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        Dialog[] prompt = new Dialog[1];
        assertTrue(OaServerSession.await(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                prompt[0] = shown.isShowing() && shown.findViewById(R.id.iv_close) != null ? shown : prompt[0];
            }
            return prompt[0] != null;
        }));
        OaServerSession.tap(prompt[0].findViewById(R.id.iv_close));
        assertFalse(prompt[0].isShowing());
        assertTrue(OaServerSession.await(() -> !server.store("main").all("promptConfirmed").isEmpty()));
    }

    /** With the server's H5 portal setting (portalH5Flag 1) the Working tab is the portal page on the OA server, signed in as the user. */
    @Test
    public void h5PortalLoadsThePortalPageOfTheServer() throws Exception {
        server.data().getAsJsonObject("settings").addProperty("portalH5Flag", 1);
        Fragment portal = working("admin", "admin123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String url = shadowOf((WebView) portal.getView().findViewById(R.id.portal_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "OAapp/htapp/www/module/portal/view/h5main.jsp?userInfo="));
        assertTrue(url, url.contains("\"loginId\":\"admin\""));
    }
}
