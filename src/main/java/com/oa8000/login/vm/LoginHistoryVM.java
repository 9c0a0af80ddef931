/*
 * Checks a chosen server by posting a DoLoginInit request and, if the answer is usable, saves the
 * decoded init data into App. requestServerInit reports through its callback: null means success,
 * and any string is an error message for the user. selectServerBean holds the server entry picked
 * on screen and starts as an empty entry.
 */
package com.oa8000.login.vm;

import android.app.Application;

import com.google.gson.Gson;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ResponseThrowable;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.param.BaseResponse;
import com.oa8000.libcore.roomdb.bean.LoginHistoryListBean;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.login.R;
import com.oa8000.login.service.LoginService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginHistoryVM extends BaseViewModelMVVM {
    public SingleLiveEvent<LoginHistoryListBean> selectServerBean;


    public LoginHistoryVM(Application application) {
        super(application);
        selectServerBean = new SingleLiveEvent<>();
        // Starting with a bean of empty strings gives observers a non-null value before any server
        // is picked.
        selectServerBean.setValue(new LoginHistoryListBean("", "", ""));
    }

    //请求服务器是否可用
    public void requestServerInit(String language, String serverUrl, boolean refreshHomeM, ServiceCallback<String> callback) {
        try {
            String requestJson = "{\"service\":\"DoLoginInitService\","
                    + "\"method\":\"DoLoginInit\",\"language\":\"" + language + "\"}";
            // A JSON string is sent with a form-urlencoded content type.
            // LoginNetModel.doServerInit builds the same body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), requestJson);
            RetrofitClient.getInstance(serverUrl).create(LoginService.class).doLoginInit(requestBody)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String retBody2) {
                            try {
                                // An HTML page instead of a service reply counts as a failed
                                // initialization.
                                if (retBody2.contains("<!DOCTYPE html>")) {
                                    callback.setResult(mContext.getString(R.string.login_server_initialization_failed));
                                    return;
                                }

                                String retBody = retBody2;
                                String retStr = retBody;
                                // A body with the htoa marker has the marker removed, then goes
                                // through replaceSpecialDexAndDecode and oaDecode with 17. After
                                // that, every body, decoded or not, passes
                                // replaceSpecialDexAndDecode once more.
                                if (retBody.contains("htoa")) {
                                    retStr = String.valueOf(AppUtils.oaDecode(AppUtils.replaceSpecialDexAndDecode(
                                            retBody.replace("htoa", "")).toCharArray(), 17));
                                }
                                retStr = AppUtils.replaceSpecialDexAndDecode(retStr);
                                KLog.d(retStr);
                                Gson gson1 = new Gson();
                                BaseResponse baseResponse = gson1.fromJson(retStr, BaseResponse.class);
                                if (baseResponse != null) {
                                    // The info part arrives as a map and is converted to
                                    // OaInitBean. When App.IsHideChat() is true, the chat flag is
                                    // forced off before saving.
                                    OaInitBean oaInitBean = JsonUtil.instance().mapToObject((Map) baseResponse.getInfo(), OaInitBean.class);
                                    if (oaInitBean != null) {
                                        if (App.IsHideChat()) {
                                            oaInitBean.setUserChatFlag(false);
                                        }
                                        App.saveOaInitBean(oaInitBean);
                                    }
                                    // null signals success even when the info could not be mapped
                                    // to a bean and nothing was saved.
                                    callback.setResult(null);
                                    return;
                                }
                            } catch (Exception ignored) {
                            }
                            // Reached when the reply parses to null or when any step above throws.
                            // The exception itself is dropped.
                            callback.setResult(mContext.getString(R.string.login_server_initialization_failed));
                        }

                        @Override
                        public void onError(Throwable e) {
                            KLog.d(e);
                            // A ResponseThrowable carries a message that is shown as is; any other
                            // error gets the generic failure text.
                            if (e instanceof ResponseThrowable) {
                                ResponseThrowable responseThrowable = (ResponseThrowable) e;
                                callback.setResult(responseThrowable.message);
                            } else {
                                callback.setResult(mContext.getString(R.string.login_server_initialization_failed));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            // If building the client or the request throws, the shared client instance is released
            // before failure is reported.
            RetrofitClient.releaseInstance();
            callback.setResult(mContext.getString(R.string.login_server_initialization_failed));
        }
    }
}
