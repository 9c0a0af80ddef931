package com.oa8000.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.utils.Utils;
import com.oa8000.document.ui.HtDocumentMineActivity;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.AppUtils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HtDocumentMineActivityTest {

    private HttpServer server;

    /**
     * A file-centre server of the test's own on 127.0.0.1, set as the app's server: personal/fileList
     * answers a signed-in caller with the files under the folder it asks for.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/OAapp/v1/open-api/fileCenter/personal/fileList", exchange -> {
            JSONObject reply = new JSONObject();
            String data = JSON.parseObject(read(exchange.getRequestBody())).getString("data").substring("htoa".length());
            JSONObject request = JSON.parseObject(AppUtils.replaceSpecialDexAndDecode(
                    String.valueOf(AppUtils.oaDecode(AppUtils.replaceSpecialDexAndDecode(data).toCharArray(), 17))));
            if (exchange.getRequestHeaders().getFirst("clientUserInfo") == null) {
                reply.put("code", "100001");
            } else if ("".equals(request.getString("parentDirId"))) {
                reply.put("code", "200000");
                reply.put("data", AppUtils.replaceSpecialDexAndEncode(
                        "{pageNum:1,pageCount:1,pageList:[{id:'D1',name:'Contracts',is_dir:1},{id:'F1',name:'Budget.xlsx',is_dir:0}]}"));
            } else {
                reply.put("code", "200000");
                reply.put("data", AppUtils.replaceSpecialDexAndEncode("{pageNum:1,pageCount:0,pageList:[]}"));
            }
            byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        App.saveServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        App.saveLoginAuthBean(new AuthBean("token", "admin", "", ""));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** "My documents" opens on the root folder and lists the folders and files the server returns. */
    @Test
    public void mineListShowsServerRows() throws Exception {
        HtDocumentMineActivity activity = Robolectric.buildActivity(HtDocumentMineActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.documentRvList);

        boolean shown = false;
        for (long end = System.currentTimeMillis() + 10_000; !shown && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = list.getAdapter().getItemCount() == 2;
        }
        assertTrue(shown);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Contracts", ((TextView) list.getChildAt(0).findViewById(R.id.docName)).getText().toString());
        assertEquals("Budget.xlsx", ((TextView) list.getChildAt(1).findViewById(R.id.docName)).getText().toString());
    }
}
