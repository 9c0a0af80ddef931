/*
 * Runs login as a chain of asynchronous requests, where each step's success handler starts the
 * next. requestServerInit fetches and decodes the server's init data, then requestLoginInit stores
 * the server init bean. doLogin authenticates and saves the user, auth and history data. When chat
 * is enabled, initImServer resolves the IM addresses and doImLogin signs in to IM and starts
 * endpoint. Results go into static App state that later steps read back. The chain ends by passing
 * the callback 0 for success, -1 for failure or -2 for a required password change or IM code -14;
 * with a null callback, a toast shows the message instead.
 */
package com.oa8000.main.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.common.util.AiLoginManager;
import com.oa8000.common.service.ServiceCallback;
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
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonNetApi;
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
import com.oa8000.libcore.roomdb.bean.LoginHistoryListBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Holds no fields; each method builds its own request objects, so one instance can run the whole
 * chain.
 */
public class HtLoginUtil {

    /**
     * 登录初始化
     */
    public void requestServerInit(LoginBean loginBean, ServiceCallback<BaseJsonResponse> callback) {
        // The body is a JSON string naming the service, method and language, sent under a
        // form-urlencoded content type.
        String serverBody = "{\"service\":\"DoLoginInitService\",\"method\":\"DoLoginInit\",\"language\":\""
                + loginBean.getLanguageType() + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), serverBody);
        // Posts straight to App.ServerUrl() through OaNetService with a plain Observer, so the raw
        // response text can be checked and decoded here before parsing.
        RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .doPost(requestBody)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            KLog.d(result);
                            if (result.contains("<!DOCTYPE html>")) {
                                //服务器返回HTML页面，证明是该服务器应用不正常
                                if (callback != null) {
                                    callback.setResult(new BaseJsonResponse(-1, "服务器初始化失败"));
                                } else {
                                    ToastUtils.showShort("服务器初始化失败");
                                }
                                return;
                            }

                            //带htoa标识的结果需要先解密
                            String finallyResult = result;
                            // A response carrying the marker has every occurrence removed, is
                            // unescaped, and is run through oaDecode with the given key argument.
                            // Every response, marked or not, then gets one more
                            // replaceSpecialDexAndDecode pass before JSON parsing.
                            if (finallyResult.contains("htoa")) {
                                finallyResult = finallyResult.replace("htoa", "");
                                finallyResult = AppUtils.replaceSpecialDexAndDecode(finallyResult);
                                char[] src = finallyResult.toCharArray();
                                finallyResult = String.valueOf(AppUtils.oaDecode(src, 0x11));
                            }
                            finallyResult = AppUtils.replaceSpecialDexAndDecode(finallyResult);
                            KLog.d(finallyResult);
                            // A null parse result, or any exception from decoding or parsing,
                            // falls through to the failure report after the try block.
                            BaseResponse baseResponse = JSON.parseObject(finallyResult, BaseResponse.class);
                            if (baseResponse != null) {
                                //解析OaInitBean
                                OaInitBean oaInitBean = JSON.parseObject(JSON.toJSONString(baseResponse.getInfo()), OaInitBean.class);
                                if (oaInitBean != null) {
                                    // When App.IsHideChat() is true, the chat flag is forced off
                                    // before saving, so later steps read it as disabled.
                                    if (App.IsHideChat()) {
                                        oaInitBean.setUserChatFlag(false);
                                    }
                                    App.saveOaInitBean(oaInitBean);
                                }
                                // The chain goes on whenever the outer response parsed, even if no
                                // OaInitBean could be built from its info.
                                requestLoginInit(loginBean, callback);
                                return;
                            }
                        } catch (Exception e) {
                        }
                        if (callback != null) {
                            callback.setResult(new BaseJsonResponse(-1, "服务器初始化失败"));
                        } else {
                            ToastUtils.showShort("服务器初始化失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.d(e);
                        String msg = "服务器初始化失败";
                        // A ResponseThrowable carries its own message, which replaces the generic
                        // text; any other throwable shows the default.
                        if (e instanceof ResponseThrowable) {
                            msg = ((ResponseThrowable) e).message;
                        }
                        if (callback != null) {
                            callback.setResult(new BaseJsonResponse(-1, msg));
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 服务端登录初始化
     */
    public void requestLoginInit(LoginBean loginBean, ServiceCallback<BaseJsonResponse> callback) {
        // Uses the same service and method as requestServerInit, but through OaNetModel, whose
        // observer hands back a parsed ServerInitBean.
        RequestBean serverInitbean = new RequestBean();
        serverInitbean.setServiceName("DoLoginInitService");
        serverInitbean.setMethodName("DoLoginInit");
        new OaNetModel().doPost(serverInitbean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<ServerInitBean>() {
                    @Override
                    public void onResult(ServerInitBean result) {
                        // The flags apply in order: hidden chat clears the flag, then a true flag
                        // in the stored OaInitBean sets it again, so the OaInitBean wins. This
                        // reads App.OaInitBean() without a null check, so it expects
                        // requestServerInit to have saved one.
                        if (App.IsHideChat()) {
                            result.setUserChatFlag(false);
                        }
                        if (App.OaInitBean().getUserChatFlag()) {
                            result.setUserChatFlag(true);
                        }
                        App.saveServerInitBean(result);
                        // doLogin later reads this saved bean's chat flag to decide whether to go
                        // on to IM.
                        doLogin(loginBean, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = "登录初始化失败";
                        if (e instanceof ResponseThrowable) {
                            msg = ((ResponseThrowable) e).message;
                        }
                        if (callback != null) {
                            callback.setResult(new BaseJsonResponse(-1, msg));
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }
                });
    }

    /**
     * 登录
     */
    public void doLogin(LoginBean loginBean, ServiceCallback<BaseJsonResponse> callback) {
        KLog.e("zzc", "PUSH_LOG App.deviceToken=" + App.deviceToken);
        KLog.e("zzc", "PUSH_LOG LoginBean=" + loginBean.toString());
        // The double-brace initializer creates an anonymous HashMap subclass that captures
        // loginBean for the checkUserInfo entry.
        HashMap<String, Object> requestBody = new HashMap<String, Object>() {{
            put("appVersion", AppUtils.getAppVersionCode(Utils.getContext()));
            put("checkUserInfo", loginBean.formatHttpParam());
        }};
        RequestBean loginbean = new RequestBean();
        loginbean.setServiceName("DoLoginService");
        loginbean.setMethodName("DoLogin");
        loginbean.setMapParams(requestBody);
        loginbean.setWhiteListService(true);
        new OaNetModel().doPost(loginbean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<UserInformation>() {
                    @Override
                    public void onResult(UserInformation information) {
                        KLog.e("zzc", "touxiang headImg=" + information.getHeadImg());
                        // User info and an AuthBean are saved before any branch. The AuthBean
                        // holds the returned token plus this request's login id, device UUID and
                        // language. Both are stored even when a password change is required next.
                        App.saveUserFullInformation(information);
                        App.saveLoginAuthBean(new AuthBean(
                                information.getToken(),
                                loginBean.getLoginId(),
                                loginBean.getDeviceUUID(),
                                loginBean.getLanguageType()));
                        // The son flag, old login id and token are cleared before the login bean
                        // is saved, so the stored copy holds none of them.
                        loginBean.setSonFlag(null);
                        loginBean.setOldLoginId(null);
                        loginBean.setToken(null);
                        App.saveLoginBean(loginBean);
                        OaBaseManager.loadUserMenuRankForPhone(information.getRankInfo());

                        // History keeps the server URL, login id and password together for this
                        // login.
                        App.saveLoginHistory(new LoginHistoryListBean(App.ServerUrl(), loginBean.getLoginId(), loginBean.getPassword()));
                        // A required password change ends the chain with -2 and skips IM login.
                        // The message starts as the general rule text and becomes the
                        // initial-password text when isInitPasswordFlg is true; the weak-password
                        // branch leaves it unchanged.
                        if (information.getModify()) {
                            //当前登录账号需要修改密码
                            App.saveIsLogout(false);
                            String msg = "密码规则不符，请修改密码";
                            if (information.isInitPasswordFlg()) {
                                //当前使用的是初始密码
                                msg = "当前密码为初始密码，请修改";
                            } else if (information.isWeakFlg()) {
                                //密码是弱密码，需要修改密码
                            }
                            if (callback != null) {
                                callback.setResult(new BaseJsonResponse(-2, msg));
                            } else {
                                ToastUtils.showShort(msg);
                            }
                            return;
                        }
                        // The flag comes from the ServerInitBean saved by requestLoginInit. When
                        // it is true, success is reported only after the IM login finishes.
                        if (App.ServerInitBean().getUserChatFlag()) {
                            initImServer(callback);
                        } else {
                            // Without chat, login is complete here, so both login-state flags are
                            // set before code 0 is reported.
                            App.saveIsLogout(true);
                            App.IS_LOGIN = true;
                            if (callback != null) {
                                callback.setResult(new BaseJsonResponse(0, "登录成功"));
                            } else {
                                ToastUtils.showShort("登录成功");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = "登录失败";
                        if (e instanceof ResponseThrowable) {
                            msg = ((ResponseThrowable) e).message;
                        }
                        if (callback != null) {
                            callback.setResult(new BaseJsonResponse(-1, msg));
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }
                });
    }

    /**
     * 从OA服务端获取IM服务端地址
     */
    public void initImServer(ServiceCallback<BaseJsonResponse> callback) {
        // The result arrives as Object; only a String is parsed into ImServerBean, and any other
        // type falls through to the -1 report below.
        new OaNetModel().getImServer()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        KLog.e("zzc", "initImServer\uFF1A " + o);
                        if (o instanceof String) {
                            ImServerBean imServerBean = JSON.parseObject((String) o, ImServerBean.class);
                            if (imServerBean != null) {
                                String videoUrl = imServerBean.getVideoUrl();
                                if (!TextUtils.isEmpty(videoUrl) && !videoUrl.startsWith("http")) {
                                    if (App.ServerUrl().startsWith("https://")) {
                                        videoUrl = "https://" + videoUrl;
                                    } else {
                                        videoUrl = "http://" + videoUrl;
                                    }
                                }
                                // Assigned even when the video URL is empty or null, so an earlier
                                // value is overwritten.
                                App.instance().IMVideoServerURL = videoUrl;
                            }
                            // A blank public push entry leaves IMPushServerURL unchanged. The
                            // local entry is passed along, but formImServer returns it only when
                            // its first argument is blank, which this guard rules out.
                            if (imServerBean != null && imServerBean.getPush() != null) {
                                String push = imServerBean.getPush().get("public");
                                String pushin = imServerBean.getPush().get("local");
                                if (!StringUtils.isTrimEmpty(push)) {
                                    App.instance().IMPushServerURL = formImServer(push, true, pushin);
                                }
                            }
                            if (imServerBean != null && imServerBean.getIm() != null) {
                                String im = imServerBean.getIm().get("public");
                                String imin = imServerBean.getIm().get("local");
                                String imFile = imServerBean.getIm().get("filepublic");

                                // The file URL is always overwritten, with an empty string when
                                // missing, so no earlier server's value survives.
                                if (!StringUtils.isTrimEmpty(imFile)) {
                                    App.saveIMServerFileURL(imFile);
                                } else {
                                    App.saveIMServerFileURL("");
                                }

                                // Only a resolved IM address that is not blank goes on to
                                // doImLogin, with credentials read back from the saved LoginBean.
                                // Every other path, including a blank result from formImServer,
                                // reaches the -1 report.
                                if (!StringUtils.isTrimEmpty(im)) {
                                    App.saveIMServerURL(formImServer(im, false, imin));
                                    if (!StringUtils.isTrimEmpty(App.IMServerURL())) {
                                        App.instance().IMServerReady = true;
                                        doImLogin(App.LoginBean().getLoginId(), App.LoginBean().getPassword(), App.LoginBean().getDeviceUUID(), callback);
                                        return;
                                    }
                                }
                            }
                        }
                        if (callback != null) {
                            callback.setResult(new BaseJsonResponse(-1, "初始化IM服务地址失败"));
                        } else {
                            ToastUtils.showShort("初始化IM服务地址失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = "获取IM服务地址失败";
                        if (e instanceof ResponseThrowable) {
                            msg = ((ResponseThrowable) e).message;
                        }
                        if (callback != null) {
                            callback.setResult(new BaseJsonResponse(-1, msg));
                        } else {
                            ToastUtils.showShort(msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * IM服务器登录
     */
    public void doImLogin(String loginname, String password, String deviceUUID, ServiceCallback<BaseJsonResponse> callback) {
        try {
            // ImNetModel returns the whole retrofit Response, so the token and expiry can be read
            // from the headers rather than the body.
            new ImNetModel().doImLogin(Utils.getContext(), loginname, password, deviceUUID)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new Observer<Response<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<String> response) {
                            KLog.e("zzc", "onNext:" + response);
                            String imToken = response.headers().get("token");
                            // The expiry stays 0 when the header is absent.
                            int tokenExpireTime = 0;
                            if (response.headers().get("expire") != null) {
                                tokenExpireTime = JsonUtil.getObjectIntValue(response.headers().get("expire"));
                            }
                            String errorMessage = "IM 服务登录失败，请联系管理员";
                            // A non-200 HTTP status fails before the body is parsed.
                            if (response.code() != 200) {
                                if (callback != null) {
                                    callback.setResult(new BaseJsonResponse(-1, errorMessage));
                                } else {
                                    ToastUtils.showShort(errorMessage);
                                }
                                return;
                            }
                            BaseJsonResponse baseResponse = JSON.parseObject(response.body(), BaseJsonResponse.class);
                            KLog.e("zzc", "onNext baseResponse:" + baseResponse);
                            if (baseResponse == null) {
                                if (callback != null) {
                                    callback.setResult(new BaseJsonResponse(-1, errorMessage));
                                } else {
                                    ToastUtils.showShort(errorMessage);
                                }
                                return;
                            }
                            // Only body code 1 counts as success. Any other code clears IS_LOGIN
                            // and the logout flag, prefers the server's message, and maps -14 to
                            // -2, the same code doLogin uses for a required password change.
                            if (baseResponse.getCode() != 1) {
                                App.IS_LOGIN = false;
                                App.saveIsLogout(false);
                                String imMsg = "IM 服务登录失败，请联系管理员";
                                if (!StringUtils.isTrimEmpty(baseResponse.getMsg())) {
                                    imMsg = baseResponse.getMsg();
                                }
                                if (callback != null) {
                                    if (baseResponse.getCode() == -14) {
                                        callback.setResult(new BaseJsonResponse(-2, imMsg));
                                    } else {
                                        callback.setResult(new BaseJsonResponse(-1, imMsg));
                                    }
                                } else {
                                    ToastUtils.showShort(imMsg);
                                }
                                return;
                            }
                            // data is written to JSON and parsed again to turn the generic payload
                            // into an ImUserBean.
                            ImUserBean imUserBean = JSON.parseObject(JSON.toJSONString(baseResponse.getData()), ImUserBean.class);
                            if (imUserBean != null) {
                                // A negative versionFlg logs out and stops the chain before any IM
                                // token is saved.
                                if (imUserBean.getVersionFlg() < 0) {
                                    new CommonNetApi().logout();
                                    if (callback != null) {
                                        callback.setResult(new BaseJsonResponse(-1, "加密版本过低，请升级APP!"));
                                    } else {
                                        ToastUtils.showShort("加密版本过低，请升级APP!");
                                    }
                                    return;
                                }
                                if (imUserBean.getDecryptRole() != null) {
                                    //消息加密版本
                                    if (imUserBean.getDecryptRole().getIsAll() == 1) {
                                        //所有用户可以解密，最新版本
                                        App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                    } else {
                                        // Without isAll set to 1, the user's level is checked
                                        // against each rule in order, and the first match sets
                                        // IMEncodeVersion. For example, level 3 with rules
                                        // (category 1, level 5) then (category 2, level 5): the
                                        // first fails because 3 > 5 is false, and the second
                                        // matches because 3 < 5. With no match, IMEncodeVersion
                                        // keeps its earlier value.
                                        List<ImUserBean.DecryptLevel> decryptLevels = imUserBean.getDecryptRole().getDecryptLevels();
                                        if (decryptLevels != null && decryptLevels.size() > 0) {
                                            for (ImUserBean.DecryptLevel decryptLevel : decryptLevels) {
                                                if (decryptLevel.getCategory() == 0) {
                                                    //解密条件为等于
                                                    if (decryptLevel.getLevel() == imUserBean.getUser().getLevel().intValue()) {
                                                        App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                        break;
                                                    }
                                                } else if (decryptLevel.getCategory() == 1) {
                                                    //解密条件为大于
                                                    if (imUserBean.getUser().getLevel() > decryptLevel.getLevel()) {
                                                        App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                        break;
                                                    }
                                                } else if (decryptLevel.getCategory() == 2) {
                                                    //解密条件为小于
                                                    if (imUserBean.getUser().getLevel() < decryptLevel.getLevel()) {
                                                        App.IMEncodeVersion = imUserBean.getDecryptRole().getDecryptVersion();
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                            // A missing token header fails even though the body code was 1, and
                            // the server message is added to the text. IMEncodeVersion may already
                            // have been set by then.
                            if (StringUtils.isTrimEmpty(imToken)) {
                                String msg = "IM 未登录:" + baseResponse.getMsg();
                                if (callback != null) {
                                    callback.setResult(new BaseJsonResponse(-1, msg));
                                } else {
                                    ToastUtils.showShort(msg);
                                }
                            } else {
                                // On success the token, expiry and IM user are saved,
                                // AiLoginManager is told, and the endpoint request is started, all
                                // before IS_LOGIN is set and code 0 is reported.
                                App.saveIMToken(imToken);
                                App.instance().IMTokenExpireTime = tokenExpireTime;
                                App.saveImUserInfo(imUserBean);
                                AiLoginManager.onImLoginSuccess();
                                App.saveIsLogout(true);
                                endpoint();
                                App.IS_LOGIN = true;
                                if (callback != null) {
                                    callback.setResult(new BaseJsonResponse(0, "登录成功"));
                                } else {
                                    ToastUtils.showShort("登录成功");
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            String msg = "IM 服务登录失败，请联系管理员";
                            if (e instanceof ResponseThrowable) {
                                msg = ((ResponseThrowable) e).message;
                            }
                            if (callback != null) {
                                callback.setResult(new BaseJsonResponse(-1, msg));
                            } else {
                                ToastUtils.showShort(msg);
                            }
                        }

                        @Override
                        public void onComplete() {
                            KLog.e("zzc", "onComplete:");
                        }
                    });
        } catch (Exception e) {
            // Catches exceptions thrown while building or subscribing to the request; errors after
            // subscription arrive in onError instead.
            if (callback != null) {
                callback.setResult(new BaseJsonResponse(-1, "IM 服务登录失败，请联系管理员"));
            } else {
                ToastUtils.showShort("IM 服务登录失败，请联系管理员");
            }
        }
    }

    /**
     * 开启实时通道
     */
    public void endpoint() {
        // Both result and error are ignored, so the login outcome never depends on this request.
        new ImNetModel().endpoint()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNotToastDisposableObserver() {
                    @Override
                    public void onError(String errorMsg) {
                    }

                    @Override
                    public void onResult(Object baseJsonResponse) {
                    }
                });
    }

    public String formImServer(String im, boolean flg, String ioy) {
        if (StringUtils.isTrimEmpty(im)) {
            return ioy;
        }
        KLog.e("zzc", "formImServer\uFF1Aip\uFF1A " + im + " ========= isPush:" + flg + " ======== local:" + ioy);
        if (im.contains("0.0.0.0")) {
            //替模式
            String serverurl = App.ServerUrl();
            KLog.e("zzc", "formImServer\uFF1Aserverurl\uFF1A " + serverurl);
            String loginIp = "";
            // Strips the scheme, so ip.split(":")[0] is the bare server host.
            String ip = serverurl.replaceFirst("http://", "").replaceFirst("https://", "");
            try {
                if (flg) {
                    String app = im.replace("0.0.0.0", "");
                    loginIp = ip.split(":")[0] + app;
                } else {
                    if (im.contains("http")) {
                        loginIp = im.replace("0.0.0.0", ip.split(":")[0]);
                    } else {
                        loginIp = im.replace("0.0.0.0", serverurl.split(":")[0] + ":" + serverurl.split(":")[1]);
                    }
                }
            } catch (Exception e) {
            }
            KLog.e("zzc", "formImServer\uFF1AloginIp\uFF1A " + loginIp);
            return loginIp;
        } else {
            //直模式
            String ip1 = im;
            try {
                // Only push values longer than two characters are resolved. A value with no port
                // makes split(":")[1] throw, and the catch then returns im unchanged.
                if (flg && im.length() > 2) {
                    InetAddress inetAddress = InetAddress.getByName(im.split(":")[0]);
                    ip1 = inetAddress.getHostAddress() + ":" + im.split(":")[1];
                }
            } catch (Exception e) {
            }
            return ip1;
        }
    }
}
