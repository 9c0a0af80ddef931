/*
 * Builds the requests for the IM server. doImLogin sends a JSON login body with device, OS, app
 * version, OA token and user data, together with a Basic authorization header. endpoint posts an
 * empty JSON object. Both return an unsubscribed Observable from a Retrofit ImLoginService, so
 * nothing is sent until the caller subscribes.
 */
package com.oa8000.login.vm;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.IModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.login.service.ImLoginService;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IMLoginNetModel implements IModelMVVM {

    public Observable doImLogin(String serviceURLStr, String domain, String deviceId, Context context) {
        // The header is Base64 of "serviceURLStr@domain"; for example, "a@b" becomes "Basic YUBi".
        // Base64.DEFAULT inserts line breaks, so every CR and LF is removed.
        byte[] encodeBytes = Base64.encode((serviceURLStr + "@" + domain).getBytes(), Base64.DEFAULT);
        String encodeToStr = "Basic " + new String(encodeBytes).replaceAll("\r|\n", "");

        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceId);
        param.put("clientType", 1);
        param.put("localVersion", App.IMEncodeVersionSupportMax);
        param.put("userSdkKey", App.LoginBean().getUserSdkKey());

        // These client details are turned into a JSON string and stored under "param", so the
        // request body carries JSON text nested inside JSON.
        Map<String, Object> loginParamMap = new HashMap<>();
        loginParamMap.put("device", Build.BRAND + " " + Build.MODEL);
        if (ScreenUtils.isHarmonyOs()) {
            loginParamMap.put("OS", "HarmonyOS " + ScreenUtils.getHarmonyVersion());
        } else {
            loginParamMap.put("OS", "Android " + Build.VERSION.RELEASE);
        }
        loginParamMap.put("clientVersion", AppUtils.getAppVersionName(context));
        loginParamMap.put("oaToken", App.LoginAuthBean().getFormatAuth());
        loginParamMap.put("oaUserId", App.UserFullInformation().getUserId());
        // Only the exact value "EN" maps to "en"; every other language setting, including null, is
        // sent as "zh".
        loginParamMap.put("language", "EN".equals(App.language()) ? "en" : "zh");
        // The device name is replaced by brand and model when it is empty or does not contain the
        // brand. The result goes only to the log line below.
        String hostname = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
        if (StringUtils.isEmpty(hostname) || !hostname.contains(Build.BRAND)) {
            hostname = Build.BRAND + " " + Build.MODEL;
        }
        String brand = Build.BRAND;
        // Falls back to the manufacturer when the brand string is empty.
        loginParamMap.put("deviceModel", StringUtils.isEmpty(brand) ? Build.MANUFACTURER : brand);
        KLog.i("zzc", "MANUFACTURER hostName: " + hostname);
        param.put("param", JsonUtil.instance().getGson().toJson(loginParamMap));

        RequestBody reqBody = RequestBody.create(MediaType.parse(App.JsonContentType()),
                JsonUtil.instance().getGson().toJson(param));
        // The login request goes through the refreshToken client, while endpoint below uses
        // getImJsonInstance; both target App.IMServerURL().
        return JSONRetrofitClient.refreshToken(App.IMServerURL())
                .create(ImLoginService.class)
                .doImLogin(reqBody, encodeToStr, App.JsonContentType());
    }

    public Observable endpoint() {
        RequestBody reqBody = RequestBody.create(MediaType.parse(App.JsonContentType()), "{}");
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                .create(ImLoginService.class)
                .endpoint(reqBody);
    }

    @Override
    public void onCleared() {
    }
}
