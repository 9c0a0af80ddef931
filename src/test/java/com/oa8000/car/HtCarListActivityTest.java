package com.oa8000.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.oa8000.car.ui.HtCarListActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtCarListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The car-use list shows the requests carService.fetchCarUseDetailList returns, with their state. */
    @Test
    public void listShowsServerCarUses() throws Exception {
        server.handle("carService", "fetchCarUseDetailList", request -> JsonParser.parseString("{pageNum:1,pageCount:1,pageList:["
                + "{carUseId:'CU1',userList:'Wang Fang',currentState:1,carNum:'A-12345'},"
                + "{carUseId:'CU2',userList:'Li Lei',currentState:2,carNum:'B-67890'}]}"));

        HtCarListActivity activity = Robolectric.buildActivity(HtCarListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        String user = activity.getString(R.string.car_user);
        assertEquals("Wang Fang(" + user + ")", OaServerSession.text(list.getChildAt(0), R.id.car_list_user));
        assertEquals(activity.getString(R.string.car_wait_dispatched), OaServerSession.text(list.getChildAt(0), R.id.car_list_state));
        assertEquals("Li Lei(" + user + ")", OaServerSession.text(list.getChildAt(1), R.id.car_list_user));
        assertEquals(activity.getString(R.string.car_have_been_dispatched), OaServerSession.text(list.getChildAt(1), R.id.car_list_state));
    }
}
