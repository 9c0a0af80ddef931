/*
 * Sets up the app-wide SDKs, signs a user in to the OA server and, when chat is enabled, to the IM
 * server, and connects the chat modules to the host app's screens and badge counts. Login is a
 * chain of asynchronous steps: doHtImLogin checks the config and builds a LoginBean, then
 * requestServerInit, requestLoginInit and doLogin run in turn, and for chat users initImServer and
 * doImLogin follow. Each step starts the next from its success callback and reports any failure to
 * the ServerInitCallbackListener stored by doHtImLogin. Results go into App's static storage,
 * which initHtImData, doHtImLogout and the foreground handler read later, mainly App.IS_LOGIN and
 * the chat flag of the saved ServerInitBean. An initHtImSdk overload must run first, because
 * doHtImLogin throws without an Application, and initHtImData throws unless a login has set
 * App.IS_LOGIN.
 */
package com.oa8000.main.manager;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sydezo.uprtc.android.sdk.UPRTCClient;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.sellalia.imsdk.SIMManager;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.common.util.AiLoginManager;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.msgReceiver.ChatClient;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.model.trace.TraceOtherViewModel;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.AppResultCall;
import com.oa8000.common.service.JumpModuleListener;
import com.oa8000.common.service.SendBillsCallListener;
import com.oa8000.common.service.SendDocumentCallListener;
import com.oa8000.common.service.SystemMsgCallListener;
import com.oa8000.common.utils.FileUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.ImServerBean;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.bean.ServerInitBean;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.common.CommonNetApi;
import com.oa8000.libcore.fileupload.service.FileUploadApi;
import com.oa8000.libcore.fileupload.ui.UploadMainActivity;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.oa8000.libcore.http.ResponseThrowable;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.im.netModel.ImNetModel;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.BaseJsonResponse;
import com.oa8000.libcore.http.oa.param.BaseResponse;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.bean.LoginHistoryListBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.XXPermissionsUtil;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.login.vm.IMLoginNetModel;
import com.oa8000.main.R;
import com.oa8000.main.chat.interfacee.ForegroundCallbacks;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.menu.manager.JumpMenuManager;
import com.oa8000.main.utils.HtModuleJumpUtil;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceRelevanceListActivity;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import skin.support.SkinCompatManager;

public class HtImClientManager  {

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static HtImClientManager mHtImClientManager;
    private Application mApplication;
    /**
     * Set to true only by the three-argument initHtImSdk, when both UPRTC keys are non-blank and
     * shouldInit finds the main process; cleanHtImSdk reads it so that UPRTCClient.clean is called
     * only after UPRTCClient.init has run.
     */
    private static boolean isUPRTCInit; // 是否进行UPRTC SDK的初始化
    /**
     * Polling timer and task created by initHtImData; the task cancels both and nulls these fields
     * once an IM server URL is stored, and doHtImLogout cancels them if polling is still running.
     */
    private Timer imLoginTimer;
    private TimerTask imLoginTimerTask;
    /**
     * Set by each doHtImLogin call and used by every asynchronous step of the login chain to
     * report onSuccess or onError; null is allowed, and then results are dropped silently. Because
     * it is a single field, a later doHtImLogin call replaces the target for responses still in
     * flight from an earlier one.
     */
    private ServerInitCallbackListener serverInitCallbackListener;
    /**
     * Receives unread and to-do count changes through notifyRecentUnreadNum and
     * notifyRecentToDoNum; entries are kept unique by equals, are never null, and are called in
     * the order they were added.
     */
    private List<HtImChatListener> htImChatListenerList = new ArrayList<>();
    /**
     * Guards the LiveEventBus observers in setHtImRouteListener so they are added once per
     * instance; observeForever observers are not tied to a lifecycle, so adding them on every call
     * would deliver each change several times.
     */
    private boolean countObserversAdded; // 未读数与待办数的监听已添加


    private HtImClientManager() {

    }

    /**
     * Lazily creates the shared instance; every caller gets the same object, so the timer,
     * listener list and login callback fields are shared across the app.
     */
    public static HtImClientManager getInstance() {
        if (mHtImClientManager == null) {
            mHtImClientManager = new HtImClientManager();
        }
        return mHtImClientManager;
    }

    /**
     * 初始化基础sdk
     */
    public void initHtImSdk(Application application){

        // Same setup as the three-argument overload, except that the UPRTC audio/video SDK is not
        // initialized and isUPRTCInit is left unchanged. The Application must be stored first,
        // because MMKV.initialize and foregroundListener below read mApplication.
        this.mApplication = application;
        SkinCompatManager.withoutActivity(application)                         // 基础控件换肤初始化
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();
        LiveEventBus.config()//消息服务
                .setContext(application)
                .lifecycleObserverAlwaysActive(true);

        // Loads the SQLCipher native libraries, which must happen before any net.sqlcipher
        // database is opened.
        SQLiteDatabase.loadLibs(application);
        // 初始化 AndroidUtilCode 五大组件
        Utils.init(application);
        MMKV.initialize(mApplication);
        // Registers the foreground/background handler that pauses and resumes the chat connection;
        // it needs mApplication to be set already.
        foregroundListener();

    }

    /**
     * 初始化基础sdk
     */
    public void initHtImSdk(Application application, String uprtcAppId, String uprtcAppKey) {
        this.mApplication = application;

        SkinCompatManager.withoutActivity(application)                         // 基础控件换肤初始化
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();
        LiveEventBus.config()//消息服务
                .setContext(application)
                .lifecycleObserverAlwaysActive(true);

        SQLiteDatabase.loadLibs(application);

        //只在主进程中执行sdk的初始化
        if (!StringUtils.isTrimEmpty(uprtcAppId) && !StringUtils.isTrimEmpty(uprtcAppKey)) {
            // Besides both keys being non-blank, the code must run in the process whose name
            // equals the package name; other processes of the app skip UPRTC init and leave
            // isUPRTCInit false.
            if (shouldInit()) {
                isUPRTCInit = true;
                UPRTCClient.logEnable(false);
                UPRTCClient.init(application, uprtcAppId, uprtcAppKey);
            }
        }

        // 初始化 AndroidUtilCode 五大组件
        Utils.init(application);

        MMKV.initialize(mApplication);
        foregroundListener();

    }



    /**
     * 清理
     */
    public void cleanHtImSdk(){
        // UPRTCClient.clean is only called when a process ran UPRTCClient.init; the flag is not
        // reset here, so a second call runs clean again.
        if (isUPRTCInit) {
            // 销毁UPRTC SDK
            UPRTCClient.clean();
        }
    }



