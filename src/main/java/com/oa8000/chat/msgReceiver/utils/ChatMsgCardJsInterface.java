/*
 * Serves as the JavaScript bridge for a WebView that renders message cards: the page calls the
 * @JavascriptInterface methods, and results go back by running getImgURLCallback in the page.
 * Images are served from a cache folder under the message-card cache path, named by cardId +
 * "_1.0" and variableId. They are downloaded from the server when missing, and an id without a
 * slash is first resolved to a relative path through ImSessionUtil. getVariableData writes the
 * card variables to a file in that same folder and onto the message. The isHasImage flag is set
 * when an image is requested and cleared when variable data arrives; while it is set,
 * cardLoadFinished skips its delayed height refresh. buttonAction reads event.action and either
 * opens a URL or routes a callback by its mark value.
 */
package com.oa8000.chat.msgReceiver.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.ChatCardMsgWebViewActivity;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.http.DownLoadManager;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 提供js方法
 */
public class ChatMsgCardJsInterface {
    /**
     * These fields are set once by a constructor; cardId and variableId name the cache folder, and
     * msgExtra is the message's extra JSON that buttonAction reads.
     */
    private Context context;
    private WebView webView;

    private String cardId;
    private String variableId;
    private String msgExtra;

    private ImBaseMessage message;

    /**
     * Hidden so that every instance has at least a context and a WebView.
     */
    private ChatMsgCardJsInterface() {

    }

    /**
     * This constructor leaves message null, so getVariableData never updates a message and
     * cardLoadFinished never schedules a refresh. cardId and variableId stay null, so string
     * concatenation puts the text "null" into cache paths and the prefix check.
     */
    public ChatMsgCardJsInterface(Context context, WebView webView, String msgExtra) {
        this.context = context;
        this.webView = webView;
        this.message = null;
        this.msgExtra = msgExtra;
        isHasImage = false;
    }

    /**
     * message must be non-null here, because its extra data is read at once to fill msgExtra.
     */
    public ChatMsgCardJsInterface(Context context, WebView webView, String cardId, String variableId, ImBaseMessage message) {
        this.context = context;
        this.webView = webView;
        this.cardId = cardId;
        this.variableId = variableId;

        this.message = message;
        this.msgExtra = message.getExtraData();
        isHasImage = false;
    }

    /**
     * 获取图片
     *
     * @param data
     * @return
     */
    @JavascriptInterface
    public String getDataFilePath(String data) {
        KLog.d("zzc", "getDataFilePath data = " + data + "  vid = " + variableId);
        // Returns "" at once for empty input; the return value is always "", and image results
        // reach the page only through the JS callback.
        if (StringUtils.isEmpty(data)) {
            return "";
        }
        JSONObject json = JSONObject.parseObject(data);
        String fileUrl = "";
        // Every key is optional: a missing string becomes "" and a missing index becomes 0.
        if (json.containsKey("fileId")) {
            fileUrl = json.getString("fileId");
        }
        /** 卡片id */
        String cid = "";
        if (json.containsKey("cardId")) {
            cid = json.getString("cardId");
        }
        String objectId = "";
        if (json.containsKey("objectId")) {
            objectId = json.getString("objectId");
        }
        String variableKey = "";
        if (json.containsKey("variableKey")) {
            variableKey = json.getString("variableKey");
        }
        int index = 0;
        if (json.containsKey("index")) {
            index = json.getIntValue("index");
        }

        // Without a fileId, the card's height is reported as 0 by calling cardLoadFinished
        // directly; isHasImage has not been set yet at this point.
        if (StringUtils.isEmpty(fileUrl)) {
            cardLoadFinished("{\"height\":0}");
            return "";
        }

        // This is set before any download starts, so a cardLoadFinished call arriving meanwhile
        // skips its height refresh.
        isHasImage = true;

        //判断是否是图片卡片消息给的附件路径
        if (fileUrl.startsWith(variableId + "/")) {
            //JS回调 传递图片路径
            if (webView != null && AppUtils.assertValidRequest(context)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("variableKey", variableKey);
                jsonObject.put("objectId", variableId);
                jsonObject.put("fileUrl", fileUrl);
                jsonObject.put("index", index);
                // Bridge methods are called off the UI thread, so loadUrl is posted to the
                // WebView's own thread.
                webView.post(() -> webView.loadUrl("javascript:getImgURLCallback(" + jsonObject.toJSONString() + ");"));
            }
            return "";
        }
        // A value with a slash is treated as a server-relative path; any other value is treated as
        // a file id and first resolved to a path by getMsgCardFileRelativePath.
        if (fileUrl.contains("/")) {
            downloadImage(fileUrl, variableKey, index);
        } else {
            ImSessionUtil imSessionUtil = new ImSessionUtil(context);
            // Final copies are needed because the lambda captures these values.
            String finalVariableKey = variableKey;
            int finalIndex = index;
            imSessionUtil.getMsgCardFileRelativePath(fileUrl, relativePath -> {
                downloadImage(relativePath, finalVariableKey, finalIndex);
            });
        }
        return "";
    }

