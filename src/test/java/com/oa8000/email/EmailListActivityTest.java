package com.oa8000.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.email.ui.EmailListActivity;
import com.oa8000.libcore.common.App;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmailListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The inbox shows the mails mailService.queryMailList returns; titles travel Base64-encoded. */
    @Test
    public void inboxShowsServerMails() throws Exception {
        server.handle("mailService", "queryMailList", request -> JsonParser.parseString("{pageNum:1,pageCount:1,pageList:["
                + "{mailId:'M1',msgTitle:'" + StringUtils.encodeBase64String("Budget review") + "',sender:'" + App.UserId() + "',senderName:'Admin',sendDate:{time:0}},"
                + "{mailId:'M2',msgTitle:'" + StringUtils.encodeBase64String("Holiday plan") + "',sender:'" + App.UserId() + "',senderName:'Admin',sendDate:{time:0}}]}"));

        EmailListActivity activity = Robolectric.buildActivity(EmailListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Budget review", OaServerSession.text(list.getChildAt(0), R.id.internalMailTitle));
        assertEquals("Holiday plan", OaServerSession.text(list.getChildAt(1), R.id.internalMailTitle));
    }
}
