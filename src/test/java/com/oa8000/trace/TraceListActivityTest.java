package com.oa8000.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.bean.ServerInitBean;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.trace.ui.TraceListActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TraceListActivityTest {

    private OaStubServer server;

    /** The OA stand-in server on 127.0.0.1 is the app's server, and admin signs in as the login screen does. */
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        server = OaStubServer.start(0);
        App.saveServerUrl(server.url());
        App.saveServerInitBean(new Gson().fromJson(call("DoLoginInitService", "DoLoginInit", null), ServerInitBean.class));
        LoginBean login = new LoginBean();
        login.setLoginId("admin");
        login.setPassword("admin123");
        JsonObject info = call("DoLoginService", "DoLogin", login.formatHttpParam());
        App.saveLoginAuthBean(new AuthBean(info.get("token").getAsString(), "admin", "", ""));
        UserInformation user = new UserInformation();
        user.setUserId(info.get("userId").getAsString());
        App.saveUserFullInformation(user);
    }

    /** One entrance call through the app's own request code, as the login screen makes it; returns the reply's info. */
    private static JsonObject call(String service, String method, String checkUserInfo) {
        RequestBean request = new RequestBean();
        request.setServiceName(service);
        request.setMethodName(method);
        if (checkUserInfo != null) {
            request.setMapParams(Collections.<String, Object>singletonMap("checkUserInfo", checkUserInfo));
        }
        request.setWhiteListService(true);
        String reply = new OaNetModel().doPostMethodName(request).blockingFirst();
        return new Gson().fromJson(AppUtils.replaceSpecialDexAndDecode(reply), JsonObject.class).getAsJsonObject("info");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The to-approve list shows the flows the server's traceViewService returns for the signed-in user. */
    @Test
    public void waitListShowsServerRows() throws Exception {
        server.handle("traceViewService", "getTraceInstanceIndexByWaitList", request -> {
            JsonArray rows = new JsonArray();
            rows.add(JsonParser.parseString("{trace_instance_index_id:'TI1',trace_title:'Leave request',create_user_name:'" + request.user.get("userName").getAsString() + "'}"));
            rows.add(JsonParser.parseString("{trace_instance_index_id:'TI2',trace_title:'Expense claim',create_user_name:'Zhang Wei'}"));
            JsonObject page = new JsonObject();
            page.addProperty("pageNum", 1);
            page.addProperty("pageCount", 1);
            page.add("pageList", rows);
            JsonArray reply = new JsonArray();
            reply.add(page);
            return reply;
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraceListActivity.class).putExtra("tracePageMark", 2);
        TraceListActivity activity = Robolectric.buildActivity(TraceListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        boolean shown = false;
        for (long end = System.currentTimeMillis() + 10_000; !shown && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = list.getAdapter().getItemCount() == 2;
        }
        assertTrue(shown);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Leave request", ((TextView) list.getChildAt(0).findViewById(R.id.trace_list_title)).getText().toString());
        assertEquals("Expense claim", ((TextView) list.getChildAt(1).findViewById(R.id.trace_list_title)).getText().toString());
    }
}