    /**
     * 移动应用登录接口
     */
    public void doHtImLogin(HtImLoginConfig config, ServerInitCallbackListener serverInitCallbackListener){
        // Precondition: an initHtImSdk overload must have run, because the device IDs and the
        // later steps need the Application.
        if (mApplication == null) {
            throw new IllegalStateException("The htim sdk is not initialized");
        }

        //再次登录前，先清空之前的数据，防止异常情况登录后显示问题
        App.saveIMToken("");
        App.saveIMServerURL("");
        App.saveImUserInfo(null);
        App.shareFilePath = "";
        App.IS_LOGIN = false;

        // Stored before validation so that the validation errors below reach the caller; every
        // failure in this method uses code -1 and returns without any network request.
        this.serverInitCallbackListener = serverInitCallbackListener;
        if (config == null) {
            if (serverInitCallbackListener != null) {
                serverInitCallbackListener.onError(-1, "未配置登录参数");
            }
            return;
        }
        if (StringUtils.isTrimEmpty(config.getServerUrl())) {
            if (serverInitCallbackListener != null) {
                serverInitCallbackListener.onError(-1, "服务器地址校验失败");
            }
            return;
        }

        // A user SDK key replaces the credentials: when it is non-blank, loginId and password may
        // both be blank; when it is blank, both must be non-blank.
        if (StringUtils.isTrimEmpty(config.getUserSdkKey())) {
            if (StringUtils.isTrimEmpty(config.getLoginId()) || StringUtils.isTrimEmpty(config.getPassword())) {
                if (serverInitCallbackListener != null) {
                    serverInitCallbackListener.onError(-1, "用户校验失败");
                }
                return;
            }
        }

        // A blank language defaults to "CN"; the value goes into the server init request and the
        // LoginBean, and after login into the AuthBean.
        if (StringUtils.isTrimEmpty(config.getLanguageType())) {
            config.setLanguageType("CN");
        }

        LoginBean loginBean = new LoginBean();
        loginBean.setLoginId(config.getLoginId());
        loginBean.setPassword(config.getPassword());
        loginBean.setUserSdkKey(config.getUserSdkKey());
        loginBean.setLanguageType(config.getLanguageType());

        String andId = AppUtils.getUniqueID(mApplication);
        String deviceSerial = AppUtils.getAndroidId(mApplication);
        // The device UUID is the MD5 of "21" followed by the unique ID, the serial and the Android
        // ID, so it stays the same across logins as long as those three values do not change.
        String deviceId = "21" + andId + AppUtils.getAndroidSerial() + deviceSerial;
        loginBean.setDeviceUUID(AppUtils.makeMD5(deviceId));
        App.manufacturer = Build.MANUFACTURER;
        loginBean.setMobielFirm(App.manufacturer);
        App.saveServerUrl(config.getServerUrl());
        App.vendorDeviceToken = config.getVendorDeviceToken();
        App.cidDeviceToken = config.getCidDeviceToken();
        // The push token joins the vendor and CID tokens with a semicolon; Java string
        // concatenation turns a null token into the text "null", so a missing CID token gives
        // "vendorToken;null".
        App.deviceToken = App.vendorDeviceToken + ";" + App.cidDeviceToken;
        loginBean.setDeviceToken(App.deviceToken);

        // Starts the asynchronous chain; this method returns before any result, and the outcome
        // arrives only through the stored listener.
        requestServerInit(config.getLanguageType(), loginBean);

    }


    /**
     * 设置路由监听器
     */
    public void setHtImRouteListener(final Activity context){
        // Each call replaces the static route listeners. The observers of the unread and to-do
        // counts are added on the first call only, and hold the application, not this activity.
        AppCallListener.sendBillsCallListener = new SendBillsCallListener() {
            @Override
            public void startActivityForChooseBills(Activity activity) {
                // Opens the trace list in relevance-selection mode; the picked forms come back to
                // the activity's onActivityResult with request code 10004, whose Intent
                // chooseBillsCall reads.
                Intent intent = new Intent(activity, TraceRelevanceListActivity.class);
                intent.putExtra("tracePageMark", 1);
                activity.startActivityForResult(intent, 10004);
            }

            @Override
            public void chooseBillsCall(Intent data, AppResultCall call) {
                // Reads the selected forms as a JSON list under "relevanceFormModel" and maps each
                // to an object with pageMark, startTime, id, title, applyName and create_user_id.
                // The try sits inside the loop, so a JSONException drops only that one form; with
                // no selection the callback receives "[]".
                Bundle extras = data.getExtras();
                String billsJsonStr = extras.getString("relevanceFormModel");
                List<TraceOtherViewModel> relevanceFormModels = JsonUtil.jsonToArrayList(billsJsonStr, TraceOtherViewModel.class);
                JSONArray jsonArray = new JSONArray();
                if (relevanceFormModels.size() > 0) {
                    for (int i = 0; i < relevanceFormModels.size(); i++) {
                        TraceOtherViewModel tTraceInstanceIndex = relevanceFormModels.get(i);
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("pageMark", tTraceInstanceIndex.getPageMark());
                            obj.put("startTime", tTraceInstanceIndex.getTrace_start_time());
                            obj.put("id", tTraceInstanceIndex.getTraceInstanceIndexId());
                            obj.put("title", tTraceInstanceIndex.getTraceTitle());
                            obj.put("applyName", tTraceInstanceIndex.getUser_name());
                            obj.put("create_user_id", tTraceInstanceIndex.getCreate_user_id());
                            jsonArray.put(obj);
                        } catch (JSONException e) {
                        }
                    }
                }
                call.resultCall(jsonArray.toString());
            }

            @Override
            public void viewBillsCall(String data, Context context) {
                try {
                    // data carries msgId and a content field that is itself JSON text; blank
                    // content becomes "{}" so that the second parse succeeds with an empty title.
                    // A malformed data or content string is swallowed and nothing opens.
                    JSONObject jsonObject = new JSONObject(data);
                    String content = JsonUtil.getJasonValue(jsonObject, "content", "");
                    String mgsId = JsonUtil.getJasonValue(jsonObject, "msgId", "");
                    if ("".equals(content)) {
                        content = "{}";
                    }
                    JSONObject billObj = new JSONObject(content);
                    String titleStr = JsonUtil.getJasonValue(billObj, "msgTitle", "");

                    // The trace is looked up by id before opening because the page marks depend on
                    // it: a form still waiting for this user opens with marks 2, any other form
                    // with marks 8 plus traceIsChat.
                    TraceNetApi.getInstance().getTraceInstanceIndexById(mgsId, "", tTraceInstanceIndexModel -> {
                        Intent traceIntent = new Intent(context, TraceDetailActivity.class);
                        traceIntent.putExtra("traceMark", 0);
                        if (tTraceInstanceIndexModel.isWaitFlg()) {
                            traceIntent.putExtra("traceListPageMark", 2);
                            traceIntent.putExtra("tracePageMark", 2);
                        } else {
                            traceIntent.putExtra("traceListPageMark", 8);
                            traceIntent.putExtra("tracePageMark", 8);
                            traceIntent.putExtra("traceIsChat", true);
                        }
                        traceIntent.putExtra("traceDetailTitle", titleStr);
                        traceIntent.putExtra("traceInstanceIndexId", mgsId);
                        context.startActivity(traceIntent);
                    });
                } catch (JSONException e) {
                }
            }
        };

