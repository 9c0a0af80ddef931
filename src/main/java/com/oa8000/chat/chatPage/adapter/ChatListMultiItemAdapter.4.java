package com.oa8000.chat.chatPage.adapter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImAttachAttr;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.GlideLoadUtils;
import com.oa8000.libcore.utils.RxUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天列表Adapter
 */
public class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder> {

    private void setMsgBill(BaseViewHolder helper, ImBaseMessage item, boolean isMine) {

        // Without bill data the method returns before touching any view.
        if (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData())) {
            return;
        }
        // 获取到的json格式为：{"content": " "}
        String billContent = "{}";
        // Any JSONException ends rendering at that point. The title and rows already added stay on
        // screen.
        try {
            JSONObject json = new JSONObject(item.getExtraData());
            billContent = JsonUtil.getJasonValue(json, "content", "");
            // 由于获取不到content值，改为默认值
            if ("".equals(billContent)) {
                // An empty content falls back to "{}" so the next parse still succeeds and the
                // title reads as "".
                billContent = "{}";
            }
            // content的结构为：{"msgTitle":"","msgContent":[]}
            json = new JSONObject(billContent);

            // 装订标题
            if (isMine) {
                helper.setText(R.id.chatBillFileNameL, JsonUtil.getJasonValue(json, "msgTitle", ""));
            } else {
                helper.setText(R.id.chatBillFileNameR, JsonUtil.getJasonValue(json, "msgTitle", ""));
            }
            // 装订内容
            String billMsgContent = JsonUtil.getJasonValue(json, "msgContent", "");

            LinearLayout billLayout;
            if (isMine) {
                billLayout = helper.getView(R.id.chatBillContentLayoutL);
            } else {
                billLayout = helper.getView(R.id.chatBillContentLayoutR);
            }

            //先清空布局
            billLayout.removeAllViews();

            // 当装订内容不为空时，进行动态添加布局
            if (!"".equals(billMsgContent)) {
                TextView billContentView;
                JSONArray billContentArray = new JSONArray(billMsgContent);

                int jsonLength = billContentArray.length();

                // One grey TextView per array element. setMargins takes pixels, so the gap is 1px
                // left and 4px top.
                if (jsonLength > 0) {
                    for (int i = 0; i < billContentArray.length(); i++) {
                        billContentView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 设置margin值
                        layoutParams.setMargins(1, 4, 0, 0);
                        billContentView.setLayoutParams(layoutParams);
                        billContentView.setGravity(Gravity.CENTER_VERTICAL);
                        // 14sp here is the same size as setTextSize(14) in the picture message,
                        // which also defaults to sp.
                        billContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        billContentView.setTextColor(mContext.getResources().getColor(R.color.grey_a2a2a2));
                        // Non-string elements show through toString. A number 3 shows as "3" and a
                        // nested object as its JSON text.
                        billContentView.setText(billContentArray.get(i).toString());
                        billLayout.addView(billContentView);
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 显示文件夹类型
     *
     * @param helper
     * @param item
     * @param isMine
     */
    private void setMsgFolder(BaseViewHolder helper, ImBaseMessage item, boolean isMine) {

        // Without folder data the method returns before touching any view.
        if (StringUtils.isTrimEmpty(item.getExtraData()) || "{}".equals(item.getExtraData())) {
            return;
        }
        Gson gson = JsonUtil.instance().getGson();
        // extraData is read by Gson as an ImAttachAttr. The folder name and length are taken from
        // it.
        ImAttachAttr folderImAttachAttr = gson.fromJson(item.getExtraData(), ImAttachAttr.class);
        // 文件夹名
        helper.setText(isMine ? R.id.chatFileNameL : R.id.chatFileNameR, folderImAttachAttr.getFolder());
        // 文件大小
        helper.setText(isMine ? R.id.chatFileSizeL : R.id.chatFileSizeR, FileUtils.FormatFileSize(folderImAttachAttr.getLength().longValue()));
        // 文件图标
        helper.setImageResource(isMine ? R.id.chatFileIconL : R.id.chatFileIconR, R.mipmap.attach_icon_folder);
        // 左侧消息显示下载状态，右侧消息显示发送状态
        if (isMine) {
            // 文件状态显示
            helper.setText(R.id.chatFileStateL,
                    StringUtils.isTrimEmpty(item.getFilePath()) ? mContext.getString(R.string.chat_file_click_download) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.common_downloaded)));
        } else {
            // 文件状态显示
            helper.setText(R.id.chatFileStateR, ImMessageDeliverStatus.Sending.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_sending) : (ImMessageDeliverStatus.Failed.equals(item.getDeliveryState()) || ImMessageDeliverStatus.Error.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_send_fail) : (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState()) ? mContext.getString(R.string.chat_file_downloading) : mContext.getString(R.string.chat_file_send_success))));
        }
        //下载进度的显示
        ProgressBar progressBar = helper.getView(isMine ? R.id.chatFileProgressL : R.id.chatFileProgressR);
        // The bar shows only while downloading. getIsTimeMark is used as the percent on a 0–100
        // scale, so 42 fills 42%.
        if (ImMessageDeliverStatus.Downloading.equals(item.getDeliveryState())) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            progressBar.setProgress(item.getIsTimeMark().intValue());
        } else {
            // In every other state the bar is removed from layout instead of left at a stale
            // value.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示图文消息
     *
     * @param helper
     * @param item
     * @param isMine
     */
    private void setMsgPicMsg(BaseViewHolder helper, ImBaseMessage item, boolean isMine) {
        LinearLayout chatSystemContent;
        try {
            if (isMine) {
                // The list is cleared before parsing, so a payload that fails to parse leaves it
                // empty.
                chatSystemContent = helper.getView(R.id.chatSystemContentL);
            } else {
                chatSystemContent = helper.getView(R.id.chatSystemContentR);
            }
            //先清空布局
            chatSystemContent.removeAllViews();

            // content is read as text and parsed again as its own object. It holds msgTitle,
            // msgImgUrl and the msgContent array.
            JSONObject jsonObject = new JSONObject(item.getExtraData());
            JSONObject jsonObject1 = new JSONObject(JsonUtil.getJasonValue(jsonObject, "content"));
            JSONArray jsonArray = jsonObject1.getJSONArray("msgContent");
            helper.setText(isMine ? R.id.chatPicMsgContentL : R.id.chatPicMsgContentR, JsonUtil.getJasonValue(jsonObject1, "msgTitle"));
            ImageView msgImageL = helper.getView(isMine ? R.id.chatPicMsgImageL : R.id.chatPicMsgImageR);
            // msgImgUrl is joined to App.ServerUrl(), and defaultpic is the placeholder image.
            GlideLoadUtils.loadRoundCornerImg(msgImageL, App.ServerUrl() + JsonUtil.getJasonValue(jsonObject1, "msgImgUrl"), R.mipmap.defaultpic, 5);
            // Each array element becomes one TextView row in the order of the array.
            for (int i = 0; i < jsonArray.length(); i++) {
                TextView textView = new TextView(mContext);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setTextColor(mContext.getResources().getColor(R.color.oa_gray_light));
                textView.setTextSize(14);
                textView.setText(jsonArray.get(i).toString());
                chatSystemContent.addView(textView);
            }
        } catch (JSONException e) {
        }

    }

    private void setMsgConfirm(BaseViewHolder helper, ImBaseMessage item, boolean isMine) {

        TextView chatAddPersonTitle = helper.getView(isMine ? R.id.chatAddPersonTitleL : R.id.chatAddPersonTitleR);
        TextView chatAddPersonContent = helper.getView(isMine ? R.id.chatAddPersonContentL : R.id.chatAddPersonContentR);
        TextView chatAddPersonAgree = helper.getView(isMine ? R.id.chatAddPersonAgreeL : R.id.chatAddPersonAgreeR);
        TextView chatAddPersonCancel = helper.getView(isMine ? R.id.chatAddPersonCancelL : R.id.chatAddPersonCancelR);
        TextView chatAddPersonStatus = helper.getView(isMine ? R.id.chatAddPersonStatusL : R.id.chatAddPersonStatusR);

        chatAddPersonTitle.setText(item.getContent());

        // Agree sends 1 and reject sends 0. These are the values written back as "agree" after
        // success.
        chatAddPersonAgree.setOnClickListener(v -> addMemberConfirm(item, chatAddPersonAgree, chatAddPersonCancel, chatAddPersonStatus, 1));
        chatAddPersonCancel.setOnClickListener(v -> addMemberConfirm(item, chatAddPersonAgree, chatAddPersonCancel, chatAddPersonStatus, 0));

        try {
            JSONObject fileKeyJson = new JSONObject(item.getFileKey());
            JSONArray widgets = fileKeyJson.getJSONArray("widgets");
            for (int i = 0; i < widgets.length(); i++) {
                JSONObject object = widgets.getJSONObject(i);
                // Only the widget keyed GROUP_CONFIRM_ADD_MEMBER sets the content text. Other
                // widgets are ignored.
                if ("GROUP_CONFIRM_ADD_MEMBER".equals(object.getString("key"))) {
                    String content = object.getString("text");
                    // The inline choice suffix is dropped because real buttons are shown. For
                    // example "X invites Y，[同意] / [拒绝]" becomes "X invites Y".
                    content = content.replace("，[同意] / [拒绝]", "");
                    chatAddPersonContent.setText(content);
                }
            }
            // The decision counts as made only when "agree" is present and not JSON null, since
            // String.valueOf turns JSON null into the text "null".
            boolean containsAgree = !(String.valueOf(fileKeyJson.get("agree")) == null)
                    && !("null").equals(String.valueOf(fileKeyJson.get("agree")))
                    && (fileKeyJson.toString().contains("agree"));
            if (containsAgree) {
                // 0 means rejected; any other number shows as agreed, matching the 0/1 sent by the
                // two buttons.
                int agreeStatus = fileKeyJson.getInt("agree");
                chatAddPersonAgree.setVisibility(View.GONE);
                chatAddPersonCancel.setVisibility(View.GONE);
                chatAddPersonStatus.setVisibility(View.VISIBLE);
                if (agreeStatus == 0) {
                    chatAddPersonStatus.setText(this.mContext.getString(R.string.oa_rejected));
                } else {
                    chatAddPersonStatus.setText(this.mContext.getString(R.string.oa_agreed));
                }
            } else {
                chatAddPersonAgree.setVisibility(View.VISIBLE);
                chatAddPersonCancel.setVisibility(View.VISIBLE);
                chatAddPersonStatus.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
        }

    }

    /**
     * Sends the decision for this message's group. The stored message and the visible buttons
     * change only after the server replies.
     */
    private void addMemberConfirm(ImBaseMessage item, TextView chatAddPersonAgree, TextView chatAddPersonCancel, TextView chatAddPersonStatus, int isAgree) {
        new ImGroupNetModel().addMemberConfirm(item.getUuid(), item, isAgree)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(disposable -> {

                })
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String json) {
                        try {
                            // The stored row is looked up by uuid and msgId, its fileKey gets
                            // "agree", and it is saved. The same JSON goes into item so a rebind
                            // shows the status instead of the buttons.
                            ImGroupMessage data = new ImGroupMessageRepository(ChatListMultiItemAdapter.this.mContext).searchImMessage(item.getUuid(), item.getMsgId());
                            JSONObject fileKeyJson = new JSONObject(data.getFileKey());
                            fileKeyJson.put("agree", isAgree);
                            data.setFileKey(fileKeyJson.toString());
                            item.setFileKey(fileKeyJson.toString());
                            new ImGroupMessageRepository(ChatListMultiItemAdapter.this.mContext).updateImMessage(data);
                        } catch (JSONException e) {
                        }
                        // The buttons are replaced by the status even when the local JSON update
                        // fails, so the screen follows the server reply.
                        chatAddPersonAgree.setVisibility(View.GONE);
                        chatAddPersonCancel.setVisibility(View.GONE);
                        chatAddPersonStatus.setVisibility(View.VISIBLE);
                        if (isAgree == 0) {
                            chatAddPersonStatus.setText(ChatListMultiItemAdapter.this.mContext.getString(R.string.oa_rejected));
                        } else {
                            chatAddPersonStatus.setText(ChatListMultiItemAdapter.this.mContext.getString(R.string.oa_agreed));
                        }
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }
}
