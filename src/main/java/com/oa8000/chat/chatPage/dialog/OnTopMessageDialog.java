/*
 * Shows a full-screen dialog anchored to the bottom of the screen. It renders a single pinned
 * message taken from a server response. initView copies the sender's name, avatar and send time
 * into the header. It then converts the response into one ImBaseMessage and hands a one-item list
 * to HtReplyDetailAdapter, so the message is drawn like a reply-detail entry. All the work happens
 * once, when onCreate calls initView; nothing is loaded or refreshed afterwards.
 */
package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtReplyDetailAdapter;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.params.ImGroupOnTopResponse;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.views.HeadImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 根据置顶消息数据构建Detail列表
 */
public class OnTopMessageDialog extends Dialog {


    private Context context;
    private HtReplyDetailAdapter htReplyDetailAdapter;

    /**
     * Pinned-message data supplied by the caller. When it is null, the dialog opens with only its
     * frame and close handlers, and the header and list stay empty.
     */
    private ImGroupOnTopResponse.GroupOnTopData onTopData;

    public OnTopMessageDialog(Context context, ImGroupOnTopResponse.GroupOnTopData onTopData) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.onTopData = onTopData;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reply_message_detail);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // The window is stretched to full width and height with no decor padding, so the layout
        // alone decides what is visible. The bottom gravity pairs with the Animation_Bottom style
        // set above.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        initView();

    }

    private void initView() {
        // Taps on the root view close the dialog. Because the window fills the screen, this
        // listener takes the place of touch-outside cancelling, which is switched off in onCreate.
        findViewById(R.id.ll_root).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.cl_bottom).setOnClickListener(v -> {
            //无需处理，防止点击穿透
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            dismiss();
        });
        HeadImageView iv_head_img = findViewById(R.id.iv_head_img);
        TextView tv_reply_name = findViewById(R.id.tv_reply_name);
        TextView tv_send_time = findViewById(R.id.tv_send_time);
        RecyclerView rv_content = findViewById(R.id.rv_content);

        if (onTopData != null) {
            //一个置顶消息，显示一条消息
            tv_reply_name.setText(onTopData.getFromName());
            iv_head_img.showHeadImage(onTopData.getFromId(), onTopData.getFromName(), onTopData.getFromAvatar());
            // msgTime is read as epoch milliseconds. The same Date feeds both the header label and
            // the message's send time, so the two always agree.
            Date sendDate = new Date(onTopData.getMsgTime());
            tv_send_time.setText(DateUtils.getTimeStringAutoShort(sendDate, true));
            ImBaseMessage imBaseMessage = new ImBaseMessage();
            imBaseMessage.setMsgId(onTopData.getMsgTime());
            imBaseMessage.setSimMsgId(onTopData.getSimMsgId());
            imBaseMessage.setContent(onTopData.getPayload());
            imBaseMessage.setFromId(onTopData.getFromId());
            imBaseMessage.setName(onTopData.getFromName());
            // realSender may arrive as a plain string or as a parsed object. A string is stored as
            // is, and anything else is re-serialized to JSON, so the field always holds text.
            if (onTopData.getRealSender() != null) {
                if (onTopData.getRealSender() instanceof String) {
                    imBaseMessage.setRealSender(onTopData.getRealSender().toString());
                } else {
                    imBaseMessage.setRealSender(new Gson().toJson(onTopData.getRealSender()));
                }

            }
            imBaseMessage.setSendTime(sendDate);
            imBaseMessage.setType(onTopData.getType());
            imBaseMessage.setContactType(-11);
            // Extra data depends on the type. Type 18 is rebuilt through LocalMixedMessage, type
            // 13 stores the merge info, and type 11 stores the reply info. Every other type stores
            // the raw extra; all of these except type 18 are serialized with Gson.
            if (onTopData.getType() == 18) {
                try {
                    LocalMixedMessage mixedMessage = LocalMixedMessage.readMerged(onTopData.getPayload(), onTopData.getMixedInfo(), onTopData.getExtra());
                    LocalMixedMessage.write(imBaseMessage, mixedMessage);
                } catch (RuntimeException ex) {
                    imBaseMessage.setContent(context.getString(R.string.menu_mixed) + (onTopData.getPayload() == null ? "" : " " + onTopData.getPayload()));
                }
            } else if (onTopData.getType() == 13) {
                imBaseMessage.setExtraData(new Gson().toJson(onTopData.getMergeInfo()));
            } else if (onTopData.getType() == 11) {//保存ReplyInfo
                String extra = new Gson().toJson(onTopData.getReplyInfo());
                imBaseMessage.setExtraData(extra);
            } else {
                String extra = new Gson().toJson(onTopData.getExtra());
                imBaseMessage.setExtraData(extra);
            }

            imBaseMessage.setPacketId(onTopData.getSimMsgId());
            imBaseMessage.setUuid(onTopData.getToId());
            List<ImBaseMessage> baseMessageList = new ArrayList<>();
            baseMessageList.add(imBaseMessage);
            // The adapter receives a list holding exactly this one message, so the pinned view
            // never shows replies or other entries.
            htReplyDetailAdapter = new HtReplyDetailAdapter(context, baseMessageList);
            rv_content.setLayoutManager(new LinearLayoutManager(context));
            rv_content.setAdapter(htReplyDetailAdapter);
            htReplyDetailAdapter.notifyDataSetChanged();
        }
    }

}
