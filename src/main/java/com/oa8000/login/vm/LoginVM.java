/*
 * Runs the login screen's network sequence and the password calls that reuse it. requestServerInit
 * fetches and decodes the server init data, then calls requestLoginInit, doLogin and, when the
 * server enables chat, initImServer and doImLogin; each step calls the next from its own success
 * handler. The chain shares the loginBean field, the inherited progressDialog (dismissed wherever
 * a path stops) and process-wide state saved through App. A finished chain ends in navigation to
 * DashboardActivity or ModifyPsActivity, or in a toast. doGetSMS, resetPassword and savePassWord
 * stand apart and report back through a ServiceCallback instead.
 */
package com.oa8000.login.vm;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.common.util.AiLoginManager;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.ImServerBean;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.bean.LoginBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.bean.ServerInitBean;
import com.oa8000.libcore.bean.UserInformation;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonNetApi;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.oa8000.libcore.http.ResponseThrowable;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.BaseJsonResponse;
import com.oa8000.libcore.http.oa.param.BaseResponse;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.roomdb.bean.LoginHistoryListBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.login.R;
import com.oa8000.login.dialog.InputCodeDialog;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.ModifyPsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * mContext, progressDialog and navigateTo come from BaseViewModelMVVM. The methods below replace
 * and dismiss progressDialog across several asynchronous callbacks, so a step that continues the
 * chain leaves it open for the next step.
 */
public class LoginVM extends BaseViewModelMVVM {
    /**
     * Set by requestServerInit and read later when requestLoginInit calls doLogin, so
     * requestLoginInit must only run after requestServerInit has stored it.
     */
    public LoginBean loginBean;
    /**
     * Stored by requestServerInit together with loginBean; starts at 0.
     */
    private int loginType = 0;
    /**
     * Receives the parsed IM server description in initImServer through postValue, just before
     * doImLogin starts.
     */
    public SingleLiveEvent<ImServerBean> imServerLiveData = new SingleLiveEvent();

    public SingleLiveEvent<Boolean> imLoginLiveData;
    /**
     * Replaced with a new OaNetModel at the start of each chained request, so it only refers to
     * the model of the latest call.
     */
    private OaNetModel netModel;
    public LoginNetModel loginNetModel;
    /**
     * One instance serves both the IM login request and the endpoint call that follows it.
     */
    private IMLoginNetModel imLoginNetModel = new IMLoginNetModel();

