/*
 * Builds Retrofit calls against the OaNetService endpoints and hands them back as RxJava
 * Observables for callers to subscribe to. Most methods look up the base URL through
 * App.ServerUrl() on every call, so a changed server address takes effect on the next request.
 * getLatestVersion instead reads a system property and falls back to a fixed host. Request bodies
 * come from three sources: RequestBean.formatRequestBody, a map serialized to JSON, or
 * encodeParam's wrapped and encoded JSON. Only getOpenParm applies RxUtils' main-thread and
 * exception transformers; the other Observables are returned as they are, so the caller chooses
 * their schedulers.
 */
package com.oa8000.libcore.http.oa.netModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OaNetModel implements IModelMVVM {

    /**
     * 获取请求服务
     *
     * @param requestBean 请求实体信息
     */
    public Observable doPost(RequestBean requestBean) {
        // formatRequestBody returns null when the service or method name is empty, and that null
        // is passed straight into the @Body argument.
        return RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .doPost(requestBean.formatRequestBody());
    }

    /**
     * Sends the same request as doPost but is typed Observable<String>, so callers get the raw
     * response text without a cast.
     */
    public Observable<String> doPostMethodName(RequestBean requestBean) {
        return RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .doPost(requestBean.formatRequestBody());
    }

    /**
     * im 获取im域名
     */
    public Observable getImServer() {
        // Sends no body and no auth; it only posts to the IM init endpoint on the current server.
        return RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .getImServer();
    }

    /**
     * 版本更新获取最新版本号
     */
    public Observable getLatestVersion() {
        // The update server's address; the setting oa.updateServer points it elsewhere (the OA stand-in).
        return RetrofitClient.getInstance(System.getProperty("oa.updateServer", "https://www.vendor.example"))
                .create(OaNetService.class)
                .getLatestVersion();
    }

    /**
     * IM 相关操作
     *
     * @return 返回指定 数据
     */
    public Observable doPostExternalService(Map<String, Object> map) {
        // Logs the whole map at error level under the tag "zzc", so everything the map holds ends
        // up in the log.
        KLog.e("zzc", "doPostExternalService = " + JSON.toJSONString(map));
        // The bytes sent are the JSON text itself; only the Content-Type header says
        // form-urlencoded.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), JSON.toJSONString(map));
        return RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .doPostExternalService(body);
    }

    /**
     * 通过 HtEntranceService 发送键值对请求
     *
     * @return 返回指定 数据
     */
    public Observable doPostHtEntranceService(Map<String, Object> map) {
        // Unlike formatRequestBody, the map is sent unencoded and without serviceName, methodName
        // or auth, unless the caller puts those keys in the map.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), JSON.toJSONString(map));
        return RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .doPost(body);
    }

    /**
     * @param workNumNoStr 日志模板编号
     */
    public Observable getOpenParm(String workNumNoStr) {
        // The template id is the only field, e.g. "A1" becomes {"trace_template_dict_id":"A1"}
        // before encodeParam wraps it.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("trace_template_dict_id", workNumNoStr);
        String json = encodeParam(jsonObject.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Auth goes in the clientUserInfo header rather than the body, so a login auth bean must
        // exist before this call.
        return RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .getOpenParm(App.LoginAuthBean().getFormatAuth(), body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());

    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void onCleared() {

    }

    /**
     * 加密
     */
    private String encodeParam(String data) {
        // Empty input gives "{}", with no data field and no "htoa" prefix.
        if (StringUtils.isEmpty(data)) {
            return "{}";
        }
        KLog.json("zzc request", data);
        // The text is escaped, then passed through AppUtils.oaEncode with key 17, then escaped
        // again, so the second escape runs on the encoded characters.
        data = AppUtils.replaceSpecialDexAndEncode(data);
        char codeChar[] = AppUtils.oaEncode(data.toCharArray(), 17);
        data = String.valueOf(codeChar);
        data = AppUtils.replaceSpecialDexAndEncode(data);

        // The prefix is added after encoding, so it stays plain ahead of the payload, and the
        // result looks like {"data":"htoa…"}.
        String headerOfFlagStr = "htoa";
        data = headerOfFlagStr + data;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", data);
        return jsonObject.toJSONString();
    }

}
