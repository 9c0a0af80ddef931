/*
 * Wraps the IM SDK for the logged-in account. It initialises and logs in the SDK, reacts to
 * connection state changes, pulls the session list and per-session history, and turns sessions
 * into stored recent-conversation rows, reporting SDK calls to a log endpoint when reporting is
 * on. A successful connection drives the main flow. The connect listener reports the push token,
 * then either runs the delete-list check or calls getHistoryMsgList. That call fetches sessions
 * changed since a stored time and hands them to a background thread, which filters and decodes
 * them. postImMessageSetTable then converts and stores each session, requests its latest history,
 * and once every conversion callback has been counted clears the refresh flag and the loading
 * dialog. The refreshing flag, the pull counter and the dialog flags are shared instance state
 * between SDK callbacks, worker threads and the main-thread handler.
 */
package com.oa8000.chat.msgReceiver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.sellalia.imsdk.SIMManager;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;
import com.sellalia.imsdk.bean.message.elem.SIMOffDirect;
import com.sellalia.imsdk.bean.message.elem.SIMOffMsgParam;
import com.sellalia.imsdk.bean.session.SIMSession;
import com.sellalia.imsdk.config.SDKConfig;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMConnectListener;
import com.sellalia.imsdk.listener.SIMValueCallBack;
import com.sellalia.imsdk.manager.device.SIMDeviceManager;
import com.sellalia.imsdk.manager.message.SIMMessageManager;
import com.sellalia.imsdk.manager.session.SIMSessionManager;
import com.sellalia.imsdk.result.SIMResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.entity.ReportLogSimSession;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.thread.HistoryMessageSaveDbThread;
import com.oa8000.chat.msgReceiver.thread.HistoryMessageThread;
import com.oa8000.chat.msgReceiver.thread.MessageSecurityThread;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.model.im.ReportLogModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.SharedUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.CachedGroup;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.oa8000.libcore.http.im.netModel.ImNetModel;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.bean.ImMessageSetSecurity;
import com.oa8000.libcore.roomdb.repository.ImMessageSetSecurityRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.IMEncodeVersionUtil;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM sdk的主管理类
 * 1、SDK的连接监听；2、SDK的初始化；3、获取、管理SDK接口
 */
public class SimSdkManager {

    /**
     * Single shared manager; replaced whenever the current user ID or server URL changes, and set
     * to null by logoutSim so the next getInstance builds a new one.
     */
    private static SimSdkManager INSTANCE;
    private Context mContext;

    /**
     * Static, so they survive instance replacement; they record which user ID and server URL the
     * current INSTANCE was built for.
     */
    private static String curUserId;
    private static String curImSeverUrl;
    /**
     * Lazily created by the dialog handler, and only when mContext is an Activity; set back to
     * null on dismissal.
     */
    private LoadingDialog loadingDialog;
    /**
     * Guards against showing the dialog twice; cleared only by handler message 2.
     */
    private boolean isLoadingShow = false;
    /**
     * Messages still to fetch backward in the pullAllOfflineMsg chain; capped at 1000 and lowered
     * by 50 after each non-empty batch.
     */
    private int count = 0;
    /**
     * Number of conversion callbacks seen in the current postImMessageSetTable run, null results
     * included; reset to 0 at the start of each run.
     */
    private int maxNum = 0;
    /**
     * Anchor for the forward pull that follows the backward chain; set by pullAllOfflineMsg.
     */
    private ImBaseMessage lastMessage;
    /**
     * Set when a session refresh starts and cleared only in postImMessageSetTable, either after
     * the last conversion or on the empty path, so overlapping calls return early.
     */
    private boolean isRefreshing = false;

    /**
     * The context may later be replaced by initSimManager; getInstance only uses its argument when
     * it builds a new instance.
     */
    private SimSdkManager(Context context) {
        mContext = context;
    }

    /**
     * Returns the existing instance while App.UserId and App.ServerUrl match the remembered
     * values. Example: switching from user A to user B builds a fresh manager, so counters, flags
     * and the dialog of the old one are left behind. On reuse, the passed context is ignored.
     */
    public static SimSdkManager getInstance(Context context) {
        KLog.e("zzc", "getInstance App.UserId()=" + App.UserId() + " curUserId=" + curUserId);
        //单例模式，如果App.UserId或者ServerUrl有变化则重新新建实例
        if (INSTANCE == null || !App.UserId().equals(curUserId) || !App.ServerUrl().equals(curImSeverUrl)) {
            INSTANCE = new SimSdkManager(context);
            curUserId = App.UserId();
            curImSeverUrl = App.ServerUrl();
        }
        return INSTANCE;
    }

