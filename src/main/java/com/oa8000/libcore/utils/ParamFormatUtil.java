/*
 * Builds the JSON body for a server call. The service name, the method name and, when a login
 * exists, the formatted auth are added to the caller's parameter map. That map is serialised with
 * Gson, passed through the special-character encoding, and AES-encrypted first when the init flag
 * requires it. The result is wrapped in an outer object beside a fixed clientType of "mobile".
 */
package com.oa8000.libcore.utils;

import com.google.gson.Gson;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.bean.AuthBean;
import com.oa8000.libcore.bean.OaInitBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.oa.param.Aes;

import java.util.HashMap;
import java.util.Map;

public class ParamFormatUtil {

    /**
     * 格式化请求参数
     *
     * @param serviceName server名称
     * @param methodName  方法名称
     * @param map         body参数
     * @return 格式化后json
     */
    public static String formatRequestParam(String serviceName, String methodName, Map<String, Object> map) {
        // A null map is replaced with an empty one; a map the caller passes in is changed in place
        // by the puts below.
        if (map == null) {
            map = new HashMap<>();
        }
        AuthBean authBean = App.LoginAuthBean();
        OaInitBean oaInitBean = App.OaInitBean();
        map.put("serviceName", serviceName);
        map.put("methodName", methodName);
        // Without a login auth bean, the request carries no checkUserInfo.
        if (authBean != null) {
            map.put("checkUserInfo", authBean.getFormatAuth());
        }
        Map<String, String> mapData = new HashMap<>();
        mapData.put("clientType", "mobile");
        // With flag "2", the request JSON is AES-encrypted before the special characters are encoded.
        if (oaInitBean != null && oaInitBean.getDoCodeFlag().equals("2")) {
            mapData.put("requestData", StringUtils.replaceOASpecialCharsEncode(Aes.aesEncrypt(new Gson().toJson(map))));
        } else {
            String data = new Gson().toJson(map);
            data = StringUtils.replaceOASpecialCharsEncode(data);
            mapData.put("requestData", data);
        }
        // The outer JSON always has exactly two keys, clientType and requestData, and requestData
        // is a string that holds the inner, encoded JSON.
        return new Gson().toJson(mapData);
    }

}
