/*
 * Wraps and unwraps IM message text according to an encoding version. Encoding follows the
 * app-wide App.IMEncodeVersion: for "MV01" the text is Base64-encoded and wrapped in a JSON object
 * with version and data fields; any other or empty version returns the text unchanged. Decoding
 * ignores the app setting and reads the version from the incoming JSON, so an MV01 payload decodes
 * under any setting. Encoding serializes with Gson through JsonUtil, while decoding parses with
 * fastjson.
 */
package com.oa8000.libcore.utils;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;

import java.util.HashMap;
import java.util.Map;

public class IMEncodeVersionUtil {
    /**
     * 编码版本
     * 1. 编码--源文本用Base64编码后与版本号组装成map,再将map转换成JSON格式的字符串
     * @param string 源文本数据
     * @return
     */
    public static String getEncodeString(String string){
        KLog.e("zzc","getEncodeString start=== "+string);
        // With no version configured, messages go out as plain text.
        if(!StringUtils.isEmpty(App.IMEncodeVersion)) {
            switch (App.IMEncodeVersion) {
                case "MV01": {
                    Map<String, Object> map = new HashMap<>();
                    String mString = StringUtils.encodeBase64String(string);
                    map.put("version", "MV01");
                    map.put("data", mString);
                    // This produces {"version":"MV01","data":"<Base64 of the text>"}, with key
                    // order following the HashMap.
                    string = JsonUtil.instance().getGson().toJson(map);
                }
                break;
                default:
                    break;
            }
        }
        KLog.e("zzc","getEncodeString end=== "+string);
        return string;
    }

    /**
     * 解码
     * @param string
     * @return
     */
    public static String getDecodeString(String string){
        KLog.e("zzc","getDecodeString start=== "+string);
        // Text that is not a JSON object, a missing version, empty data or unknown version returns
        // the input string as it was.
        JSONObject object = null;
        try {
            // Plain text that isn't valid JSON throws or yields null here; both cases leave object
            // null, so the input passes through undecoded.
            object = JSONObject.parseObject(string);
        } catch (Exception e) {
            object = null;
        }
        String version = object == null ? null : object.getString("version");
        if(!StringUtils.isEmpty(version)) {
            String mString = object.getString("data");
            if(!StringUtils.isEmpty(mString)) {
                switch (version) {
                    case "MV01": {
                        // Only the MV01 case replaces the string; an unknown version falls through
                        // and returns the JSON text itself.
                        string = StringUtils.decodeBase64String(mString);
                    }
                    break;
                    default:
                    break;
                }
            }
        }
        KLog.e("zzc","getDecodeString end=== "+string);
        return string;
    }
}