    /**
     * 初始化SDK,保存sdkappinfo和appversion并登录sdk
     */
    public void initSimManager(Application application, ImUserBean userBean, Context context) {
        // Later listeners, reports and the loading dialog use this context; the dialog only
        // appears when it is an Activity.
        mContext = context;
        // These preference values are rewritten on every call, including when the SDK is already
        // initialised.
        SharedUtil.putString(Utils.getContext(), "appversion", "0.0.1");
        SharedUtil.putString(Utils.getContext(), "account", userBean.getUser().getSimAccount());
        SharedUtil.putString(Utils.getContext(), "appid", userBean.getSimServerInfo().getAppId());
        SharedUtil.putString(Utils.getContext(), "terminal", "0");
        SharedUtil.putString(Utils.getContext(), "usersig", userBean.getUserSig());

        try {
            // SDK configuration happens only the first time; on later calls the existing
            // configuration is kept and only the listeners and login below run.
            if (!SIMManager.getInstance().isInitialed()) {
                String wsServer = userBean.getSimServerInfo().getWsServer();
                // Port comes from the text after the last colon. Example: "abc:9000" gives endStr
                // "9000", so the port is 9000 and the host is "abc". "abc" has no colon, so endStr
                // is "abc", which is not numeric; the port falls back to 80 and replacing ":80"
                // leaves the host unchanged.
                String[] ips = wsServer.split(":");
                String endStr = ips[ips.length - 1];
                int port;
                if (StringUtils.isNumeric(endStr)) {
                    port = Integer.parseInt(endStr);
                } else {
                    port = 80;
                }
                String serverHost = wsServer.replace(":" + port, "");

                // The HTTP base server comes straight from the server info, the TCP host and port
                // are the values derived above, and the bundle ID is the app package name.
                SDKConfig sdkConfig = new SDKConfig.Builder()
                        .setHttpServer(userBean.getSimServerInfo().getBaseServer())
                        .setTcpServerHost(serverHost)
                        .setTcpServerPort(port)
                        .setBundleId(context.getPackageName())
                        .create();
                SIMManager.getInstance().init(application, userBean.getSimServerInfo().getAppId(), sdkConfig);

                KLog.e("IM_Dj_tag", "IMAppId=====" + userBean.getSimServerInfo().getAppId());
                KLog.e("IM_Dj_tag", "IMHttpServer=====" + userBean.getSimServerInfo().getBaseServer());
                KLog.e("IM_Dj_tag", "TcpServerHost=====" + serverHost);
                KLog.e("IM_Dj_tag", "TcpServerPort=====" + port);
            }
            // Both listeners are installed on every call, so a new receive listener bound to the
            // current context replaces the previous one.
            SIMManager.getInstance().setSIMListener(new SimMsgReceiveListener(mContext));
            SIMManager.getInstance().setSIMConnectListener(connectListener);
            //登录
            String simAccount = userBean.getUser().getSimAccount();
            String sign = userBean.getUserSig();
            // No callbacks are passed to login; the follow-up work is driven by the connection
            // listener set above when it sees CONNECT_SUCCESS.
            SIMManager.getInstance().login(simAccount, sign, null, null);
            //IM登录上报
            if (App.isCheckReportPre()) {
                // The signature is masked as "***" in the report; only the account is sent in
                // clear.
                reportLog(new ReportLogModel()
                        .simAccount(App.getImSimAccount())
                        .requestUrl(App.IMServerURL())
                        .appVersion(AppUtils.getAppVersionName(mContext))
                        .methodName("SIMManager.getInstance().login()")
                        .requestParam(String.format("{\"account\":\"%s\",\"sig\":\"%s\"}", simAccount, "***"))
                        .responseData(""));
            }
            KLog.e("IM_Dj_tag", "IMAccount=====" + simAccount);
            //签名不写入日志
            KLog.e("IM_Dj_tag", "IMSign=====***");
        } catch (Exception e) {
        }
    }

    /**
     * im退出登录
     */
    public void logoutSim() {
        // Clearing the singleton first means the next getInstance builds a fresh manager even for
        // the same user and server; this object still performs the logout below.
        INSTANCE = null;
        try {
            isLoginOut = true;
            SIMManager.getInstance().logout();
            //IM退出登录上报
            if (App.isCheckReportPre()) {
                reportLog(new ReportLogModel()
                        .simAccount(App.getImSimAccount())
                        .requestUrl(App.IMServerURL())
                        .appVersion(AppUtils.getAppVersionName(mContext))
                        .methodName("SIMManager.getInstance().logout()")
                        .requestParam("")
                        .responseData(""));
            }
        } catch (Exception e) {
        }
    }

