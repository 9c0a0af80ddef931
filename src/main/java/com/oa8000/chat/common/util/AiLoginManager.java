/*
 * Initializes the AI SDK after each IM login, using the server URL and one-time ticket from the
 * user's IM config, and reports whether AI is ready or why not. Logins queue as a single pending
 * task: a new login replaces any waiting one, and a task starts only when no initialization is
 * running. When the SDK answers, finish() drops a stale result; otherwise it records the token as
 * ready or turns the error into a status text. The static state is changed inside main-thread
 * posts on MAIN.
 */
package com.oa8000.chat.common.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brarilin.HTAIManager;
import com.brarilin.HTAISdkConfig;
import com.brarilin.core.service.HTAIClient;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.common.App;

import java.util.Map;

public final class AiLoginManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initializing;
    private static Runnable pendingLogin;
    private static String readyImToken;
    private static String status = "AI 尚未就绪，请重新登录 OA 后重试";

    private AiLoginManager() {
    }

    /**
     * The ticket is removed from the stored user info right after being read, so it is saved
     * without it.
     */
    public static void onImLoginSuccess() {
        MAIN.post(() -> {
            ImUserBean user = App.ImUserInfo();
            Map<String, Object> config = user == null ? null : user.getImConfig();
            String serverUrl = stringValue(config, "aiServerUrl");
            String ticket = stringValue(config, "aiTicket");
            boolean enabled = App.isShowAi();
            String imToken = App.IMToken();
            if (config != null && config.containsKey("aiTicket")) {
                config.remove("aiTicket");
                App.saveImUserInfo(user);
            }
            readyImToken = null;
            status = enabled ? "AI 正在初始化，请稍候" : "AI 功能未开启";
            // Values are captured now, so each queued task carries its own login's token and
            // ticket.
            pendingLogin = () -> initialize(enabled, serverUrl, ticket, imToken);
            startPendingLogin();
        });
    }

    /**
     * Runs the pending task unless an init is in flight. finish() calls this again once the init
     * ends.
     */
    private static void startPendingLogin() {
        if (initializing || pendingLogin == null) return;
        Runnable task = pendingLogin;
        pendingLogin = null;
        task.run();
    }

    private static void initialize(boolean enabled, String serverUrl, String ticket, String imToken) {
        if (!enabled) return;
        if (TextUtils.isEmpty(serverUrl)) {
            status = "AI 服务地址未配置，请联系管理员";
            return;
        }
        if (TextUtils.isEmpty(ticket)) {
            status = "未获取到 AI 登录票据，请重新登录 OA 后重试";
            return;
        }
        while (serverUrl.endsWith("/")) serverUrl = serverUrl.substring(0, serverUrl.length() - 1);
        if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
            status = "AI 服务地址格式错误，请联系管理员";
            return;
        }
        HTAISdkConfig config = new HTAISdkConfig.Builder()
                .serverUrl(serverUrl).ticket(ticket).agentId("2").logEnabled(false).embedded(true).build();
        // Set only when initSdk is actually called. The early returns above never mark an init as
        // in flight.
        initializing = true;
        HTAIManager.getInstance().initSdk(Utils.getContext(), config, new HTAIManager.InitCallback() {
            @Override
            public void onSuccess(String accessToken) {
                MAIN.post(() -> finish(imToken, null));
            }

            @Override
            public void onError(Exception e) {
                MAIN.post(() -> finish(imToken, e == null ? new Exception("未知错误") : e));
            }
        });
    }

    private static void finish(String imToken, Exception error) {
        initializing = false;
        // A result is stale when a newer login is queued or the token differs. Status is then left
        // unchanged, and any queued login runs.
        if (pendingLogin != null || !TextUtils.equals(imToken, App.IMToken())) {
            startPendingLogin();
            return;
        }
        if (error == null) {
            readyImToken = imToken;
        } else {
            int code = error instanceof HTAIClient.HTAIException
                    ? ((HTAIClient.HTAIException) error).getCode() : 0;
            // Maps SDK error codes to messages. Other codes, and errors that are not the SDK's
            // exception type (code 0), get the generic failure text.
            status = code == 54003 ? "AI 登录票据无效或已过期，请重新登录 OA 后重试"
                    : code == 30004 ? "AI 用户无法登录，请联系管理员"
                    : "AI 初始化失败，请重新登录 OA 后重试";
        }
        startPendingLogin();
    }

    /**
     * Ready requires no init running, a recorded token equal to the current IM token, and the SDK
     * reporting setup.
     */
    public static boolean isReady() {
        return !initializing && !TextUtils.isEmpty(readyImToken)
                && TextUtils.equals(readyImToken, App.IMToken())
                && HTAIManager.getInstance().isSetup();
    }

    public static String getStatus() {
        if (initializing) return "AI 正在初始化，请稍候";
        // A recorded token that no longer passes isReady means the IM token changed or the SDK is
        // no longer set up.
        if (readyImToken != null && !isReady()) return "AI 登录已失效，请重新登录 OA 后重试";
        return status;
    }

    /**
     * A missing or non-string value gives an empty string, and strings are trimmed.
     */
    private static String stringValue(Map<String, Object> values, String key) {
        Object value = values == null ? null : values.get(key);
        return value instanceof String ? ((String) value).trim() : "";
    }
}
