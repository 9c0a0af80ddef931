package com.oa8000.chat.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.msgReceiver.ChatClient;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.database.OaImDatabase;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.login.databinding.ActivityLoginBinding;
import com.oa8000.login.ui.LoginActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.spirit.android_910.welcome.WelcomeActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * For the chat tests: the OA stand-in with chat on (and so its IM stand-in) becomes the app's server, and a user
 * signs in on the login screen from the launcher; the dashboard then logs in to the IM server's SIM WebSocket.
 */
public final class ImChatSession {

    private ImChatSession() {
    }

    /** Starts the stand-in on a device as freshly installed: storage mounted and empty (the IM database lives there). */
    public static OaStubServer start() {
        OaServerSession.loadGraphicsClasses();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OaImDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        FileUtils.deleteFiles(RuntimeEnvironment.getApplication().getExternalFilesDir(null));
        OaStubServer server = OaStubServer.start(0);
        App.saveServerUrl(server.address());
        return server;
    }

    /** Signs in from the launcher and waits until the dashboard's IM connection is up. */
    public static DashboardActivity signIn(String loginId, String password) throws InterruptedException {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, ChatMeetingCreateTest.started(welcome, LoginActivity.class)).setup().get();
        ActivityLoginBinding binding = (ActivityLoginBinding) login.binding;
        binding.loginAccount.setText(loginId);
        binding.loginPassword.setText(password);
        App.isSocketNetConnect = false;
        binding.loginBtn.performClick();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, ChatMeetingCreateTest.started(login, DashboardActivity.class)).setup().get();
        assertTrue(OaServerSession.await(() -> App.isSocketNetConnect));
        return dashboard;
    }

    /** Opens the chat input's "+" board with its More and taps the entry's title where it is drawn, swiping on to the board's next page while it is not on the one shown. */
    public static void tapInputMenu(ChatInputView input, String label) {
        if (!input.isOperateBoardShow()) {
            tapWord(input, input.getContext().getString(R.string.common_more));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View board = input.findViewById(R.id.operateBoard);
        Rect shown = new Rect();
        board.getGlobalVisibleRect(shown);
        for (int page = 0; page < 3; page++) {
            for (View word : words(board, label)) {
                Rect at = new Rect();
                if (word.getGlobalVisibleRect(at) && shown.contains(at)) {
                    OaServerSession.tap(word);
                    return;
                }
            }
            swipe(board, shown.right - 10, shown.left + 10, shown.centerY());
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The views drawing exactly the word, shown on the screen. */
    public static List<View> words(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !v.isShown() || !(v instanceof TextView) || !text.contentEquals(((TextView) v).getText()));
        return found;
    }

    /** Taps the word where the screen draws it (what lies there takes the touch). */
    public static void tapWord(View root, String text) {
        List<View> found = words(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" on the screen");
        }
        OaServerSession.tap(found.get(0));
    }

    /** A second of the screen's frames, each drawn as the display does (a pager's scroll moves as it is drawn). */
    public static void frames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** A finger's quick swipe across the view, from x to x at height y (window coordinates). */
    public static void swipe(View view, float fromX, float toX, float y) {
        long down = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger drags the view down from near its top, through the window, and lets go: a pull that refreshes a list or loads its older rows. */
    public static void pullDown(View list) {
        Rect shown = new Rect();
        list.getGlobalVisibleRect(shown);
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 12; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.top + 20 + step * 60, 0);
            list.getRootView().dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Logs the signed-in user out of IM as the app does (Mine, log out). */
    public static void signOut(DashboardActivity dashboard) {
        App.IS_LOGIN = false;
        App.saveIsLogout(false);
        ChatClient.instance().logout(dashboard);
    }

    /** Another IM client (another device, or the other user's): its IM login, the token it is given. */
    public static String imToken(OaStubServer server, String loginId, String password) throws IOException {
        HttpURLConnection login = (HttpURLConnection) new URL(server.url() + "im/v1/user/login").openConnection();
        login.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((loginId + "@" + password).getBytes(StandardCharsets.UTF_8)));
        return send(login, "POST", "{}").getHeaderField("token");
    }

    /** That client's call of an IM path with its token; the HTTP status. */
    public static int imPost(OaStubServer server, String path, String token, String body) throws IOException {
        HttpURLConnection call = (HttpURLConnection) new URL(server.url() + "im/" + path).openConnection();
        call.setRequestProperty("token", token);
        return send(call, "POST", body).getResponseCode();
    }

    private static HttpURLConnection send(HttpURLConnection connection, String method, String body) throws IOException {
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        connection.getResponseCode();
        return connection;
    }
}