    /**
     * IM 获取session，变为离线数据接口，此时间为刷新降低为12小时
     */
    public void getHistoryMsgList(boolean isRefreshFlag) {
        //如果正在刷新，不重复调接口
        if (isRefreshing) {
            return;
        }
        // Set before any asynchronous work so that a second call arriving before the sessions are
        // processed returns at once.
        isRefreshing = true;

        //创建群成员拉群提醒的会话
        if (ChatVersionManager.isHasGroupOnTopFlag()) {
            // Only when the version flag is on, asks listeners to rebuild the group-invite
            // reminder conversation.
            LiveEventBus.get("im_group_invite_recent").post("刷新进群邀请提醒");
        }
        // Builds a key suffix from the server URL: the text after the last "//" with dots and
        // colons removed. Example: a URL ending in //a.b:81 yields "ab81". A URL without "//" is
        // used as it stands.
        String ivmGenetorUrl = App.ServerUrl();
        if (ivmGenetorUrl != null && ivmGenetorUrl.contains("//")) {
            ivmGenetorUrl = ivmGenetorUrl.substring(ivmGenetorUrl.lastIndexOf("//") + 2).replace(".", "").replace(":", "");
        }

        // Keyed by user UUID and server, so each account and server pair keeps its own last-pull
        // time.
        final String lastSessionTimeKey = "Last_Chat_Session_Time_" + App.Uuid() + "_" + ivmGenetorUrl;
        //获取记录的上次session时间
        Long lastSessionTimeLong = MMKVUtils.instance().decodeLong(lastSessionTimeKey);
        // A missing stored time becomes 0, which requests sessions from the start.
        if (lastSessionTimeLong == null) {
            lastSessionTimeLong = 0L;
        }
        // A refresh reaches back 12 hours further than the stored time. Example: a stored
        // 100,000,000 ms becomes 100,000,000 − 43,200,000 = 56,800,000.
        if (lastSessionTimeLong > 0 && isRefreshFlag) {
            long hour12 = 1000 * 60 * 60 * 12;
            lastSessionTimeLong = lastSessionTimeLong - hour12;
        }
        // Clamps to 0 when the 12-hour step went below zero, e.g. for a stored value under
        // 43,200,000.
        if (lastSessionTimeLong <= 0) {
            lastSessionTimeLong = 0L;
        }
        // Effectively-final copy so the callbacks below can capture the adjusted time.
        final Long finalLastSessionTimeLong = lastSessionTimeLong;

        if (App.isCheckReportPre()) {
            reportLog(new ReportLogModel()
                    .simAccount(App.getImSimAccount())
                    .requestUrl(App.IMServerURL())
                    .appVersion(AppUtils.getAppVersionName(mContext))
                    .methodName(String.format("SIMSessionManager.getInstance().getSessionList(0, %s)  %s", lastSessionTimeLong, isRefreshFlag))
                    .requestParam("")
                    .responseData(""));
        }
        // Success and error both reach parseOfflineMsgList. The error path passes null, which
        // still resets isRefreshing and the dialog through the empty branch of
        // postImMessageSetTable.
        SIMSessionManager.getInstance().getSessionList(0, lastSessionTimeLong, new SIMValueCallBack<List<SIMSession>>() {
            @Override
            public void onSuccess(List<SIMSession> data) {
                parseOfflineMsgList(data, finalLastSessionTimeLong, isRefreshFlag, lastSessionTimeKey);
            }

            @Override
            public void onError(int i, String s) {
                //IM上报异常
                if (App.isCheckReportPre()) {
                    ReportLogModel reportLogModel = new ReportLogModel()
                            .simAccount(App.getImSimAccount())
                            .requestUrl(App.IMServerURL())
                            .appVersion(AppUtils.getAppVersionName(mContext))
                            .methodName("SIMSessionManager.getInstance().getSessionList(0, " + String.valueOf(finalLastSessionTimeLong) + ")   " + isRefreshFlag)
                            .requestParam("")
                            .responseData("异常 : " + s);
                    reportLog(reportLogModel);
                }
                KLog.e("zzc======", "simSession: getSessionList() 异常 " + s);
                parseOfflineMsgList(null, finalLastSessionTimeLong, isRefreshFlag, lastSessionTimeKey);
            }
        });
    }

