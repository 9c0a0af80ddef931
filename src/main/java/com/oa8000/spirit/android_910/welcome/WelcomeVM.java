/*
 * Runs the startup auto-login chain behind the welcome screen, as a series of network calls where
 * each success starts the next. requestServerInit fetches the server configuration and then calls
 * requestLoginInit. That fetches the login configuration and calls doLogin with the stored
 * LoginBean. doLogin then either routes to the password-change screen, opens the dashboard, or,
 * when chat is enabled, continues through initImServer and doImLogin. Every failure shows a toast
 * and replaces the screen with the login activity. The steps share the netModel and loginBean
 * fields and persist results through App, so later steps read what earlier ones saved.
 */
package com.oa8000.spirit.android_910.welcome;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.common.util.AiLoginManager;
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
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.ResponseThrowable;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.BaseJsonResponse;
import com.oa8000.libcore.http.oa.param.BaseResponse;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.login.ui.LoginActivity;
import com.oa8000.login.vm.IMLoginNetModel;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.dashboard.ui.ModifyPsActivity;
import com.oa8000.spirit.android_910.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Each request is bound to the view model's lifecycle through doOnSubscribe(this), and every
 * branch ends with navigateTo(..., true), so the welcome screen is left on every outcome except
 * the HTML-page case in requestServerInit.
 */
public class WelcomeVM extends BaseViewModelMVVM {

    /**
     * Used for the server-side login calls; requestLoginInit and initImServer replace it with a
     * fresh instance, and doLogin posts through whichever instance is current.
     */
    private OaNetModel netModel = new OaNetModel();
    /**
     * Handles the IM login and the endpoint call that follows a successful IM login.
     */
    private IMLoginNetModel imLoginNetModel = new IMLoginNetModel();
    /**
     * Set by doLogin and read by initImServer to pass the login id, password and device UUID to
     * doImLogin, so doLogin must run before initImServer.
     */
    private LoginBean loginBean;

    public WelcomeVM(Application application) {
        super(application);
    }