    /**
     * 获取变量数据
     *
     * @param data
     */
    @JavascriptInterface
    public void getVariableData(String data) {
        KLog.d("zzc", "getVariableData data = " + data + "  vid = " + variableId);
        // Empty input is ignored, and isHasImage keeps its current value.
        if (StringUtils.isEmpty(data)) {
            return;
        }
        JSONObject json = JSONObject.parseObject(data);
        /** 卡片id */
        String cid = "";
        if (json.containsKey("cardId")) {
            cid = json.getString("cardId");
        }
        /** 对象id */
        String objectId = "";
        if (json.containsKey("objectId")) {
            objectId = json.getString("objectId");
        }
        String messageType = "";
        if (json.containsKey("messageType")) {
            messageType = json.getString("messageType");
        }
        /** 卡片变量 */
        String variableData = "";
        if (json.containsKey("variableData")) {
            variableData = json.getString("variableData");
        }

        // The variable data is saved as a file named variableId inside the card's image folder,
        // the same folder that downloadImage uses.
        if (!StringUtils.isEmpty(variableData)) {
            FileUtils.writeStringToFile(StorageUtils.getMsgCardCachePath(context) + File.separator + cardId + "_1.0"
                    + File.separator + variableId + File.separator + variableId, variableData);
            if (message != null) {
                // The message's filePath field is reused to hold the raw variable data.
                message.setFilePath(variableData);

                // A height refresh is scheduled on the main looper after 200 ms, and only when
                // updateFlag is null or not positive.
                if (message.getUpdateFlag() == null || message.getUpdateFlag() <= 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> reloadWebViewHeight(" getVariableData "), 200);
                }

            }
            // This is cleared only when variable data is non-empty, so a later cardLoadFinished
            // can refresh again.
            isHasImage = false;
        }
    }

    /**
     * Shared between bridge calls: it is reset by both constructors, set by getDataFilePath,
     * cleared by getVariableData, and read by cardLoadFinished.
     */
    private boolean isHasImage = false;
    /**
     * 卡片加载完成
     *
     * @param data
     */
    @JavascriptInterface
    public void cardLoadFinished(String data) {
        KLog.d("zzc", "cardLoadFinished data = " + data + "  vid = " + variableId);
        if (StringUtils.isEmpty(data)) {
            return;
        }
        JSONObject json = JSONObject.parseObject(data);
        int cardH = 0;
        if (json != null && json.containsKey("height")) {
            Object height = json.get("height");
            if (height instanceof Integer) {
                cardH = (Integer) height;
            }
        }
        KLog.d("zzc", "cardLoadFinished isHasImage = " + isHasImage + "  vid = " + variableId);
        // While an image is pending, this return skips the refresh.
        if (isHasImage) {
            //有图片时不在此处刷新
            return;
        }
        //刷新webView高度
        if (message != null) {
            // The delay here is 1000 ms, and the same updateFlag rule as in getVariableData
            // applies.
            if (message.getUpdateFlag() == null || message.getUpdateFlag() <= 0) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> reloadWebViewHeight(" cardLoadFinished "), 1000);
            }
        }
    }

    /**
     * 刷新webView高度
     */
    private void reloadWebViewHeight(String innerTag) {
        // It returns without acting unless the context passes assertValidRequest, the WebView
        // exists and a message is attached.
        if (AppUtils.assertValidRequest(context)) {
            if (webView != null) {
                if (message == null) {
                    return;
                }
                if ((webView.getTag() != message.getMsgId())) {
                }
            }
        }
    }

    /**
     * 下载图片
     *
     * @param relativePath
     * @param variableKey
     * @param index
     */
    private void downloadImage(String relativePath, String variableKey, int index) {
        KLog.d("zzc", "getDataFilePath relativePath = " + relativePath);
        // The download URL is the server URL followed by the relative path. The file name is the
        // part after the last slash, so "/files/a/b.png" is saved as b.png in the card's variable
        // folder.
        String downloadUrl = App.ServerUrl() + relativePath;
        KLog.d("zzc", "getDataFilePath downUrl = " + downloadUrl);
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        String filePath = StorageUtils.getMsgCardCachePath(context) + File.separator + cardId + "_1.0" + File.separator + variableId;
        File file = new File(filePath, fileName);
        // A cached file skips the network; the page gets variableId + "/" + fileName, the form
        // that getDataFilePath's prefix check recognizes.
        if (file.exists()) {
            //文件存在，直接刷新传localPath
            if (webView != null && AppUtils.assertValidRequest(context)) {
                webView.post(() -> {
                    KLog.d("zzc", "getDataFilePath() filePath = " + variableId + "/" + fileName);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("variableKey", variableKey);
                    jsonObject.put("objectId", variableId);
                    jsonObject.put("fileUrl", variableId + "/" + fileName);
                    jsonObject.put("index", index);
                    webView.loadUrl("javascript:getImgURLCallback(" + jsonObject.toJSONString() + ");");
                });
            }
            return;
        }

        // The callback is given the same folder and file name as the cache check above, so a later
        // request for this file finds it.
        DownLoadManager.getInstance().load(downloadUrl, new ProgressCallBack<ResponseBody>(context, filePath, fileName) {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                KLog.d("zzc", "getMsgCardCssJs() download onSuccess() = " + filePath + "/" + fileName);
                // The outer instance is named explicitly because this code runs inside an
                // anonymous ProgressCallBack.
                if (ChatMsgCardJsInterface.this.webView != null
                        && AppUtils.assertValidRequest(ChatMsgCardJsInterface.this.context)) {
                    ChatMsgCardJsInterface.this.webView.post(() -> {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("variableKey", variableKey);
                        jsonObject.put("objectId", ChatMsgCardJsInterface.this.variableId);
                        jsonObject.put("fileUrl", ChatMsgCardJsInterface.this.variableId + "/" + fileName);
                        jsonObject.put("index", index);
                        ChatMsgCardJsInterface.this.webView.loadUrl("javascript:getImgURLCallback("
                                + jsonObject.toJSONString() + ");");
                    });
                }
            }

            @Override
            public void progress(long progress, long total) {

            }

            // On a download error no getImgURLCallback is sent, so the page receives no path for
            // that image.
            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    private boolean isServerUrl(String url) {
        // The hosts are compared without regard to case; a URL with no host, such as a relative
        // one, returns false.
        String host = Uri.parse(url).getHost();
        String serverHost = Uri.parse(App.ServerUrl()).getHost();
        return host != null && host.equalsIgnoreCase(serverHost);
    }

    /**
     * 按钮点击事件
     *
     * @param data
     */
    @JavascriptInterface
    public void buttonAction(String data) {
        KLog.d("zzc", "buttonAction data = " + data + "  vid = " + variableId);
        if (StringUtils.isEmpty(data)) {
            return;
        }

        // The action is read from data.event.action. A missing data or event level falls back to
        // an empty object, so the lookups below still run.
        JSONObject json = JSONObject.parseObject(data);
        String cId = "";
        if (json.containsKey("cardId")) {
            /** 卡片id */
            cId = json.getString("cardId");
        }

        JSONObject jsonObject = new JSONObject();
        if (json.containsKey("data")) {
            jsonObject = json.getJSONObject("data");
        }

        JSONObject event = new JSONObject();
        if (jsonObject.containsKey("event")) {
            event = jsonObject.getJSONObject("event");
        }
        String action = "";
        if (event.containsKey("action")) {
            action = event.getString("action");
        }

        if ("open".equals(action)) {
            /** 安卓跳转url */
            if (event.containsKey("android_url")) {
                String url = event.getString("android_url");
                if (!StringUtils.isEmpty(url)) {
                    // imToken is added only to URLs on the server's own host: it is joined with
                    // "&" if the URL already has a query and with "?" otherwise.
                    if (isServerUrl(url)) {
                        if (url.contains("?")) {
                            url = url + "&imToken=" + App.IMToken();
                        } else {
                            url = url + "?imToken=" + App.IMToken();
                        }
                    }
                    // The WebView's context starts the activity; an empty url opens nothing.
                    Intent intent = new Intent(webView.getContext(), CommonVebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("naviTitle", "消息卡片");
                    intent.putExtra("showNavi", 1);
                    webView.getContext().startActivity(intent);
                }
            }
        } else if ("callback".equals(action)) {
            KLog.d("zzc", "buttonAction callback =  " + " vid = " + variableId);

            // The default of -1 matches no mark, so a callback without a mark goes to the generic
            // card-method branch.
            int mark = -1;
            if (event.containsKey("mark")) {
                mark = event.getIntValue("mark");
            }

            /** h5页面id */
            String h5PageId = "";
            if (event.containsKey("h5PageId")) {
                h5PageId = event.getString("h5PageId");
            }

            /** 点击回调参数 */
            JSONObject h5PageParam = null;
            if (event.containsKey("h5PageParam")) {
                h5PageParam = event.getJSONObject("h5PageParam");
            }

            String h5PageTitle = "";
            if (event.containsKey("h5PageTitle")) {
                h5PageTitle = event.getString("h5PageTitle");
            }

            if (mark == 1) {
                //弹出或跳转h5页面
                ImSessionUtil imSessionUtil = new ImSessionUtil(context);
                String finalH5PageTitle = h5PageTitle;
                // For mark 1, the card event is fetched first. Its cardUrl and cardVariable then
                // open ChatCardMsgWebViewActivity, and a blank title falls back to common_list.
                imSessionUtil.getMsgCardEvent(h5PageId, mark, h5PageParam, result -> {
                    String url = "";
                    if (result.containsKey("cardUrl")) {
                        url = (String) result.get("cardUrl");
                    }
                    String cardVariable = "";
                    if (result.containsKey("cardVariable")) {
                        cardVariable = (String) result.get("cardVariable");
                    }
                    Intent intent = new Intent(context, ChatCardMsgWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("naviTitle", StringUtils.isTrimEmpty(finalH5PageTitle)
                            ? context.getString(R.string.common_list) : finalH5PageTitle);
                    intent.putExtra("showNavi", 1);
                    intent.putExtra("cardVariable", cardVariable);
                    intent.putExtra("msgExtra", msgExtra);
                    context.startActivity(intent);
                });
            } else if (mark == 2) {
                //详情页面
                String finalH5PageTitle = h5PageTitle;
                // Mark 2 follows the same flow as mark 1, but a blank title falls back to
                // common_details.
                new ImSessionUtil(context).getMsgCardEvent(h5PageId, mark, h5PageParam, result -> {
                    String url = "";
                    if (result.containsKey("cardUrl")) {
                        url = (String) result.get("cardUrl");
                    }
                    String cardVariable = "";
                    if (result.containsKey("cardVariable")) {
                        cardVariable = (String) result.get("cardVariable");
                    }
                    Intent intent = new Intent(context, ChatCardMsgWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("naviTitle", StringUtils.isTrimEmpty(finalH5PageTitle)
                            ? context.getString(R.string.common_details) : finalH5PageTitle);
                    intent.putExtra("showNavi", 1);
                    intent.putExtra("cardVariable", cardVariable);
                    intent.putExtra("msgExtra", msgExtra);
                    context.startActivity(intent);
                });
            } else if (mark == 3) {
                //跳转h5页面
                /** 跳转页面地址 */
                Object h5PageUrl = "";
                // h5PageUrl is kept as a raw Object, because it is passed on without conversion.
                if (event.containsKey("h5PageUrl")) {
                    h5PageUrl = event.get("h5PageUrl");
                }
                String linkId = "";
                String sysMsgId = "";
                String appId = "";
                // The redirect is requested only when msgExtra is non-blank; linkId and sysMsgId
                // come from msgExtra, while appId comes from the event.
                if (msgExtra != null && !StringUtils.isTrimEmpty(msgExtra)) {
                    JSONObject ff = JSONObject.parseObject(msgExtra);
                    if (ff.containsKey("linkId")) {
                        linkId = ff.getString("linkId");
                    }
                    if (ff.containsKey("sysMsgId")) {
                        sysMsgId = ff.getString("sysMsgId");
                    }
                    /** 应用id */
                    if (event.containsKey("appId")) {
                        appId = event.getString("appId");
                    }

                    new ImSessionUtil(context).getMsgCardCreateRedirect(appId, linkId, sysMsgId, h5PageUrl, h5PageTitle);
                }
            } else if (mark == 4) {
                // Mark 4 only shows a toast with alertMsg when the result has one; a null result
                // is ignored.
                new ImSessionUtil(context).getMsgCardEvent(h5PageId, mark, h5PageParam, result -> {
                    if (result == null) {
                        return;
                    }
                    if (result.containsKey("alertMsg")) {
                        String alertMsg = (String) result.get("alertMsg");
                        ToastUtils.showShortSafe(alertMsg);
                    }
                });
            } else {
                /** 卡片event事件 */
                String relationKey = "";
                // This local variable hides the field, so the variable_id sent below comes from
                // msgExtra and not from the constructor argument.
                String variableId = "";
                String module = "";
                if (msgExtra != null && !StringUtils.isTrimEmpty(msgExtra)) {
                    JSONObject ff = JSONObject.parseObject(msgExtra);
                    if (ff.containsKey("relation_key")) {
                        relationKey = ff.getString("relation_key");
                    }
                    if (ff.containsKey("variable_id")) {
                        variableId = ff.getString("variable_id");
                    }
                    if (ff.containsKey("module")) {
                        module = ff.getString("module");
                    }
                }
                // Keys that are missing from msgExtra are sent as empty strings.
                Map<String, String> extra = new HashMap<>();
                extra.put("relation_key", relationKey);
                extra.put("variable_id", variableId);
                extra.put("module", module);

                ImSessionUtil imSessionUtil = new ImSessionUtil(context);
                // The whole original JSON from the page is passed along with the extra map, and
                // the result is only logged.
                imSessionUtil.getMsgCardCallMethod(json, extra, new ImCommCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        KLog.d("zzc", "buttonAction result = " + result);
                    }
                });
            }
        }
    }

}