        AppCallListener.sendDocumentCallListener = new SendDocumentCallListener() {
            @Override
            public void startActivityForChooseDocument(Activity activity) {
                // Opens the upload screen in mode 0, limited to the document center; the result
                // returns with request code 2, and chooseDocumentCall reads its
                // "upload_attachments" list.
                Intent intent = new Intent();
                intent.setClass(activity, UploadMainActivity.class);
                intent.putExtra("mode", 0);
                intent.putExtra("onlyDocCenterMark", true);
                activity.startActivityForResult(intent, 2);
            }

            @Override
            public void chooseDocumentCall(Intent data, AppResultCall call) {
                // Each chosen FileEntity becomes an object with msgId, msgTitle, a formatted size,
                // modifyTime and modifyUser. Unlike chooseBillsCall, the try wraps the whole loop,
                // so a JSONException stops it and only the entries added before it are returned.
                Bundle extras = data.getExtras();
                List<FileEntity> documentLists = extras.getParcelableArrayList("upload_attachments");
                JSONArray jsonArray = new JSONArray();
                try {
                    for (FileEntity fileEntity : documentLists) {
                        JSONObject obj = new JSONObject();
                        obj.put("msgId", fileEntity.getFileId());
                        obj.put("msgTitle", fileEntity.getFileName());
                        obj.put("fileSize", FileUtil.fileSizeToString(fileEntity.getFileSize()));
                        obj.put("modifyTime", fileEntity.getModifiedTime());
                        obj.put("modifyUser", fileEntity.getModifiedUser());
                        jsonArray.put(obj);
                    }
                } catch (JSONException e) {
                }
                call.resultCall(jsonArray.toString());
            }

            @Override
            public void viewDocumentCall(Context context, String data, String filePath, AppResultCall callback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String content = JsonUtil.getJasonValue(jsonObject, "content", "");
                    String mgsId = JsonUtil.getJasonValue(jsonObject, "msgId", "");
                    if ("".equals(content)) {
                        content = "{}";
                    }
                    JSONObject billObj = new JSONObject(content);
                    // The title is cut to its last path segment before it is used as a file name,
                    // and the type is whatever follows the last dot: "a/b/report.v2.pdf" gives
                    // name "report.v2" and type "pdf"; a title with no dot keeps the whole title
                    // as the name and an empty type.
                    String titleStr = baseFileName(JsonUtil.getJasonValue(billObj, "msgTitle", ""));
                    String fileName = "";
                    String fileType = "";
                    if (titleStr.contains(".")) {
                        fileType = titleStr.substring(titleStr.lastIndexOf(".") + 1);
                        fileName = titleStr.substring(0, titleStr.lastIndexOf("."));
                    } else {
                        fileName = titleStr;
                    }
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setFileId(mgsId);
                    fileEntity.setFileType(fileType);
                    fileEntity.setTempFileName(fileName);
                    fileEntity.setFileName(titleStr);

                    // msgContent is a JSON array whose element 1 holds the size text after a
                    // colon: full-width and in parentheses from the server ("label：(1.5MB)"
                    // gives "1.5MB", 1.5 * 1024 * 1024 = 1572864 bytes), plain from the chat.
                    String contentString = JsonUtil.getJasonValue(billObj, "msgContent", "");
                    if (!"".equals(contentString)) {
                        JSONArray stringListArray = new JSONArray(contentString);
                        String Fsize = stringListArray.get(1).toString();
                        String[] strSize = Fsize.split("[：:]");
                        String fileSize = strSize[1].replace("(", "").replace(")", "").trim();

                        double fileNum = 0;
                        String fSize = fileSize.toUpperCase();
                        // The KB, MB and GB checks run before the bare B check because all three
                        // suffixes also end in B; testing B first would try to parse "1.5M" as a
                        // number. A text with none of these suffixes leaves the size at 0.
                        if (fSize.endsWith("KB")) {
                            fileNum = Double.parseDouble(fSize.substring(0, fSize.indexOf("KB")));
                            fileNum = fileNum * 1024;
                        } else if (fSize.endsWith("MB")) {
                            fileNum = Double.parseDouble(fSize.substring(0, fSize.indexOf("MB")));
                            fileNum = fileNum * 1024;
                            fileNum = fileNum * 1024;
                        } else if (fSize.endsWith("GB")) {
                            fileNum = Double.parseDouble(fSize.substring(0, fSize.indexOf("GB")));
                            fileNum = fileNum * 1024;
                            fileNum = fileNum * 1024;
                            fileNum = fileNum * 1024;
                        } else if (fSize.endsWith("B")) {
                            fileNum = Double.parseDouble(fSize.substring(0, fSize.indexOf("B")));
                        }
                        // longValue drops the fraction: "1.3KB" gives 1331.2, which is stored as
                        // 1331 bytes.
                        Double fileSizeTemp = new Double(fileNum);
                        fileEntity.setFileSize(fileSizeTemp.longValue());
                    }

                    String absolutePath = StorageUtils.getFileCachePath(context);
                    // Without a filePath the file goes to the cache directory under its title; if
                    // that name is taken, "name(1).type" up to "name(999).type" are tried and the
                    // first free one is used, and if all are taken the last one is deleted. Either
                    // way the target does not exist afterwards, so this branch always downloads
                    // rather than opening an older copy. Example: with report.pdf and
                    // report(1).pdf present, report(2).pdf is downloaded.
                    if (StringUtils.isEmpty(filePath)) {
                        fileEntity.setDownloadPath(absolutePath);
                        File tmpFile = new File(fileEntity.getDownloadPath(), fileEntity.getFileName());
                        if (tmpFile.exists()) {
                            for (int i = 1; i < 1000; i++) {
                                fileEntity.setFileName(fileName + "(" + i + ")" + "." + fileType);
                                tmpFile = new File(fileEntity.getDownloadPath(), fileEntity.getFileName());
                                if (!tmpFile.exists()) {
                                    break;
                                }
                            }
                            if (tmpFile.exists()) {
                                tmpFile.delete();
                            }
                        }
                    } else {
                        // A filePath inside the cache directory is split into that directory and
                        // its last segment, which replaces the title as the file name; any other
                        // filePath is taken as a subdirectory under the cache directory, and the
                        // title stays the name. In this branch an existing file is opened
                        // directly.
                        if (filePath.contains(absolutePath)) {
                            fileEntity.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
                            fileEntity.setDownloadPath(absolutePath);
                        } else {
                            fileEntity.setDownloadPath(absolutePath + File.separator + filePath);
                        }
                    }

                    File targetFile = new File(fileEntity.getDownloadPath(), fileEntity.getFileName());
                    if (targetFile.exists()) {
                        //存在，直接查看
                        FileUtils.openFile(context, targetFile);
                    } else {
                        //不存在，下载并查看
                        FileUploadApi fileUploadApi = new FileUploadApi();
                        fileUploadApi.viewFileAction(context, fileEntity);
                    }

                    // The callback gets the full path where the file was looked for, the same path
                    // that was passed to openFile or viewFileAction.
                    if (callback != null) {
                        callback.resultCall(fileEntity.getDownloadPath() + File.separator + fileEntity.getFileName());
                    }
                } catch (JSONException e) {
                }

            }
        };

        AppCallListener.systemMsgCallListener = new SystemMsgCallListener() {
            @Override
            public void startActivityForSystemMsg(Activity activity, String param) {
                // Copies the fields the target module needs into a new JSON object: title and
                // msgId only when title is non-blank, appId, answerMode and sendTime only when
                // present, and the file fields from the nested content JSON. The jump in finally
                // runs even when parsing fails, with blank linkType and linkId and whatever fields
                // were copied before the failure.
                String linkId = "";
                String linkType = "";
                JSONObject jsonObject = new JSONObject();
                JSONObject jb = null;
                try {
                    jb = new JSONObject(param);
                    if(!TextUtils.isEmpty(JsonUtil.getJasonValue(jb, "title"))){
                        jsonObject.put("msgTitle", JsonUtil.getJasonValue(jb, "title"));
                        jsonObject.put("msgId", JsonUtil.getJasonValue(jb, "msgId"));
                    }
                    if (jb.has("appId")){
                        jsonObject.put("appId", JsonUtil.getJasonValue(jb, "appId"));
                    }
                    linkType = JsonUtil.getJasonValue(jb, "linkType");
                    linkId = JsonUtil.getJasonValue(jb, "linkId");
                    if (jb.has("answerMode")) {
                        jsonObject.put("answerMode", JsonUtil.getJasonIntValue(jb, "answerMode"));
                    }
                    if (jb.has("paperDisplay")) {
                        //paperDisplay没用到，不需要存
                        JsonUtil.getJasonIntValue(jb, "paperDisplay");
                    }
                    String content = JsonUtil.getJasonValue(jb, "content", "");
                    if (!StringUtils.isEmpty(content)) {
                        JSONObject contentObj = new JSONObject(content);
                        jsonObject.put("fileName", JsonUtil.getJasonValue(contentObj, "msgTitle", ""));
                        jsonObject.put("msgViewOnly", JsonUtil.getJasonIntValue(contentObj, "msgViewOnly"));
                        jsonObject.put("customSign", JsonUtil.getJasonValue(contentObj, "customSign"));
                        jsonObject.put("mobileurl", JsonUtil.getJasonValue(contentObj, "mobileurl"));
                        jsonObject.put("msgCategory", JsonUtil.getJasonValue(contentObj, "msgCategory"));
                    }
                    if (jb.has("sendTime")) {
                        jsonObject.put("sendTime", JsonUtil.getJasonValue(jb, "sendTime"));
                    }

                } catch (Exception e) {
                } finally {
                    HtModuleJumpUtil.jumpToModule(activity, linkType, linkId, 2, jsonObject.toString(), false, true);
                }
            }
        };
        // Jump跳转
        AppCallListener.jumpModuleListener = new JumpModuleListener() {
            @Override
            public void jump(Context context, Fragment fragment, String pageMark, String traceId, int tracePageMark, String displayName) {
                // The jump callbacks do no work of their own; each forwards its arguments
                // unchanged to HtModuleJumpUtil or JumpMenuManager, which pick the target screen.
                HtModuleJumpUtil.jumpToModule(context, fragment, pageMark, traceId, tracePageMark, displayName);
            }

            @Override
            public Fragment getFragmentByTraceMark(int tracePageMark, String pageMark, int mark) {
                return JumpMenuManager.getFragmentByTraceMark(tracePageMark, pageMark, mark);
            }

            @Override
            public void JumpToModule(Context context, GrantMenuEntity.QuickLinkItem linkItem) {
                JumpMenuManager.JumpToModule(context, linkItem);
            }

            @Override
            public void startActivity(Context context, String className, Bundle data) {
                HtModuleJumpUtil.startActivity(context, className, data);
            }

            @Override
            public void showDialog(Context context, String type, Map<String, Object> data, AppResultCall callback) {
                HtModuleJumpUtil.showDialog(context, type, data, callback);
            }
        };

        // IM单条会话未读消息个数变化
        if (!countObserversAdded) {
            // Both session events recount the total unread messages through RecentContactUtil and
            // push that total, not a difference, to every registered chat listener.
            LiveEventBus.get("im_message_set_change", ImMessageSet.class)//会话
                    .observeForever(imMessageSet -> {
                        int totalUnreadNum = RecentContactUtil.instance(mApplication).getTotalUnReadMessageNum();
                        notifyRecentUnreadNum(totalUnreadNum);
                    });
            // IM 会话信息更新
            LiveEventBus.get("im_message_set_info_update", ImMessageSet.class)
                    .observeForever(imMessageSet -> {
                        int totalUnreadNum = RecentContactUtil.instance(mApplication).getTotalUnReadMessageNum();
                        notifyRecentUnreadNum(totalUnreadNum);
                    });
        }
        // 刷新IM聊天待办
        HtImNetModel htImNetModel = new HtImNetModel();
        // The to-do count is fetched on every call, not only the first, so each new route setup
        // refreshes it; the result reaches the listeners through notifyRecentToDoNum.
        htImNetModel.getHandleCount(this::notifyRecentToDoNum);

        // The flag is set only after the to-do observer is added, which is why the first check
        // above leaves it alone; both checks see false on the first call and true on later calls.
        if (!countObserversAdded) {
            LiveEventBus.get("oa_chat_recent_todo_badge_update", Integer.class)
                    .observeForever(this::notifyRecentToDoNum);
            countObserversAdded = true;
        }
    }

    /**
     * 初始化IM相关数据
     */
    public void initHtImData(Activity context){

        // 判断是否已经登录成功，登录下成功才能去调用下面的方法
        if(!App.IS_LOGIN){
            // Precondition: a login must have finished, because the chat flag read below comes
            // from the ServerInitBean saved during login.
            throw new IllegalStateException("Please call the doHtImLogin method first");

        }
        //初始化IM聊天相关的参数
        if(App.ServerInitBean().getUserChatFlag()){
            // For chat users, the in-memory contact and group caches are emptied and refilled from
            // the local database before the client registers, so data of a previous account does
            // not remain in memory.
            ChatMemCache.clearAll();
            ChatMemCache.initContactFromLocalDb(mApplication);
            ChatMemCache.initGroupFromLocalDb(mApplication);
            // 轮询判断IMServer地址是否已经获取到，然后进行IM的登录
            imLoginTimer = new Timer();
            imLoginTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (!StringUtils.isTrimEmpty(App.IMServerURL())) {
                        ChatClient.instance().registerClient(mApplication, context);
                        // The task cancels itself and the timer and clears both fields, so the
                        // client is registered only once and doHtImLogout later finds nothing to
                        // cancel.
                        imLoginTimerTask.cancel();
                        imLoginTimer.cancel();
                        imLoginTimerTask = null;
                        imLoginTimer = null;
                    }
                }
            };

            imLoginTimer.schedule(imLoginTimerTask, 500, 500);

            // The Handler is bound to the calling thread's Looper, so this method must be called
            // on a thread that has one, such as the main thread; Looper.myLooper returns null
            // elsewhere and the Handler constructor then fails.
            RecentContactUtil.instance(context)
                    .loadDbMessageSets(new Handler(Looper.myLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            // Only the message code 4194305 is acted on, by asking
                            // RecentContactUtil for the total unread count; other codes are
                            // ignored.
                            if (msg.what == 4194305) {
                                RecentContactUtil.instance(context).getTotalUnReadMessageNum();
                            }
                        }
                    });
        }else{
            // Without chat, ChatThreadManager loads the chat faces and the unread message count in
            // place of the IM client.
            ChatThreadManager.getInstance(mApplication).loadChatFace();
            ChatThreadManager.getInstance(mApplication).initMsgUnreadNum();
        }


    }

    /**
     * 登出接口
     */
    public void doHtImLogout(Activity activity){

        // Both login flags are cleared first, so the foreground handler, which checks
        // App.IsLogoutStatus, stops calling the chat SDK during logout. The chat flag below is
        // still read before App.clearServer runs.
        App.IS_LOGIN = false;

        App.saveIsLogout(false);
        // A login poll still waiting for the IM URL is stopped here so that it cannot register the
        // client after logout.
        if (imLoginTimer != null) {
            if (imLoginTimerTask != null) {
                imLoginTimerTask.cancel();
                imLoginTimerTask = null;
            }
            imLoginTimer.cancel();
            imLoginTimer = null;
        }
        // The same chat flag that chose the login path chooses the teardown: the IM client logs
        // out for chat users, and ChatThreadManager is destroyed otherwise.
        if(App.ServerInitBean().getUserChatFlag()){
            ChatClient.instance().logout(activity);

        }else{
            ChatThreadManager.getInstance(activity).onDestroy();
        }
        new CommonNetApi().logout();
        App.clearServer();


        //清楚会话缓存
        LiveEventBus.get("im_logout_broadcast_notice").post(-9999);

    }

    /**
     * 扫一扫
     */
    public void openHtImScanQr(final Context context){
        // Camera permission is requested with a tip window; the scanner, with its photo option
        // enabled, opens only when every requested permission is granted, and a partial grant and
        // a denial both show the same manual-enable toast.
        XXPermissionsUtil.getInstance().with(context)
                .permission(Manifest.permission.CAMERA)
                .showWindowTips(context.getString(R.string.permission_description_camera),context.getString(R.string.permission_description_camera_desc3))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            Intent intent = new Intent(context, QRcodeActivity.class);
                            intent.putExtra("isShowPhoto", true);
                            context.startActivity(intent);
                        }else{
                            ToastUtils.showShort(context.getString(R.string.permission_description_camera_manually_open_tips2));
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        ToastUtils.showShort(context.getString(R.string.permission_description_camera_manually_open_tips2));
                    }
                });
    }

    /**
     * 发起聊天
     */
    public void sendHtImChat(Context context){
        // The current user's Uuid goes into the static ban list of ContactSelectActivity so the
        // user cannot pick themselves; 2097154 is passed to the picker as its type.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2097154);
        List<String> selectedContacts = new ArrayList<>();
        selectedContacts.add(App.Uuid());
        ContactSelectActivity.banSelectNewList = selectedContacts;
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Null listeners and ones already present by equals are ignored, so registering the same
     * object twice still gives one callback per change.
     */
    public void addHtImChatListener(HtImChatListener listener){
        if(htImChatListenerList != null){
            if(listener != null){
                if(!htImChatListenerList.contains(listener)){
                    htImChatListenerList.add(listener);
                }
            }
        }
    }
    /**
     * Removes the first entry equal to the listener; a listener that was never added, or null, is
     * ignored.
     */
    public void removeHtImChatListener(HtImChatListener listener){
        if(htImChatListenerList != null){
            if(listener != null){
                htImChatListenerList.remove(listener);
            }
        }
    }

    /**
     * Drops every chat listener; count changes still arrive through the LiveEventBus observers but
     * reach nobody until a listener is added again.
     */
    public void removeAllHtImChatListener(){
        if(htImChatListenerList != null){
            htImChatListenerList.clear();
        }
    }

    /**
     * 取文件名中最后一段（去掉目录部分）
     */
    private static String baseFileName(String name) {
        // Keeps only the part after the last slash or backslash, so both "docs/a.txt" and a
        // backslash-separated path ending in a.txt give "a.txt". A name ending in a separator
        // gives "", and "." or ".." also give "", so the result never names the directory itself
        // or its parent when it is joined to it.
        if (name == null) {
            return "";
        }
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }

    /**
     * UPRTC SDK（音视频） 初始化判断
     * @return 是否进行初始化
     */
    private boolean shouldInit() {
        // Returns true only when the running-process entry whose pid matches this process is named
        // exactly like the package, which is the app's main process; processes started with a
        // ":suffix" name get false.
        ActivityManager am = ((ActivityManager) mApplication.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mApplication.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * IM sdk 注册进程切换监听器 （App 前后台切换生命周期监听）
     */
    private void foregroundListener() {

        // When the app comes to the foreground, a logged-in session resumes: without chat,
        // ChatThreadManager resumes; with chat, if the IM SDK is not initialized but App.IS_LOGIN
        // is set, the client registers again once an IM URL is known, and in every other case
        // doForeground is called with the current time. The foreground flag, notification clearing
        // and badge reset run whether or not a user is logged in.
        ForegroundCallbacks.init(mApplication);
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                KLog.d("TAG", "当前程序切换到前台");
                if (App.IsLogoutStatus()) {
                    if (!App.ServerInitBean().getUserChatFlag()) {
                        ChatThreadManager.getInstance(mApplication).onResume();
                    } else {

                        if (!SIMManager.getInstance().isInitialed() && App.IS_LOGIN) {
                            if (!StringUtils.isTrimEmpty(App.IMServerURL())) {
                                ChatClient.instance().registerClient(mApplication, mApplication);
                            }

                        } else {
                            SIMManager.getInstance().doForeground(System.currentTimeMillis(), new SIMCallBack() {
                                @Override
                                public void onSuccess() {
                                    KLog.d("TAG", "当前程序切换到前台");
                                }

                                @Override
                                public void onError(int i, String s) {
                                    KLog.d("TAG", "当前程序切换到前台 i=" + i + " s=" + s);
                                }
                            });
                        }
                        // The group invite refresh event is posted only after a completed login,
                        // and only when the chat version reports the group-on-top flag.
                        if (App.IS_LOGIN) {
                            if (ChatVersionManager.isHasGroupOnTopFlag()) {
                                LiveEventBus.get("im_group_invite_recent").post("刷新进群邀请提醒");
                            }
                        }
                    }
                }
                App.IS_APP_FOREGROUND = true;
                try {
                    // All of the app's notifications are cleared when it comes to the foreground;
                    // any exception from the notification service is swallowed.
                    NotificationManager nMgr = (NotificationManager) mApplication.getSystemService(
                            Context.NOTIFICATION_SERVICE);
                    nMgr.cancelAll();
                } catch (Exception e) {
                }
                // For the manufacturer strings listed here, the home screen badge is also set to 0
                // through the launcher's content provider; equalsIgnoreCase makes the match
                // case-insensitive.
                if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "PTAC".equalsIgnoreCase(Build.MANUFACTURER)) {
                    //华为手机进入前台就消除桌面角标
                    setHuaWeiBadgeNum(mApplication, 0);
                }
                if ("HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
                    //荣耀手机进入前台就消除桌面角标
                    setHonorBadgeNum(mApplication, 0);
                }
            }

            @Override
            public void onBecameBackground() {
                // Going to the background mirrors the foreground handler: only a logged-in session
                // is paused, through ChatThreadManager without chat or SIMManager.doBackground
                // with chat, and App.IS_APP_FOREGROUND is cleared in every case.
                KLog.d("TAG", "当前程序切换到后台");
                if (App.IsLogoutStatus()) {
                    if (!App.ServerInitBean().getUserChatFlag()) {
                        ChatThreadManager.getInstance(mApplication).onPause();

                    } else {
                        SIMManager.getInstance().doBackground(System.currentTimeMillis(), new SIMCallBack() {
                            @Override
                            public void onSuccess() {
                                KLog.d("TAG", "当前程序切换到后台");
                            }

                            @Override
                            public void onError(int i, String s) {
                                KLog.d("TAG", "doBackground() 当前程序切换到后台 i=" + i + " s=" + s);
                            }
                        });
                    }
                }
                App.IS_APP_FOREGROUND = false;

            }
        });
    }

    /**
     * 华为手机设置角标数量
     *
     * @param count
     */
    private void setHuaWeiBadgeNum(final Context context, final int count) {
        // Sends the package, the launcher activity class name built from the package plus
        // ".welcome.WelcomeActivity", and the count to the launcher's badge provider through
        // ContentResolver.call. On a device without that provider the call throws, and the
        // exception is swallowed so that the foreground handler continues.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", context.getPackageName() + ".welcome.WelcomeActivity");
            bundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
        }

    }

    /**
     * 荣耀手机设置角标数量
     *
     * @param count
     */
    public void setHonorBadgeNum(final Context context, final int count) {
        // Same request as setHuaWeiBadgeNum, sent to a different launcher provider authority;
        // unlike that method, this one is public.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", context.getPackageName() + ".welcome.WelcomeActivity");
            bundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.hihonor.android.launcher.settings/badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
        }
    }



    /**
     * 服务器初始化
     */
    private  void requestServerInit(String languageType, final LoginBean loginBean) {


        // The first request goes to App.ServerUrl, with the service, method and language written
        // into a JSON string by concatenation and sent with a form-urlencoded media type.
        String jsonValue = "{\"service\":\"DoLoginInitService\",\"method\":\"DoLoginInit\",\"language\":\"" + languageType + "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), jsonValue);
        OaNetService doPost = RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class);
        doPost.doPost(body)
                .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            KLog.d(response);
                            // An HTML document in place of the service response is reported as a
                            // failed server init without any parsing.
                            if (response.contains("<!DOCTYPE html>")) {
                                if (serverInitCallbackListener != null) {
                                    serverInitCallbackListener.onError(-1, "服务器初始化失败");
                                }
                                return;
                            }
                            // A response carrying the marker text has the marker removed and is
                            // decoded by AppUtils first; every response then goes through
                            // replaceSpecialDexAndDecode once more before JSON parsing, so a
                            // marked response passes through it twice.
                            if (response.contains("htoa")) {
                                response = String.valueOf(AppUtils.oaDecode(AppUtils.replaceSpecialDexAndDecode(response.replace("htoa", "")).toCharArray(), 17));
                            }
                            response = AppUtils.replaceSpecialDexAndDecode(response);
                            KLog.d(response);
                            // Only a null BaseResponse, which Gson returns for empty text, or an
                            // exception reaches the error below; a response whose info yields no
                            // OaInitBean still goes on to requestLoginInit. When App.IsHideChat is
                            // set, the chat flag is forced off before saving.
                            BaseResponse baseResponse = new Gson().fromJson(response, BaseResponse.class);
                            if (baseResponse != null) {
                                OaInitBean oaInitBean = JsonUtil.instance().mapToObject((Map<String, Object>) baseResponse.getInfo(), OaInitBean.class);
                                if (oaInitBean != null) {
                                    if (App.IsHideChat()) {
                                        oaInitBean.setUserChatFlag(false);
                                    }
                                    App.saveOaInitBean(oaInitBean);
                                }
                                requestLoginInit(loginBean);
                                return;
                            }
                        } catch (Exception ignored) {
                        }

                        if (serverInitCallbackListener != null) {
                            serverInitCallbackListener.onError(-1, "服务器初始化失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.d(e);
                        String message = "服务器初始化失败";
                        // A ResponseThrowable from the exception transformer carries a message for
                        // the user; any other error falls back to the generic server init text.
                        // The later steps follow the same rule.
                        if (e instanceof ResponseThrowable) {
                            message = ((ResponseThrowable) e).message;
                        }
                        if (serverInitCallbackListener != null) {
                            serverInitCallbackListener.onError(-1, message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 登录参数初始化
     */
    private void requestLoginInit(LoginBean loginBean) {
        // Fetches the login init data, this time as a typed ServerInitBean through OaNetModel, and
        // saves it; its chat flag chooses the later branches in doLogin, initHtImData,
        // doHtImLogout and the foreground handler. IsHideChat forces that flag off here as well.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("DoLoginInitService");
        requestBean.setMethodName("DoLoginInit");
        new OaNetModel().doPost(requestBean)
                .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<ServerInitBean>() {
                    @Override
                    public void onResult(ServerInitBean serverInitBean) {
                        if (App.IsHideChat()) {
                            serverInitBean.setUserChatFlag(false);
                        }
                        App.saveServerInitBean(serverInitBean);
                        // doLogin follows whenever a bean is given, which the call from
                        // requestServerInit always does, since doHtImLogin creates a new
                        // LoginBean.
                        if (loginBean == null) {
                            if (serverInitCallbackListener != null) {
                                serverInitCallbackListener.onError(-1, "登录失败");
                            }
                        } else {
                            doLogin(loginBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = "登录初始化失败";
                        if (e instanceof ResponseThrowable) {
                            ResponseThrowable responseThrowable = (ResponseThrowable) e;
                            message = responseThrowable.message;
                        }

                        if (serverInitCallbackListener != null) {
                            serverInitCallbackListener.onError(-1, message);
                        }
                    }
                });

    }


    /**
     * 开始登录
     */
    private void doLogin(final LoginBean loginBean) {
        // The request carries the app version code and the user check info formatted by LoginBean,
        // and is marked as a white-list service.
        Map<String, Object> jsonParams = new HashMap<String, Object>() {{
            put("appVersion", AppUtils.getAppVersionCode(mApplication));
            put("checkUserInfo", loginBean.formatHttpParam());
        }};

        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("DoLoginService");
        requestBean.setMethodName("DoLogin");
        requestBean.setMapParams(jsonParams);
        requestBean.setWhiteListService(true);
        new OaNetModel().doPost(requestBean)
                .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<UserInformation>() {
                    @Override
                    public void onResult(UserInformation userInformation) {
                        // User data, auth token, login bean, menu ranks and login history are all
                        // saved before the password check below, so they are stored even when that
                        // check refuses the login.
                        App.saveUserFullInformation(userInformation);

                            //登录服务器保存登录信息
                        App.saveLoginAuthBean(new AuthBean(userInformation.getToken(),

                                    loginBean.getLoginId(), loginBean.getDeviceUUID(),

                                    loginBean.getLanguageType()));


                            //保存此次的登录信息，以便下次直接登录
                            App.saveLoginBean(loginBean);
                            //如果重新登录，则需要重新加载权限菜单
                            OaBaseManager.loadUserMenuRankForPhone(userInformation.getRankInfo());
                            //保存登陆历史
                            App.saveLoginHistory(new LoginHistoryListBean(App.ServerUrl(),//当前用户服务器
                                    loginBean.getLoginId(),//当前用户名
                                    loginBean.getPassword()));//当前用户密码

                            // When the server reports that the password must be changed and it
                            // still equals the fixed initial one, login is refused with code -2
                            // and the logout flag is cleared; App.IS_LOGIN stays false from
                            // doHtImLogin.
                            if (userInformation.getModify() && "123456".equals(loginBean.getPassword())) {
                                //禁止初始密码登录
                                App.saveIsLogout(false);
                                if (serverInitCallbackListener != null) {
                                    serverInitCallbackListener.onError(-2, "禁止使用初始密码登录，请先修改密码后登录");
                                }
                                return;
                            }

                            // Chat users are not done yet, because success is reported only after
                            // the IM login; without chat, both flags are set and success is
                            // reported here.
                            if (App.ServerInitBean().getUserChatFlag()) {
                                //非初始密码，初始化聊天模块
                                initImServer();
                            } else {
                                App.saveIsLogout(true);
                                App.IS_LOGIN = true;
                                if (serverInitCallbackListener != null) {
                                    serverInitCallbackListener.onSuccess();
                                }
                            }


                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = "登录失败";
                        if (e instanceof ResponseThrowable) {
                            ResponseThrowable responseThrowable = (ResponseThrowable) e;
                            message = responseThrowable.message;
                        }

                        if (serverInitCallbackListener != null) {
                            serverInitCallbackListener.onError(-1, message);
                        }
                    }
                });
    }


    /**
     * 获取Im服务器地址
     */
    private void initImServer() {

        // Fetches the IM, push and video server addresses. Only a String result is parsed; any
        // other type, a null bean, or a missing or blank public IM address ends in the address
        // error below. The video and push addresses are optional and do not stop the IM login.
        new OaNetModel().getImServer()
                .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object obj) {
                        KLog.e("zzc", "initImServer：" + " " + obj);
                        if (obj instanceof String) {

                            ImServerBean imServerBean = JsonUtil.instance().getGson().fromJson((String) obj, ImServerBean.class);
                            if (imServerBean != null) {
                                String videoServerUrl = imServerBean.getVideoUrl();
                                if (!TextUtils.isEmpty(videoServerUrl) && !videoServerUrl.startsWith("http")) {
                                    if (App.ServerUrl().startsWith("https://")) {
                                        videoServerUrl = "https://" + videoServerUrl;
                                    } else {
                                        videoServerUrl = "http://" + videoServerUrl;
                                    }
                                }

                                App.instance().IMVideoServerURL = videoServerUrl;

                            }
                            if (imServerBean != null && imServerBean.getPush() != null) {
                                // A push address is formed only when its public value is
                                // non-blank; the local value is passed to formImServer as the
                                // fallback.
                                String pushPublicIp = imServerBean.getPush().get("public");
                                String pushLanIp = imServerBean.getPush().get("local");
                                if (!StringUtils.isTrimEmpty(pushPublicIp)) {
                                    App.instance().IMPushServerURL = formImServer(pushPublicIp, true, pushLanIp);
                                }
                            }

                            if (imServerBean != null && imServerBean.getIm() != null) {
                                String imPublicIp = imServerBean.getIm().get("public");
                                String imLanIp = imServerBean.getIm().get("local");
                                if (!StringUtils.isTrimEmpty(imPublicIp)) {
                                    // This saved URL is the value the initHtImData poll waits for.
                                    // Once it is non-blank, the IM server is marked ready and the
                                    // IM login runs with the credentials and device UUID that
                                    // doLogin saved; the return skips the error report below.
                                    App.saveIMServerURL(formImServer(imPublicIp, false, imLanIp));
                                    if (!StringUtils.isTrimEmpty(App.IMServerURL())) {
                                        App.instance().IMServerReady = true;

                                        doImLogin(App.LoginBean().getLoginId(), App.LoginBean().getPassword(), App.LoginBean().getDeviceUUID());
                                        return;
                                    }
                                }
                            }
                        }
                        if (serverInitCallbackListener != null) {
                            serverInitCallbackListener.onError(-1, "获取IM服务地址失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = "获取IM服务地址失败";
                        if (e instanceof ResponseThrowable) {
                            ResponseThrowable responseThrowable = (ResponseThrowable) e;
                            message = responseThrowable.message;
                        }

                        if (serverInitCallbackListener != null) {
                            serverInitCallbackListener.onError(-1, message);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The IM login returns the token and its expiry in response headers and the user data in the
     * JSON body; a missing expire header counts as 0.
     */
    private void doImLogin(String loginId, String pwd, String imDeviceUUID) {

        try {

            new IMLoginNetModel().doImLogin(loginId, pwd, imDeviceUUID, mApplication)
                    .compose(RxUtils.observableToMain())
                            .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<String> response) {
                            KLog.e("zzc", "onNext:" + response);

                            String token = response.headers().get("token");
                            int expire = response.headers().get("expire") != null ? JsonUtil.getObjectIntValue(response.headers().get("expire")) : 0;
                            int code = response.code();
                            // Success needs HTTP 200, body code 1 and a non-blank token header. A
                            // body code of -14 is reported with listener code -2, any other code
                            // except 1 with -1, and a too-low encryption version with -3 after the
                            // OA session is logged out.
                            if (code == 200) {
                                String data = response.body();
                                BaseJsonResponse baseResponse = JsonUtil.instance().getGson().fromJson(data, BaseJsonResponse.class);
                                KLog.e("zzc", "onNext baseResponse:" + baseResponse);
                                if (baseResponse.getCode() != 1) {
                                    App.IS_LOGIN = false;
                                    App.saveIsLogout(false);
                                    String message = "IM 服务登录失败，请联系管理员";
                                    if (!StringUtils.isTrimEmpty(baseResponse.getMsg())){
                                        message = baseResponse.getMsg();
                                    }

                                    if (baseResponse.getCode() == -14){
                                        if (serverInitCallbackListener != null) {
                                            serverInitCallbackListener.onError(-2,message);
                                        }
                                    } else {
                                        if (serverInitCallbackListener != null) {
                                            serverInitCallbackListener.onError(-1,message);
                                        }
                                    }
                                    return;
                                }
                                ImUserBean imUserBean = JsonUtil.instance().mapToObject((Map<String, Object>) baseResponse.getData(), ImUserBean.class);
                                if (imUserBean != null) {
                                    if (imUserBean.getVersionFlg()< 0) {
                                        //加密版本过低，提示升级SDK
                                        if (serverInitCallbackListener != null) {
                                            serverInitCallbackListener.onError(-3,"加密版本过低，请升级SDK!");
                                        }
                                        //使用组件提供的退出登录
                                        new CommonNetApi().logout();
                                        return;
                                    }
                                    // The decrypt version is taken when the role covers all users;
                                    // otherwise it is taken from the first rule the user's level
                                    // passes: category 0 needs an equal level, 1 a user level
                                    // above the rule's, 2 a user level below it. Example: user
                                    // level 3 with rules [category 1 level 5, category 2 level 4]
                                    // fails the first (3 > 5 is false) and passes the second (3 <
                                    // 4). With no match, App.IMEncodeVersion keeps its earlier
                                    // value.
                                    if(imUserBean.getDecryptRole() != null){
                                        if(imUserBean.getDecryptRole().getIsAll() == 1){
                                            App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                        }else{
                                            List<ImUserBean.DecryptLevel> decryptLevelList = imUserBean.getDecryptRole().getDecryptLevels();
                                            if(decryptLevelList != null && decryptLevelList.size() > 0){
                                                for (ImUserBean.DecryptLevel level:
                                                        decryptLevelList) {
                                                    if(level.getCategory() == 0){
                                                        if(level.getLevel() == imUserBean.getUser().getLevel().intValue()){
                                                            App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                            break;
                                                        }
                                                    }else if(level.getCategory() == 1){
                                                        if(imUserBean.getUser().getLevel() > level.getLevel()){
                                                            App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                            break;
                                                        }
                                                    }else if(level.getCategory() == 2){
                                                        if(imUserBean.getUser().getLevel() < level.getLevel()){
                                                            App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Body code 1 with a blank token still fails; the body message
                                // replaces the default text when present.
                                if (StringUtils.isTrimEmpty(token)) {
                                    String message = "IM 服务登录失败，请联系管理员";
                                    if (!StringUtils.isTrimEmpty(baseResponse.getMsg())){
                                        message = baseResponse.getMsg();
                                    }

                                    if (serverInitCallbackListener != null) {
                                        serverInitCallbackListener.onError(-1,message);
                                    }
                                } else {
                                    // Token, expiry and IM user are stored, and endpoint is
                                    // started, before App.IS_LOGIN is set and onSuccess is called,
                                    // so the success callback sees a complete login state; the
                                    // endpoint call is not awaited.
                                    App.saveIMToken(token);
                                    App.instance().IMTokenExpireTime = expire;
                                    App.saveImUserInfo(imUserBean);
                                    AiLoginManager.onImLoginSuccess();
                                    App.saveIsLogout(true);
                                    endpoint();
                                    App.IS_LOGIN = true;
                                    if (serverInitCallbackListener != null) {
                                        serverInitCallbackListener.onSuccess();
                                    }
                                }
                            } else {
                                // A non-200 HTTP status is reported with the generic IM error
                                // text.
                                if (serverInitCallbackListener != null) {
                                    serverInitCallbackListener.onError(-1,"IM 服务登录失败，请联系管理员");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            KLog.e("zzc", "onError:" + e.getMessage());

                            String message = "IM 服务登录失败，请联系管理员";
                            if (e instanceof ResponseThrowable) {
                                ResponseThrowable responseThrowable = (ResponseThrowable) e;
                                message = responseThrowable.message;
                            }

                            if (serverInitCallbackListener != null){
                                serverInitCallbackListener.onError(-1,message);
                            }
                        }

                        @Override
                        public void onComplete() {
                            KLog.e("zzc", "onComplete:");

                        }
                    });
        }catch (Exception e){
            // Reached when building or subscribing the request throws synchronously; it reports
            // the same generic text as a failed IM login.
            if (serverInitCallbackListener != null){
                serverInitCallbackListener.onError(-1,"IM 服务登录失败，请联系管理员");
            }
        }

    }

    private void endpoint() {
        // Calls the IM endpoint service once after the IM login; both the result and any error are
        // ignored, so login success does not depend on it.
        new ImNetModel().endpoint()
                .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNotToastDisposableObserver() {
                    @Override
                    public void onResult(Object obj) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                });

    }


    private String formImServer(String serverUrl, boolean isPush, String lan) {
        // A blank public address falls back to the local one, which may itself be blank or null.
        if (StringUtils.isTrimEmpty(serverUrl)) {
            return lan;
        }
        KLog.e("zzc", "formImServer：ip： " + serverUrl + " ========= isPush:" + isPush + " ======== local:" + lan);
        if (serverUrl.contains("0.0.0.0")) {
            String serverurl = App.ServerUrl();
            KLog.e("zzc", "formImServer：serverurl： " + serverurl);
            // 去掉协议头后的服务器地址
            String serverHost = serverurl.replaceFirst("http://", "").replaceFirst("https://", "");
            String loginIp = "";
            try {
                String serverPath = serverUrl.replace("0.0.0.0", "");
                if (isPush) {
                    loginIp = serverHost.split(":")[0] + serverPath;
                } else if (!serverUrl.contains("http")) {
                    loginIp = serverUrl.replace("0.0.0.0", serverurl.split(":")[0] + ":" + serverurl.split(":")[1]);
                } else {
                    loginIp = serverUrl.replace("0.0.0.0", serverHost.split(":")[0]);
                }

            } catch (Exception ex) {

            }
            KLog.e("zzc", "formImServer：loginIp： " + loginIp);
            // Any exception while splitting, such as a server URL without a colon in the non-push
            // case, leaves loginIp as "", and that empty string is returned.
            return loginIp;
        } else {
            try {
                // A push address here is "name:port". The name is resolved to an IP and the port is
                // kept. A name that can't be resolved here, or an address without a port, is left
                // unchanged.
                if (isPush && serverUrl.length() > 2) {
                    serverUrl = InetAddress.getByName(serverUrl.split(":")[0]).getHostAddress() + ":" + serverUrl.split(":")[1];
                }
            } catch (UnknownHostException | RuntimeException ignore) {

            }
            return serverUrl;
        }
    }

    /**
     * 通知IM会话未读数变化
     * @param recentNum
     */
    private void notifyRecentUnreadNum(int recentNum){
        // Listeners are called in the order they were added; a listener must not add or remove
        // listeners inside the callback, because the for-each loop over the ArrayList would then
        // throw ConcurrentModificationException.
        if(htImChatListenerList != null && !htImChatListenerList.isEmpty()){
            for (HtImChatListener htImChatListener:
                    htImChatListenerList) {
                if(htImChatListener != null){
                    htImChatListener.onRecentMsgUnreadNum(recentNum);
                }
            }
        }
    }
    /**
     * 通知IM聊天待办数变化
     * @param recentToDoNum
     */
    private void notifyRecentToDoNum(int recentToDoNum){
        // Fed both by the getHandleCount result in setHtImRouteListener and by the
        // "oa_chat_recent_todo_badge_update" event; the same iteration rule as for unread counts
        // applies.
        if(htImChatListenerList != null && !htImChatListenerList.isEmpty()){
            for (HtImChatListener htImChatListener:
                    htImChatListenerList) {
                if(htImChatListener != null){
                    htImChatListener.onRecentToDoNum(recentToDoNum);
                }
            }
        }
    }
}
