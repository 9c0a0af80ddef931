package com.oa8000.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.office.ui.HtOfficeListActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtOfficeListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list opens on "my applications" and shows the rows the server's officeService returns. */
    @Test
    public void myApplicationsShowServerRows() throws Exception {
        server.handle("officeService", "fetchyMyOfficeGoodsUseHistoryDetailList", request -> {
            JsonArray rows = new JsonArray();
            rows.add(JsonParser.parseString("{office_name:'Stapler',traceState:1,use_memo:'desk',purchase_date:{time:0}}"));
            rows.add(JsonParser.parseString("{office_name:'Printer paper',traceState:0,use_memo:'copier',purchase_date:{time:0}}"));
            JsonObject page = new JsonObject();
            page.addProperty("pageNum", 1);
            page.addProperty("pageCount", 1);
            page.add("pageList", rows);
            JsonArray reply = new JsonArray();
            reply.add(page);
            return reply;
        });

        HtOfficeListActivity activity = Robolectric.buildActivity(HtOfficeListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Stapler", OaServerSession.text(list.getChildAt(0), R.id.car_list_user));
        assertEquals("Printer paper", OaServerSession.text(list.getChildAt(1), R.id.car_list_user));
    }
}
