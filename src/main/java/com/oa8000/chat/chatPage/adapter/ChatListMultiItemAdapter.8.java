package com.oa8000.chat.chatPage.adapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.cardkit.HtCardView;
import com.oa8000.chat.R;
import com.oa8000.chat.common.util.AiCardActions;
import com.oa8000.chat.common.util.AiCardProtocol;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.http.oa.service.OaNetService;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.RxUtils;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 會話内聊天列表Adapter
 *
 */
public class ChatListMultiItemAdapter  extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {

    /**
     * HtCard 渲染缓存（按 (用户 + 消息 uuid + 消息 id + 卡片内容 hash [+ cardInstanceId + rev]) 复用 HtCardView）。
     * <p>
     * 选用 android.util.LruCache，容量 30；被淘汰的 view 从其 parent 上移除。
     */
    private static final LruCache<String, HtCardView> sCardCache = new LruCache<String, HtCardView>(30) {
        @Override
        protected void entryRemoved(boolean evicted, String key, HtCardView oldValue, HtCardView newValue) {
            if (evicted && oldValue.getParent() != null) {
                ((ViewGroup) oldValue.getParent()).removeView(oldValue);
            }
        }
    };

    /**
     * 设置 newCard 卡片内容（HtCard 类型）。
     * <p>
     * 渲染路径：
     * 1. 解析 extraData，从 openParams 中提取：
     *    - openParams.card_schema  → 原始 Ht schema
     *    - openParams.variable_json → 变量值对象，注入到 schema 顶层 "variables" 节点
     * 2. 带 AI 卡片元数据的消息先规范化 schema，再序列化为 HtCard JSON
     * 3. LruCache 命中则 detach 复用，否则新建并渲染
     * 4. 容器 newCardContainerL/R 直接 addView
     */
    private void setMsgNewCard(BaseViewHolder helper, ImBaseMessage data, boolean isSelf) {
        LinearLayout container =
                helper.getView(isSelf ? R.id.newCardContainerL : R.id.newCardContainerR);
        if (container == null) {
            return;
        }

        String schemaStr;
        int schemaHash;
        try {
            String extraData = data.getExtraData();
            com.alibaba.fastjson.JSONObject extra = JSON.parseObject(extraData);
            if (extra == null) return;

            // 从 extraData.openParams 拿 schema / variables
            com.alibaba.fastjson.JSONObject openParams = extra.getJSONObject("openParams");
            if (openParams == null) return;
            String schemaJsonStr = openParams.getString("card_schema");
            if (StringUtils.isEmpty(schemaJsonStr)) return;

            JSONObject schema = new JSONObject(schemaJsonStr);
            com.alibaba.fastjson.JSONObject variableJson = openParams.getJSONObject("variable_json");
            if (variableJson != null) {
                schema.put("variables", new JSONObject(variableJson.toJSONString()));
            }

            // 仅带 AI 卡片元数据的消息才规范化 schema，其余按原样渲染
            if (AiCardActions.metadata(data) != null) {
                AiCardProtocol.prepareSchema(schema);
            }

            schemaStr = schema.toString();
            schemaHash = schemaStr != null ? schemaStr.hashCode()
                    : (extraData != null ? extraData.hashCode() : 0);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // cache key：唯一标识一条消息的卡片渲染，带上用户隔离；AI 卡片再带 cardInstanceId 与 rev
        JSONObject meta = AiCardActions.metadata(data);
        String cacheKey = App.Uuid()
                + "_" + data.getUuid() + "_" + data.getMsgId() + "_" + schemaHash
                + (meta != null ? "_" + meta.optString("cardInstanceId") + "_" + meta.optLong("rev") : "");

        HtCardView cardView = sCardCache.get(cacheKey);
        //每次回收已存在的 HtCard View
        container.removeAllViews();

        if (cardView == null) {
            cardView = new HtCardView(mContext);
            // 相对路径按服务器地址补全
            cardView.setBaseUrl(App.ServerUrl());
            // 把宿主的通讯录缓存接到 HtCard 的 person 控件：prefetch() 交给 ImSessionUtil.getUserInfoList 拉取，
            // cached() 从内存缓存取姓名与头像。
            cardView.setPersonProvider(new HtCardView.PersonProvider() {
                @Override
                public void prefetch(List<String> ids) {
                    try {
                        new ImSessionUtil(mContext).getUserInfoList(ids);
                    } catch (Exception ignore) {}
                }

                @Override
                public HtCardView.Person cached(String code) {
                    CachedContact cc = ChatMemCache.getContact(code);
                    if (cc == null) {
                        return null;
                    }
                    String avatar = cc.getAvator();
                    // 无头像时传 null
                    String url = (avatar == null || avatar.isEmpty()) ? null : App.ImagePath(avatar);
                    return new HtCardView.Person(cc.getName(), url);
                }
            });
            cardView.render(schemaStr);
            sCardCache.put(cacheKey, cardView);
        } else {
            // cache 命中：HtCardView 已有 parent，removeView 脱离后 addView 重新挂载
            ViewGroup oldParent = (ViewGroup) cardView.getParent();
            if (oldParent != null) {
                oldParent.removeView(cardView);
            }
        }

        final HtCardView finalCardView = cardView;
        cardView.setOnActionListener(action -> {
            // AI 卡片：本消息带 AI 卡片元数据时，按钮点击 / 回调 / 表单提交统一交 AiCardActions 处理；
            // 其余消息卡 meta==null，走下方原有处理。
            JSONObject aiMeta = AiCardActions.metadata(data);
            if (aiMeta != null && ("button_click".equals(action.type)
                    || "request_callback".equals(action.type)
                    || "form_submit".equals(action.type))) {
                AiCardActions.handle(mContext, new JSONObject(action.value),
                        null, finalCardView, data);
                return;
            }

            // 禁用按钮的提示文本
            if ("disabled_tip".equals(action.type)) {
                Object textObj = action.value.get("text");
                String msg = (textObj != null) ? textObj.toString() : action.text;
                if (msg != null && !msg.isEmpty()) {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if ("button_click".equals(action.type)) {
                // 普通按钮点击：原样上报 action.value
                Map<String, Object> reportValue = new HashMap<>(action.value);
                reportCardEvent("button", reportValue, action.text, null, null, finalCardView, data);
            } else if ("request_callback".equals(action.type)) {
                // 异步请求按钮：tag 取 value._tag，缺省 "button"
                Object tagObj = action.value.get("_tag");
                String tag = (tagObj instanceof String && !((String) tagObj).isEmpty())
                        ? (String) tagObj : "button";

                Object callbackObj = action.value.get("callbackUrl");
                String callbackUrl = (callbackObj instanceof String) ? (String) callbackObj : null;

                Map<String, Object> reportValue = new HashMap<>(action.value);
                reportValue.remove("callbackUrl");  // 内部约定字段不入 value
                reportValue.remove("_tag");         // 控制字段不入 value

                reportCardEvent(tag, reportValue, action.text, null, callbackUrl, finalCardView, data);
            } else if ("form_submit".equals(action.type)) {
                // 表单提交按钮：过滤 callbackUrl 后保留业务字段
                Object callbackObj = action.value.get("callbackUrl");
                String callbackUrl = (callbackObj instanceof String) ? (String) callbackObj : null;

                Map<String, Object> reportValue = new HashMap<>(action.value);
                reportValue.remove("callbackUrl");

                // 各表单控件当前填的值，上报为 form_value 对象
                Map<String, Object> formValue = finalCardView.getCurrentFormValues();
                reportCardEvent("form_submit", reportValue, action.text, formValue, callbackUrl, finalCardView, data);
            } else if ("open_url".equals(action.type)) {
                Object urlObj = action.value.get("url");
                if (urlObj != null) {
                    String url = urlObj.toString();
                    if (!url.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        cardView.setOnCardActionListener((actionJson, v) -> handleCardAction(actionJson, v, finalCardView, data));

        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        container.addView(cardView, cardLp);
    }

    /**
     * HtCard 卡片内动作处理：AI 卡片交 AiCardActions，其余按 behavior 分发。
     */
    private void handleCardAction(JSONObject actionJson, View v, HtCardView finalCardView, ImBaseMessage data) {
        // 本消息带 AI 卡片元数据时统一交 AiCardActions 处理
        if (AiCardActions.metadata(data) != null) {
            AiCardActions.handle(mContext, actionJson, v, finalCardView, data);
            return;
        }
        String behavior = actionJson.opt("behavior") instanceof String
                ? actionJson.optString("behavior") : "";
        JSONObject payload = actionJson.optJSONObject("payload");
        if (payload == null) payload = new JSONObject();
        KLog.d("MsgCard", "宿主收到动作 behavior=" + (behavior.isEmpty() ? "(空→忽略,展示型按钮)" : behavior)
                + " action=" + (actionJson.opt("action") != null ? actionJson.opt("action") : "(无)") + " payload=" + payload);

        if ("open_url".equals(behavior)) {
            String url = payload.optString("url", "");
            if (url.isEmpty()) url = payload.optString("pc_url", "");
            if (!url.isEmpty()) {
                // 指向本服务器的 URL 拼上 imToken，带上用户身份
                String imToken = App.IMToken();
                if (imToken != null && !imToken.isEmpty() && isServerHost(url)) {
                    url = url + (url.contains("?") ? "&" : "?") + "imToken=" + imToken;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("open_page".equals(behavior)) {
            Toast.makeText(mContext, "暂不支持打开填单页", Toast.LENGTH_SHORT).show();
        } else if ("callback".equals(behavior)) {
            // callback：提交到服务端会话动作入口
            submitCardCallbackAction(actionJson, finalCardView, v, data);
        } else if (behavior.isEmpty() && actionJson.length() > 0) {
            // 没填 behavior 但动作非空：整份动作作为 value 上报事件
            Map<String, Object> actionValue = new HashMap<>();
            Iterator<String> iter = actionJson.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                actionValue.put(key, actionJson.opt(key));
            }
            String text = "";
            if (v instanceof TextView) {
                CharSequence cs = ((TextView) v).getText();
                text = cs != null ? cs.toString() : "";
            }
            reportCardEvent("button", actionValue, text, null, null, finalCardView, data);
        }
        // 其它 behavior 忽略
    }

    /** 判断 url 的主机是否与服务器地址的主机一致。 */
    private static boolean isServerHost(String url) {
        String server = App.ServerUrl();
        if (server == null || server.isEmpty()) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String serverHost = Uri.parse(server).getHost();
        return host != null && serverHost != null && host.equalsIgnoreCase(serverHost);
    }

    // ---------- callback 动作入口 ----------
    // POST {serverBase}/frontend/api/v1/conversations/{convId}/actions，body={cardInstanceId, action, payload}，
    // 带 Frontend-Token 头；响应 data.card 重渲卡片，否则吐司 data.answer。

    private static OkHttpClient sCardActionClient;

    private static OkHttpClient cardActionClient() {
        if (sCardActionClient == null) {
            sCardActionClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return sCardActionClient;
    }

    /** 后台回传：提交 body={cardInstanceId, action, payload} 到服务端会话动作入口，按响应更新按钮状态与卡片。 */
    private void submitCardCallbackAction(JSONObject actionJson, HtCardView finalCardView,
                                          View v, ImBaseMessage data) {
        String[] ctx = cardActionContext(data); // serverBase, convId, frontendToken, cardInstanceId
        String serverBase = ctx[0], convId = ctx[1], frontendToken = ctx[2], cardInstanceId = ctx[3];
        if (serverBase.isEmpty() || convId.isEmpty()) {
            KLog.e("MsgCard",
                    "callback 提交中止：缺少会话上下文 serverBase=" + serverBase + " convId=" + convId);
            Toast.makeText(mContext, "卡片回传通道尚未接入", Toast.LENGTH_SHORT).show();
            return;
        }
        if (v != null && finalCardView != null) {
            finalCardView.setButtonState(v, 1); // 锁按钮
        }
        final String baseNoSlash = serverBase.endsWith("/") ? serverBase.substring(0, serverBase.length() - 1) : serverBase;
        // payload 缺省时传 {}
        JSONObject bodyJson = new JSONObject();
        try {
            if (!cardInstanceId.isEmpty()) bodyJson.put("cardInstanceId", cardInstanceId);
            Object act = actionJson.opt("action");
            bodyJson.put("action", act instanceof String ? actionJson.optString("action") : "");
            JSONObject pl = actionJson.optJSONObject("payload");
            bodyJson.put("payload", pl != null ? pl : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request.Builder rb = new Request.Builder()
                .url(baseNoSlash + "/frontend/api/v1/conversations/" + convId + "/actions")
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), bodyJson.toString()));
        if (!frontendToken.isEmpty()) {
            rb.header("Frontend-Token", frontendToken);
        }
        Handler h = new Handler(Looper.getMainLooper());
        cardActionClient().newCall(rb.build()).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                h.post(() -> {
                    if (v != null && finalCardView != null) {
                        finalCardView.setButtonState(v, 0); // 失败解锁
                    }
                    String msg = e.getMessage() != null ? e.getMessage() : "网络错误";
                    Toast.makeText(mContext, "提交失败: " + msg, Toast.LENGTH_SHORT).show();
                });
            }
            @Override public void onResponse(Call call, Response response) {
                String respStr = null;
                try {
                    if (response.body() != null) respStr = response.body().string();
                } catch (Exception ignored) {
                } finally {
                    response.close();
                }
                String finalResp = respStr;
                h.post(() -> {
                    com.alibaba.fastjson.JSONObject top = null;
                    try { top = JSON.parseObject(finalResp); } catch (Exception ignored) {}
                    if (top == null) {
                        if (v != null && finalCardView != null) {
                            finalCardView.setButtonState(v, 0); // 解析失败解锁
                        }
                        Toast.makeText(mContext, "提交失败: 响应解析错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    com.alibaba.fastjson.JSONObject respData = top.getJSONObject("data");
                    if (respData == null) respData = new com.alibaba.fastjson.JSONObject();
                    // 有 code 且非 0，或 data.success 为 false 时视为失败
                    boolean success = (!top.containsKey("code") || top.getIntValue("code") == 0)
                            && (!respData.containsKey("success") || respData.getBooleanValue("success"));
                    if (v != null && finalCardView != null) {
                        finalCardView.setButtonState(v, success ? 2 : 0);
                    }
                    com.alibaba.fastjson.JSONObject card = respData.getJSONObject("card");
                    String answer = respData.getString("answer");
                    if (card != null && finalCardView != null) {
                        finalCardView.render(card.toJSONString()); // 按返回的卡片重渲
                    } else {
                        String toastMsg = (answer != null && !answer.isEmpty()) ? answer
                                : (success ? "✅ 已提交" : "提交失败");
                        Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 上报 HtCard 卡片事件到消息卡片事件接口。
     * <p>
     * body 格式：
     * <pre>
     * {
     *   "action": { "tag": "agree", "value": {...}, "text": "同意" },
     *   "card_vars": { "msg_id": "...", "session_id": "...", "key1": "val1", "key2": "val2" },
     *   "card_schema": "{\"version\":\"2.0\",...原样字串...}",
     *   "timestamp": 1234567890,
     *   "form_value": { "leaveReason": "出差申请", ... }
     * }
     * </pre>
     *
     * @param tag         动作标识，用于业务层分发（如 "agree" / "reject" / "submit_form"）
     * @param actionValue action.value 业务载荷（已过滤内部约定字段）
     * @param actionText  按钮文案
     * @param formValue   表单提交时各控件填的值，非表单卡片为 null
     * @param url         事件上报地址（null 或空走默认 /OAapp/v1/open-api/message-card/event）
     */
    private void reportCardEvent(String tag,
                                 Map<String, Object> actionValue,
                                 String actionText,
                                 Map<String, Object> formValue,
                                 String url,
                                 HtCardView cardView,
                                 ImBaseMessage data) {
        String serverDomain = App.ServerUrl() != null ? App.ServerUrl() : "";
        // 非 http 开头的地址拼到服务器地址上；未指定时用默认上报路径
        if (url == null || !url.startsWith("http")) {
            if (url == null || url.isEmpty()) url = "/OAapp/v1/open-api/message-card/event";
            String base = serverDomain;
            if (base.isEmpty()) {
                KLog.e("MsgCard", "事件上报中止：无服务器地址（App.ServerUrl 空）");
                return;
            }
            if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
            url = base + (url.startsWith("/") ? url : "/" + url);
        }

        JSONObject body = new JSONObject();
        try {
            JSONObject valueObj = new JSONObject();
            if (actionValue != null) {
                for (Map.Entry<String, Object> e : actionValue.entrySet()) {
                    valueObj.put(e.getKey(), jsonWrapValue(e.getValue()));
                }
            }

            JSONObject actionObj = new JSONObject();
            actionObj.put("tag", tag != null ? tag : "button");
            actionObj.put("value", valueObj);
            actionObj.put("text", actionText != null ? actionText : "");

            body.put("action", actionObj);
            body.put("card_vars", buildCardVars(cardView, data));
            // card_schema 原样字串上报
            body.put("card_schema", cardView != null ? cardView.getCardSchemaStr() : "");
            body.put("timestamp", System.currentTimeMillis());
            if (formValue != null) {
                JSONObject formValueObj = new JSONObject();
                for (Map.Entry<String, Object> e : formValue.entrySet()) {
                    formValueObj.put(e.getKey(), jsonWrapValue(e.getValue()));
                }
                body.put("form_value", formValueObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        KLog.d("MsgCard", "事件上报 POST " + url + " action.tag=" + tag + " value=" + actionValue);

        // body 经 encodeDocParam 编码后上报
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                encodeDocParam(body.toString()));
        String auth = App.LoginAuthBean() != null ? App.LoginAuthBean().getFormatAuth() : "";
        String imToken = App.IMToken() != null ? App.IMToken() : "";
        RetrofitClient.getInstance(App.ServerUrl())
                .create(OaNetService.class)
                .reportMsgCardEvent(url, auth, imToken, requestBody)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onResult(com.alibaba.fastjson.JSONObject result) {
                        KLog.d("MsgCard", "事件上报响应：" + result);
                        if (result == null || result.isEmpty()) {
                            Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // 后端可返回 toast 和 card 字段驱动客户端即时刷新卡片
                        com.alibaba.fastjson.JSONObject toastObj = result.getJSONObject("toast");
                        String toastContent = (toastObj != null) ? toastObj.getString("content") : null;
                        if (toastContent != null && !toastContent.isEmpty()) {
                            Toast.makeText(mContext, toastContent, Toast.LENGTH_SHORT).show();
                        }
                        com.alibaba.fastjson.JSONObject newCard = result.getJSONObject("card");
                        if (newCard != null && cardView != null) {
                            cardView.render(newCard.toJSONString());
                        } else if (toastContent == null || toastContent.isEmpty()) {
                            Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        KLog.e("MsgCard", "事件上报失败：" + ex);
                        super.onError(ex);
                    }
                });
    }

    /**
     * 构造 card_vars：
     * - 系统保留：msg_id、session_id、relation_key、card_id
     * - msg_id 取值规则：simMsgId > msgId > oaMsgId
     * - relation_key 取值规则：openParams.relation_key > msg_id 兜底
     * - card_id 取值规则：openParams.card_id
     * - 业务变量：从 HtCard 实例 getCardVariables 取，不覆盖已有的保留字段
     */
    private JSONObject buildCardVars(HtCardView cardView, ImBaseMessage data) {
        JSONObject cardVars = new JSONObject();
        try {
            // 业务消息 id：simMsgId > msgId > oaMsgId
            String msgId = "";
            if (data != null) {
                if (data.getSimMsgId() != null && !data.getSimMsgId().isEmpty()) {
                    msgId = data.getSimMsgId();
                } else if (data.getMsgId() != null) {
                    msgId = String.valueOf(data.getMsgId());
                } else if (data.getOaMsgId() != null) {
                    msgId = data.getOaMsgId();
                }
            }
            cardVars.put("msg_id", msgId);
            cardVars.put("session_id", data != null && data.getUuid() != null ? data.getUuid() : "");

            // 解析 extraData.openParams
            com.alibaba.fastjson.JSONObject openParams = null;
            try {
                com.alibaba.fastjson.JSONObject parsedExtra = JSON.parseObject(data.getExtraData());
                if (parsedExtra != null) {
                    openParams = parsedExtra.getJSONObject("openParams");
                }
            } catch (Exception e) {
                // 解析失败视为无 openParams
            }

            // relation_key：服务端声明优先，兜底 msg_id
            if (openParams != null) {
                String serverRelationKey = openParams.getString("relation_key");
                if (serverRelationKey != null && !serverRelationKey.isEmpty()) {
                    cardVars.put("relation_key", serverRelationKey);
                }
                // card_id：服务端声明的卡片模板 id
                String cardId = openParams.getString("card_id");
                if (cardId != null && !cardId.isEmpty()) {
                    cardVars.put("card_id", cardId);
                }
            }
            if (!(cardVars.opt("relation_key") instanceof String) || ((String) cardVars.opt("relation_key")).isEmpty()) {
                cardVars.put("relation_key", msgId);
            }
            // 卡片当前的业务变量（对象 / 数组转成字串，null 转空串）
            JSONObject cardVariables = cardView != null ? cardView.getCardVariables() : null;
            if (cardVariables != null) {
                Iterator<String> it = cardVariables.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    if (cardVars.has(k)) continue;
                    Object v = cardVariables.opt(k);
                    if (v instanceof JSONObject || v instanceof JSONArray) {
                        cardVars.put(k, v.toString());
                    } else {
                        cardVars.put(k, v != null ? v : "");
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cardVars;
    }

}
