package com.oa8000.chat.chatPage.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImChatMsgPinInfoResponse;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.ChatMemCache;

import java.util.List;

/**
 * The pinned messages of a chat: each row shows who sent the message and its text; the row and
 * its more button are child clicks that the screen handles.
 */
public class HtChatMsgPinInfoListAdapter extends BaseQuickAdapter<ImChatMsgPinInfoResponse, BaseViewHolder> {

    public HtChatMsgPinInfoListAdapter(List<ImChatMsgPinInfoResponse> data) {
        super(R.layout.item_chat_pin_msg_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImChatMsgPinInfoResponse item) {
        String sender = "";
        String content = "";
        // The pinned entry keeps the message as JSON, the message itself under "data".
        JSONObject jsonObject = JSON.parseObject(item.getMesseage());
        if (jsonObject != null && jsonObject.containsKey("data")) {
            SimCustomMessage message = JSON.parseObject(JSON.toJSONString(jsonObject.getJSONObject("data")), SimCustomMessage.class);
            if (message != null) {
                CachedContact contact = ChatMemCache.getContact(message.getFromId());
                sender = contact != null ? contact.getName() : "";
                content = message.getPayload() == null ? "" : message.getPayload();
            }
        }
        helper.setText(R.id.chatUserName, sender);
        helper.setText(R.id.chatPinContent, EmojiUtils.text2Emoji(mContext, content,
                mContext.getResources().getDisplayMetrics().scaledDensity * 14));
        helper.addOnClickListener(R.id.chatContentLayout);
        helper.addOnClickListener(R.id.chatPinMore);
    }
}
