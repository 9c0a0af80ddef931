/*
 * Shows a full-screen bottom dialog that rebuilds the parent of a reply message and lists it
 * together with the replies stored locally. The constructor keeps the reply and opens both local
 * repositories. onCreate sizes the window and calls initView, which parses the reply-info JSON,
 * fills the header from the parent's sender and time, and builds an ImBaseMessage for the parent.
 * initView then appends the stored replies through getReplyMsgAll. The reply's contact type
 * decides whether the one-to-one or the group repository is queried, both for the mixed-message
 * lookup and for the reply list. Dismissing stops any audio the adapter is playing.
 */
package com.oa8000.chat.chatPage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.oa8000.chat.chatPage.net.params.ImReplyParam;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.views.HeadImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: 根据回复IM消息数据构建Detail列表
 */
public class ReplyMessageDialog extends Dialog {


    private Context context;
    private HtReplyDetailAdapter adapter;
    /**
     * Backing list shared with the adapter. initView adds the parent first and then appends the
     * replies, so index 0 holds the parent.
     */
    private List<ImBaseMessage> baseMessageList = new ArrayList<>();
    private ImMessageRepository imMessageRepository;
    private ImGroupMessageRepository imGroupMessageRepository;
    /**
     * The reply being inspected. Its reply info describes the parent, and its uuid, contact type
     * and reply-parent id drive every repository lookup.
     */
    private ImBaseMessage imBaseMessage;

    public ReplyMessageDialog(Context context, ImBaseMessage imBaseMessage) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.imBaseMessage = imBaseMessage;
        // Both repositories are created up front. Each dialog only queries the one that matches
        // the reply's contact type.
        imMessageRepository = new ImMessageRepository(context);
        imGroupMessageRepository = new ImGroupMessageRepository(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reply_message_detail);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        initView();

    }

    private void initView() {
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
        // With no reply info, or when it parses to null or has an empty parent id, initView
        // returns early. The list then stays empty, the adapter is never created, and only the
        // frame and close handlers remain.
        if (!TextUtils.isEmpty(imBaseMessage.getReplyInfo())) {
            ImReplyParam.GroupReplySonEntity replySonEntity = JsonUtil.toBean(imBaseMessage.getReplyInfo(), ImReplyParam.GroupReplySonEntity.class);
            if (replySonEntity != null) {
                if (StringUtils.isEmpty(replySonEntity.getParentMsgID())) {
                    return;
                }
                ImSessionUtil imSessionUtil = new ImSessionUtil(getContext());
                // The header name and avatar come from a contact lookup on the parent's sender id.
                // If no contact is found, they stay blank while the time label is still filled.
                imSessionUtil.getImContactByUuid(replySonEntity.getParentFromID(), name -> {
                    if (name == null) {
                        return;
                    }
                    tv_reply_name.setText(name.getName());
                    iv_head_img.showHeadImage(name.getUuid(), name.getName(), name.getAvator());
                });
                // The parent message id must be a numeric string. It is parsed as epoch
                // milliseconds and becomes both the displayed time and the parent's message id. A
                // non-numeric id makes parseLong throw NumberFormatException here.
                Date sendDate = new Date(Long.parseLong(replySonEntity.getParentMsgID()));
                // The format pattern is assembled from the localized year, month and day suffix
                // strings placed after yyyy, MM and dd, followed by a 24-hour time.
                String nowTime = DateUtils.formateDate(sendDate,
                        "yyyy" + getContext().getString(R.string.commDateSelectYear)
                                + "MM" + getContext().getString(R.string.commDateSelectMonth)
                                + "dd" + getContext().getString(R.string.commDateSelectDay) + " HH:mm");
                tv_send_time.setText(nowTime);
                ImBaseMessage imBaseMessage1 = new ImBaseMessage();
                imBaseMessage1.setMsgId(Long.valueOf(replySonEntity.getParentMsgID()));
                imBaseMessage1.setSimMsgId(replySonEntity.getParentSimMsgID());
                imBaseMessage1.setContent(replySonEntity.getParentPayload());
                imBaseMessage1.setFromId(replySonEntity.getParentFromID());
                imBaseMessage1.setSendTime(sendDate);
                imBaseMessage1.setType(replySonEntity.getParentType());
                imBaseMessage1.setContactType(-11);
                String extra = new Gson().toJson(replySonEntity.getParentExtra());
                imBaseMessage1.setExtraData(extra);
                imBaseMessage1.setPacketId(replySonEntity.getParentSimMsgID());
                // The parent takes the reply's session uuid rather than the sender id, so it is
                // looked up and rendered within the same conversation.
                imBaseMessage1.setUuid(this.imBaseMessage.getUuid());
                // For type 18, the extra data stored locally for the parent is preferred. Only
                // when no local copy exists and the reply carries parent mixed info is the extra
                // rebuilt from the server fields. Otherwise the generic extra set above is kept.
                if (imBaseMessage1.getType() == 18) {
                    //混合消息，从本地获取
                    ImBaseMessage baseMessage = null;
                    if (ImMessageContactType.Contact.equals(this.imBaseMessage.getContactType())) {
                        baseMessage = imMessageRepository.searchImMessage(this.imBaseMessage.getUuid(), imBaseMessage1.getMsgId());
                    } else {
                        baseMessage = imGroupMessageRepository.searchImMessage(this.imBaseMessage.getUuid(), imBaseMessage1.getMsgId());
                    }
                    if (baseMessage != null) {
                        imBaseMessage1.setExtraData(baseMessage.getExtraData());
                    } else {
                        if (null != replySonEntity.getParentMixedInfo())
                            LocalMixedMessage.write(imBaseMessage1, LocalMixedMessage.fromServer(replySonEntity.getParentPayload(), replySonEntity.getParentMixedInfo()));
                    }
                }
                baseMessageList.add(imBaseMessage1);
                adapter = new HtReplyDetailAdapter(context, baseMessageList);
                rv_content.setLayoutManager(new LinearLayoutManager(context));
                rv_content.setAdapter(adapter);
                // Replies are appended after the adapter is attached. The following
                // notifyDataSetChanged makes the list draw them together with the parent.
                getReplyMsgAll();
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Stops audio playback before closing. Dialog.cancel also ends in dismiss, so the back key
     * stops audio too. adapter is null when initView returned early, hence the check.
     */
    @Override
    public void dismiss() {
        if (adapter != null) {
            adapter.stopAudio();
        }
        super.dismiss();
    }

    /**
     * Loads the replies that share the reply's parent id from the repository matching the contact
     * type and appends them after the parent. A null or empty result adds nothing.
     */
    private void getReplyMsgAll() {

        if (ImMessageContactType.Contact.equals(imBaseMessage.getContactType())) {
            List<ImMessage> imMessageList = imMessageRepository.searchReplyMessagesByRPMsgId(imBaseMessage.getUuid(), imBaseMessage.getReplyParentMsgId());
            if (imMessageList != null && imMessageList.size() > 0) {
                baseMessageList.addAll(imMessageList);
            }
        } else {
            List<ImGroupMessage> imGroupMessageList = imGroupMessageRepository.searchReplyMessagesByRPMsgId(imBaseMessage.getUuid(), imBaseMessage.getReplyParentMsgId());
            if (imGroupMessageList != null && imGroupMessageList.size() > 0) {
                baseMessageList.addAll(imGroupMessageList);
            }
        }

    }
}
