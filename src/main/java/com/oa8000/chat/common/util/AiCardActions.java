/*
 * Handles button taps on AI cards shown in chat messages. metadata() reads the aiCard object from
 * a message's extra JSON. handle() looks up the tapped action in the card's variables and either
 * opens an http(s) page or posts a callback to the IM robot service with the card identity,
 * message id and merged form values. A static set of submit keys blocks a second submit of the
 * same card while one is in flight. Button state moves between normal, submitting and submitted as
 * the request progresses.
 */
package com.oa8000.chat.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.ht.cardkit.HtCardView;
import com.oa8000.chat.robot.service.ImRobotService;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class AiCardActions {
    /**
     * Keys of card submissions in flight, built from IM token, message uuid and card instance id.
     * A key is added just before the request and removed on success, on error and on a synchronous
     * exception.
     */
    private static final Set<String> SUBMITTING = new HashSet<>();

    private AiCardActions() {
    }

    /**
     * Returns the aiCard object, or null when the extra data is missing, is not JSON, or lacks
     * that key. Any parse exception is swallowed.
     */
    public static JSONObject metadata(ImBaseMessage message) {
        try {
            JSONObject root = new JSONObject(message.getExtraData());
            return root.optJSONObject("aiCard");
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void handle(Context context, JSONObject event, View button, HtCardView cardView,
                              ImBaseMessage message) {
        JSONObject metadata = metadata(message);
        if (metadata == null) return;
        String action = event.optString("action", "");
        JSONObject definition = AiCardProtocol.findAction(cardView.getCardVariables(), action);
        if (definition == null) {
            tip(context, "未找到对应的卡片按钮动作");
            return;
        }
        String submitKey;
        JSONObject body;
        try {
            String behavior = definition.optString("behavior");
            JSONObject payload = definition.optJSONObject("payload");
            // Copies the payload through its string form so the merge below never edits the card
            // definition itself.
            JSONObject params = payload == null ? new JSONObject() : new JSONObject(payload.toString());
            if ("open_url".equals(behavior) || "open_page".equals(behavior)) {
                String raw = params.optString("url", "");
                // Falls back to pc_url only when url is absent or empty.
                if (raw.isEmpty()) raw = params.optString("pc_url", "");
                if (raw.isEmpty()) {
                    tip(context, "卡片未提供可打开的页面地址");
                    return;
                }
                Uri uri = Uri.parse(raw);
                String scheme = uri.getScheme();
                // Only http and https pass. A value with no scheme gives a null scheme and is
                // rejected too.
                if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
                    tip(context, "卡片页面地址格式错误");
                    return;
                }
                // NEW_TASK lets the view intent start from a context that is not an Activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            if (!"callback".equals(behavior)) {
                tip(context, "暂不支持此卡片动作");
                return;
            }
            String cardInstanceId = metadata.optString("cardInstanceId", "");
            String robotMuid = metadata.optString("robotMuid", "");
            // A callback needs cardInstanceId, robotMuid, cardId, rev and a message id. Any
            // missing one stops here, before anything is marked as submitting.
            if (cardInstanceId.isEmpty() || robotMuid.isEmpty() || !metadata.has("cardId")
                    || !metadata.has("rev") || message.getMsgId() == null) {
                tip(context, "卡片提交信息不完整");
                return;
            }
            // The key ties a submission to the login token, the conversation uuid and the card
            // instance, so one card cannot be submitted twice at once within a login.
            submitKey = App.IMToken() + ":" + message.getUuid() + ":" + cardInstanceId;
            if (SUBMITTING.contains(submitKey)) {
                tip(context, "正在提交，请稍候");
                return;
            }
            // Form values from the card view are merged into the payload under form_value and
            // form_name.
            JSONObject merged = AiCardProtocol.mergeForm(params, cardView.getCurrentFormValues(),
                    cardView.getCardFormName());
            body = new JSONObject();
            String[] keys = {"robotMuid", "cardInstanceId", "cardId", "rev"};
            // get is safe from missing keys here: has() above confirmed cardId and rev, and the
            // other two keys were checked non-empty.
            for (String key : keys) body.put(key, metadata.get(key));
            if (metadata.has("source")) body.put("source", metadata.get("source"));
            body.put("msgId", message.getMsgId());
            // Only group messages send chatId, and it is taken from the message uuid.
            if (message instanceof ImGroupMessage) body.put("chatId", message.getUuid());
            body.put("action", action);
            body.put("payload", merged);
        } catch (Exception e) {
            // A JSON error while building the request resets the button to normal (0) and shows
            // the configuration tip.
            if (button != null) cardView.setButtonState(button, 0);
            tip(context, "无法处理卡片动作，请检查卡片配置");
            return;
        }
        try {
            // Marked before sending. Each of the success, error and exception paths below removes
            // the key again.
            SUBMITTING.add(submitKey);
            // 1: submitting, 2: submitted, 0: normal
            if (button != null) cardView.setButtonState(button, 1);
            ImRobotService service = JSONRetrofitClient.getImJsonInstance(App.IMServerURL())
                    .create(ImRobotService.class);
            service.qaCardAction(RequestBody.create(MediaType.parse(App.JsonContentType()), body.toString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        SUBMITTING.remove(submitKey);
                        boolean updated = false;
                        String reason = "提交失败";
                        try {
                            JSONObject json = new JSONObject(res);
                            JSONObject data = json.optJSONObject("data");
                            // Success needs code 1 and data.updated true. For example, code 1 with
                            // updated false and reason "x" leaves the button normal and shows "x".
                            updated = json.optInt("code", -1) == 1 && data != null
                                    && data.optBoolean("updated");
                            if (data != null) reason = data.optString("reason", reason);
                            // When data supplied no reason, the top-level msg is shown instead.
                            if (!updated && "提交失败".equals(reason)) {
                                reason = json.optString("msg", reason);
                            }
                        } catch (Exception e) {
                            reason = "提交失败：响应解析错误";
                        }
                        if (button != null) {
                            cardView.setButtonState(button, updated ? 2 : 0);
                        }
                        tip(context, updated ? "已提交" : reason);
                    }, err -> {
                        SUBMITTING.remove(submitKey);
                        if (button != null) {
                            cardView.setButtonState(button, 0);
                        }
                        tip(context, "提交失败，请检查网络后重试");
                    });
        } catch (Exception e) {
            // Covers exceptions thrown while creating the service or subscribing, and undoes the
            // submitting mark set above.
            SUBMITTING.remove(submitKey);
            if (button != null) cardView.setButtonState(button, 0);
            tip(context, "无法处理卡片动作，请检查卡片配置");
        }
    }

    /**
     * A null or empty message falls back to the generic submit-failed text.
     */
    private static void tip(Context context, String message) {
        Toast.makeText(context,
                message == null || message.isEmpty() ? "提交失败" : message,
                Toast.LENGTH_SHORT).show();
    }
}
