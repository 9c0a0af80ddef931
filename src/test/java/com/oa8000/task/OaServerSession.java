package com.oa8000.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.bean.ServerInitBean;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.stubserver.OaStubServer;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * For the module list tests: the OA stand-in server on 127.0.0.1 becomes the app's server
 * (App.ServerUrl()), its settings are read (DoLoginInit, kept as both of the login screen's settings) and admin signs in (DoLogin) as the login
 * screen does.
 */
public final class OaServerSession {

    private OaServerSession() {
    }

    public static OaStubServer signIn() {
        loadGraphicsClasses();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        OaStubServer server = OaStubServer.start(0);
        App.saveServerUrl(server.address());
        signIn("admin", "admin123");
        return server;
    }

    /**
     * Native graphics load the NIO buffer classes they use once, on the first call that needs them. Done first on the
     * main thread, so that a picture loader's thread does not race it for them (the JVM then aborts with "Class not
     * found: java/nio/FloatBuffer"): before a test starts the stand-in.
     */
    public static void loadGraphicsClasses() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    /** Signs in as another user of the data file on the server already set (the app then acts as that user). */
    public static void signIn(String loginId, String password) {
        loadServerSettings();
        LoginBean login = new LoginBean();
        login.setLoginId(loginId);
        login.setPassword(password);
        RequestBean request = new RequestBean();
        request.setServiceName("DoLoginService");
        request.setMethodName("DoLogin");
        request.setMapParams(Collections.<String, Object>singletonMap("checkUserInfo", login.formatHttpParam()));
        request.setWhiteListService(true);
        JsonObject info = info(new OaNetModel().doPostMethodName(request).blockingFirst()).getAsJsonObject();
        App.saveLoginAuthBean(new AuthBean(info.get("token").getAsString(), loginId, "", ""));
        UserInformation user = new UserInformation();
        user.setUserId(info.get("userId").getAsString());
        user.setUserName(info.get("userName").getAsString());
        user.setDeptName(info.get("deptName").getAsString());
        App.saveUserFullInformation(user);
        OaBaseManager.loadUserMenuRankForPhone(info.get("rankInfo").getAsString());
        App.IS_LOGIN = true;
    }

    /** The server's settings, kept as choosing the server on the switch-server screen keeps them. */
    public static void loadServerSettings() {
        RequestBean init = new RequestBean();
        init.setServiceName("DoLoginInitService");
        init.setMethodName("DoLoginInit");
        JsonElement settings = info((String) new OaNetModel().doPost(init).blockingFirst());
        App.saveOaInitBean(new Gson().fromJson(settings, OaInitBean.class));
        App.saveServerInitBean(new Gson().fromJson(settings, ServerInitBean.class));
    }

    private static JsonElement info(String reply) {
        return new Gson().fromJson(AppUtils.replaceSpecialDexAndDecode(reply), JsonObject.class).get("info");
    }

    /** Runs the main looper until done holds (the server answers on its own thread), at most 20 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the view as a user does: scrolls it into sight, then presses and lets go at its centre, through its window. */
    public static void tap(View view) {
        press(view, Duration.ZERO);
    }

    /** As tap, with the finger held down for the time given before it lets go (a long press from half a second). */
    public static void press(View view, Duration hold) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("not on the screen: " + view);
        }
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            if (action == MotionEvent.ACTION_DOWN && !hold.isZero()) {
                shadowOf(Looper.getMainLooper()).idleFor(hold);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
