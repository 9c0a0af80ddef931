/*
 * Holds the chat SDK's login state, configuration and lazily built networking and storage as one
 * process-wide singleton. initSdk clears the previous identity and logs in with a ticket or
 * credentials. On success it stores the token and user, prepares the stores for the current server
 * and user, builds the chat client and fetches the public config. Most server-facing methods check
 * that an appId is set, forward to the shared REST object and log failures. getRestAPI routes HTTP
 * auth failures to handleAuthInvalid, which tears down state the same way logout does. initSdk
 * must report success before startChat or createChatFragment do anything.
 */
package com.brarilin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.brarilin.core.model.HTAIConfig;
import com.brarilin.core.model.HTAIFileAttachment;
import com.brarilin.core.model.HTAIMessage;
import com.brarilin.core.network.HTAIAgentDTO;
import com.brarilin.core.network.HTAICallback;
import com.brarilin.core.network.HTAIConversationDTO;
import com.brarilin.core.network.HTAIHTTPClient;
import com.brarilin.core.network.HTAILoginResult;
import com.brarilin.core.network.HTAIMessageDTO;
import com.brarilin.core.network.HTAIRestAPI;
import com.brarilin.core.network.HTAIShareResult;
import com.brarilin.core.network.HTAIUserStats;
import com.brarilin.core.network.HTAIWallet;
import com.brarilin.core.network.HTAIWalletTx;
import com.brarilin.core.service.HTAIClient;
import com.brarilin.core.service.HTAILocalDemoService;
import com.brarilin.core.service.HTAIRemoteService;
import com.brarilin.core.service.HTAIService;
import com.brarilin.core.storage.HTAIAttachmentCache;
import com.brarilin.core.storage.HTAIDatabase;
import com.brarilin.core.storage.HTAIFileStore;
import com.brarilin.core.storage.HTAIImageStore;
import com.brarilin.core.storage.HTAIMessageStore;
import com.brarilin.core.storage.HTAISessionStore;
import com.brarilin.core.storage.HTAISessionSummary;
import com.brarilin.core.util.HTAIJson;
import com.brarilin.core.util.HTAILog;
import com.brarilin.ui.HTAIChatActivity;
import com.brarilin.ui.HTAIChatFragment;
import com.brarilin.ui.HTAIThemeConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * HTAIKit 前台入口（单例）—— Android 版。
 *
 * 使用流程：
 * <ol>
 *   <li>{@link #initSdk(Context, HTAISdkConfig, InitCallback)}：服务地址 + 应用 key + 后台 appId + 登录凭据</li>
 *   <li>{@link #startChat(Context)}</li>
 *   <li>{@link #logout()} 退出登录</li>
 * </ol>
 */
public class HTAIManager {

    // MARK: - Logout reasons
    /** 用户主动退出。 */
    public static final int LOGOUT_REASON_USER = 0;
    /** 登录已失效（被踢下线 / token 失效）。 */
    public static final int LOGOUT_REASON_AUTH_INVALID = 1;

    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * reference to a partly constructed manager.
     */
    private static volatile HTAIManager instance;

    // MARK: - Configuration
    private String serverUrl;
    /**
     * Taken from config.agentId and replaced by switchAgent; when it is non-empty, the remote
     * service is used and the server-backed calls are allowed, otherwise the local demo service is
     * used.
     */
    private String appId;
    /**
     * Set only from a successful login response and cleared on logout or auth failure; it forms
     * part of storageKey, so it picks which local database and directories are used.
     */
    private String userId;
    private String apiKey;
    /**
     * Change it through setAccessToken when a REST object may already exist, so the HTTP client
     * sends the same token this field holds.
     */
    private String accessToken;
    private String userName;
    private String userAvatar;

    /**
     * Always an application context or null, so the singleton never keeps an Activity alive; the
     * avatar upload needs it for the cache directory.
     */
    private Context appContext;
    private HTAIThemeConfig theme;
    /**
     * Host callbacks, stored as plain references and read into a local before each call so that a
     * concurrent reset cannot cause a null dereference in between.
     */
    private LogoutListener onLogout;
    private SessionOpener onOpenSession;
    private AgentSelector onSelectAgent;
    /**
     * True only between a successful login callback and the next logout or auth failure; it gates
     * startChat, createChatFragment and handleAuthInvalid.
     */
    private boolean isInit;

    // MARK: - Published config（Manager 为单例故全局生效）
    private boolean billingEnabled;
    /**
     * Filled only by loadPublicConfig and cleared on logout or auth failure; it is null until the
     * public config arrives.
     */
    private String billingCurrency;
    /**
     * Copied from the config on every initSdk call, before login, so it is valid even when the
     * login fails.
     */
    private boolean embedded;
    /** 当前智能体分享能力；创建分享入口据此决定是否展示。 */
    private boolean shareEnabled;

    /** 当前聊天 Activity（弱引用），登出 / 失效时用于 finish。 */
    private WeakReference<Activity> chatActivityRef;

    /** 设置菜单起始页 Activity（弱引用）：侧拉菜单宿主语义（打开会话）用它的 finish()。 */
    private WeakReference<Activity> settingsActivityRef;

    /** 智能体列表起始页 Activity（弱引用）：宿主语义（选中智能体）用它的 finish()，等价侧拉菜单「打开会话」。 */
    private WeakReference<Activity> agentListActivityRef;

    // MARK: - Networking
    private HTAIRestAPI restAPI;
    /**
     * Cached by createClient; initSdk and switchAgent null it so that the next createClient builds
     * a service with the current appId and userId.
     */
    private HTAIClient client;

    // MARK: - Local persistence（按 [服务地址 + userId] 隔离）
    private HTAIMessageStore messageStore;
    private HTAISessionStore sessionStore;
    private HTAIAttachmentCache attachmentCache;
    /**
     * The storageKey value the current stores were built for; prepareStores compares against it to
     * decide whether to rebuild.
     */
    private String storesKey;

    /**
     * The outer check skips locking once the instance exists; the inner check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static HTAIManager getInstance() {
        if (instance == null) {
            synchronized (HTAIManager.class) {
                if (instance == null) {
                    instance = new HTAIManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to get a manager.
     */
    private HTAIManager() {
    }

    // MARK: - Init（登录）

    public void initSdk(Context context, HTAISdkConfig config, final InitCallback callback) {
        // A null context leaves appContext null, so the login callback below skips prepareStores
        // and the chat runs without local stores.
        this.appContext = context == null ? null : context.getApplicationContext();
        // Runs before any REST object is built in this call.
        HTAIHTTPClient.ensureDeviceId(this.appContext);

        this.serverUrl = config.serverUrl;
        this.apiKey = config.sdkKey;
        this.appId = config.agentId;
        this.embedded = config.embedded;
        // 重新初始化（换应用/换登录）时先清掉旧的用户、token、底层实例，避免拿旧配置发请求
        this.userId = null;
        this.accessToken = null;
        this.restAPI = null;
        this.client = null;
        // With isInit false, any auth failure reported by a request still in flight from an
        // earlier session is ignored by handleAuthInvalid until the new login succeeds.
        this.isInit = false;

        // 日志分级：传入 logLevel 优先；否则按日志开关
        if (config.logLevel > 0) HTAILog.setLevel(config.logLevel);
        else if (config.logEnabled) HTAILog.setEnabled(true);

        // Logs the loginId but never the password or ticket.
        HTAILog.i("initSdk serverUrl=%s appId=%s loginId=%s", config.serverUrl, config.agentId, config.loginId);

        // A ticket counts as present whenever it is non-null, even if empty, and it wins over
        // credentials; for example, ticket "" with a full loginId and password still goes to
        // loginByTicket.
        boolean hasTicket = config.ticket != null;
        boolean hasCreds = config.loginId != null && !config.loginId.isEmpty()
                && config.password != null && !config.password.isEmpty();
        // Fails synchronously with the fields already reset, so after a rejected call isSetup() is
        // false and no request has been sent.
        if (!hasTicket && !hasCreds) {
            HTAILog.e("initSdk 缺少 loginId/password");
            if (callback != null) callback.onError(new Exception(
                    "初始化缺少登录账号或密码（请在 HTAISdkConfig 设置 loginId / password）。"));
            return;
        }

        // Validates the whole response before touching any field, so a failed or partial login
        // leaves the reset state from above in place.
        HTAICallback<HTAILoginResult> loginCb = (result, error) -> {
            if (error != null) {
                HTAILog.e("登录失败 %s", error.getMessage());
                if (callback != null) callback.onError(error);
                return;
            }
            // Both the token and the userId must be non-empty; a response with a token but no
            // userId is rejected, and no token is stored.
            if (result == null || result.token == null || result.token.isEmpty()
                    || result.userId == null || result.userId.isEmpty()) {
                if (callback != null) callback.onError(new Exception("登录响应缺少 token 或 userId。"));
                return;
            }
            HTAILog.i("登录成功 userId=%s", result.userId);
            // Goes through setAccessToken because the REST object already exists at this point (it
            // sent the login request), and its HTTP client must start sending the new token.
            if (result != null && result.token != null && !result.token.isEmpty()) setAccessToken(result.token);
            this.userId = result != null ? result.userId : null;
            // The nickname wins when it is non-empty; otherwise the username is used, which may
            // itself be null.
            this.userName = (result != null && result.nickname != null && !result.nickname.isEmpty()) ? result.nickname : (result != null ? result.username : null);
            // Relative avatar paths are resolved against serverUrl, for example "/u/a.png" with
            // server "S" gives "S/u/a.png"; an empty avatar gives null.
            this.userAvatar = (result != null && result.avatarUrl != null && !result.avatarUrl.isEmpty()) ? absoluteUrl(result.avatarUrl) : null;
            // Must run after userId is assigned, because storageKey includes it; running it
            // earlier would open the "server@default" namespace instead of this user's.
            if (appContext != null) prepareStores(appContext);
            // client was nulled at the start of initSdk, so this builds a fresh service that
            // receives the new userId and REST object.
            this.client = createClient();
            // Set before onSuccess so that the host can call startChat straight from the callback.
            this.isInit = true;
            // Fire-and-forget: onSuccess does not wait for it, so isBillingEnabled and
            // isShareEnabled may still hold old values when the callback runs.
            loadPublicConfig();
            if (callback != null) callback.onSuccess(this.userId);
        };

        // restAPI was nulled above, so this builds a new HTTP client for the new serverUrl with a
        // null token.
        if (hasTicket) {
            getRestAPI().loginByTicket(config.ticket, loginCb);
        } else {
            getRestAPI().login(config.loginId, config.password, loginCb);
        }
    }

    /**
     * Receives exactly one of onSuccess (with the logged-in userId) or onError per initSdk call;
     * it is not called at all when the login request never reports back.
     */
    public interface InitCallback {
        void onSuccess(String userId);
        void onError(Exception error);
    }

    public String getUserId() { return userId; }

    /** 当前登录用户的显示昵称（nickname 优先 → username）。 */
    public String getUserName() { return userName; }

    /** 当前登录用户头像的绝对 URL，供展示。 */
    public String getAppId() { return appId; }

    /** 日志开关。 */
    public void setLogEnabled(boolean enabled) { HTAILog.setEnabled(enabled); }
    /** 日志开关当前状态。 */
    public boolean isLogEnabled() { return HTAILog.isEnabled(); }

    /** 日志级别。 */
    public void setLogLevel(int level) { HTAILog.setLevel(level); }
    /** 当前日志级别。 */
    public int getLogLevel() { return HTAILog.getLevel(); }

    // MARK: - Logout listener / 跳转（登出或登录失效后清理，重新初始化须先登录）

    public interface LogoutListener {
        /** 每次退出登录（主动登出 / 登录失效）回调一次；reason 见 {@link #LOGOUT_REASON_AUTH_INVALID}/USER，message 为原因文案。 */
        void onLogout(int reason, String message);
    }

    public void setOnLogout(LogoutListener l) { this.onLogout = l; }

    /** 当前聊天 Activity，登出时 finish() 用。 */
    public void setChatActivity(Activity activity) { this.chatActivityRef = activity != null ? new WeakReference<>(activity) : null; }

    /** 设置菜单起始页 Activity，侧拉宿主语义用它的 finish()。 */
    public void setSettingsActivity(Activity activity) { this.settingsActivityRef = activity != null ? new WeakReference<>(activity) : null; }

    public void setOnOpenSession(SessionOpener s) { this.onOpenSession = s; }

    /**
     * 设置端请求「打开/新建会话」：finish 设置 Activity 后转发宿主开启。
     */
    public void requestOpenSession(String sessionId, String agentId) {
        // The weak reference may already be cleared, and isFinishing avoids finishing an Activity
        // twice; the host is notified even when no settings Activity is registered.
        Activity a = settingsActivityRef != null ? settingsActivityRef.get() : null;
        if (a != null && !a.isFinishing()) a.finish();
        SessionOpener s = this.onOpenSession;
        if (s != null) s.open(sessionId, agentId);
    }
    public interface SessionOpener { void open(String sessionId, String agentId); }

    /** 智能体选中回调：宿主切换当前智能体（等价侧拉菜单「打开会话」）。 */
    public interface AgentSelector { void select(String agentId, String agentName); }
    public void setOnSelectAgent(AgentSelector s) { this.onSelectAgent = s; }

    /** 智能体列表起始页 Activity，选中回调里用它的 finish()。 */
    public void setAgentListActivity(Activity activity) { this.agentListActivityRef = activity != null ? new WeakReference<>(activity) : null; }

    /**
     * 智能体列表请求「切换智能体」：finish 列表页（宿主语义）后经 {@link #onSelectAgent} 交给宿主切换。
     * 等价侧拉菜单 {@link #requestOpenSession}，但落到「选中智能体」而非「打开会话」。
     */
    public void requestSelectAgent(String agentId, String agentName) {
        // Same flow as requestOpenSession: finish the registered list page first, then hand the
        // choice to the host selector if one is set.
        Activity a = agentListActivityRef != null ? agentListActivityRef.get() : null;
        if (a != null && !a.isFinishing()) a.finish();
        AgentSelector s = this.onSelectAgent;
        if (s != null) s.select(agentId, agentName);
    }

    /** 用户主动退出登录：作废服务端 token、清理本地登录态、关聊天页、通知监听者。 */
    public void logout() {
        // 服务端作废 token（best-effort，不等待结果）
        String tok = this.accessToken;
        // Sent only when a token exists, and issued before the token is cleared below; the local
        // teardown does not wait for the reply, and the empty callback ignores both outcomes.
        if (tok != null && !tok.isEmpty()) {
            getRestAPI().logout((ok, err) -> { /* 无论成败都清本地 */ });
        }
        // State is cleared before the chat page is finished and the listener is called, so the
        // listener already sees isSetup() false and a null userId.
        setAccessToken(null);
        this.userId = null;
        this.userName = null;
        this.isInit = false;
        this.billingEnabled = false;
        this.shareEnabled = false;
        this.billingCurrency = null;
        Activity chat = chatActivityRef != null ? chatActivityRef.get() : null;
        // Finishes only an Activity registered through setChatActivity that is still alive and not
        // already finishing.
        if (chat != null && !chat.isFinishing()) chat.finish();
        LogoutListener l = this.onLogout;
        // A user logout always reports a null message.
        if (l != null) l.onLogout(LOGOUT_REASON_USER, null);
    }

    /** 鉴权失效（被踢 / token 失效）：由 HTAIHTTPClient 鉴权失效回调触发，但仅当 SDK 仍处于已登录态时才生效，防重入。 */
    private void handleAuthInvalid(String message) {
        // Makes the teardown idempotent: the first failure flips isInit to false, so later
        // failures from other requests in flight return here without notifying the host again.
        if (!isInit) return;
        HTAILog.e("鉴权失效（被踢/token 失效）→ 触发 onLogout：%s", message != null ? message : "");
        setAccessToken(null);
        this.userId = null;
        this.userName = null;
        this.isInit = false;
        this.billingEnabled = false;
        this.shareEnabled = false;
        this.billingCurrency = null;
        Activity chat = chatActivityRef != null ? chatActivityRef.get() : null;
        if (chat != null && !chat.isFinishing()) chat.finish();
        LogoutListener l = this.onLogout;
        // Unlike logout, no server call is made and the server message is passed on to the host.
        if (l != null) l.onLogout(LOGOUT_REASON_AUTH_INVALID, message);
    }

    public void setTheme(HTAIThemeConfig theme) { this.theme = theme; }

    public boolean isSetup() { return isInit; }

    // MARK: - Start chat（Activity）

    public void startChat(Context context) { startChat(context, null); }

    /**
     * Returns silently when not logged in, so a host that calls this before initSdk succeeds sees
     * nothing open.
     */
    public void startChat(Context context, HTAIThemeConfig theme) {
        if (!isInit) {
            HTAILog.w("startChat 前请先 initSdk 并等登录成功");
            return;
        }
        // Keeps appContext current for the avatar upload and the store paths.
        if (context != null) appContext = context.getApplicationContext();
        // createClient returns the cached client from login or switchAgent, so every chat screen
        // shares one client.
        HTAIChatActivity.start(context, createClient(), themeOrDefault(context, theme));
    }

    // MARK: - Fragment

    public HTAIChatFragment createChatFragment(Context context) {
        // Returns null rather than throwing when not logged in, so callers must check the result.
        if (!isInit) {
            HTAILog.w("createChatFragment 前请先 initSdk 并等登录成功");
            return null;
        }
        if (context != null) appContext = context.getApplicationContext();
        return HTAIChatFragment.newInstance(createClient(), themeOrDefault(context, null));
    }

    /**
     * An override is used as is and never cached; without one, a default theme is built once from
     * the first context seen and reused afterwards, even for other contexts.
     */
    private HTAIThemeConfig themeOrDefault(Context context, HTAIThemeConfig override) {
        if (override != null) return override;
        if (theme == null) theme = new HTAIThemeConfig.Builder(context).build();
        return theme;
    }

    /**
     * Returns the cached client when there is one; otherwise it builds one whose service type
     * depends on appId at the moment of the call.
     */
    private HTAIClient createClient() {
        if (client != null) return client;
        // Null key or server become empty strings so that the config builder never receives null.
        HTAIConfig config = new HTAIConfig.Builder()
                .apiKey(apiKey != null ? apiKey : "")
                .baseURL(serverUrl != null ? serverUrl : "")
                .build();

        HTAIService service;
        if (appId != null && !appId.isEmpty()) {
            // The remote service is given the userId, appId and REST object as they stand now;
            // later changes reach it only after client is nulled and rebuilt.
            HTAIRemoteService remote = new HTAIRemoteService(serverUrl, apiKey, userId);
            remote.setRestAPI(getRestAPI());
            remote.setAppId(appId);
            remote.setContext(appContext);
            // These lambdas read sessionStore when they run, not when they are created, so stores
            // rebuilt later are used; with no stores, the loader returns null and the saver does
            // nothing.
            remote.setConversationIdLoader(sessionId ->
                    sessionStore != null ? sessionStore.serverConversationIdForSession(sessionId) : null);
            remote.setConversationIdSaver((sessionId, convId) -> {
                if (sessionStore != null) sessionStore.setServerConversationId(sessionId, convId);
            });
            service = remote;
        } else {
            // With no appId, a local demo service is used and no network call is made for chat.
            service = new HTAILocalDemoService();
        }
        client = new HTAIClient(config, service);
        return client;
    }

    // MARK: - Local persistence（持久化会话与消息，按 服务地址+userId 隔离）

    /** 存储命名空间 key —— 多服务 / 多登录身份数据完全隔离，防串图。 */
    public String storageKey() {
        // Missing parts fall back to "default"; for example, serverUrl "S" with userId "42" gives
        // "S@42", and before login it gives "S@default".
        String server = serverUrl != null && !serverUrl.isEmpty() ? serverUrl : "default";
        String user = userId != null && !userId.isEmpty() ? userId : "default";
        return server + "@" + user;
    }

    /**
     * 初始化当前空间的持久化存储（库 + 图片/文件/缓存目录）。
     * 切换空间（换服务/换登录）时自动重建。
     */
    public void prepareStores(Context context) {
        String key = storageKey();
        // Skips the rebuild when stores already exist for this key; a different server or user
        // produces a new key and a new set of stores.
        if (sessionStore != null && key.equals(storesKey)) return; // 已是当前空间
        // Only reached when a rebuild is needed, so context may be null only when the stores are
        // already current.
        Context ctx = context.getApplicationContext();
        appContext = ctx;

        // One sanitized key names both the database file and the directory under filesDir/HTAIKit,
        // so each namespace keeps its data apart on disk.
        String safe = HTAIDatabase.sanitizeKey(key);
        HTAIDatabase db = new HTAIDatabase(ctx, safe + ".db");
        File baseDir = new File(ctx.getFilesDir(), "HTAIKit/" + safe);
        HTAIImageStore imageStore = new HTAIImageStore(new File(baseDir, "images"));
        HTAIFileStore fileStore = new HTAIFileStore(new File(baseDir, "files"));
        // The message store and the session store share this database, and the session store also
        // works through the message store.
        this.messageStore = new HTAIMessageStore(db, imageStore, fileStore, ctx);
        this.sessionStore = new HTAISessionStore(db, messageStore);
        this.attachmentCache = new HTAIAttachmentCache(new File(baseDir, "cache"));
        // Recorded only after all three stores exist, so a throw partway through leaves the old
        // key and causes a retry on the next call.
        this.storesKey = key;
        HTAILog.i("prepareStores key=%s dir=%s", key, baseDir.getAbsolutePath());
    }

    public HTAIMessageStore getMessageStore() { return messageStore; }
    public HTAISessionStore getSessionStore() { return sessionStore; }
    public HTAIAttachmentCache getAttachmentCache() { return attachmentCache; }

    /** 是否已配置后台 appId（决定使用远程同步服务 或 本地 Demo）。 */
    public boolean isServerBacked() { return appId != null && !appId.isEmpty(); }

    /** 拉取服务端会话列表（前台刷新用）。 */
    public void loadServerConversationList(HTAICallback<List<HTAIConversationDTO>> callback) {
        // Server-backed methods fail at once through the callback, with a null result, when no
        // appId is set; no request is made.
        if (!isServerBacked()) {
            if (callback != null) callback.onResult(null, new Exception("未配置后台"));
            return;
        }
        // Logs the outcome, then passes the list and error to the caller unchanged.
        getRestAPI().conversations((list, error) -> {
            if (error != null) HTAILog.e("会话列表请求失败 err=%s", error.getMessage());
            else HTAILog.i("会话列表返回 %d 条", list != null ? list.size() : 0);
            if (callback != null) callback.onResult(list, error);
        });
    }

    /** 分页拉取服务端会话列表（懒加载用），含总数。 */
    public void loadServerConversationList(int page, int pageSize,
            HTAIRestAPI.PagedCallback<HTAIConversationDTO> callback) {
        if (!isServerBacked()) {
            if (callback != null) callback.onResult(null, 0, new Exception("未配置后台"));
            return;
        }
        // The paged variant also passes the server total through; the page numbering follows the
        // REST API.
        getRestAPI().conversations(page, pageSize, (list, total, error) -> {
            if (error != null) HTAILog.e("会话列表请求失败 err=%s", error.getMessage());
            else HTAILog.i("会话列表 page=%d 返回 %d 条 total=%d", page, list != null ? list.size() : 0, total);
            if (callback != null) callback.onResult(list, total, error);
        });
    }

    /** 客户端重命名会话后回写服务端；未配后台 / 会话未同步时直接成功。 */
    public void renameConversationOnServer(String serverConversationId, String title, HTAICallback<Void> callback) {
        // An unsynced session (null or empty server id) is reported as success, because there is
        // nothing on the server to rename; the same goes for delete below.
        if (!isServerBacked() || serverConversationId == null || serverConversationId.isEmpty()) {
            if (callback != null) callback.onResult(null, null);
            return;
        }
        getRestAPI().renameConversation(serverConversationId, title, (ok, error) -> {
            if (error != null) HTAILog.e("重命名会话回写服务端失败 conv=%s err=%s",
                    serverConversationId, error.getMessage());
            // Only the error is passed on; the REST result is dropped.
            if (callback != null) callback.onResult(null, error);
        });
    }

    /** 客户端删除会话后回写服务端；未配后台 / 会话未同步时直接成功。 */
    public void deleteConversationOnServer(String serverConversationId, HTAICallback<Void> callback) {
        if (!isServerBacked() || serverConversationId == null || serverConversationId.isEmpty()) {
            if (callback != null) callback.onResult(null, null);
            return;
        }
        getRestAPI().deleteConversation(serverConversationId, (ok, error) -> {
            if (error != null) HTAILog.e("删除会话回写服务端失败 conv=%s err=%s",
                    serverConversationId, error.getMessage());
            if (callback != null) callback.onResult(null, error);
        });
    }

    /** 当前智能体是否开启分享（来自前台公开配置）。controller 用它决定是否展示创建分享入口。 */
    public boolean isShareEnabled() { return shareEnabled; }

    /** 为会话生成一个公开分享链接，可指定有效天数与要分享的附件 id。 */
    public void createShare(String serverConversationId, int expiresInDays, List<String> attachmentIds,
                            HTAICallback<HTAIShareResult> callback) {
        // Unlike rename and delete, a missing server conversation id is an error here, and it
        // reuses the "no backend" message.
        if (!isServerBacked() || serverConversationId == null || serverConversationId.isEmpty()) {
            if (callback != null) callback.onResult(null, new Exception("未配置后台"));
            return;
        }
        getRestAPI().createShare(serverConversationId, expiresInDays, attachmentIds, (r, err) -> {
            if (err != null) HTAILog.e("生成分享失败 conv=%s err=%s", serverConversationId, err.getMessage());
            if (callback != null) callback.onResult(r, err);
        });
    }

    /** 撤销已生成的分享链接。 */
    public void revokeShare(String shareToken, HTAICallback<Void> callback) {
        // A missing token and a missing backend both produce the same invalid-argument error.
        if (!isServerBacked() || shareToken == null || shareToken.isEmpty()) {
            if (callback != null) callback.onResult(null, new Exception("参数无效"));
            return;
        }
        getRestAPI().revokeShare(shareToken, (ok, err) -> {
            if (err != null) HTAILog.e("撤销分享失败 token=%s err=%s", shareToken, err.getMessage());
            if (callback != null) callback.onResult(null, err);
        });
    }

    /** 拉取当前应用「我能访问」的智能体列表（侧拉菜单切换用），头像补全为绝对 URL。 */
    public void loadAgents(HTAICallback<List<HTAIAgentDTO>> callback) {
        if (!isServerBacked()) {
            if (callback != null) callback.onResult(null, new Exception("未配置后台"));
            return;
        }
        getRestAPI().agents((list, error) -> {
            if (error != null) HTAILog.e("智能体列表请求失败 err=%s", error.getMessage());
            else HTAILog.i("智能体列表返回 %d 条", list != null ? list.size() : 0);
            // Avatars are rewritten in place before the callback, using absoluteUrl, whenever a
            // list is present, even if an error came with it.
            if (list != null) {
                for (HTAIAgentDTO a : list) a.avatarUrl = absoluteUrl(a.avatarUrl);
            }
            if (callback != null) callback.onResult(list, error);
        });
    }

    /** 将相对资源路径补全为可加载 URL（以服务地址为根）。 */
    public String absoluteUrl(String path) {
        // Null and empty strings are returned as they are, and absolute http(s) URLs are kept.
        if (path == null || path.isEmpty()) return path;
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        String base = serverUrl != null ? serverUrl : "";
        // Trims one trailing slash from the base and adds a leading slash to the path, so "S/"
        // with "img/a.png" and "S" with "/img/a.png" both give "S/img/a.png"; with a null
        // serverUrl the result is just "/img/a.png".
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /**
     * 切换当前聊天绑定的后台智能体：换 appId 并重建底层服务。
     * agentId 为空时不切换。返回当前 client。
     */
    public HTAIClient switchAgent(String agentId) {
        // An empty agentId keeps the current client, which may be null if none was built yet.
        if (agentId == null || agentId.isEmpty()) return client;
        this.appId = agentId;
        // Only the client is rebuilt; the REST object, token and stores stay the same, and
        // storageKey does not include appId, so all agents share one local namespace.
        this.client = null; // 以新 appId 重建底层服务
        HTAIClient c = createClient();
        HTAILog.i("switchAgent → agentId=%s", agentId);
        return c;
    }

    /** 拉取单个会话的服务端历史并返回为消息列表。 */
    public void loadServerHistory(String serverConversationId, HTAICallback<List<HTAIMessage>> callback) {
        // Rejects only a null conversation id; on success the DTOs are turned into timeline
        // messages, and on error the list is null.
        if (!isServerBacked() || serverConversationId == null) {
            if (callback != null) callback.onResult(null, new Exception("未配置后台"));
            return;
        }
        getRestAPI().messages(serverConversationId, (list, error) -> {
            // messagesFromDTOs returns an empty list for a null DTO list, so a successful reply
            // never yields null messages.
            if (callback != null) callback.onResult(error != null ? null : messagesFromDTOs(list), error);
        });
    }

    /** 分页拉取单个会话历史，含总数。 */
    public void loadServerHistory(String serverConversationId, int page, int pageSize, final HistoryPageCallback callback) {
        if (!isServerBacked() || serverConversationId == null) {
            if (callback != null) callback.onResult(null, 0, new Exception("未配置后台"));
            return;
        }
        getRestAPI().messages(serverConversationId, page, pageSize, (list, total, error) -> {
            // total is passed through even when error is set.
            if (callback != null) callback.onResult(error != null ? null : messagesFromDTOs(list), total, error);
        });
    }

    public interface HistoryPageCallback {
        void onResult(List<HTAIMessage> messages, int totalCount, Exception error);
    }

    /** 当前服务地址（附件下载等需要前缀拼绝对 URL）。 */
    public String getServerUrl() { return serverUrl; }

    /** 当前登录 token，供卡片资源访问使用。 */
    public String getCardAssetToken() { return accessToken; }

    /** 回传卡片动作到服务端（须携带 activeConversationId）。 */
    public void submitCardAction(String activeConversationId, String cardInstanceId,
                                 String action, JSONObject payload,
                                 HTAICallback<JSONObject> callback) {
        // A card action needs both a backend and a non-empty active conversation id; otherwise it
        // fails without a request.
        if (!isServerBacked() || activeConversationId == null || activeConversationId.isEmpty()) {
            if (callback != null) callback.onResult(null, new Exception("未配置后台或会话无效"));
            return;
        }
        getRestAPI().submitCardAction(activeConversationId, cardInstanceId, action, payload,
                (result, error) -> { if (callback != null) callback.onResult(result, error); });
    }

    /** 拉用户累计用量统计。 */
    public void loadUserStats(HTAICallback<HTAIUserStats> callback) {
        if (!isServerBacked()) {
            if (callback != null) callback.onResult(null, new Exception("未配置后台"));
            return;
        }
        // Forwards the caller's callback directly, so there is no logging and no post-processing.
        getRestAPI().userStats(callback);
    }

    /** 拉前台公开配置（计费开关 / 币种 / 分享开关）。仅远程模式；拉失败时只记录日志。 */
    private void loadPublicConfig() {
        // Only remote mode fetches the public config; in demo mode the flags keep their current
        // values.
        if (!isServerBacked()) return;
        getRestAPI().publicConfig((cfg, error) -> {
            // The three fields are updated together only when there is no error and a config
            // object came back; on failure they are left as they were.
            if (error == null && cfg != null) {
                this.billingEnabled = cfg.billingEnabled;
                this.billingCurrency = cfg.currency;
                this.shareEnabled = cfg.shareEnabled;
                HTAILog.i("前台配置：billing.enabled=%s currency=%s", this.billingEnabled, this.billingCurrency);
            } else {
                // 仅记录不弹错（不影响主流程）
                HTAILog.i("拉前台配置失败：%s（按计费关闭处理）", error != null ? error.getMessage() : "");
            }
        });
    }

    /** 是否以内嵌精简界面运行（来自 HTAISdkConfig.embedded）。 */
    public boolean isEmbedded() { return embedded; }

    /** 服务端计费开关状态（来自前台公开配置）。 */
    public boolean isBillingEnabled() { return billingEnabled; }

    /** 计费币种，无则 null。 */
    public String getBillingCurrency() { return billingCurrency; }

    /** 拉用户计费钱包。 */
    public void loadWallet(HTAICallback<HTAIWallet> callback) {
        if (!isServerBacked()) { if (callback != null) callback.onResult(null, new Exception("未配置后台")); return; }
        getRestAPI().wallet(callback);
    }

    /** 分页拉消费记录，filter 为筛选条件。 */
    public void loadWalletTransactions(String filter, int page, int pageSize,
                                       HTAIRestAPI.PagedCallback<HTAIWalletTx> callback) {
        if (!isServerBacked()) { if (callback != null) callback.onResult(null, 0, new Exception("未配置后台")); return; }
        getRestAPI().walletTransactions(filter, page, pageSize, callback);
    }

    // MARK: - Profile（修改昵称 / 头像 / 密码）

    /** 修改当前登录用户显示昵称。成功后更新本地 userName。 */
    public void updateNickname(String nickname, HTAICallback<Void> callback) {
        if (!isServerBacked()) { if (callback != null) callback.onResult(null, new Exception("未配置后台")); return; }
        getRestAPI().updateProfile(nickname, null, (u, err) -> {
            // The cached display name changes only after the server accepts it; updateProfile is
            // called with a null avatar so that only the nickname is sent.
            if (err == null) this.userName = nickname;
            if (callback != null) callback.onResult(null, err);
        });
    }

    /** 修改登录密码。 */
    public void changePassword(String oldPassword, String newPassword, HTAICallback<Void> callback) {
        if (!isServerBacked()) { if (callback != null) callback.onResult(null, new Exception("未配置后台")); return; }
        getRestAPI().changePassword(oldPassword, newPassword, callback);
    }

    /**
     * 上传头像位图并更新服务端资料。
     * 上传前居中裁正 + 缩放到 512×512 JPEG q≈0.85；成功回传**绝对 URL**并更新本地 userAvatar。
     */
    public void uploadUserAvatar(Bitmap bitmap, HTAICallback<String> callback) {
        // Two requests in sequence: upload the image to get a server path, then save that path in
        // the profile; userAvatar changes only when both succeed.
        if (!isServerBacked() || bitmap == null) {
            if (callback != null) callback.onResult(null, new Exception("未配置后台或图片为空"));
            return;
        }
        File tmp = writeAvatarTempFile(bitmap);
        // A null file means the crop, scale or write step threw, so nothing is sent.
        if (tmp == null) { if (callback != null) callback.onResult(null, new Exception("图片处理失败")); return; }
        getRestAPI().uploadUserAvatar(tmp, (path, err) -> {
            // The temp file is deleted as soon as the upload answers, whether or not it succeeded.
            tmp.delete();
            // An upload that reports no error but returns an empty path is still treated as a
            // failure.
            if (err != null || path == null || path.isEmpty()) {
                if (callback != null) callback.onResult(null, err != null ? err : new Exception("上传失败"));
                return;
            }
            getRestAPI().updateProfile(null, path, (u, perr) -> {
                if (perr != null) { if (callback != null) callback.onResult(null, perr); return; }
                // The profile keeps the path as the server returned it, while the cached and
                // returned value is absolute; for example, "a/b.jpg" with server "S" becomes
                // "S/a/b.jpg".
                this.userAvatar = absoluteUrl(path);
                if (callback != null) callback.onResult(this.userAvatar, null);
            });
        });
    }

    /** 裁正缩放为 512×512 JPEG 写到缓存目录临时文件；失败返回 null。 */
    private File writeAvatarTempFile(Bitmap bitmap) {
        try {
            // A center crop to a square, for example 1200×800 gives dim 800, x=200, y=0, so 200
            // columns are cut from each side before scaling to 512×512.
            int dim = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int x = (bitmap.getWidth() - dim) / 2;
            int y = (bitmap.getHeight() - dim) / 2;
            Bitmap square = Bitmap.createBitmap(bitmap, x, y, dim, dim);
            Bitmap scaled = Bitmap.createScaledBitmap(square, 512, 512, true);
            // Any exception here, including a null appContext, is caught below and turned into a
            // null return.
            File dir = new File(appContext.getCacheDir(), "HTAIAvatarUpload");
            if (!dir.exists()) dir.mkdirs();
            // The file name is fixed, so each upload overwrites the same file in the cache
            // directory.
            File out = new File(dir, "avatar.jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // JPEG at quality 85 out of 100.
                scaled.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            }
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /** 下载在线附件到本地。转发 restAPI.downloadAttachment。 */
    public void downloadAttachment(String attachmentId, String fileName, HTAIHTTPClient.DownloadCallback callback) {
        // The download callback takes three arguments; here only the error is set.
        if (!isServerBacked()) {
            if (callback != null) callback.onResult(null, null, new Exception("未配置后台"));
            return;
        }
        getRestAPI().downloadAttachment(attachmentId, fileName, callback);
    }

    /**
     * 服务端历史 DTO → [HTAIMessage] 时间线：把 messages[].cards[] 展开成内联的卡片消息。
     * 卡片排在其所属消息之后；仅纯卡片回合（无文字/附件/语音）不显示空气泡。
     */
    private List<HTAIMessage> messagesFromDTOs(List<HTAIMessageDTO> dtos) {
        // Builds a flat timeline in server order; each DTO adds at most one text bubble, followed
        // by its cards.
        List<HTAIMessage> messages = new ArrayList<>();
        if (dtos == null) return messages;
        for (HTAIMessageDTO dto : dtos) {
            // Only "user" and "system" map to their own roles; any other value, including null,
            // becomes ASSISTANT.
            HTAIMessage.Role role = "user".equals(dto.role) ? HTAIMessage.Role.USER
                    : ("system".equals(dto.role) ? HTAIMessage.Role.SYSTEM : HTAIMessage.Role.ASSISTANT);
            // An unparseable or missing createdAt falls back to the current time for the bubble.
            Date date = dateFromServerTime(dto.createdAt);
            HTAIMessage msg = new HTAIMessage(role, dto.content != null ? dto.content : "",
                    dto.messageId, date != null ? date : new Date());
            // The server messageId serves both as the local id in the constructor and as the
            // server id.
            msg.setServerMessageId(dto.messageId);

            List<HTAIFileAttachment> atts = new ArrayList<>();
            long voiceAudioBytes = 0;
            if (dto.attachments != null) {
                for (int i = 0; i < dto.attachments.length(); i++) {
                    JSONObject aw = dto.attachments.optJSONObject(i);
                    if (aw == null) continue;
                    // The name is taken from fileName, then name, then a fixed placeholder, so an
                    // attachment is never nameless.
                    String name = HTAIJson.optStr(aw, "fileName");
                    if (name == null) name = HTAIJson.optStr(aw, "name");
                    if (name == null) name = "文件";
                    String mime = HTAIJson.optStr(aw, "fileType");
                    String url = HTAIJson.optStr(aw, "url");
                    long size = aw.optLong("fileSize", 0);
                    String attId = HTAIJson.optStr(aw, "id");
                    // An attachment counts as an image when its MIME type starts with "image/" or
                    // when the server sets isImage.
                    boolean isImage = (mime != null && mime.startsWith("image/"))
                            || aw.optBoolean("isImage", false);
                    // With several voice files, the last one's size wins.
                    if (isVoiceAttachment(mime, name)) voiceAudioBytes = size;
                    atts.add(HTAIFileAttachment.remote(name, size, attId, url, isImage));
                }
            }
            if (!atts.isEmpty()) msg.setAttachments(atts);
            if (voiceAudioBytes > 0) {
                // 由语音文件字节数估算时长（秒），限定在 1~600
                msg.setVoiceDuration(Math.max(1.0, Math.min(600.0, voiceAudioBytes / 7000.0)));
            }
            // 回显本条用量（服务端落库的 Token），便于翻历史时看回当时的消耗
            msg.setTokensUsed(dto.tokensUsed);
            msg.setPromptTokens(dto.promptTokens);
            msg.setCompletionTokens(dto.completionTokens);
            msg.setTokenSource(dto.tokenSource);

            // 文本/附件气泡：有正文/附件/语音才显示；纯卡片回合只展示卡片，不留空气泡
            boolean hasCards = dto.cards != null && dto.cards.length() > 0;
            boolean bubbleHasContent = (msg.getContent() != null && !msg.getContent().isEmpty())
                    || !atts.isEmpty() || msg.getVoiceDuration() > 0;
            // A turn with cards but no text, attachments or voice is skipped, so only its cards
            // appear; a turn with no cards is always kept, even when empty.
            if (!hasCards || bubbleHasContent) messages.add(msg);

            // 展开卡片：时间戳在本消息之后逐张 +1ms，标记来自历史并带 rev（无则 -1）
            if (hasCards) {
                // Cards get timestamps of base+1 ms, base+2 ms and so on, so they sort after their
                // message; cardIndex grows only for kept cards, so skipped entries leave no gaps.
                long base = date != null ? date.getTime() : System.currentTimeMillis();
                int cardIndex = 0;
                for (int i = 0; i < dto.cards.length(); i++) {
                    JSONObject c = dto.cards.optJSONObject(i);
                    if (c == null) continue;
                    JSONObject card = c.optJSONObject("card");
                    // An entry without a nested "card" object is skipped; the card JSON is kept as
                    // a string for the card message.
                    if (card == null) continue;
                    String instanceId = HTAIJson.optStr(c, "cardInstanceId");
                    // An empty or missing cardInstanceId falls back to instanceId, which may
                    // itself be null.
                    if (instanceId == null || instanceId.isEmpty()) instanceId = HTAIJson.optStr(c, "instanceId");
                    // rev is -1 when absent, and optInt also gives -1 when the value is not
                    // numeric.
                    int rev = c.has("rev") ? c.optInt("rev", -1) : -1;
                    HTAIMessage cardMsg = HTAIMessage.cardMessage(card.toString(), instanceId,
                            new Date(base + (++cardIndex)));
                    cardMsg.setCardRev(rev);
                    cardMsg.setCardFromHistory(true);
                    messages.add(cardMsg);
                }
            }
        }
        return messages;
    }

    /** 附件是否为语音：文件名含 htai_voice 即是；否则须 MIME 为空或 audio 且扩展名为 .m4a。 */
    private static boolean isVoiceAttachment(String mime, String name) {
        String n = name != null ? name.toLowerCase() : "";
        if (n.contains("htai_voice")) return true;
        if (mime != null && !mime.isEmpty() && !mime.toLowerCase().startsWith("audio")) return false;
        return n.endsWith(".m4a");
    }

    /**
     * 服务端 createdAt → Date：10~13 位纯数字按 Unix 秒/毫秒解析；
     * 否则按日期串解析（去掉小数秒），带 Z 后缀时按 UTC，否则按本地时区。
     */
    private Date dateFromServerTime(String s) {
        if (s == null) return null;
        s = s.trim();
        if (s.isEmpty()) return null;

        // Only 10 to 13 digits count as an epoch value: 10 or fewer digits are read as seconds and
        // multiplied by 1000, and 11 to 13 digits are read as milliseconds.
        if (s.matches("\\d{10,13}")) {
            try {
                long raw = Long.parseLong(s);
                long ms = s.length() <= 10 ? raw * 1000L : raw;
                return new Date(ms);
            } catch (NumberFormatException ignored) {}
        }

        // A trailing Z is stripped and switches parsing to UTC; without it the default time zone
        // is used.
        boolean malformedZ = s.endsWith("Z");
        if (malformedZ) s = s.substring(0, s.length() - 1);
        // 'T' becomes a space and everything from the first '.' on is dropped, so fractional
        // seconds never reach the patterns.
        s = s.replace('T', ' ');
        int dot = s.indexOf('.');
        if (dot > 0) s = s.substring(0, dot);

        // Tried from the most to the least detailed; a string that only holds a date fails the
        // first two and matches the third.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                // A new formatter on each attempt, because SimpleDateFormat is not thread-safe and
                // this may run on callback threads.
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                if (malformedZ) f.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date d = f.parse(s);
                if (d != null) return d;
            } catch (Exception ignored) {}
        }
        // null tells the caller to fall back to the current time.
        return null;
    }

    /** 从本地历史中删除会话。 */
    public void deleteSession(Context context, String sessionID) {
        // Makes sure the stores for the current server and user exist before deleting, so the
        // deletion reaches this namespace's database.
        prepareStores(context);
        sessionStore.deleteSession(sessionID);
    }

    /** 清空当前空间全部历史会话（不可恢复）。 */
    public void clearAllHistory(Context context) {
        prepareStores(context);
        // Lists sessions by the full storageKey and deletes them one at a time through the session
        // store.
        List<HTAISessionSummary> summaries = sessionStore.sessionsForUser(storageKey());
        for (HTAISessionSummary s : summaries) {
            sessionStore.deleteSession(s.sessionID);
        }
    }

    private HTAIRestAPI getRestAPI() {
        // Built once and reused; the token is copied in at build time, and later changes reach the
        // HTTP client through setAccessToken.
        if (restAPI == null) {
            HTAIHTTPClient http = new HTAIHTTPClient(serverUrl != null ? serverUrl : "");
            http.setAccessToken(accessToken);
            // 鉴权失效（被踢/token 失效）→ 触发宿主 onLogout
            http.setAuthInvalidHandler(this::handleAuthInvalid);
            restAPI = new HTAIRestAPI(http);
        }
        return restAPI;
    }

    /**
     * Keeps the field and the existing HTTP client in step; when no REST object exists yet,
     * getRestAPI copies the field in when it builds one.
     */
    private void setAccessToken(String token) {
        this.accessToken = token;
        HTAIRestAPI api = this.restAPI;
        if (api != null) api.getHttp().setAccessToken(token);
    }
}
