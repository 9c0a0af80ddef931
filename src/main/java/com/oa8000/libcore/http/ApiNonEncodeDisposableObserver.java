/*
 * Turns string responses from the server into BaseJsonResponse envelopes and sends each one, by
 * status code, to the subclass's onResult or onError(String), with toasts shown on failures. Codes
 * 200000 and 1 deliver data, and non-empty map data is converted into the subclass's type
 * argument. Codes -1 and -3 post a logout notice on the im_logout_notice_dialog bus channel
 * instead of calling either callback. Transport errors arrive through onError(Throwable), which
 * picks a toast from the network state and the ResponseThrowable code before passing a message on.
 */
package com.oa8000.libcore.http;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.http.oa.param.BaseJsonResponse;
import com.oa8000.libcore.utils.ToastUtils;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiNonEncodeDisposableObserver<T> extends DisposableObserver<T> {

    /**
     * These are the status codes compared in onNext. CODE_ERROR is never compared, so 0 goes to
     * the generic failure branch along with any other unlisted code.
     */
    public static final class CodeRule {
        static final int CODE_SUCCESS = 1;//请求成功
        static final int CODE_ERROR = 0;//请求失败
        static final int CODE_NOT_AUTH = -1;//未授权登录
        static final int CODE_LOGOUT = -3;//账号退出异常
    }

    /**
     * Reads T from the direct generic superclass, so it works only on a subclass declared with a
     * concrete type argument, such as an anonymous subclass typed on Foo. Otherwise the cast to
     * ParameterizedType throws, and onNext catches that and reports request_fail.
     */
    public Class<T> getTClass() {
        Class<T> classType = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When offline, the toast is shown and onComplete is called, which is empty here unless a
        // subclass overrides it.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.check_network_connection));
            onComplete();
        }
    }

    @Override
    public void onNext(T data) {
        //处理公共数据
        try {
            // Only String payloads are handled; any other value reaches neither onResult nor
            // onError.
            if (data instanceof String) {
                KLog.d(data);
                BaseJsonResponse response = JSONObject.toJavaObject(JSONObject.parseObject((String) data), BaseJsonResponse.class);
                KLog.d(JSONObject.toJSONString(response));
                // A null envelope is reported through onError with no toast, unlike the generic
                // failure branch below.
                if (response == null) {
                    // 防止response为null，造成异常
                    onError(Utils.getContext().getString(R.string.no_data_obtained));
                    return;
                }

                // 200000 skips the map conversion and hands data to onResult as parsed, whatever
                // its JSON shape.
                if (response.getCode() == 200000) {
                    onResult((T) response.getData());
                    return;
                }

                if (response.getCode() == CodeRule.CODE_SUCCESS) {
                    //IM
                    if (response.getData() instanceof Map) {
                        //数据类型 IM 没有返回值统一返回为{}
                        if (((Map) response.getData()).isEmpty()) {
                            // An empty map such as {} is passed on unconverted, so onResult
                            // receives a Map rather than an instance of T's class.
                            onResult((T) response.getData());
                            return;
                        }
                        Class classType = getTClass();
                        // Round-trips the map through JSON text so fastjson can bind it to T's
                        // class; for example, data {"id":5} becomes a T whose id is 5.
                        T basedata = (T) JSONObject.parseObject(JSONObject.toJSONString(response.getData()), classType);
                        onResult(basedata);
                        return;
                    }
                    // Non-map data such as a list, string or number is cast straight to T.
                    onResult((T) response.getData());
                } else if (response.getCode() == CodeRule.CODE_NOT_AUTH) {//退出异常 -1
                    // Code -1 posts {type:-1, msg} to the logout dialog channel, using the server
                    // message unless it is blank. Neither onResult nor onError runs on this path.
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", CodeRule.CODE_NOT_AUTH);
                    String msg = response.getMsg();
                    if (!StringUtils.isTrimEmpty(msg)) {
                        map.put("msg", msg);
                    } else {
                        map.put("msg", Utils.getContext().getString(R.string.logout_error_code_m1));
                    }
                    LiveEventBus.get("im_logout_notice_dialog").post(map);
                } else if (response.getCode() == CodeRule.CODE_LOGOUT) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", CodeRule.CODE_LOGOUT);
                    String msg = response.getMsg();
                    if (!StringUtils.isTrimEmpty(msg)) {
                        map.put("msg", msg);
                    } else {
                        map.put("msg", Utils.getContext().getString(R.string.logout_error_code_m3));
                    }
                    LiveEventBus.get("im_logout_notice_dialog").post(map);
                } else {
                    // Every other code, 0 included, toasts and reports the server message, or
                    // no_data_obtained when that message is blank.
                    if (!StringUtils.isTrimEmpty(response.getMsg())) {
                        ToastUtils.showShortSafe(response.getMsg());
                        onError(response.getMsg());
                    } else {
                        ToastUtils.showShortSafe(Utils.getContext().getString(R.string.no_data_obtained));
                        onError(Utils.getContext().getString(R.string.no_data_obtained));
                    }
                }
            }
        } catch (Exception e) {
            // Any parse or cast failure above, including malformed JSON text, ends here as
            // request_fail.
            Log.e("ApiNonEncodeObserver", "onNext handling failed", e);
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.request_fail));
            onError(Utils.getContext().getString(R.string.request_fail));
        }
    }

    @Override
    public void onError(Throwable e) {

        // When offline, only the connectivity toast is shown, then e.getMessage() is passed to
        // onError(String) below.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.check_network_connection));
        } else {
            if (e instanceof ResponseThrowable) {
                ResponseThrowable responseThrowable = (ResponseThrowable) e;
                // UNKNOWN_HOST_ERROR gets its own prompt; other ResponseThrowable codes show the
                // message ExceptionHandle attached.
                if (responseThrowable.code == ExceptionHandle.ERROR.UNKNOWN_HOST_ERROR) {
                    ToastUtils.showShortSafe(Utils.getContext().getString(R.string.network_error_login_again));
                } else {
                    ToastUtils.showShortSafe(responseThrowable.message);
                }
                onError(responseThrowable.message);
                return;
            }
            // Throwables not mapped by ExceptionHandle show a generic network toast and pass their
            // own message, which may be null.
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.network_error));
        }
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    /**
     * Called at most once per onNext, and only for codes 200000 and 1.
     */
    public abstract void onResult(T data);

    /**
     * Receives failure text from both onNext and onError(Throwable); the text may be null when a
     * raw throwable has no message.
     */
    public abstract void onError(String msg);

}
