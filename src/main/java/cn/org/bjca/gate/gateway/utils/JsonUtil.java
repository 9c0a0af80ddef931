package cn.org.bjca.gate.gateway.utils;

import com.google.gson.Gson;

public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * The gateway library reads its setup as JSON with the beans' field names.
     */
    public static String object2Json(Object object) {
        return GSON.toJson(object);
    }
}
