package com.oa8000.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.information.ui.InformationActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The received-messages list shows msgService.fetchMsgList's rows in the server's order. */
    @Test
    public void receivedMessagesShowServerRows() throws Exception {
        server.handle("msgService", "fetchMsgList", request -> {
            JsonArray rows = new JsonArray();
            rows.add(JsonParser.parseString("{msgId:'M1',msgTitle:'Fire drill',senderName:'Li Na',sender:'USR2',"
                    + "authorImgSrc:'upload/head/li.png',readFlg:false,sendDate:{year:126,month:0,date:5,hours:9,minutes:30,time:0}}"));
            rows.add(JsonParser.parseString("{msgId:'M2',msgTitle:'Quarterly report',senderName:'Wang Fang',sender:'USR3',"
                    + "authorImgSrc:'upload/head/wang.png',readFlg:true,sendDate:{year:126,month:0,date:6,hours:10,minutes:0,time:0}}"));
            JsonObject page = new JsonObject();
            page.addProperty("pageNum", 1);
            page.addProperty("pageCount", 1);
            page.addProperty("queryTotalCount", 2);
            page.add("PageList", rows);
            return page;
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class).putExtra("msgType", 2);
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Fire drill", OaServerSession.text(list.getChildAt(0), R.id.informationTitle));
        assertEquals("Quarterly report", OaServerSession.text(list.getChildAt(1), R.id.informationTitle));
    }
}
