package com.oa8000.chat.chatPage.adapter;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.AppUtils;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {

    // AppUtils.oaEncode 的加密偏移量（固定值）
    private static final int OA_ENCRYPT_LOCATION = 17;
    /**
     * Empty data yields "{}" with no encoding and no clientType.
     */
    private String encodeDocParam(String data){
        if(StringUtils.isEmpty(data)){
            return "{}";
        }
        com.alibaba.fastjson.JSONObject attach = new com.alibaba.fastjson.JSONObject();
        // 参数先转义，再 oaEncode，再转义并加上 htoa 前缀
        attach.put("data", "htoa" + AppUtils.replaceSpecialDexAndEncode(String.valueOf(AppUtils.oaEncode(AppUtils.replaceSpecialDexAndEncode(data).toCharArray(), OA_ENCRYPT_LOCATION))));
        attach.put("clientType", "mobile");
        return attach.toJSONString();
    }

    /**
     * Lists become org.json arrays; every other value passes through unchanged.
     */
    private Object jsonWrapValue(Object v) {
        if (v instanceof List) {
            return new JSONArray((Collection) v);
        }
        return v;
    }

    /**
     * Returns {server, conv, token, inst} in that order. Unparseable extraData or a missing
     * openParams leaves every slot as an empty string, never null.
     */
    private String[] cardActionContext(ImBaseMessage item) {
        com.alibaba.fastjson.JSONObject op = null;
        try {
            com.alibaba.fastjson.JSONObject ext = JSON.parseObject(item.getExtraData());
            if (ext != null) {
                op = ext.getJSONObject("openParams");
            }
        } catch (Exception ignored) {
        }
        if (op == null) {
            op = new com.alibaba.fastjson.JSONObject();
        }
        // Keys are tried left to right, so the camelCase name wins when both spellings are
        // present.
        String server = firstNonEmptyStr(op, "serverBase", "server_base", "serverUrl", "server_url");
        String conv = firstNonEmptyStr(op, "conversationId", "conversation_id", "convId");
        String token = firstNonEmptyStr(op, "frontendToken", "frontend_token", "token");
        String inst = firstNonEmptyStr(op, "cardInstanceId", "card_instance_id", "instanceId");
        return new String[]{server, conv, token, inst};
    }

    /**
     * Only a non-empty String value counts, so numeric or blank values fall through to the next
     * key. Returns "" when nothing matches.
     */
    private String firstNonEmptyStr(com.alibaba.fastjson.JSONObject o, String... keys) {
        for (String k : keys) {
            Object v = o.get(k);
            if (v instanceof String && !((String) v).isEmpty()) {
                return (String) v;
            }
        }
        return "";
    }
}