    public LoginVM(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Requests an SMS code for the user in loginBean through DoLoginService.DoGetSMS, sending the
     * bean's formatHttpParam() under checkUserInfo.
     */
    public void doGetSMS(final LoginBean loginBean, ServiceCallback<String> callback) {
        HashMap<String, Object> param = new HashMap<String, Object>() {{
            put("checkUserInfo", loginBean.formatHttpParam());
        }};
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("DoLoginService");
        requestBean.setMethodName("DoGetSMS");
        requestBean.setMapParams(param);
        requestBean.setWhiteListService(true);
        new OaNetModel().doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        // The caller's callback, when given, receives the raw response string.
                        if (callback != null)
                            callback.setResult(s);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; the callback then gets
                        // null, so the caller can tell a failure from a result.
                        super.onError(e);
                        if (callback != null)
                            callback.setResult(null);
                    }

                });
    }

    /**
     * 服务初始化
     */
    public void requestServerInit(final LoginBean loginBean, final int loginType) {
        // Entry point of the login chain: the bean and type are remembered for the later steps,
        // then the server init document is fetched in the bean's language.
        this.loginBean = loginBean;
        this.loginType = loginType;
        loginNetModel = new LoginNetModel();
        // The observer receives the raw body string and decodes and parses it itself, so a bad
        // body does not reach onError; it ends on the failure toast inside onNext.
        loginNetModel.doServerInit(loginBean.getLanguageType())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                .doOnSubscribe(this)
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Any exception while decoding or parsing is swallowed here and falls
                        // through to the same failure toast as a null parse result.
                        try {
                            KLog.d(s);
                            //将返回的字符串编码解码
                            if (s.contains("<!DOCTYPE html>")) {
                                // Reached when the body is an HTML page instead of data; the
                                // dialog is closed and the chain stops without calling
                                // requestLoginInit.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ToastUtils.showShort(mContext.getString(R.string.login_server_initialization_failed));
                                return;
                            }
                            String str = "";
                            // Bodies carrying the htoa marker have it stripped, then go through
                            // replaceSpecialDexAndDecode and oaDecode with key 17; unmarked bodies
                            // are used as received. Both kinds then pass through
                            // replaceSpecialDexAndDecode once more.
                            if (s.contains("htoa")) {
                                str = s.replace("htoa", "");
                                str = AppUtils.replaceSpecialDexAndDecode(str);
                                char[] chars = str.toCharArray();
                                str = String.valueOf(AppUtils.oaDecode(chars, 17));
                            } else {
                                str = s;
                            }
                            str = AppUtils.replaceSpecialDexAndDecode(str);
                            KLog.d(str);

                            BaseResponse result = JSON.parseObject(str, BaseResponse.class);
                            if (result != null) {
                                // The envelope's info part is turned into an OaInitBean through a
                                // JSON round trip.
                                OaInitBean oaInitBean = JSON.parseObject(JSON.toJSONString(result.getInfo()), OaInitBean.class);
                                if (null != oaInitBean) {
                                    // When App.IsHideChat() is true the chat flag is cleared
                                    // before saving, so the saved OaInitBean reports chat off.
                                    if (App.IsHideChat())
                                        oaInitBean.setUserChatFlag(false);

                                    App.saveOaInitBean(oaInitBean);
                                }
                                // A non-null envelope is enough to continue, even when its info
                                // did not parse to an OaInitBean.
                                requestLoginInit();
                                return;
                            }
                        } catch (Exception e) {
                        }

                        // Shared failure path for a null envelope or a swallowed exception.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort(mContext.getString(R.string.login_server_initialization_failed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.d(e);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Errors converted by exceptionTransformer arrive as ResponseThrowable and
                        // carry their own message to show; any other error gets the generic
                        // server-init text. The other handlers in this class use the same split
                        // with their own default texts.
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.login_server_initialization_failed));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    /**
     * Second step: posts DoLoginInitService.DoLoginInit and, on success, saves the ServerInitBean
     * and moves on to doLogin with the loginBean stored by requestServerInit.
     */
    public void requestLoginInit() {
        netModel = new OaNetModel();
        RequestBean params = new RequestBean();
        params.setServiceName("DoLoginInitService");
        params.setMethodName("DoLoginInit");

        netModel.doPost(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<ServerInitBean>() {
                    @Override
                    public void onResult(ServerInitBean result) {

                        // Order matters: hiding clears the flag first, then a true chat flag in
                        // the saved OaInitBean switches it back on. The saved ServerInitBean is
                        // what doLogin later checks to decide whether to start IM.
                        if (App.IsHideChat()) {
                            result.setUserChatFlag(false);
                        }
                        if (App.OaInitBean().getUserChatFlag()) {
                            result.setUserChatFlag(true);
                        }
                        App.saveServerInitBean(result);
                        // When App.ISZXBDL is set, login pauses for a code typed into
                        // InputCodeDialog; the loading dialog is closed while the user types and a
                        // new one is shown on confirm.
                        if (App.ISZXBDL) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            InputCodeDialog dialog = new InputCodeDialog(mContext);
                            dialog.setOnInputClickListener(new InputCodeDialog.onInputClickListener() {
                                @Override
                                public void onYesClick(String code) {
                                    progressDialog = new LoadingDialog(mContext, mContext.getString(R.string.login_loading_tips));
                                    progressDialog.show();
                                    // The entered code is set on the shared loginBean before
                                    // doLogin builds its request from that bean.
                                    loginBean.setCode(code);
                                    doLogin(loginBean);
                                }

                                // Cancelling does nothing more, so the chain simply stops with no
                                // loading dialog on screen.
                                @Override
                                public void onNoClick() {

                                }
                            });
                            dialog.show();
                        } else {
                            doLogin(loginBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // A failure here ends the chain; nothing saved by requestServerInit is
                        // cleared.
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.login_login_initialization_failed));

                        }

                    }

                });
    }

    /**
     * Third step: posts DoLoginService.DoLogin with the app version code and the bean's
     * checkUserInfo, then stores the session and picks the next screen or starts IM.
     */
    public void doLogin(final LoginBean loginBean) {
        KLog.e("zzc", "PUSH_LOG App.deviceToken=" + App.deviceToken);
        KLog.e("zzc", "PUSH_LOG LoginBean loginId=" + loginBean.getLoginId());
        netModel = new OaNetModel();
        HashMap<String, Object> param = new HashMap<String, Object>() {{
            put("appVersion", AppUtils.getAppVersionCode(mContext));
            put("checkUserInfo", loginBean.formatHttpParam());
        }};
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("DoLoginService");
        requestBean.setMethodName("DoLogin");
        requestBean.setMapParams(param);
        requestBean.setWhiteListService(true);

        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<UserInformation>() {
                    @Override
                    public void onResult(UserInformation result) {

                        KLog.e("zzc", "touxiang headImg=" + result.getHeadImg());
                        // All session data is saved before the screen choice below, so it is in
                        // place whichever branch runs, including the forced password change.
                        App.saveUserFullInformation(result);
                        String loginId = loginBean.getLoginId();
                        // A non-empty userShowId from the server replaces the typed login id in
                        // the saved AuthBean only; the login history entry below still records the
                        // typed id.
                        if (!StringUtils.isEmpty(result.getUserShowId())) {
                            loginId = result.getUserShowId();
                        }
                        // The AuthBean pairs the server token with the device UUID and language of
                        // the bean used to log in.
                        AuthBean authBean = new AuthBean(result.getToken(), loginId, loginBean.getDeviceUUID(), loginBean.getLanguageType());
                        App.saveLoginAuthBean(authBean);
                        App.saveLoginBean(loginBean);
                        OaBaseManager.loadUserMenuRankForPhone(result.getRankInfo());
                        // A login history entry is saved with the current server URL and the typed
                        // login id and password.
                        LoginHistoryListBean loginHistoryListBean = new LoginHistoryListBean(App.ServerUrl(), loginBean.getLoginId(), loginBean.getPassword());
                        App.saveLoginHistory(loginHistoryListBean);
                        // getModify forces a password change first: the two flags only choose the
                        // toast text, then ModifyPsActivity opens after saveIsLogout(false), with
                        // IS_LOGIN left as it was.
                        if (result.getModify()) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (result.isInitPasswordFlg()) {
                                ToastUtils.showShort(mContext.getString(R.string.login_change_password_is_init));
                            } else if (result.isWeakFlg()) {
                                ToastUtils.showShort(mContext.getString(R.string.login_change_password_rule_mismatch));
                            } else {
                                ToastUtils.showShort(mContext.getString(R.string.login_change_password_rule_mismatch));
                            }

                            App.saveIsLogout(false);
                            navigateTo(ModifyPsActivity.class, true);
                        } else {
                            // With chat enabled the progress dialog stays up and initImServer
                            // carries on; otherwise login ends here with saveIsLogout(true),
                            // IS_LOGIN set and the dashboard opened.
                            if (App.ServerInitBean().getUserChatFlag()) {
                                initImServer();
                            } else {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }

                                App.saveIsLogout(true);
                                App.IS_LOGIN = true;
                                navigateTo(DashboardActivity.class, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        // A DoLogin failure leaves the init beans saved by the earlier steps in
                        // place.
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.login_login_failed));

                        }

                    }

                });
    }

    /**
     * Fourth step, reached only when chat is enabled: fetches the IM server description, stores
     * its video, push, file and IM addresses in App, and starts doImLogin once a usable IM address
     * results.
     */
    public void initImServer() {
        netModel = new OaNetModel();
        netModel.getImServer()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                .doOnSubscribe(this)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {

                        KLog.e("zzc", "initImServer： " + result);
                        // Only String results are parsed; any other type, or a description without
                        // a usable IM address, ends on the IM-init failure toast below.
                        if (result instanceof String) {
                            ImServerBean imServerBean =
                                    JSON.parseObject((String) result, ImServerBean.class);
                            //解析视频会议部分
                            if (imServerBean != null) {
                                String videoServer = imServerBean.getVideoUrl();
                                if (!TextUtils.isEmpty(videoServer) && !videoServer.startsWith("http")) {
                                    if (App.ServerUrl().startsWith("https://")) {
                                        videoServer = "https://" + videoServer;
                                    } else {
                                        videoServer = "http://" + videoServer;
                                    }
                                }
                                App.instance().IMVideoServerURL = videoServer;
                            }
                            if (imServerBean != null
                                    && imServerBean.getPush() != null) {
                                // The push address is set only when its public entry is non-blank;
                                // it goes through formImServer in push mode, with the local entry
                                // as fallback.
                                String push_public = imServerBean.getPush().get("public");
                                String push_local = imServerBean.getPush().get("local");
                                if (!StringUtils.isTrimEmpty(push_public)) {
                                    push_public = formImServer(push_public, true, push_local);
                                    App.instance().IMPushServerURL = push_public;
                                }
                            }
                            if (imServerBean != null
                                    && imServerBean.getIm() != null) {
                                String publicUrl = imServerBean.getIm().get("public");
                                String localUrl = imServerBean.getIm().get("local");
                                String filepublicUrl = imServerBean.getIm().get("filepublic");
                                // The file address is saved on both branches, as an empty string
                                // when filepublic is blank, so a value from an earlier login is
                                // overwritten.
                                if (!StringUtils.isTrimEmpty(filepublicUrl)) {
                                    App.saveIMServerFileURL(filepublicUrl);
                                } else {
                                    App.saveIMServerFileURL("");
                                }
                                if (!StringUtils.isTrimEmpty(publicUrl)) {
                                    publicUrl = formImServer(publicUrl, false, localUrl);
                                    App.saveIMServerURL(publicUrl);
                                    // Success is judged by reading the saved address back.
                                    // formImServer returns an empty string when building the
                                    // placeholder address fails, and a blank read-back leads to
                                    // the failure toast.
                                    if (!StringUtils.isTrimEmpty(App.IMServerURL())) {
                                        App.instance().IMServerReady = true;
                                        imServerLiveData.postValue(imServerBean);
                                        // Credentials come from the LoginBean saved in doLogin,
                                        // not the field; the return skips the dismiss below, so
                                        // doImLogin closes the progress dialog.
                                        doImLogin(App.LoginBean().getLoginId(),
                                                App.LoginBean().getPassword(),
                                                App.LoginBean().getDeviceUUID());
                                        return;
                                    }
                                }
                            }
                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort(mContext.getString(R.string.login_im_server_initialization_failed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.login_im_server_initialization_failed));

                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Final step: logs in to the IM server, then checks the client version, sets the encryption
     * version, honours a remote erase request and, when a token header is present, stores the IM
     * session and opens the dashboard.
     */
    public void doImLogin(String loginId, String password, String deviceUuId) {
        // The try only covers building and subscribing to the request; failures after that reach
        // onError instead.
        try {
            imLoginNetModel.doImLogin(loginId, password, deviceUuId, mContext)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                    .doOnSubscribe(this)
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<String> response) {

                            // The dialog is closed as soon as any response arrives, so each branch
                            // below only has to toast or navigate.
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            KLog.e("zzc", "onNext:" + response);
                            // The token and expiry come from response headers, which is why the
                            // raw Response is observed and the body parsed by hand; a missing
                            // expire header leaves the expiry at 0.
                            String token = response.headers().get("token");
                            int expireTime = 0;
                            if (response.headers().get("expire")!=null){
                                expireTime = JsonUtil.getObjectIntValue(response.headers().get("expire"));
                            }

                            // Only HTTP 200 is examined further; the body's code must then be 1,
                            // and any other value is a failure whose message, or a default text
                            // when blank, is shown.
                            if (response.code() == 200) {

                                BaseJsonResponse baseResponse = JSON.parseObject(response.body(), BaseJsonResponse.class);
                                KLog.e("zzc", "onNext baseResponse:" + baseResponse);
                                if (baseResponse != null) {
                                    //判断请求是否成功，1为成功，其他为失败
                                    if (baseResponse.getCode() != 1) {
                                        if (StringUtils.isTrimEmpty(baseResponse.getMsg())) {
                                            ToastUtils.showShort(mContext.getString(R.string.login_im_login_failed));
                                        } else {
                                            ToastUtils.showShort(baseResponse.getMsg());
                                        }
                                        // Code -14 additionally clears the login state and sends
                                        // the user to ModifyPsActivity.
                                        if (baseResponse.getCode() == -14) {
                                            App.IS_LOGIN = false;
                                            App.saveIsLogout(false);
                                            navigateTo(ModifyPsActivity.class, true);
                                        }
                                    } else {
                                        // The data part becomes an ImUserBean through a JSON round
                                        // trip.
                                        ImUserBean imUserBean = JSON.parseObject(JSON.toJSONString(baseResponse.getData()), ImUserBean.class);
                                        if (imUserBean != null) {
                                            // A negative versionFlg shows the version-too-low
                                            // message and calls logout instead of finishing the
                                            // login.
                                            if (imUserBean.getVersionFlg() < 0) {
                                                ToastUtils.showShort(mContext.getString(R.string.login_im_version_low));
                                                new CommonNetApi().logout();
                                                return;
                                            }

                                            //判断加密等级
                                            //查看app是否有最高权限
                                            if (imUserBean.getDecryptRole() != null) {
                                                //是否最高权限
                                                if (imUserBean.getDecryptRole().getIsAll() == 1) {
                                                    //是最高权限
                                                    App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                } else {
                                                    // Without full rights, the first rule matching the
                                                    // user's level grants the role's decrypt version:
                                                    // category 0 needs equal levels, 1 needs the user's
                                                    // level above the rule's, 2 below it. For example,
                                                    // level 3 against rules {2, level 2} then {1, level
                                                    // 2} skips the first (3 < 2 fails) and matches the
                                                    // second. When no rule matches, App.IMEncodeVersion
                                                    // keeps its earlier value.
                                                    List<ImUserBean.DecryptLevel> decryptLvevels = imUserBean.getDecryptRole().getDecryptLevels();
                                                    if (decryptLvevels != null && decryptLvevels.size() > 0) {
                                                        for (ImUserBean.DecryptLevel decryptLevel : decryptLvevels) {
                                                            //按照配置的加密等级，给应用加密权限，以下是判断逻辑
                                                            if (decryptLevel.getCategory() == 0) {
                                                                if (decryptLevel.getLevel() == imUserBean.getUser().getLevel().intValue()) {
                                                                    App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                                    break;
                                                                }
                                                            } else if (decryptLevel.getCategory() == 1) {
                                                                if (imUserBean.getUser().getLevel().intValue() > decryptLevel.getLevel()) {
                                                                    App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                                    break;
                                                                }
                                                            } else if (decryptLevel.getCategory() == 2) {
                                                                if (imUserBean.getUser().getLevel().intValue() < decryptLevel.getLevel()) {
                                                                    App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }

                                                }

                                            }
                                            //清除APP的数据
                                            Map<String, Object> imConfig = imUserBean.getImConfig();
                                            // An isErase value of 1 in imConfig clears the login
                                            // state, wipes local data through deleteEraseLocalData
                                            // and returns before any token is stored.
                                            if (imConfig != null) {
                                                //是否需要清除app
                                                if (imConfig.containsKey("isErase")) {
                                                    Integer isErase = (Integer) imConfig.get("isErase");
                                                    if (isErase != null && isErase == 1) {
                                                        //清除数据
                                                        App.IS_LOGIN = false;
                                                        App.saveIsLogout(false);
                                                        App.deleteEraseLocalData(mContext);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                        //登录成功
                                        if (StringUtils.isTrimEmpty(token)) {
                                            // A blank token header fails the login even when the
                                            // body reported success; the server message is
                                            // appended to the toast.
                                            ToastUtils.showShort(mContext.getString(R.string.login_im_login_token_empty) + baseResponse.getMsg());
                                        } else {
                                            // When the data did not parse to an ImUserBean, the
                                            // version, decrypt and erase checks above were skipped
                                            // and null is saved as the IM user info.
                                            App.saveIMToken(token);
                                            App.instance().IMTokenExpireTime = expireTime;
                                            App.saveImUserInfo(imUserBean);
                                            AiLoginManager.onImLoginSuccess();
                                            App.saveIsLogout(true);
                                            endpoint();
                                            App.IS_LOGIN = true;
                                            navigateTo(DashboardActivity.class, true);
                                        }
                                    }
                                } else {
                                    // A body that parses to null counts as a failed IM login.
                                    ToastUtils.showShort(mContext.getString(R.string.login_im_login_failed));
                                }
                            } else {
                                ToastUtils.showShort(mContext.getString(R.string.login_im_login_failed));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            KLog.e("zzc", "onError:" + e.getMessage());
                            if (e instanceof ResponseThrowable) {
                                ToastUtils.showLong(((ResponseThrowable) e).message);
                            } else {
                                ToastUtils.showShort(mContext.getString(R.string.login_im_login_failed));

                            }

                        }


                        @Override
                        public void onComplete() {
                            KLog.e("zzc", "onComplete:");
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while setting up the request end the same way as a failed IM
            // login.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtils.showShort(mContext.getString(R.string.login_im_login_failed));
        }
    }

    /**
     * Sends the IM endpoint request after a successful IM login; both callbacks are empty, so its
     * outcome never changes the login result.
     */
    public void endpoint() {
        imLoginNetModel.endpoint()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                .doOnSubscribe(this)
                .subscribe(new ApiNotToastDisposableObserver() {
                    @Override
                    public void onResult(Object result) {

                    }

                    @Override
                    public void onError(String t) {

                    }
                });
    }

    /**
     * 生成IM服务地址，"0.0.0.0" 替换为当前服务器地址；推送地址的主机名解析为IP
     */
    public String formImServer(String ip, boolean isPush, String local) {
        // A blank address returns the local one unchanged.
        if (StringUtils.isTrimEmpty(ip)) {
            return local;
        }
        KLog.e("zzc", "formImServer：ip： " + ip + " ========= isPush:" + isPush + " ======== local:" + local);
        if (ip.contains("0.0.0.0")) {
            String serverurl = App.ServerUrl();
            KLog.e("zzc", "formImServer：serverurl： " + serverurl);
            // Stays empty, and is returned empty, if building the address throws.
            String loginIp = "";
            String serverHost = serverurl.replaceFirst("http://", "").replaceFirst("https://", "");
            try {
                String tempIp = ip.replace("0.0.0.0", "");
                if (isPush) {
                    loginIp = serverHost.split(":")[0] + tempIp;
                } else {
                    if (!ip.contains("http")) {
                        loginIp = ip.replace("0.0.0.0", serverurl.split(":")[0] + ":" + serverurl.split(":")[1]);
                    } else {
                        loginIp = ip.replace("0.0.0.0", serverHost.split(":")[0]);
                    }
                }
            } catch (Exception e) {

            }
            KLog.e("zzc", "formImServer：loginIp： " + loginIp);
            return loginIp;
        } else {
            try {
                // Other push addresses longer than two characters have their host resolved to an
                // IP with the port kept, e.g. name:7000 becomes the resolved address followed by
                // :7000. An address without a port or an unresolvable host throws before ip is
                // reassigned, so it is returned as given.
                if (isPush && ip.length() > 2) {
                    InetAddress inetAddress = InetAddress.getByName(ip.split(":")[0]);
                    ip = inetAddress.getHostAddress() + ":" + ip.split(":")[1];
                }
            } catch (Exception e) {
            }
        }
        return ip;
    }

    /**
     * Re-sends the DoLogin request with the bean's credentials and, on success, saves only an
     * AuthBean with the typed login id before passing the user information to the callback. Unlike
     * doLogin, no user information, history or navigation follows, and the callback is not called
     * on failure.
     */
    public void resetPassword(final LoginBean loginBean, ServiceCallback<Object> callback) {
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();

        HashMap<String, Object> param = new HashMap<String, Object>() {{
            put("appVersion", AppUtils.getAppVersionCode(mContext));

            put("checkUserInfo", loginBean.formatHttpParam());
        }};
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("DoLoginService");
        requestBean.setMethodName("DoLogin");
        requestBean.setMapParams(param);
        requestBean.setWhiteListService(true);
        new OaNetModel().doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<UserInformation>() {
                    @Override
                    public void onResult(UserInformation result) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        AuthBean authBean = new AuthBean(result.getToken(), loginBean.getLoginId(), loginBean.getDeviceUUID(), loginBean.getLanguageType());
                        App.saveLoginAuthBean(authBean);
                        if (callback != null)
                            callback.setResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort("重置密码失败");
                        }
                    }

                });
    }

    /**
     * Posts userSettingService.savePassWord with four positional parameters: old password, new
     * password, then the fixed values 100 and an empty string.
     */
    public void savePassWord(String oldPassword, String newPassword, ServiceCallback<Object> callback) {
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        RequestBean params = new RequestBean();
        params.setServiceName("userSettingService");
        params.setMethodName("savePassWord");
        params.addParam(oldPassword);
        params.addParam(newPassword);
        params.addParam("100");
        params.addParam("");
        new OaNetModel().doPost(params)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())  // onError异常统一处理
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // On success the saved AuthBean is cleared before the callback runs; on
                        // failure only the base error handling runs and the callback is skipped.
                        App.saveLoginAuthBean(null);
                        if (callback != null)
                            callback.setResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                });
    }

}
