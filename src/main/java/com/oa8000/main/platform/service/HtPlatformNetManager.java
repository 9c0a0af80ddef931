/*
 * Builds the requests for the unified to-do endpoints in HtPlatformService and returns their
 * observables. The two calls with a body first write their parameters to a JSON string.
 * encodeParam then encodes that string and wraps it as {"data": ...}. Each call sends the
 * logged-in user's formatted auth in the clientUserInfo header. Each result is composed with
 * RxUtils.observableToMain, then RxUtils.exceptionTransformer, before the caller subscribes. The
 * count call sends no body at all.
 */
package com.oa8000.main.platform.service;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>
 * Description: 统一待办协同平台
 * </p>
 */
public class HtPlatformNetManager {

    /**
     * An empty parameter string is sent as the literal "{}" without encoding or the "data"
     * wrapper. Any other string goes through getStringParams.
     */
    private String encodeParam(String params){
        if (StringUtils.isEmpty(params)) {
            return "{}";
        }
        return getStringParams(params);
    }

    private String getStringParams(String params){
        // There are three steps, in this order: escape and encode with replaceSpecialDexAndEncode,
        // run the characters through oaEncode with argument 17, then escape and encode again. The
        // result gets the "htoa" prefix. Changing the order changes what reaches the server.
        params = AppUtils.replaceSpecialDexAndEncode(params);
        params = String.valueOf(AppUtils.oaEncode(params.toCharArray(), 17));
        params = "htoa" + AppUtils.replaceSpecialDexAndEncode(params);

        // The encoded text becomes the only field of the body, so the request carries
        // {"data":"htoa..."} rather than the raw parameters.
        com.alibaba.fastjson.JSONObject json2 = new com.alibaba.fastjson.JSONObject();
        json2.put("data", params);
        return json2.toJSONString();
    }

    /**
     * Sends the search title and the select_type status filter to fetch the category list shown by
     * HtPlatformTodoActivity.
     */
    public Observable getHaveHandlesTypes(String title,int select_type) {
        com.alibaba.fastjson.JSONObject postJson = new com.alibaba.fastjson.JSONObject();
        postJson.put("title", title);
        postJson.put("select_type",select_type);
        String params = postJson.toJSONString();
        params = encodeParam(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtPlatformService.class)
                .getHaveHandlesTypes(App.LoginAuthBean().getFormatAuth(), requestBody)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable getHandleList(int page_num,int page_size,String handle_id,String handle_type,String hnd_type_son,String title,int select_type,int hnd_sort) {
        com.alibaba.fastjson.JSONObject postJson = new com.alibaba.fastjson.JSONObject();
        postJson.put("page_num", page_num);
        postJson.put("page_size", page_size);
        // The handle_id argument is sent under the key "hnd_id", not "handle_id".
        postJson.put("hnd_id", handle_id);
        postJson.put("handle_type", handle_type);
        postJson.put("hnd_type_son", hnd_type_son);
        postJson.put("title", title);
        postJson.put("select_type", select_type);
        postJson.put("hnd_sort", hnd_sort);
        String params = postJson.toJSONString();
        params = encodeParam(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtPlatformService.class)
                .getHandleList(App.LoginAuthBean().getFormatAuth(), requestBody)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * The count request has only the auth header and no request body.
     */
    public Observable getHandleCount() {
        return RetrofitClient.getInstance(App.ServerUrl()).create(HtPlatformService.class)
                .getHandleCount(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }
}
