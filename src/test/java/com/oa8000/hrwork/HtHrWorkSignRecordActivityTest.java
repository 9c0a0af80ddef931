package com.oa8000.hrwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.oa8000.hrwork.ui.HtHrWorkSignRecordActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtHrWorkSignRecordActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The sign-in record lists the days hrWorkService.fetchHrWorkAttendRecordList returns, with their states. */
    @Test
    public void recordListsServerDays() throws Exception {
        server.handle("hrWorkService", "fetchHrWorkAttendRecordList", request -> JsonParser.parseString("{pageNum:1,pageCount:1,pageList:["
                + "{hrWorkNewId:'H1',workDate:{time:0},startTime:{time:0},checkinStatusInt:'0',checkinStatus:'Normal',checkoutStatusInt:'1',checkoutStatus:'Early'},"
                + "{hrWorkNewId:'H2',workDate:{time:86400000},checkinStatusInt:'1',checkinStatus:'Late',checkoutStatusInt:'0',checkoutStatus:'Normal'}]}"));

        HtHrWorkSignRecordActivity activity = Robolectric.buildActivity(HtHrWorkSignRecordActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.sign_record_listview);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getCount() == 2));
        String signIn = activity.getString(R.string.hrworkSignIn);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(signIn + ":Normal", OaServerSession.text(first, R.id.sign_record_item_starttime_type));
        assertEquals(signIn + ":Late", OaServerSession.text(second, R.id.sign_record_item_starttime_type));
        assertEquals(activity.getString(R.string.hrworkAbsent), OaServerSession.text(second, R.id.sign_record_item_starttime));
    }
}
