/*
 * Variant of the API observer for replies made of a code, a message and a data field, parsed with
 * fastjson rather than Gson. Only code "200000" counts as success: its data is turned into T and
 * passed to onResult, whether it is an encoded string, a map or anything else. Every other code
 * becomes an error toast through onError. Offline handling, HTML detection, the error toasts and
 * the reflective lookup of T follow the same rules as ApiDisposableObserver.
 */
package com.oa8000.libcore.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.http.oa.param.BaseJsonStrResponse;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ToastUtils;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.Map;

public abstract class ApiDocDisposableObserver<T> extends DisposableObserver<T> {

    public abstract void onResult(T response);

    /**
     * T must be a plain class given by a direct subclass; for list data, declare List itself so
     * that the List.class checks in onNext can match.
     */
    public Class<T> getTClass() {
        Class<T> tClass = (Class<T>) ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<T>) ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public void onError(Throwable e) {
        // Offline takes priority over any server message. Code 1007 selects a fixed re-login text,
        // other ResponseThrowables show their own message, and anything else shows the generic
        // network error.
        if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.check_network_connection));
        } else if (e instanceof ResponseThrowable) {
            ResponseThrowable responseThrowable = (ResponseThrowable) e;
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
        // When offline, the empty onComplete runs at subscription start; only overriding
        // subclasses see an effect.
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

            if (!(value instanceof String)) {
                return;
            }
            // A returned HTML page is reported as a connection error and is not parsed.
            if (((String) value).contains("<!DOCTYPE html>")) {
                ResponseThrowable responseThrowable = new ResponseThrowable(new Throwable(), 0);
                responseThrowable.message = Utils.getContext().getString(R.string.network_connect_error);
                onError(responseThrowable);
                return;
            }

            // Unlike ApiDisposableObserver, decoding applies only to the data field, not to the
            // whole reply.
            BaseJsonStrResponse response = JSONObject.parseObject((String) value, BaseJsonStrResponse.class);
            KLog.d(JsonUtil.instance().getGson().toJson(response));

            String code = response.getCode();

            // A missing code makes this string switch throw NullPointerException, which the outer
            // catch turns into the request_fail toast.
            switch (code) {
                //成功
                case CodeRule.CODE_SUCCESS:
                    Object obj = response.getData();
                    if (obj instanceof String) {
                        String decodeResult = (String) obj;
                        // Prefixed data is stripped and decoded first, and all string data then
                        // passes once more through replaceSpecialDexAndDecode before parsing.
                        if (decodeResult.startsWith("htoa")) {
                            decodeResult = String.valueOf(AppUtils.oaDecode(AppUtils.replaceSpecialDexAndDecode(decodeResult.replace("htoa", "")).toCharArray(), 17));
                        }
                        decodeResult = AppUtils.replaceSpecialDexAndDecode(decodeResult);

                        KLog.d("zzc", decodeResult);

                        T t;
                        try {
                            Class<T> clas = getTClass();
                            // A JSON array is expected when T is List; any other T is read from a
                            // JSON object.
                            if (clas.equals(List.class)) {
                                t = JSONObject.toJavaObject(JSON.parseArray(decodeResult), clas);
                            } else {
                                t = JSONObject.toJavaObject(JSON.parseObject(decodeResult), clas);
                            }
                        } catch (Exception e) {
                            //转对象不成功，直接返回字符串
                            onResult((T) decodeResult);
                            // If conversion fails, e.g. on plain text that is not JSON, the
                            // subclass receives the decoded String in place of a T. The break
                            // skips the onResult(t) below.
                            break;
                        }
                        onResult(t);

                        break;

                    } else if (obj instanceof Map) {
                        // An empty map is passed as is; a non-empty one is written back to JSON
                        // and read again as T, so field matching follows fastjson's rules.
                        if (((Map) response.getData()).isEmpty()) {
                            onResult((T) response.getData());
                        } else {
                            Class<T> clas = getTClass();
                            T t;
                            if (clas.equals(List.class)) {
                                t = JSONObject.toJavaObject(JSON.parseArray(JSON.toJSONString(response.getData())), clas);
                            } else {
                                t = JSONObject.toJavaObject(JSON.parseObject(JSON.toJSONString(response.getData())), clas);
                            }
                            onResult(t);
                        }
                    } else {
                        // Other data, null included, is cast to T unchanged.
                        onResult((T) response.getData());
                    }

                    break;

                default:
                    // Failure codes show the server's msg when it is not blank; otherwise onError
                    // receives a plain Throwable and shows the generic network error.
                    if (!StringUtils.isTrimEmpty(response.getMsg())) {
                        ResponseThrowable responseThrowable = new ResponseThrowable(new Throwable(), 0);
                        responseThrowable.message = response.getMsg();

                        onError(responseThrowable);
                    } else {
                        onError(new Throwable("error:" + response.getCode()));
                    }
            }
        } catch (Exception e) {
            // Parse failures, and exceptions thrown by onResult, end here as a request_fail toast.
            Log.e("ApiDocObserver", "onNext handling failed", e);
            ResponseThrowable responseThrowable = new ResponseThrowable(new Throwable(), 0);
            responseThrowable.message = Utils.getContext().getString(R.string.request_fail);
            onError(responseThrowable);
        }
    }

    /**
     * Codes here are strings; only CODE_SUCCESS is matched in onNext's switch, and every other
     * code falls to the default branch.
     */
    public static final class CodeRule {
        static final int CODE_NOTAUTH = -1;
        final static int CODE_ERROR   = 0;
        final static String CODE_SUCCESS = "200000";
    }
}
