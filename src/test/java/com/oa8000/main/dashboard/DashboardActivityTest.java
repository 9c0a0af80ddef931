package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.entity.GrantMenuEntity;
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

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** In the non-chat mode the dashboard's open downloads the OA address book into the local database. */
    @Test
    public void openingDownloadsTheAddressBook() throws Exception {
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
        OaServerSession.signIn("admin", "admin123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(DashboardActivity.class).setup();
        ContactRepository contacts = new ContactRepository(RuntimeEnvironment.getApplication());
        assertTrue(OaServerSession.await(() -> contacts.selectContactByUserId("USR0000000002") != null));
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
}
