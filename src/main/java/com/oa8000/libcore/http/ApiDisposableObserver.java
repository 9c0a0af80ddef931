/*
 * Base RxJava observer for OA API calls that reply with a string. onNext decodes the string,
 * parses a BaseResponse with Gson and dispatches on its type: success data goes to the subclass's
 * onResult, error replies go to onError, and auth failures broadcast a logout notice. onError
 * turns every failure into a toast and prefers the offline message whenever the network is down.
 * Subclasses must extend it with a concrete class as T, so that getTClass can read that class by
 * reflection.
 */
package com.oa8000.libcore.http;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.http.oa.param.BaseResponse;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ToastUtils;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiDisposableObserver<T> extends DisposableObserver<T> {

    public abstract void onResult(T response);

    /**
     * Reads T from the direct superclass's type argument, e.g. new
     * ApiDisposableObserver<UserInfo>(){} gives UserInfo.class. A subclass without a concrete
     * argument, or with a parameterized one such as List<Foo>, makes the cast throw.
     */
    public Class<T> getTClass() {
        Class<T> tClass = (Class<T>) ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<T>) ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onError(Throwable e) {
        // Connectivity is checked first, so while offline the no-network toast replaces any server
        // message.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.check_network_connection));
        } else if (e instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) e;
            // Code 1007 gets a fixed re-login text; the ResponseThrowables built in onNext carry
            // code 0 or the response type, so they show their own message.
            if (responseThrowable.code == 1007) {
                ToastUtils.showShortSafe(Utils.getContext().getString(R.string.network_error_login_again));
            } else {
                ToastUtils.showShortSafe(responseThrowable.message);
            }
        } else {
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.network_error));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When offline, onComplete runs at subscription start; it is empty here, so this only
        // affects subclasses that override it.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            KLog.d("无网络，读取缓存数据");
            onComplete();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object value) {
        try {
            // Non-string values are dropped without any callback.
            if (!(value instanceof String)) {
                return;
            }
            // An HTML page in place of JSON is treated as a connection problem and is not parsed.
            if (((String) value).contains("<!DOCTYPE html>")) {
                ResponseThrowable responseThrowable = new ResponseThrowable(new Throwable(), 0);
                responseThrowable.message = Utils.getContext().getString(R.string.network_connect_error);
                onError(responseThrowable);
                return;
            }


            //解密
            String decodeResult = (String) value;
            // Prefixed replies are unwrapped and decoded first; every reply, decoded or not, then
            // passes through replaceSpecialDexAndDecode before Gson parses it.
            if (decodeResult.startsWith("htoa")) {
                decodeResult = String.valueOf(AppUtils.oaDecode(AppUtils.replaceSpecialDexAndDecode(decodeResult.replace("htoa", "")).toCharArray(), 17));
            }
            BaseResponse response = new Gson().fromJson(AppUtils.replaceSpecialDexAndDecode(decodeResult), BaseResponse.class);
            KLog.d(JsonUtil.instance().getGson().toJson(response));

            int type = response.getType();

            switch (type) {
                //失败
                case CodeRule.CODE_ERROR:
                    ResponseThrowable responseThrowable = new ResponseThrowable(new Throwable(), response.getType());
                    responseThrowable.message = response.getInfo().toString();
                    onError(responseThrowable);
                    break;
                //成功
                case CodeRule.CODE_SUCCESS:
                    // On success, an empty map is passed through as T unchanged. A map with
                    // errorFlg "1" and an alertMsg becomes an error toast showing alertMsg. Any
                    // other map is converted to T via getTClass, and non-map info is cast straight
                    // to T.
                    if (response.getInfo() instanceof Map) {
                        if (((Map) response.getInfo()).isEmpty()) {
                            onResult((T) response.getInfo());
                        } else {
                            if (((Map) response.getInfo()).containsKey("errorFlg") &&
                                    "1".equals((String) ((Map) response.getInfo()).get("errorFlg")) &&
                                    ((Map) response.getInfo()).containsKey("alertMsg")) {
                                ResponseThrowable responseThrowablePromgt = new ResponseThrowable(new Throwable(), response.getType());
                                responseThrowablePromgt.message = (String) ((Map<?, ?>) response.getInfo()).get("alertMsg");
                                onError(responseThrowablePromgt);
                            } else {
                                Class<T> clas = getTClass();

                                onResult(JsonUtil.instance().mapToObject((Map) response.getInfo(), clas));
                            }

                        }
                    } else {
                        onResult((T) response.getInfo());
                    }
                    break;
                //未登录
                case CodeRule.CODE_NOTAUTH:
                    //没认证 或者授权码错误  回到登陆页面
                    Map<String, Object> map = new HashMap<>();
                    // The logout notice carries type -11 plus the server's message, or a default
                    // text when that message is blank. Neither onResult nor onError is called in
                    // this case.
                    map.put("type", -11);
                    // The info must be a String here; anything else throws and ends in the
                    // request_fail toast from the catch below.
                    String msg = (String) response.getInfo();

                    if (!StringUtils.isTrimEmpty(msg)) {
                        map.put("msg", msg);
                    } else {
                        map.put("msg", Utils.getContext().getString(R.string.logout_error_code_m11));
                    }
                    LiveEventBus.get("im_logout_notice_dialog").post(map);
                    break;
                default:
                    // An unknown type produces a plain Throwable, which onError shows as the
                    // generic network-error toast.
                    onError(new Throwable("error:" + response.getType()));
            }
        } catch (Exception e) {
            // Any parse or cast failure ends here as a request_fail toast, as does an exception
            // thrown by a subclass's onResult.
            Log.e("ApiObserver", "onNext handling failed", e);
            ResponseThrowable responseThrowable = new ResponseThrowable(new Throwable(), 0);
            responseThrowable.message = Utils.getContext().getString(R.string.request_fail);
            onError(responseThrowable);
        }
    }

    /**
     * These are the BaseResponse type values matched in onNext; NOTAUTH leads to the logout
     * broadcast rather than to onError.
     */
    public static final class CodeRule {
        static final int CODE_NOTAUTH = -1;
        final static int CODE_ERROR   = 0;
        final static int CODE_LOGOUT  = 2;
        final static int CODE_SUCCESS = 1;
    }
}
