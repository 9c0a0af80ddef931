/*
 * Parses envelopes and routes status codes much like the toasting observer, but reports failures
 * silently through two callbacks: onError(String) and an overridable onError(int, String) that
 * also carries a code. For envelope errors the code is the server's status. For mapped transport
 * errors it is the ResponseThrowable category, and it is 0 for a null envelope, a parse failure or
 * an unmapped throwable. Logout codes -1 and -3 are reported as ordinary errors rather than posted
 * to an event bus. Only onStart still toasts, when the network is down.
 */
package com.oa8000.libcore.http;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.http.oa.param.BaseJsonResponse;
import com.oa8000.libcore.utils.ToastUtils;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public abstract class ApiNotToastDisposableObserver<T> extends DisposableObserver<T> {

    /**
     * Codes 1, -1 and -3 have their own branches in onNext; 0 and any unlisted code fall to the
     * generic branch.
     */
    public static final class CodeRule {
        //请求结果code 1:成功  0:失败 -1:未登录 -3:账号退出异常
        static final int CODE_SUCCESS = 1;
        static final int CODE_ERROR = 0;
        static final int CODE_NOT_AUTH = -1;
        static final int CODE_LOGOUT = -3;
    }

    /**
     * Needs a subclass with a concrete type argument; otherwise the ParameterizedType cast throws,
     * and onNext reports request_fail with code 0.
     */
    public Class<T> getTClass() {
        Class<T> classType = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.check_network_connection));
            onComplete();
        }
    }

    @Override
    public void onNext(T data) {
        //处理公共数据
        try {
            if (data instanceof String) {
                KLog.d(data);
                BaseJsonResponse response = JSONObject.toJavaObject(JSONObject.parseObject((String) data), BaseJsonResponse.class);
                KLog.d(JSONObject.toJSONString(response));
                // Both callbacks fire on every failure, string form first; a null envelope uses
                // code 0.
                if (response == null) {
                    onError(Utils.getContext().getString(R.string.no_data_obtained));
                    onError(0, Utils.getContext().getString(R.string.no_data_obtained));
                    return;
                }

                // 200000 hands data through unconverted.
                if (response.getCode() == 200000) {
                    onResult((T) response.getData());
                    return;
                }

                //请求成功
                if (response.getCode() == CodeRule.CODE_SUCCESS) {
                    //IM
                    if (response.getData() instanceof Map) {
                        //数据类型 IM 没有返回值统一返回为{}
                        if (((Map) response.getData()).isEmpty()) {
                            onResult((T) response.getData());
                            return;
                        }
                        Class classType = getTClass();
                        // Converts the map through JsonUtil rather than a JSON text round-trip; an
                        // empty map, handled above, skips conversion and reaches onResult as a
                        // Map.
                        T basedata = (T) JsonUtil.instance().mapToObject((Map) response.getData(), classType);
                        onResult(basedata);
                        return;
                    }
                    onResult((T) response.getData());
                } else if (response.getCode() == CodeRule.CODE_NOT_AUTH) {//退出异常 -1
                    // The server message is passed as is with no fallback text, so for -1 and -3
                    // it may be null or blank.
                    onError(response.getMsg());
                    onError(response.getCode(), response.getMsg());
                } else if (response.getCode() == CodeRule.CODE_LOGOUT) {//退出异常 -3
                    onError(response.getMsg());
                    onError(response.getCode(), response.getMsg());
                } else {
                    // A blank server message is replaced by no_data_obtained, but the real status
                    // code is still passed.
                    if (!StringUtils.isTrimEmpty(response.getMsg())) {
                        onError(response.getMsg());
                        onError(response.getCode(), response.getMsg());
                    } else {
                        onError(Utils.getContext().getString(R.string.no_data_obtained));
                        onError(response.getCode(), Utils.getContext().getString(R.string.no_data_obtained));
                    }
                }
            }
        } catch (Exception e) {
            Log.e("ApiNotToastObserver", "onNext handling failed", e);
            onError(Utils.getContext().getString(R.string.request_fail));
            onError(0, Utils.getContext().getString(R.string.request_fail));
        }
    }

    @Override
    public void onError(Throwable e) {
        // ResponseThrowable carries the ExceptionHandle category code, for example 1007 for an
        // unknown host; other throwables report 0 and their own message, which may be null.
        if (e instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) e;
            onError(responseThrowable.message);
            onError(responseThrowable.code, responseThrowable.message);
            return;
        }
        onError(e.getMessage());
        onError(0, e.getMessage());
    }

    @Override
    public void onComplete() {

    }

    public abstract void onResult(T data);

    public abstract void onError(String msg);

    /**
     * Does nothing by default; override it to receive the numeric code alongside the message.
     */
    public void onError(int code, String msg) {

    }

}
