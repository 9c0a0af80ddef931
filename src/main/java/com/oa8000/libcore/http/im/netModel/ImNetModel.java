/*
 * Sends the app's requests to the IM server and returns each one as an Observable. Each method
 * builds a JSON body or a path argument, creates ImNetService against App.IMServerURL(), and calls
 * the matching endpoint. Login uses the client from refreshToken and passes the Authorization and
 * Content-Type headers itself. The other methods use getImJsonInstance. joinGroupByQRCode,
 * fileCheckUpload and reportLog also apply the two RxUtils transformers, while doImLogin and
 * endpoint return the Observable unchanged, so their callers must pick threads and handle errors.
 */
package com.oa8000.libcore.http.im.netModel;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.http.im.service.ImNetService;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ScreenUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ImNetModel {
    public Observable doImLogin(Context context, String account, String companyName, String deviceToken) {

        //对用户名进行编码：Basic base64(account@companyName)
        byte[] base64Encode = Base64.encode((account + '@' + companyName).getBytes(), Base64.DEFAULT);
        // Base64.DEFAULT breaks the output into lines and ends it with a newline, so CR and LF are
        // stripped to keep the Authorization header on one line; a long account@company string
        // would otherwise carry a newline after every 76 encoded characters.
        String authString = "Basic " + new String(base64Encode).replaceAll("\r|\n", "");

        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceToken);

        params.put("clientType", 1);//设备类型

        params.put("localVersion", App.IMEncodeVersionSupportMax);//IM消息加密传输支持的最大版本号

        // This inner map is serialized to its own JSON string before it goes into the outer map,
        // so "param" reaches the server as a string field rather than as a nested object.
        Map<String, Object> param = new HashMap<>();

        param.put("device", Build.BRAND + " " + Build.MODEL);

        // The HarmonyOS check runs first so those devices report their HarmonyOS version instead
        // of the Android release number.
        if (ScreenUtils.isHarmonyOs()) {
            param.put("OS", "HarmonyOS " + ScreenUtils.getHarmonyVersion());
        } else {
            param.put("OS", "Android " + Build.VERSION.RELEASE);
        }

        param.put("clientVersion", AppUtils.getAppVersionName(context));
        // Only an exact "EN" gives "en"; every other value, null included, sends "zh".
        param.put("language", "EN".equals(App.language()) ? "en" : "zh");
        params.put("param", JsonUtil.instance().getGson().toJson(param));

        // The same App.JsonContentType() value sets the body's media type and is also passed as an
        // explicit Content-Type header below.
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(params));

        return JSONRetrofitClient.refreshToken(App.IMServerURL()).create(ImNetService.class)
                .doImLogin(requestBody, authString, App.JsonContentType());
    }

    /**
     * 获取服务器地址
     */
    public Observable endpoint() {
        // The endpoint lookup is a POST, so it still sends a body, here an empty JSON object.
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), "{}");

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImNetService.class)
                .endpoint(requestBody);
    }

    /**
     * 通过扫二维码加入群
     *
     * @param groupId 群id
     */
    public Observable joinGroupByQRCode(String groupId) {
        // The group id goes into the URL path, so this request has no body.
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImNetService.class).joinGroupByQRCode(groupId)
                .compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer());
    }

    /**
     * 文件检测上传
     *
     * @param checkType    检测对象类型
     * @param tileSize     文件大小
     * @param fileName     文件名
     * @param toId         单聊对方ID或群ID
     * @param checkSonType 检测子类型，为 -1 时不传
     */
    public Observable fileCheckUpload(int checkType, long tileSize, String fileName, String toId, int checkSonType) {
        Map<String, Object> params = new HashMap<>();
        params.put("checkType", checkType);
        // The tileSize argument is sent under the key "fileSize".
        params.put("fileSize", tileSize);
        params.put("fileName", fileName);
        params.put("toId", toId);
        // -1 means leave the field out, so 0 is still sent but -1 drops the "checkSonType" key
        // entirely.
        if (checkSonType != -1) {
            params.put("checkSonType", checkSonType);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(params));

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImNetService.class).fileCheckUpload(requestBody)
                .compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer());
    }

    /**
     * 上传 IM 日志
     */
    public Observable reportLog(String params) {

        // The string is used as the body unchanged, so the caller must pass JSON text that is
        // already serialized.
        RequestBody requestBody = RequestBody.create(MediaType.parse(App.JsonContentType()), params);

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImNetService.class).reportLog(requestBody)
                .compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer());
    }


}
