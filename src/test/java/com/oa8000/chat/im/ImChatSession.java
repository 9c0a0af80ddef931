package com.oa8000.chat.im;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.msgReceiver.ChatClient;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.chat.view.bean.ChatMenuBean;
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
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        OaImDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        FileUtils.deleteFiles(RuntimeEnvironment.getApplication().getExternalFilesDir(null));
        OaStubServer server = OaStubServer.start(0);
        App.saveServerUrl(server.url());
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

    /** Taps the entry of the chat input's "+" board with the label, as its page does. */
    @SuppressWarnings("unchecked")
    public static void tapInputMenu(ChatInputView input, String label) throws ReflectiveOperationException {
        Field pages = ChatInputView.class.getDeclaredField("menuListList");
        pages.setAccessible(true);
        for (List<ChatMenuBean> page : (List<List<ChatMenuBean>>) pages.get(input)) {
            for (ChatMenuBean item : page) {
                if (label.equals(item.getText())) {
                    item.getOnClickListener().onClick(input);
                    return;
                }
            }
        }
        throw new AssertionError("no menu entry " + label);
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