    // 配置信息
    public void requestServerInit() {
        // First step of the chain; it runs before any saved server configuration has been
        // refreshed.
        KLog.e("zzc", "启动时间 WelcomeActivity requestServerInit() start");
        // Clears the stored IM token and IM server URL first, so values from an earlier session
        // are not reused if a later step fails before setting new ones.
        App.saveIMToken("");
        App.saveIMServerURL("");

        // The JSON text is built by hand and sent as the raw body, even though the content type is
        // declared as form-urlencoded; the language is spliced in unescaped.
        String imParams = "{\"service\":\"DoLoginInitService\",\"method\":\"DoLoginInit\",\"language\":\"" + App
                .language() + "\"}";
        RequestBody params = RequestBody.create(MediaType.parse
                ("application/x-www-form-urlencoded; charset=utf-8"), imParams);
        // Posts straight through a Retrofit client for App.ServerUrl() and takes the reply as a
        // plain String, because the body may need decoding before it can be parsed.
        RetrofitClient.getInstance(App.ServerUrl()).create(OaNetService.class).doPost(params).compose
                (RxUtils.observableToMain()).compose
                (RxUtils.exceptionTransformer()).doOnSubscribe(this).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String reponse) {
                KLog.e("zzc", "启动时间 WelcomeActivity requestServerInit() end");
                try {
                    // An HTML page instead of data is treated as a failed initialisation: the
                    // progress dialog is dismissed and a toast is shown, but this branch returns
                    // without navigating anywhere.
                    if (reponse.contains("<!DOCTYPE html>")) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort(mContext.getString(R.string.login_server_initialization_failed));
                        return;
                    } else if (reponse.contains("htoa")) {
                        // 带 "htoa" 标记的响应需先去掉标记再解码
                        reponse = reponse.replace("htoa", "");
                        // Marked responses are decoded in two steps, then decoded once more below
                        // like every other response, so a marked body goes through
                        // replaceSpecialDexAndDecode twice.
                        reponse = AppUtils.replaceSpecialDexAndDecode(reponse);
                        reponse = String.valueOf(AppUtils.oaDecode(reponse.toCharArray(), 17));
                    }
                    // Unmarked responses reach this point unchanged and pass through this decode
                    // once.
                    reponse = AppUtils.replaceSpecialDexAndDecode(reponse);
                    KLog.d(reponse);
                    // A null parse result, or any exception thrown while decoding or parsing,
                    // falls through to the failure toast and the login screen after the try block.
                    BaseResponse baseResponse = JSON.parseObject(reponse, BaseResponse.class);
                    if (baseResponse != null) {
                        // The info part is serialised back to JSON and parsed again, which
                        // converts the generic value into an OaInitBean.
                        OaInitBean oaInitBean = JSON.parseObject(JSON.toJSONString(baseResponse.getInfo()), OaInitBean
                                .class);
                        if (oaInitBean != null) {
                            // When the app is set to hide chat, the chat flag is forced off before
                            // the bean is saved, so later checks read false.
                            if (App.IsHideChat()) {
                                oaInitBean.setUserChatFlag(false);
                            }
                            App.saveOaInitBean(oaInitBean);
                        }
                        // Continues the chain only after the OaInitBean has been saved, because
                        // requestLoginInit reads it back through App.OaInitBean().
                        requestLoginInit();
                        return;
                    }
                } catch (Exception ex) {

                }
                ToastUtils.showShort(mContext.getString(R.string.login_server_initialization_failed));
                // Every failure path in this class saves false here and opens the login activity,
                // replacing the welcome screen.
                App.saveIsLogout(false);
                navigateTo(LoginActivity.class, true);
            }

            @Override
            public void onError(Throwable e) {
                KLog.d(e);
                ToastUtils.showShort(mContext.getString(R.string.login_server_initialization_failed));
                App.saveIsLogout(false);
                navigateTo(LoginActivity.class, true);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestLoginInit() {
        KLog.e("zzc", "启动时间 WelcomeActivity requestLoginInit() start");
        // A new model is created for this request and kept in the field, and doLogin then posts
        // through this same instance.
        netModel = new OaNetModel();
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("DoLoginInitService");
        requestBean.setMethodName("DoLoginInit");
        // Unlike requestServerInit, this goes through OaNetModel and an ApiDisposableObserver,
        // which hand over an already parsed ServerInitBean.
        netModel.doPost(requestBean).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<ServerInitBean>() {
                    @Override
                    public void onResult(ServerInitBean serverInitBean) {
                        KLog.e("zzc", "启动时间 WelcomeActivity requestLoginInit() end");
                        // The two checks run in order, so a true chat flag in the saved OaInitBean
                        // overrides the hide-chat setting. For example, with hide-chat on and
                        // OaInitBean.getUserChatFlag() true, the flag ends up true.
                        if (App.IsHideChat()) {
                            serverInitBean.setUserChatFlag(false);
                        }
                        if (App.OaInitBean().getUserChatFlag()) {
                            serverInitBean.setUserChatFlag(true);
                        }
                        // The saved bean is what doLogin checks later to decide whether the IM
                        // steps run.
                        App.saveServerInitBean(serverInitBean);
                        // Logs in again with the LoginBean saved by an earlier login, so no
                        // credentials are entered on this screen.
                        doLogin(App.LoginBean());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A ResponseThrowable carries a message meant for the user and is shown
                        // for longer; any other error gets the generic login-initialisation text.
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.login_login_initialization_failed));
                        }
                        App.saveIsLogout(false);
                        navigateTo(LoginActivity.class, true);
                    }
                });
    }

    public void doLogin(LoginBean loginBean) {
        KLog.e("zzc", "启动时间 WelcomeActivity doLogin() start");
        KLog.e("zzc", "PUSH_LOG App.deviceToken=" + App.deviceToken);
        KLog.e("zzc", "PUSH_LOG loginBean=" + loginBean);
        // Push tokens are read from storage only when the in-memory values are blank.
        if (StringUtils.isTrimEmpty(App.vendorDeviceToken)) {
            App.vendorDeviceToken = App.getVendorDeviceToken();
        }
        if (StringUtils.isTrimEmpty(App.cidDeviceToken)) {
            App.cidDeviceToken = App.getCidDeviceToken();
        }
        // Both push tokens must be present to build the combined token: vendor "v1" and cid "c1"
        // give "v1;c1", which is also written into the bean. If either is blank, App.deviceToken
        // takes the token the bean already holds.
        if (!StringUtils.isTrimEmpty(App.vendorDeviceToken) && !StringUtils.isTrimEmpty(App.cidDeviceToken)) {
            App.deviceToken = App.vendorDeviceToken + ";" + App.cidDeviceToken;
            loginBean.setDeviceToken(App.deviceToken);
        } else {
            App.deviceToken = loginBean.getDeviceToken();
        }
        // A blank manufacturer is loaded from storage; otherwise the in-memory value is saved back
        // through setManufacturer.
        if (StringUtils.isTrimEmpty(App.manufacturer)) {
            App.manufacturer = App.getManufacturer();
        } else {
            App.setManufacturer(App.manufacturer);
        }
        loginBean.setMobielFirm(App.manufacturer);
        // Attaches the stored authorisation, formatted, to the login request.
        loginBean.setClientUserInfo(App.LoginAuthBean().getFormatAuth());
        // Kept so that initImServer can read the credentials, since the IM login step does not
        // receive the bean as an argument.
        this.loginBean = loginBean;

        // An anonymous HashMap subclass with an instance initialiser builds the two request
        // parameters; loginBean here is the method parameter, captured from the enclosing method.
        Map<String, Object> mapParam = new HashMap<String, Object>() {
            {
                put("appVersion", AppUtils.getAppVersionCode(mContext));
                put("checkUserInfo", loginBean.formatHttpParam());
            }
        };
        KLog.e("zzc", "启动时间 WelcomeActivity doLogin() start_2");
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("DoLoginService");
        requestBean.setMethodName("DoLogin");
        requestBean.setMapParams(mapParam);
        // Marks DoLogin as a white-listed service call.
        requestBean.setWhiteListService(true);
        netModel.doPost(requestBean).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<UserInformation>() {
                    @Override
                    public void onResult(UserInformation response) {
                        KLog.e("zzc", "启动时间 WelcomeActivity doLogin() end");
                        KLog.e("zzc", "启动时间 WelcomeActivity doLogin() end " + response.getUserName() + " " + response
                                .getHeadImg());
                        App.saveUserFullInformation(response);
                        // The display id from the server, when it is present, replaces the typed
                        // login id in the saved AuthBean.
                        String userName = loginBean.getLoginId();
                        if (!StringUtils.isEmpty(response.getUserShowId())) {
                            userName = response.getUserShowId();
                        }
                        // The new token from this login replaces the stored AuthBean, and the
                        // updated LoginBean is saved, so the next start logs in with the values
                        // from this one.
                        App.saveLoginAuthBean(new AuthBean(response.getToken(), userName, loginBean.getDeviceUUID(),
                                loginBean.getLanguageType()));
                        App.saveLoginBean(loginBean);
                        // Loads the menu rank information for the phone from the user information.
                        OaBaseManager.loadUserMenuRankForPhone(response.getRankInfo());
                        // When the server asks for a password change, the user is routed to the
                        // password screen with IS_LOGIN false, and the chat steps are skipped. The
                        // toast says whether the password is the initial one or breaks the rules;
                        // both weak-flag branches show the same rule-mismatch text.
                        if (response.getModify()) {
                            if (response.isInitPasswordFlg()) {
                                ToastUtils.showShort(mContext.getString(R.string.login_change_password_is_init));
                            } else {
                                if (response.isWeakFlg()) {
                                    ToastUtils.showShort(mContext.getString(R.string
                                            .login_change_password_rule_mismatch));
                                } else {
                                    ToastUtils.showShort(mContext.getString(R.string
                                            .login_change_password_rule_mismatch));
                                }
                            }
                            App.IS_LOGIN = false;
                            App.saveIsLogout(false);
                            navigateTo(ModifyPsActivity.class, true);
                            return;
                        }
                        // Reads the chat flag saved by requestLoginInit. Without chat, login ends
                        // here with the logout flag saved as true and IS_LOGIN set, which is the
                        // same state the IM success path leaves.
                        if (App.ServerInitBean().getUserChatFlag()) { //判断App 是否开启新版聊天功能
                            initImServer();
                        } else {
                            App.saveIsLogout(true);
                            App.IS_LOGIN = true;
                            navigateTo(DashboardActivity.class, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.d(e);
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.login_login_failed));
                        }
                        // A failed login still keeps the values App already holds, including the
                        // device token and manufacturer changes made above.
                        App.saveIsLogout(false);
                        navigateTo(LoginActivity.class, true);
                    }
                });
    }

    public void initImServer() {
        KLog.e("zzc", "启动时间 WelcomeActivity initImServer() start");
        // A fresh model replaces the field again before the IM server request.
        netModel = new OaNetModel();
        netModel.getImServer().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Object response) {
                        KLog.e("zzc", "启动时间 WelcomeActivity initImServer() end");
                        // The IM server reply is handled only when it arrives as a String; it is
                        // parsed into an ImServerBean.
                        if (response instanceof String) {
                            ImServerBean imServerBean = JSON.parseObject((String) response, ImServerBean.class);
                            if (imServerBean != null) {
                                String onlineIMVideoServerURL = imServerBean.getVideoUrl();
                                // 视频地址不带协议时，按服务器地址的协议补上 http:// 或 https://
                                if (!TextUtils.isEmpty(onlineIMVideoServerURL)) {
                                    if (!onlineIMVideoServerURL.startsWith("http")) {
                                        if (App.ServerUrl().startsWith("https://")) {
                                            onlineIMVideoServerURL = "https://" + onlineIMVideoServerURL;
                                        } else {
                                            onlineIMVideoServerURL = "http://" + onlineIMVideoServerURL;
                                        }
                                    }
                                }
                                App.instance().IMVideoServerURL = onlineIMVideoServerURL;
                                KLog.e("zzc", "initImServer： " + onlineIMVideoServerURL);
                            }
                            if (imServerBean != null && imServerBean.getIm() != null) {
                                // The "public" address is the main one, and "local" is only passed
                                // on to formImServer.
                                String IMServerURL = imServerBean.getIm().get("public");
                                String localIMServerURL = imServerBean.getIm().get("local");
                                String IMServerFileURL = imServerBean.getIm().get("filepublic");// 应用文件服务器地址
                                // The file server URL is always written, and a blank value is
                                // stored as an empty string, so a stale value from an earlier
                                // login does not remain.
                                if (!StringUtils.isTrimEmpty(IMServerFileURL)) {                               //服务地址（图片获取，语音，文件获取，附件上传）
                                    App.saveIMServerFileURL(IMServerFileURL);
                                } else {
                                    App.saveIMServerFileURL("");
                                }
                                if (!StringUtils.isTrimEmpty(IMServerURL)) {
                                    String onlineIMServerURL = formImServer(IMServerURL, false,
                                            localIMServerURL);
                                    App.saveIMServerURL(onlineIMServerURL);//服务地址（聊天服务）
                                    // IMServerReady is set only when the saved URL reads back
                                    // non-blank; because formImServer can return "" or the local
                                    // URL, a non-blank public address alone is not enough.
                                    if (!StringUtils.isTrimEmpty(App.IMServerURL())) {
                                        App.instance().IMServerReady = true;
                                    }
                                }
                            }
                            if (imServerBean != null && imServerBean.getPush() != null) {
                                String IMPushServerURL = imServerBean.getPush().get("public");
                                String LocalIMPushServerURL = imServerBean.getPush().get("local");
                                if (!StringUtils.isTrimEmpty(IMPushServerURL)) {
                                    // Push is true, so the host is replaced by the server host or
                                    // resolved to its numeric address.
                                    String onlineIMPushServerURL = formImServer(IMPushServerURL, true,
                                            LocalIMPushServerURL);
                                    App.instance().IMPushServerURL = onlineIMPushServerURL;
                                }
                            }
                            // The IM login runs after the URLs are saved, using the credentials
                            // kept by doLogin, whether or not any server URL was found.
                            doImLogin(loginBean.getLoginId(),
                                    loginBean.getPassword(), loginBean.getDeviceUUID());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string
                                    .login_im_server_initialization_failed));
                        }
                        App.saveIsLogout(false);
                        navigateTo(LoginActivity.class, true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs in to the IM service with the same credentials as the main login and routes to the
     * dashboard, the password screen or the login screen depending on the response.
     */
    public void doImLogin(String userName, String password, String deviceUUID) {
        KLog.e("zzc", "启动时间 WelcomeActivity doImLogin() start");
        imLoginNetModel.doImLogin(userName, password, deviceUUID, mContext).compose
                (RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        KLog.e("zzc", "启动时间 WelcomeActivity doImLogin() end");
                        // The IM token and its expiry come from the response headers rather than
                        // the body; the expiry stays 0 when the header is absent.
                        String token = response.headers().get("token");
                        int expireTime = 0;
                        if (response.headers().get("expire") != null) {
                            expireTime = JsonUtil.getObjectIntValue(response.headers().get("expire"));//IM登录token过期时间
                        }
                        // A non-200 status is a failed IM login regardless of the body.
                        if (response.code() == 200) {
                            String json = response.body();
                            // A missing or empty body parses to null.
                            BaseJsonResponse baseJsonResponse = JSON.parseObject(json,
                                    BaseJsonResponse.class);
                            if (baseJsonResponse == null) {
                                ToastUtils.showShort(mContext.getString(R.string.login_im_login_failed));
                                App.saveIsLogout(false);
                                navigateTo(LoginActivity.class, true);
                                return;
                            }
                            // In the body, code 1 means success; any other code shows the server
                            // message, or a default text when the message is blank.
                            if (baseJsonResponse.getCode() != 1) {
                                if (StringUtils.isTrimEmpty(baseJsonResponse.getMsg())) {
                                    ToastUtils.showShort(mContext.getString(R.string.login_im_login_failed));
                                } else {
                                    ToastUtils.showShort(baseJsonResponse.getMsg());
                                }
                                // 如果是密码过期要直接弹出修改密码界面
                                if (baseJsonResponse.getCode() == -14) {
                                    App.IS_LOGIN = false;
                                    App.saveIsLogout(false);
                                    navigateTo(ModifyPsActivity.class, true);
                                } else {
                                    App.saveIsLogout(false);
                                    App.IS_LOGIN = false;
                                    navigateTo(LoginActivity.class, true);
                                }
                                return;
                            }
                            ImUserBean imUserBean = JSON.parseObject(JSON.toJSONString(baseJsonResponse.getData()),
                                    ImUserBean.class);
                            if (imUserBean != null) {
                                // A negative version flag rejects the client: the logout endpoint
                                // is called before returning to the login screen.
                                if (imUserBean.getVersionFlg() < 0) {
                                    ToastUtils.showShort(mContext.getString(R.string
                                            .login_im_version_low));
                                    // 需要调退出接口
                                    new CommonNetApi().logout();
                                    App.saveIsLogout(false);
                                    navigateTo(LoginActivity.class, true);
                                    return;
                                }
                                // When isAll is 1 the decrypt version applies to everyone.
                                // Otherwise the levels are checked in order, and the first match
                                // sets App.IMEncodeVersion and stops. If nothing matches, the
                                // previous value stays.
                                if (imUserBean.getDecryptRole() != null) {
                                    if (imUserBean.getDecryptRole().getIsAll() == 1) {
                                        // 所有人解密
                                        App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                    } else {
                                        List<ImUserBean.DecryptLevel> decryptLevels = imUserBean
                                                .getDecryptRole().getDecryptLevels();
                                        if (decryptLevels != null && decryptLevels.size() > 0) {
                                            for (ImUserBean.DecryptLevel decryptLevel : decryptLevels) {
                                                // 指定层级
                                                if (decryptLevel.getCategory() == 0) {
                                                    if (decryptLevel.getLevel() == imUserBean.getUser()
                                                            .getLevel().intValue()) {
                                                        App.IMEncodeVersion = imUserBean.getDecryptRole()
                                                                .getDecryptVersion();
                                                        break;
                                                    }
                                                } else if (decryptLevel.getCategory() == 1) {
                                                    // 上级层级
                                                    if (imUserBean.getUser().getLevel().intValue() > decryptLevel.getLevel()) {
                                                        App.IMEncodeVersion = imUserBean.getDecryptRole()
                                                                .getDecryptVersion();
                                                        break;
                                                    }
                                                } else if (decryptLevel.getCategory() == 2) {
                                                    // 下级层级
                                                    if (imUserBean.getUser().getLevel().intValue() < decryptLevel.getLevel()) {
                                                        App.IMEncodeVersion = imUserBean.getDecryptRole()
                                                                .getDecryptVersion();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                Map<String, Object> userConfig = imUserBean.getImConfig();
                                if (userConfig != null && userConfig.containsKey("isErase")) {
                                    // isErase is read by casting the parsed config value to
                                    // Integer; only the value 1 deletes local data and blocks the
                                    // login.
                                    Integer flag = (Integer) userConfig.get("isErase");
                                    if (flag != null && flag.intValue() == 1) {
                                        // 删除本地禁止登录
                                        App.IS_LOGIN = false;
                                        App.saveIsLogout(false);
                                        App.deleteEraseLocalData(mContext);
                                        navigateTo(LoginActivity.class, true);
                                        return;
                                    }
                                }
                            }
                            // Even with a successful body, an empty token header fails the login,
                            // and the server message is appended to the toast.
                            if (StringUtils.isTrimEmpty(token)) {
                                ToastUtils.showShort(mContext.getString(R
                                        .string.login_im_login_token_empty) + baseJsonResponse.getMsg());
                                App.saveIsLogout(false);
                                navigateTo(LoginActivity.class, true);
                            } else {
                                // On success the token, its expiry and the IM user are saved
                                // before the AI login manager is notified and the dashboard opens.
                                App.saveIMToken(token);
                                App.instance().IMTokenExpireTime = expireTime;
                                App.saveImUserInfo(imUserBean);
                                AiLoginManager.onImLoginSuccess();
                                App.saveIsLogout(true);
                                // The endpoint call is started but not awaited; the dashboard
                                // opens right away.
                                endpoint();
                                App.IS_LOGIN = true;
                                navigateTo(DashboardActivity.class, true);
                            }
                        } else {
                            // For a non-200 status, the whole Response is logged before the
                            // failure toast is shown.
                            KLog.e("zzc", "onNext:" + response);
                            ToastUtils.showShort(mContext.getString(R
                                    .string.login_im_login_failed));
                            App.saveIsLogout(false);
                            App.IS_LOGIN = false;
                            navigateTo(LoginActivity.class, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e("zzc", "onError:" + e.getMessage());
                        // Errors here only show a toast and return to the login screen; IS_LOGIN
                        // is not changed in this branch.
                        if (e instanceof ResponseThrowable) {
                            ToastUtils.showLong(((ResponseThrowable) e).message);
                        } else {
                            ToastUtils.showShort(mContext.getString(R.string.login_im_login_failed));
                        }
                        App.saveIsLogout(false);
                        navigateTo(LoginActivity.class, true);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the IM endpoint request with empty callbacks, so both its result and any error are
     * ignored.
     */
    public void endpoint() {
        imLoginNetModel.endpoint().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver() {
                    @Override
                    public void onResult(Object response) {
                    }

                    @Override
                    public void onError(String responseThrowable) {
                    }
                });
    }

    public String formImServer(String constServerURL, boolean push, String localURL) {
        if (StringUtils.isTrimEmpty(constServerURL)) {
            return localURL;
        }
        if (constServerURL.contains("0.0.0.0")) {
            String serverUrl = App.ServerUrl();
            serverUrl = serverUrl.replaceFirst("http://", "");
            serverUrl = serverUrl.replaceFirst("https://", "");
            try {
                String replaced = constServerURL.replace("0.0.0.0", "");
                if (push) {
                    return serverUrl.split(":")[0] + replaced;
                } else {
                    if (!constServerURL.contains("http")) {
                        return constServerURL.replace("0.0.0.0", App.ServerUrl()
                                .split(":")[0] + ":" + App.ServerUrl().split(":")[1]);
                    } else {
                        return constServerURL.replace("0.0.0.0", serverUrl.split(":")[0]);
                    }
                }
            } catch (Exception e) {
                return "";
            }
        }

        try {
            // For push addresses longer than two characters, the part before the first colon is
            // resolved by DNS and the port after it is re-attached. An unknown host or a runtime
            // error falls through and returns the original string.
            if (push && constServerURL.length() > 2) {
                String[] imArr = constServerURL.split(":");
                InetAddress imAddress = InetAddress.getByName(imArr[0]);
                String ip = imAddress.getHostAddress();

                return imArr.length > 1 ? ip + ":" + imArr[1] : ip;
            }
        } catch (UnknownHostException | RuntimeException e) {

        }
        return constServerURL;
    }

}
