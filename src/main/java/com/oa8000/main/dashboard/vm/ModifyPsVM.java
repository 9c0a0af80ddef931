/*
 * Changes the user's password and then forces a fresh login. isCheckPassword asks the IM server
 * whether the weak-password check is enabled. doModifPassword fetches the password settings, runs
 * checkTip when the weak-password limit is on, and calls savePasswordChange only if the password
 * passes. On success, the chat session and server session are ended, login state is cleared, all
 * activities are finished, and the login screen is launched. init must run first, because the
 * activity it stores starts the login screen.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;
import android.content.Intent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.msgReceiver.ChatClient;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.AppManagerMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonNetApi;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.R;
import com.oa8000.main.chat.util.ChatThreadManager;
import com.oa8000.main.dashboard.ui.ModifyPsActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ModifyPsVM extends BaseViewModelMVVM {
    private OaNetModel      netModel;
    private ModifyPsActivity modifyPsActivity;
    /**
     * Counts how many character classes checkTip found. It is shared across calls and reset only
     * at the start of doModifPassword, so calling checkTip directly adds to the previous count.
     */
    private int             passwordTip = 0;

    public ModifyPsVM(Application application) {
        super(application);
        netModel = new OaNetModel();
    }

    public void init(ModifyPsActivity modifyPsActivity) {
        this.modifyPsActivity = modifyPsActivity;
    }

    /**
     * 检测是否强制并启用弱密码
     */
    public void isCheckPassword(ServiceCallback<Boolean> callback) {
        // Without an IM server URL, the answer is false and no request is made.
        if (StringUtils.isEmpty(App.IMServerURL())) {
            callback.setResult(false);
            return;
        }

        JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(OaNetService.class)
                .reqSysConfigWithKey("SYS_SECURITY_WEAK_PASSWORD_CHECK")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {

                    @Override
                    public void onResult(Object result) {
                        try {
                            // A null result, or JSON that fails to parse, yields false. Otherwise
                            // the "dicValue" field is passed on as the answer.
                            if (result != null) {
                                JSONObject obj       = new JSONObject(result.toString());
                                boolean    dicValue = JsonUtil.getJasonBooleanValue(obj, "dicValue");
                                callback.setResult(dicValue);
                                return;
                            }
                            callback.setResult(false);
                        } catch (Exception e) {
                            callback.setResult(false);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        callback.setResult(false);
                    }
                });
    }

    /**
     * 密码修改
     */
    public void doModifPassword(String oldPassword, String firstPassword, String secondPassword) {
        // The reset must come before checkTip, which only ever increments the counter.
        passwordTip = 0;
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("systemSettingService");
        requestBean.setMethodName("fetchPassWordSetting");
        requestBean.addParam("");
        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        try {
                            JSONObject obj = new JSONObject(result.toString());
                            // The strength check runs only when "weakPasswordLimit" is "1". A true
                            // result from checkTip means the weak-password toast was already
                            // shown, so the save is skipped. A missing key throws JSONException
                            // into the empty catch, and the password is then not saved and no
                            // message appears.
                            if ("1".equals(obj.getString("weakPasswordLimit")) && checkTip(firstPassword)) {
                                return;
                            }

                            savePasswordChange(oldPassword, firstPassword, secondPassword);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    public void savePasswordChange(String oldPassword, String firstPassword, String secondPassword) {
        RequestBean requestBeanPassword = new RequestBean();
        requestBeanPassword.setServiceName("userSettingService");
        requestBeanPassword.setMethodName("savePassWordChange");
        // The old password and the new password entered twice are followed by fixed values, in
        // this order.
        requestBeanPassword.addParam(oldPassword);
        requestBeanPassword.addParam(firstPassword);
        requestBeanPassword.addParam(secondPassword);
        requestBeanPassword.addParam("100");
        requestBeanPassword.addParam("[]");
        requestBeanPassword.addParam("1");
        requestBeanPassword.addParam("");

        netModel.doPost(requestBeanPassword)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // Chat teardown and the server logout run only while logged in. The chat
                        // flag chooses between logging out the chat client and destroying the chat
                        // thread manager. Teardown exceptions are swallowed so the logout still
                        // proceeds.
                        if (App.IS_LOGIN) {
                            try {
                                if (App.ServerInitBean().getUserChatFlag()) {
                                    ChatClient
                                            .instance()
                                            .logout(mContext);
                                } else {
                                    ChatThreadManager
                                            .getInstance(mContext)
                                            .onDestroy();
                                }
                            } catch (Exception e) {

                            }

                            // After the server logout, -9999 is posted on
                            // "im_logout_broadcast_notice" so listeners can react to the IM
                            // logout.
                            new CommonNetApi().logout();

                            //im退出广播
                            LiveEventBus
                                    .get("im_logout_broadcast_notice")
                                    .post(-9999);
                        }

                        // This runs whether or not the user was logged in. Local login state is
                        // cleared and all activities are finished before the login screen is
                        // launched from the stored activity. App.clearServer runs last.
                        App.saveIsLogout(false);
                        App.IS_LOGIN = false;
                        AppManagerMVVM.getAppManager().finishAllActivity();
                        Intent intentLogin = new Intent();
                        intentLogin.setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        );
                        // The login screen is reached by an implicit action built from the package
                        // name.
                        intentLogin.setAction(mContext.getPackageName() + ".com.oa8000.login.ui.login");
                        modifyPsActivity.startActivity(intentLogin);
                        App.clearServer();
                    }
                });
    }

    /**
     * 判断密码
     */
    public boolean checkTip(String firstPassword) {
        // A password shorter than 6 characters is rejected at once, without touching the counter.
        if (firstPassword != null && firstPassword.length() < 6) {
            ToastUtils.showShort(R.string.commonPwdWeak);
            return true;
        }
        // Digits, lowercase, uppercase, and special characters (ASCII and full-width punctuation,
        // space, newline, carriage return, tab) are each counted once if present. For example,
        // "abc123" scores 2 and is weak, while "Abc123" scores 3 and passes.
        isSpecialChar(firstPassword, "[0-9]");
        isSpecialChar(firstPassword, "[a-z]");
        isSpecialChar(firstPassword, "[A-Z]");
        isSpecialChar(firstPassword, "[ _`~!@#$%^&*()+=|{}':;',\\[\\]\\-\\\\\".<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t");

        // At least three of the four classes are required. A true return means the password is
        // weak and the toast has been shown.
        if (passwordTip >= 3) {
            return false;
        } else {
            ToastUtils.showShort(R.string.commonPwdWeak);
            return true;
        }
    }

    /**
     * 匹配到指定字符类型时计数
     */
    public void isSpecialChar(String firstPassword, String mode) {
        Pattern pattern = Pattern.compile(mode);
        Matcher m       = pattern.matcher(firstPassword);
        // find succeeds on the first occurrence, so each call adds at most 1, however many
        // matching characters there are.
        if (m.find()) {
            passwordTip++;
        }
    }
}
