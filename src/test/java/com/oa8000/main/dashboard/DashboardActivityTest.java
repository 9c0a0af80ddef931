package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.repository.ContactRepository;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.HtWorkStationActivity;
import com.oa8000.main.dashboard.ui.fragments.WorkStationFragment;
import com.oa8000.main.databinding.FragmentWorkStationBinding;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        // signed in as the login screen leaves it (kept by the app between starts, so undone after)
        App.saveIsLogout(true);
    }

    @After
    public void tearDown() {
        App.saveIsLogout(false);
        server.stop();
    }

    /** In the non-chat mode the dashboard's open downloads the OA address book into the local database. */
    @Test
    public void openingDownloadsTheAddressBook() throws Exception {
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
        OaServerSession.signIn("admin", "admin123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // a repository of the database the sign-in opened (the one of an earlier user or server is left behind)
        assertTrue(OaServerSession.await(() -> new ContactRepository(RuntimeEnvironment.getApplication()).selectContactByUserId("USR0000000002") != null));
        ContactRepository contacts = new ContactRepository(RuntimeEnvironment.getApplication());
        assertEquals("Sales", contacts.selectContactByUserId("USR0000000002").getDeptName());
        assertNotNull(contacts.selectContactByUserId("USR0000000001"));
    }

    /** The native workbench shows the company's words and the signed-in user's quick links. */
    @Test
    public void workbenchShowsTheUsersQuickLinks() throws Exception {
        HtWorkStationActivity admin = Robolectric.buildActivity(HtWorkStationActivity.class).setup().get();
        TextView words = admin.findViewById(R.id.welcomeContent);
        assertTrue(OaServerSession.await(() -> "Work together, deliver on time.".equals(words.getText().toString())));
        assertEquals("[My applications, Mail, Salary slips, Notices]", quickLinks(admin));

        OaServerSession.signIn("zhangwei", "zw2026");
        assertEquals("[My applications, Notices]", quickLinks(Robolectric.buildActivity(HtWorkStationActivity.class).setup().get()));
    }

    private static String quickLinks(HtWorkStationActivity workbench) throws InterruptedException {
        WorkStationFragment fragment = (WorkStationFragment) workbench.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
        RecyclerView grid = ((FragmentWorkStationBinding) fragment.binding).workQuickLinkList;
        BaseQuickAdapter<GrantMenuEntity.QuickLinkItem, ?> links = (BaseQuickAdapter<GrantMenuEntity.QuickLinkItem, ?>) grid.getAdapter();
        assertTrue(OaServerSession.await(() -> links.getData().size() > 0));
        StringBuilder names = new StringBuilder();
        for (GrantMenuEntity.QuickLinkItem link : links.getData()) {
            names.append(names.length() == 0 ? "[" : ", ").append(link.getFunctionName());
        }
        return names.append("]").toString();
    }

    /** With the server's H5 portal flag the workbench is the portal page on the OA server, signed in as the user. */
    @Test
    public void h5PortalLoadsThePortalPageOfTheServer() throws Exception {
        JsonObject settings = server.data().getAsJsonObject("settings");
        settings.addProperty("portalH5Flag", 1);
        App.saveOaInitBean(new Gson().fromJson(settings, OaInitBean.class));
        HtWorkStationActivity portal = Robolectric.buildActivity(HtWorkStationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        String url = shadowOf((WebView) portal.findViewById(R.id.portal_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/OAapp/htapp/www/module/portal/view/h5main.jsp?userInfo="));
        assertTrue(url, url.contains("\"loginId\":\"admin\""));
        settings.addProperty("portalH5Flag", 0);
        App.saveOaInitBean(new Gson().fromJson(settings, OaInitBean.class));
    }
}