    /**
     * Runs on a new thread. It reports the session list, schedules the loading dialog, accepts at
     * most 200 decoded messages while collecting contact and group IDs whose cached names are
     * missing, and then hands everything to postImMessageSetTable. The pull time is saved only for
     * non-refresh calls that returned sessions.
     */
    private void parseOfflineMsgList(List<SIMSession> data, Long finalLastSessionTimeLong, boolean isRefreshFlag, String lastSessionTimeKey) {
        //解析离线消息，保存数据库中
        new Thread(() -> {
            //IM上报
            if (App.isCheckReportPre()) {
                if ((data != null && data.size() > 0)) {
                    // Builds a reduced copy of each session for the log so the full message bodies
                    // are not sent.
                    List<ReportLogSimSession> reportList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        SIMSession simSession = data.get(i);
                        ReportLogSimSession reportSimSession = new ReportLogSimSession();
                        reportSimSession.isShow = simSession.isShow;
                        reportSimSession.invalid = simSession.invalid;
                        reportSimSession.sessionId = simSession.sessionId;
                        reportSimSession.sessionType = simSession.sessionType;
                        if (simSession.lastMsg != null && StringUtils.isEmpty(simSession.lastMsg.packetId)) {
                            Map<String, Object> msgMap = new HashMap<>();
                            msgMap.put("packetId", simSession.lastMsg.packetId);
                            msgMap.put("serialId", simSession.lastMsg.serialId);
                            msgMap.put("msgType", simSession.lastMsg.msgType);
                            reportSimSession.lastMsg = msgMap;
                        } else {
                            reportSimSession.lastMsg = null;
                        }
                        reportList.add(reportSimSession);
                    }
                    reportLog(new ReportLogModel()
                            .simAccount(App.getImSimAccount())
                            .requestUrl(App.IMServerURL())
                            .appVersion(AppUtils.getAppVersionName(mContext))
                            .methodName("SIMSessionManager.getInstance().getSessionList(0, " + finalLastSessionTimeLong + ")   " + isRefreshFlag)
                            .requestParam("")
                            .responseData(JSON.toJSONString(reportList)));
                }
            }
            //延迟显示加载框
            if (timeDialogHandler != null) {
                // Shows the dialog only if processing is still running 2 s later;
                // postImMessageSetTable removes this pending message when it finishes.
                timeDialogHandler.sendEmptyMessageDelayed(1, 2000);
            }
            //处理解析最近联系人跟离线数据
            if (null != data && data.size() > 0) {
                KLog.d("zzc======", "simSession:response  data.size()=" + data.size());
                List<SimCustomMessage> messageList = new ArrayList<>();
                List<String> contactIdList = new ArrayList<>();
                List<String> groupIdList = new ArrayList<>();
                // The 200 limit counts accepted messages only; skipped sessions do not use it up,
                // so more than 200 sessions may be examined.
                for (int i = 0; i < data.size() && messageList.size() < 200; i++) {
                    SIMSession simSession = data.get(i);
                    KLog.d("zzc======", "simSession:" + simSession);
                    // Only sessions that have a last message of type 10000, with isShow 1 and
                    // invalid 0, are turned into messages.
                    if (simSession.lastMsg != null
                            && simSession.lastMsg.msgType == 10000
                            && simSession.isShow == 1
                            && simSession.invalid == 0) {
                        try {
                            // The last message body is a JSON map whose "data" entry holds the
                            // encoded custom message. A null map or a blank "data" entry skips the
                            // session.
                            Map<String, String> map = JSON.parseObject(simSession.lastMsg.getMessage(), Map.class);
                            if (null == map || StringUtils.isTrimEmpty(map.get("data"))) {
                                continue;
                            }
                            // The decoded text is parsed into SimCustomMessage; a parse failure
                            // leaves imMessage null and the session is skipped below.
                            String message = IMEncodeVersionUtil.getDecodeString(map.get("data"));
                            SimCustomMessage imMessage = null;
                            try {
                                imMessage = JSON.parseObject(message, SimCustomMessage.class);
                            } catch (Exception e) {

                            }
                            if (imMessage == null) {
                                continue;
                            }
                            //群视频响铃消息不存储
                            if (imMessage.getType() == 23) {
                                KLog.w("zzc======", "simSession: 该消息是群视频响铃消息，不存储" + simSession);
                                continue;
                            }
                            //假如消息ID为空，该消息认定为无法解析消息，不存储
                            if (imMessage.getMsgId() == null) {
                                continue;
                            }
                            //设置at，密聊，每条消息的ID
                            imMessage.setIsAt(simSession.isAt);
                            imMessage.setSecurityType(simSession.getSecurityType());
                            // Packet ID, serial ID and session ID come from the session rather
                            // than the payload; postImMessageSetTable later uses them to request
                            // this conversation's history.
                            imMessage.setPacketId(simSession.lastMsg.packetId);
                            imMessage.setSimAccount(simSession.getSessionId());
                            imMessage.setSerialId(simSession.lastMsg.serialId);
                            // The session's unread count travels with the message so the
                            // recent-conversation row can show it.
                            imMessage.setMessageCount(simSession.messageCount);
                            KLog.d("zzc======", "simSession 未读数:" + simSession.messageCount);
                            //设置p2p已读未读
                            imMessage.setReaded(simSession.lastMsg.isReaded());
                            //设置P2p全员已读未读字段
                            imMessage.setpReaded(simSession.lastMsg.getPReaded());
                            imMessage.setpAll(simSession.lastMsg.getPAll());

                            //设置会话接收者ID和类型
                            if (!StringUtils.isTrimEmpty(imMessage.getGroupKey())) {
                                // Uuid is the conversation key: the group key for group chats,
                                // otherwise the other party in a one-to-one chat.
                                imMessage.setGroupType(1);
                                imMessage.setUuid(imMessage.getGroupKey());
                            } else {
                                //群聊ID为空，从receiveId中获取，判断是否为群，如果是群聊，赋值给群ID，如果不是群聊，赋值给toid
                                if (!StringUtils.isTrimEmpty(imMessage.getReceiverUserId())
                                        && ChatUtils.isGroupId(imMessage.getReceiverUserId())
                                ) {
                                    imMessage.setGroupKey(imMessage.getReceiverUserId());
                                    imMessage.setGroupType(1);
                                    imMessage.setUuid(imMessage.getReceiverUserId());
                                } else {
                                    imMessage.setGroupType(0);
                                    String toid;
                                    // When the current user sent the message, the other party is
                                    // the receiver, or toId if toId is non-blank and not the text
                                    // "null". Otherwise it is the sender. Example: fromId equal to
                                    // App.Uuid with receiver R and toId T gives uuid T; a message
                                    // from X gives uuid X.
                                    if (App.Uuid().equals(imMessage.getFromId())) {
                                        toid = imMessage.getReceiverUserId();
                                        if (!StringUtils.isTrimEmpty(imMessage.getToId())
                                                && !"null".equals(imMessage.getToId())
                                        ) {
                                            toid = imMessage.getToId();
                                        }
                                    } else {
                                        toid = imMessage.getFromId();
                                    }
                                    imMessage.setUuid(toid);
                                }
                            }
                            // Skips conversations the user has cleared up to this message, as
                            // decided by ImSessionUtil from the uuid, serial ID and message ID.
                            if (new ImSessionUtil(mContext).isClearMessage(imMessage.getUuid(), imMessage.getSerialId(), imMessage.getMsgId())) {
                                continue;
                            }
                            // The message is counted toward the 200 limit before the cache
                            // lookups, which only add IDs to fetch.
                            messageList.add(imMessage);

                            //进行用户数据的获取
                            if (imMessage.getGroupType() == 1) {
                                // A group whose cached entry is missing or has an empty name is
                                // queued once; the contains check keeps the list free of
                                // duplicates. The sender is checked the same way.
                                CachedGroup cachedGroup = ChatMemCache.getGroup(imMessage.getUuid());
                                //群聊，如果在群缓存中拿不到数据，从接口拉取群数据
                                if ((cachedGroup == null || StringUtils.isEmpty(cachedGroup.getName())) && !groupIdList.contains(imMessage.getUuid())) {
                                    groupIdList.add(imMessage.getUuid());
                                }
                                //群聊，如果在人员缓存中拿不到数据，从接口拉取人员数据
                                CachedContact contact = ChatMemCache.getContact(imMessage.getFromId());
                                if ((contact == null || StringUtils.isEmpty(contact.getName())) && !contactIdList.contains(imMessage.getFromId())) {
                                    contactIdList.add(imMessage.getFromId());
                                }
                            } else {
                                //单聊，如果在人员缓存中拿不到数据，从接口拉取人员数据
                                CachedContact contact = ChatMemCache.getContact(imMessage.getUuid());
                                if ((contact == null || StringUtils.isEmpty(contact.getName())) && !contactIdList.contains(imMessage.getUuid())) {
                                    contactIdList.add(imMessage.getUuid());
                                }
                            }
                        } catch (Exception e) {
                            KLog.e("JcTag======", e.getMessage());
                        }
                    }

                }
                // When the user is logged in, postImMessageSetTable fetches the queued IDs.
                // Afterwards a non-refresh pull stores now minus one hour, so the next pull
                // overlaps by an hour. Refresh pulls leave the stored time alone and reach back 12
                // hours instead.
                postImMessageSetTable(messageList, contactIdList, groupIdList);
                //非刷新时记录本次拉取时间
                if (!isRefreshFlag) {
                    //为防止误差，时间多减1小时
                    MMKVUtils.instance().encode(lastSessionTimeKey, Long.valueOf(System.currentTimeMillis() - 1000 * 60 * 60));
                }
            } else {
                // No sessions, or an SDK error, still goes through the empty path so listeners are
                // notified and isRefreshing is cleared.
                postImMessageSetTable(null, null, null);
            }
        }).start();
    }


    /**
     * 获取离线聊天记录
     *
     * @param messagePacketId
     * @param messageSerialId
     * @param sessionId       会话id
     * @param sessionType     会话类型 群聊1 单聊0
     */
    public void getOfflineMsgList(String messagePacketId, String messageSerialId, String sessionId, int sessionType) {
        // Requests the newest 50 normal-security messages of one session in the NEGATIVE direction
        // with no anchor message.
        SIMOffMsgParam param = new SIMOffMsgParam();
        param.setRows(50);
        param.setDirect(SIMOffDirect.NEGATIVE);
        param.setSessionId(sessionId);
        param.setSecurityType(SIMSecType.NORMAL);
        // Only sessionType 1 means group; any other value is treated as one-to-one.
        if (sessionType == 1) {
            param.setSessionType(SIMSessionType.GROUP);
        } else {
            param.setSessionType(SIMSessionType.P2P);
        }
        KLog.e("zzc", "获取历史消息 getOfflineMsgList：" + sessionId);
        //离线上报上报
        if (App.isCheckReportPre()) {
            reportLog(new ReportLogModel()
                    .simAccount(App.getImSimAccount())
                    .requestUrl(App.IMServerURL())
                    .appVersion(AppUtils.getAppVersionName(mContext))
                    .methodName("getOfflineMsgList()  SIMMessageManager.getInstance().getMessageListBySerialId()")
                    .requestParam(JSON.toJSONString(param))
                    .responseData(""));
        }
        SIMMessageManager.getInstance().getMessageListBySerialId(param, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> data) {
                KLog.e("zzc", "获取历史消息：" + data);
                KLog.e("zzc", "获取历史消息：" + data.size());
                //离线上报成功
                if (App.isCheckReportPre()) {
                    Map<String, Object> responseDataMap = new HashMap<>();
                    responseDataMap.put("size", data.size());
                    List<Map<String, Object>> simMessagesList = new ArrayList<>();
                    for (SIMMessage simMessage : data) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("command", simMessage.getCommand());
                        map.put("sessionId", simMessage.getSessionId());
                        map.put("msgId", simMessage.getMsgId());
                        map.put("serialId", simMessage.getSerialId());
                        map.put("delFlag", simMessage.isDelFlag());
                        map.put("priDelFlag", simMessage.isPriDelFlag());
                        simMessagesList.add(map);
                    }
                    responseDataMap.put("simMessages", simMessagesList);
                    reportLog(new ReportLogModel()
                            .simAccount(App.getImSimAccount())
                            .requestUrl(App.IMServerURL())
                            .appVersion(AppUtils.getAppVersionName(mContext))
                            .methodName("getOfflineMsgList()  SIMMessageManager.getInstance().getMessageListBySerialId()")
                            .requestParam(JSON.toJSONString(param))
                            .responseData(JSON.toJSONString(responseDataMap)));

                }

                // The user-count flag chooses which thread stores the history; both receive false
                // here, while the manual pulls below pass true.
                if (App.IsOpenUserCntFlag()) {
                    new HistoryMessageSaveDbThread(data, false, sessionId).start();
                } else {
                    new HistoryMessageThread(data, false, sessionId).start();
                }
            }

            @Override
            public void onError(int i, String s) {
                // Failures are only logged and reported; no retry is made.
                KLog.e("zzc", "获取历史消息 onError：" + sessionId + "  i=" + i + "  s=" + s);
                //离线上报异常
                if (App.isCheckReportPre()) {
                    ReportLogModel reportLogModel = new ReportLogModel()
                            .simAccount(App.getImSimAccount())
                            .requestUrl(App.IMServerURL())
                            .appVersion(AppUtils.getAppVersionName(mContext))
                            .methodName("getOfflineMsgList()  SIMMessageManager.getInstance().getMessageListBySerialId()")
                            .requestParam(JSON.toJSONString(param))
                            .responseData("onError   i=" + i + "  s=" + s);
                    reportLog(reportLogModel);
                }
            }
        });
    }

    /**
     * 获取离线聊天记录
     *
     * @param imMessageSet
     * @param serialId
     */
    public void pullAllOfflineMsg(ImBaseMessage imMessageSet, String serialId) {
        // Remembered so that the forward pull can start from this message once the backward chain
        // ends.
        lastMessage = imMessageSet;
        long localSerialId = 0;
        long netSerialId = 0;
        try {
            // An empty serial ID means pulling the full 1000. Otherwise the gap is the server
            // serial minus the local one; if parsing fails, the values stay as they were when the
            // exception was thrown. Example: 1230 and 1200 give count 30. A failed server parse
            // leaves both at 0, so nothing is fetched.
            if (StringUtils.isEmpty(imMessageSet.getSerialId())) {
                netSerialId = 1000;
            } else {
                netSerialId = Long.parseLong(imMessageSet.getSerialId());
                localSerialId = Long.parseLong(serialId);
            }
        } catch (Exception e) {

        }
        count = (int) (netSerialId - localSerialId);
        // The cap bounds the chain to 1000 messages, at most 20 batches of 50.
        if (count > 1000) {
            count = 1000;
        }
        KLog.e("zzc", "msg pullAllOfflineMsg: count===" + count);
        getOfflineMsgListByManual(imMessageSet.getPacketId(), imMessageSet.getSerialId(), imMessageSet.getSimAccount(), imMessageSet.getContactType());
    }


    /**
     * 按serialId向前分批拉取历史消息，每批最多50条
     *
     * @param messagePacketId
     * @param messageSerialId
     * @param sessionId
     * @param sessionType
     */
    private void getOfflineMsgListByManual(String messagePacketId, String messageSerialId, String sessionId, int sessionType) {
        // Requests min(count, 50) + 1 rows. Example: count 30 asks for 31 and count 120 asks for
        // 51. A count of zero or below returns before any request, so no forward pull happens
        // either.
        SIMOffMsgParam param = new SIMOffMsgParam();
        if (count > 50) {
            param.setRows(50 + 1);
        } else if (count <= 0) {
            return;
        } else {
            param.setRows(count + 1);
        }
        param.setDirect(SIMOffDirect.NEGATIVE);
        // Pages backward from the given message and serial ID, with normal security only.
        param.setMsgId(messagePacketId);
        param.setSerialId(messageSerialId);
        param.setSessionId(sessionId);
        param.setSecurityType(SIMSecType.NORMAL);
        if (sessionType == 1) {
            param.setSessionType(SIMSessionType.GROUP);
        } else {
            param.setSessionType(SIMSessionType.P2P);
        }
        SIMMessageManager.getInstance().getMessageListBySerialId(param, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> datas) {
                KLog.d("zzc", "获取历史消息 pull：" + datas.size() + datas);
                // An empty batch ends the chain without the forward pull.
                if (datas.size() == 0) {
                    return;
                }
                if (App.IsOpenUserCntFlag()) {
                    new HistoryMessageSaveDbThread(datas, true, sessionId).start();
                } else {
                    new HistoryMessageThread(datas, true, sessionId).start();
                }
                // Lowered by 50 whatever the batch size. Example: 120 becomes 70, then 20, then
                // −30, and on that third batch the forward pull is scheduled.
                count = count - 50;
                // The no-argument Handler binds to the current thread's Looper, so this callback
                // must run on a thread that has one. The forward pull uses lastMessage and starts
                // 1 s later.
                if (count <= 0) {
                    //当拉取完时候向下拉取50；
                    new Handler().postDelayed(() -> getOfflineMsgListDown(lastMessage.getPacketId(), lastMessage.getSerialId(), lastMessage.getSimAccount(), lastMessage.getContactType()), 1000);
                    return;
                }
                // A batch of fewer than 50 rows is taken as the end of older history; the chain
                // stops here without a forward pull.
                if (datas.size() < 50) {
                    return;
                }
                new Handler().postDelayed(() -> {
                    // The next request is anchored on the first message of this batch and runs 1 s
                    // later with the remaining count.
                    SIMMessage simMessage = datas.get(0);
                    getOfflineMsgListByManual(simMessage.getMsgId(), simMessage.getSerialId(), simMessage.getSessionId(), simMessage.chatType.value());
                }, 1000);
            }

            // Errors end the chain silently; count keeps its last value until the next
            // pullAllOfflineMsg.
            @Override
            public void onError(int i, String s) {
            }
        });
    }

    private void getOfflineMsgListDown(String messagePacketId, String messageSerialId, String sessionId, int sessionType) {
        // One forward (POSITIVE) request of 50 messages after the anchor. There is no further
        // paging, and errors are ignored.
        SIMOffMsgParam param = new SIMOffMsgParam();
        param.setRows(50);
        param.setDirect(SIMOffDirect.POSITIVE);
        param.setMsgId(messagePacketId);
        param.setSerialId(messageSerialId);
        param.setSessionId(sessionId);
        param.setSecurityType(SIMSecType.NORMAL);
        if (sessionType == 1) {
            param.setSessionType(SIMSessionType.GROUP);
        } else {
            param.setSessionType(SIMSessionType.P2P);
        }
        SIMMessageManager.getInstance().getMessageListBySerialId(param, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> datas) {
                KLog.d("zzc", "获取历史消息 pull down ：" + datas.size() + datas);
                for (int i = 0; i < datas.size(); i++) {
                    KLog.d("zzc", "获取历史消息 pull down ：" + i + "   " + datas.get(i));
                }
                if (datas.size() == 0) {
                    return;
                }
                if (App.IsOpenUserCntFlag()) {
                    new HistoryMessageSaveDbThread(datas, true, sessionId).start();
                } else {
                    new HistoryMessageThread(datas, true, sessionId).start();
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }


    private boolean isLoginOut = false;

    /**
     * Maps each connection state to App.isSocketNetConnect and to the "im_net_connect_success"
     * event. Only CONNECT_SUCCESS with a logged-in user goes on to report the device token and
     * refresh sessions.
     */
    private SIMConnectListener connectListener = new SIMConnectListener() {

        @Override
        public void onConnectState(ConnectState state, SIMResult error) {
            //将连接状态信息进行上报
            if (App.isCheckReportPre()) {
                reportLog(new ReportLogModel()
                        .simAccount(App.getImSimAccount())
                        .requestUrl(App.IMServerURL())
                        .appVersion(AppUtils.getAppVersionName(mContext))
                        .methodName("SIMConnectListener onConnectState(ConnectState state, SIMResult error)")
                        .requestParam("")
                        .responseData(String.format("{\"state\":\"%s\",\"error\":\"%s\"}", state.name(), JSON.toJSONString(error))));
            }
            // On failure the flag drops, but the false event is skipped for error code 306. This
            // branch reads error.getCode(), so it relies on a non-null error.
            if (state == ConnectState.CONNECT_FAILED) {
                App.isSocketNetConnect = false;
                //错误码306时不通知连接失败
                int errorCode = error.getCode();
                if (errorCode != 306) {
                    LiveEventBus.get("im_net_connect_success").post(false);
                }
            } else if (state == ConnectState.CONNECTING) {
                App.isSocketNetConnect = false;
                LiveEventBus.get("im_net_connect_success").post(false);
            } else if (state == ConnectState.CONNECT_SUCCESS) {
                App.isSocketNetConnect = true;
                LiveEventBus.get("im_net_connect_success").post(true);
                KLog.e("zzc", "PUSH_LOG HIM上报 App.deviceToken=" + App.deviceToken);
                // When not logged in, the success event is still posted, but no token report or
                // session pull follows.
                if (!App.IS_LOGIN) {
                    return;
                }
                // Missing cached values are loaded once and kept in App fields for later
                // connections.
                if (App.manufacturer == null) {
                    App.manufacturer = App.getManufacturer();
                }
                if (StringUtils.isTrimEmpty(App.vendorDeviceToken)) {
                    App.vendorDeviceToken = App.getVendorDeviceToken();
                }
                if (StringUtils.isTrimEmpty(App.cidDeviceToken)) {
                    App.cidDeviceToken = App.getCidDeviceToken();
                }
                // Both tokens present gives "vendor;cid", e.g. "v1" and "c1" give "v1;c1".
                // Otherwise the token from the stored login bean is used, if there is one. The
                // manufacturer is sent lower-cased, and the report result is ignored.
                if (!StringUtils.isTrimEmpty(App.vendorDeviceToken) && !StringUtils.isTrimEmpty(App.cidDeviceToken)) {
                    App.deviceToken = App.vendorDeviceToken + ";" + App.cidDeviceToken;
                } else {
                    LoginBean loginBean = App.LoginBean();
                    if (loginBean != null) {
                        App.deviceToken = loginBean.getDeviceToken();
                    }
                }
                //登陆成功之后将deviceToken进行上报
                SIMDeviceManager.Factory.create().report(App.deviceToken, App.manufacturer.toLowerCase(), new SIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                // With the version flag the delete-list check runs instead of pulling sessions
                // here. Without it, a non-refresh pull runs, which also saves the pull time.
                if (ChatVersionManager.isHasV533Flag()) {
                    new ImSessionUtil(mContext).getNeedDeleteMsgList();
                } else {
                    getHistoryMsgList(false);
                }
            }
        }
    };

    /**
     * 加载框的显示与定时关闭
     */
    private Handler timeDialogHandler = new Handler(Looper.getMainLooper()) {
        // Message 1 shows the dialog and schedules message 2 five seconds later; message 2
        // dismisses it. Because the handler uses the main Looper, the UI work runs on the main
        // thread even when posted from the worker thread.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Only an Activity context that is not finishing can host the dialog; any other
                // context skips it silently.
                if (mContext == null || !(mContext instanceof Activity)) {
                    return;
                }
                if (((Activity) mContext).isFinishing()) {
                    return;
                }
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(mContext);
                }
                // If the dialog is already up, another dismissal is scheduled. The first pending
                // message 2 dismisses the dialog and clears it, and later ones find it null and do
                // nothing.
                if (!isLoadingShow && !loadingDialog.isShow()) {
                    loadingDialog.show();
                    isLoadingShow = true;
                    timeDialogHandler.sendEmptyMessageDelayed(2, 5000);
                } else {
                    timeDialogHandler.sendEmptyMessageDelayed(2, 5000);
                }
            } else if (msg.what == 2) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    isLoadingShow = false;
                }
            }

        }
    };

    /**
     * Converts each message through a callback and counts callbacks in maxNum. When the count
     * reaches the list size, it stores the private-chat rows, reloads recent conversations,
     * fetches missing user and group info, closes the dialog and clears isRefreshing. A null list
     * takes the empty path.
     */
    private void postImMessageSetTable(List<SimCustomMessage> messageList, List<String> contactIdList, List<String> groupIdList) {
        if (null != messageList && messageList.size() > 0) {
            List<ImMessageSet> data = new ArrayList<>();
            List<ImMessageSetSecurity> security = new ArrayList<>();
            maxNum = 0;
            for (SimCustomMessage simCustomMessage : messageList) {
                new ImSessionUtil(mContext).simCustomMessageToImMessageSet(simCustomMessage, result -> {
                    maxNum++;
                    //转换成功后按密聊与普通会话分别处理
                    if (null != result) {
                        // Security type 1 rows are only collected and stored in one batch at the
                        // end. Other rows are written to the recent repository one by one, and
                        // while logged in each triggers its own history request.
                        if (result.getSecurityType() == 1) {
                            security.add(ImMessageSetSecurity.convertToSecurity(result));
                        } else {
                            data.add(result);
                            List<ImMessageSet> temp = new ArrayList<>();
                            temp.add(result);
                            new ImRecentMessageSetRepository(mContext).insertOrUpdateMessageSets(temp);

                            if (App.IS_LOGIN) {
                                getOfflineMsgList(simCustomMessage.getPacketId(), simCustomMessage.getSerialId(), simCustomMessage.getSimAccount(), simCustomMessage.getGroupType());
                            }
                        }
                    }
                    KLog.e("zzc======", maxNum + "  " + messageList.size() + "postImMessageSetTable:result:" + result);
                    // Completion depends on the count of callbacks, null results included,
                    // matching the list size. Converted results are not required.
                    if (maxNum == messageList.size()) {
                        if (App.IS_LOGIN) {
                            // After the batch insert, only the first private-chat row is posted as
                            // the unread-count event.
                            if (security.size() > 0) {
                                new ImMessageSetSecurityRepository(mContext).insertListForThread(security);
                                LiveEventBus.get("im_p2p_message_security_unread_num").post(security.get(0));
                            }
                            if (data.size() > 0) {
                                // After the recent conversations reload, a reply with what equal
                                // to 4194305 posts the first normal row as the update event.
                                RecentContactUtil.instance(mContext).loadDbMessageSets(new Handler(Looper.getMainLooper()) {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        if (msg.what == 4194305) {
                                            LiveEventBus.get("im_message_set_info_update").post(data.get(0));
                                        }
                                    }
                                });
                            }

                            KLog.e("zzc======", " contactIdList.size()=" + contactIdList.size() + "  groupIdList.size()=" + groupIdList.size());
                            // Missing names gathered during parsing are fetched in one call
                            // covering both lists.
                            if (contactIdList.size() > 0 || groupIdList.size() > 0) {
                                new ImSessionUtil(mContext).getUserGroupInfoList(contactIdList, groupIdList);
                            }
                        }
                        // Removing message 1 means the dialog never appears when processing ends
                        // within the 2 s delay; if it is already shown, it is dismissed now.
                        if (timeDialogHandler != null) {
                            timeDialogHandler.removeMessages(1);
                            if (isLoadingShow) {
                                timeDialogHandler.sendEmptyMessage(2);
                            }
                        }
                        // Allows the next getHistoryMsgList call to run.
                        isRefreshing = false;
                    }
                });
            }
        } else {
            //没消息也更新状态
            if (App.IS_LOGIN) {
                // With nothing to store, an empty ImMessageSet is posted so listeners still
                // refresh after the reload.
                RecentContactUtil.instance(mContext).loadDbMessageSets(new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 4194305) {
                            LiveEventBus.get("im_message_set_info_update").post(new ImMessageSet());
                        }
                    }
                });
            }

            if (timeDialogHandler != null) {
                timeDialogHandler.removeMessages(1);
                if (isLoadingShow) {
                    timeDialogHandler.sendEmptyMessage(2);
                }
            }
            // Cleared on the empty path as well, so an error or empty session list does not block
            // later refreshes.
            isRefreshing = false;
        }
    }

    /**
     * Fetches private one-to-one history backward with the caller's page size, using localSerialId
     * as the message anchor and serialId as the serial anchor. Results go to MessageSecurityThread
     * with false. On error, null is posted on the load-end event; success posts nothing from here.
     */
    public void getOfflineMsgListBySecurity(String localSerialId, String serialId, String sessionId, int pageSize) {
        SIMOffMsgParam param = new SIMOffMsgParam();
        param.setRows(pageSize);
        param.setDirect(SIMOffDirect.NEGATIVE);
        param.setMsgId(localSerialId);
        param.setSerialId(serialId);
        param.setSessionId(sessionId);
        param.setSecurityType(SIMSecType.PRIVATE);
        param.setSessionType(SIMSessionType.P2P);
        SIMMessageManager.getInstance().getMessageListBySerialId(param, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> datas) {
                KLog.d("zzc", "获取密聊历史消息 pull：" + datas.size() + datas);
                if (serialId == null) {
                    new MessageSecurityThread(mContext, datas, false).start();
                } else {
                    new MessageSecurityThread(mContext, datas, false).start();
                }
            }

            @Override
            public void onError(int i, String s) {
                LiveEventBus.get("im_p2p_message_security_load_end").post(null);
            }
        });
    }

    /**
     * 上报IM日志
     * @param fileModel
     */
    public void reportLog(final ReportLogModel fileModel) {
        // Two gates apply: callers check App.isCheckReportPre before building a model, and this
        // method also needs App.isImClientReport. The model is serialised with fastjson and sent,
        // and the result and errors are ignored.
        if (!App.isImClientReport()) {
            return;
        }
        String requestParam = JSON.toJSONString(fileModel);
        new ImNetModel().reportLog(requestParam).subscribe(new ApiNotToastDisposableObserver<Object>() {
            @Override
            public void onResult(Object result) {

            }

            @Override
            public void onError(String info) {

            }
        });
    }
}
