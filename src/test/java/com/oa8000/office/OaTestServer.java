package com.oa8000.office;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.bean.ServerInitBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.stubserver.OaStubServer;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The OA stand-in server on 127.0.0.1 set as the app's server (App.ServerUrl()), with a user signed in
 * through DoLoginService.DoLogin the way the login screen does, for the list screen tests.
 */
public final class OaTestServer {

    public final OaStubServer server;

    private OaTestServer(OaStubServer server) {
        this.server = server;
    }

    /** Starts the server, points the app at it, keeps its settings and signs in as admin. */
    public static OaTestServer signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        OaStubServer server = OaStubServer.start(0);
        App.saveServerUrl(server.url());
        App.saveServerInitBean(new Gson().fromJson(call("DoLoginInitService", "DoLoginInit", null), ServerInitBean.class));
        LoginBean login = new LoginBean();
        login.setLoginId("admin");
        login.setPassword("admin123");
        JsonObject user = call("DoLoginService", "DoLogin", login.formatHttpParam());
        App.saveLoginAuthBean(new AuthBean(user.get("token").getAsString(), "admin", "", ""));
        return new OaTestServer(server);
    }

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

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    public void stop() {
        server.stop();
    }
}
