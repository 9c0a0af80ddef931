package com.oa8000.chat.chatPage.adapter;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ht.cardkit.HtCardView;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedAttachmentView;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.qa.QaMarkdownView;
import com.oa8000.chat.msgHelper.HIMMsgExtra;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.libcore.views.CheckView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import okhttp3.OkHttpClient;

public class ChatListMultiItemAdapter extends BaseMultiItemQuickAdapter<ImBaseMessage, BaseViewHolder>{

    /**
     * Shared by every adapter instance and limited to 30 entries; sizeOf is not overridden, so
     * each card counts as one entry. When an entry is pushed out by capacity, its card is detached
     * from its current parent so it is not left inside a recycled row. An explicit remove() or a
     * put() that replaces a key leaves the old card attached.
     */
    private static final LruCache<String, HtCardView> sCardCache = new LruCache<String, HtCardView>(30) {
        @Override
        protected void entryRemoved(boolean evicted, String key, HtCardView oldValue, HtCardView newValue) {
            if (evicted && oldValue.getParent() != null) {
                ViewGroup parent = (ViewGroup) oldValue.getParent();
                parent.removeView(oldValue);
            }
        }
    };

    private static OkHttpClient sCardActionClient;
    private ImGroup imGroup;
    private boolean isMultiSelect = false;
    /**
     * 当前聊天是否是一对多
     */
    private boolean isBigGroupFlag = false;

    private List<ImBaseMessage> checkedMessages = new ArrayList<>();
    /**
     * 为1时每条消息不显示是否已读，为0显示
     */
    private int groupHideReadG007 = 1;

    private boolean isHideNickname=true;

    /**
     * Every type registered here needs a matching case in convert, or it falls through to the
     * unsupported-text binder. Several types share one layout, such as file and folder, or the
     * left/right add-member and plus-one rows.
     */
    public ChatListMultiItemAdapter(List<ImBaseMessage> data) {
        super(data);

        addItemType(131109, R.layout.item_message_left_text);
        addItemType(196645, R.layout.item_message_right_text);
        addItemType(65537, R.layout.item_message_left_text);
        addItemType(65538, R.layout.item_message_right_text);

        addItemType(131072, R.layout.item_message_left_text);
        //左 显示
        addItemType(131073, R.layout.item_message_left_image);
        addItemType(131074, R.layout.item_message_left_audio);
        addItemType(131075, R.layout.item_message_left_video);
        addItemType(131076, R.layout.item_message_left_loc);
        addItemType(131077, R.layout.item_message_left_file);
        addItemType(131078, R.layout.item_message_left_system);
        addItemType(131079, R.layout.item_message_left_document);
        addItemType(131080, R.layout.item_message_left_bill);
        addItemType(131081, R.layout.item_message_left_file);
        //图文消息
        addItemType(131088, R.layout.item_message_left_picmsg);
        addItemType(131089, R.layout.item_message_left_right_add_member);
        addItemType(131090, R.layout.item_message_left_confirm);
        addItemType(131091, R.layout.item_message_left_reply);
        addItemType(131092, R.layout.item_message_left_video_call);
        addItemType(131093, R.layout.item_message_left_audio_call);
        addItemType(131094, R.layout.item_message_left_right_add_member);

        addItemType(131095, R.layout.item_message_left_merge);
        addItemType(131096, R.layout.item_message_left_friend_card);
        addItemType(131097, R.layout.item_message_left_file_center);
        //定制消息扩展
        addItemType(131104, R.layout.item_message_left_custom_msg);
        //加载webview
        addItemType(131105, R.layout.item_message_left_webview);
        //自定义GIF表情
        addItemType(131106, R.layout.item_message_left_image);
        //加一功能
        addItemType(131107, R.layout.item_message_left_right_plus_one);
        addItemType(131108, R.layout.item_message_left_card_new);


        //右 显示
        addItemType(196608, R.layout.item_message_right_text);
        addItemType(196609, R.layout.item_message_right_image);
        addItemType(196610, R.layout.item_message_right_audio);
        addItemType(196611, R.layout.item_message_right_video);
        addItemType(196612, R.layout.item_message_right_loc);
        addItemType(196613, R.layout.item_message_right_file);
        addItemType(196614, R.layout.item_message_right_system);
        addItemType(196615, R.layout.item_message_right_document);
        addItemType(196616, R.layout.item_message_right_bill);
        addItemType(196617, R.layout.item_message_right_file);
        //图文消息
        addItemType(196624, R.layout.item_message_right_picmsg);
        addItemType(196625, R.layout.item_message_left_right_add_member);
        addItemType(196626, R.layout.item_message_right_confirm);
        addItemType(196627, R.layout.item_message_right_reply);
        addItemType(196628, R.layout.item_message_right_video_call);
        addItemType(196629, R.layout.item_message_right_audio_call);
        addItemType(196630, R.layout.item_message_left_right_add_member);
        addItemType(196631, R.layout.item_message_right_merge);
        addItemType(196632, R.layout.item_message_right_friend_card);
        addItemType(196633, R.layout.item_message_right_file_center);
        //定制消息扩展
        addItemType(196640, R.layout.item_message_right_custom_msg);
        //加载webview
        addItemType(196641, R.layout.item_message_right_webview);
        //自定义GIF表情
        addItemType(196642, R.layout.item_message_right_image);
        //加一功能
        addItemType(196643, R.layout.item_message_left_right_plus_one);
        addItemType(196644, R.layout.item_message_right_card_new);
    }

    public boolean isBigGroupFlag() {
        return isBigGroupFlag;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ImBaseMessage message) {
        //先隐藏富文本
        QaMarkdownView.hide(helper.itemView);

        // The first row always shows its time. Later rows show it only when more than 5 minutes
        // (300000 ms) have passed since the previous row. For example, previous 10:00:00 and
        // current 10:05:01 shows the time, while exactly 10:05:00 hides it. In this holder,
        // setGone(id, true) makes the view visible.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.chatMsgTime, true);
            String strTime = DateUtils.getTimeStringAutoShort(message.getSendTime(), true);
            helper.setText(R.id.chatMsgTime, strTime);
        } else {
            ImBaseMessage preMessage = mData.get(helper.getAdapterPosition() - 1);
            if (message.getSendTime().getTime() - preMessage.getSendTime().getTime() > 5 * 60 * 1000) {
                helper.setGone(R.id.chatMsgTime, true);
                String strTime = DateUtils.getTimeStringAutoShort(message.getSendTime(), true);
                helper.setText(R.id.chatMsgTime, strTime);
            } else {
                helper.setGone(R.id.chatMsgTime, false);
            }
        }


        KLog.i("zzc","ChatListMultiItemAdapter "+helper.getAdapterPosition()+" ImBaseMessage:"+message);
        boolean isLeft = true;
        // A flag of 0 puts the row on the left. Any other value puts it on the right, whichever
        // view type was chosen.
        if (message.getIsSenderFlag()==0){
            isLeft = true;
        }else {
            isLeft = false;
        }
        // Each left/right pair of view types shares one binder. The side comes from isLeft, not
        // from the type.
        switch (helper.getItemViewType()) {
            case 131072:
            case 196608:
                setMsgText(helper, message, isLeft);
                break;
            case 131073:
            case 196609:
                setMsgImg(helper, message, isLeft);
                break;
            case 131074:
            case 196610:
                setMsgAudio(helper, message, isLeft);
                break;
            case 131075:
            case 196611:
                setMsgVideo(helper, message, isLeft);
                break;
            case 131076:
            case 196612:
                setMsgLocation(helper, message, isLeft);
                break;
            case 131077:
            case 196613:
                setMsgFile(helper, message, isLeft);
                break;
            case 131081:
            case 196617:
                setMsgFolder(helper, message, isLeft);
                break;
            case 131078:
            case 196614:
                setMsgSystem(helper, message, isLeft);
                break;
            case 131079:
            case 196615:
                setMsgDocument(helper, message, isLeft);
                break;
            case 131080:
            case 196616:
                setMsgBill(helper, message, isLeft);
                break;
            case 196624:
            case 131088:
                setMsgPicMsg(helper, message, isLeft);
                break;
            // This case, add-member (131094/196630) and plus-one return early. They skip the head
            // image, send status, read label, pin block, multi-select check box and the shared
            // click listeners added below.
            case 131089:
            case 196625:
                setMsgAddHint(helper, message, isLeft);
                return;
            case 131090:
            case 196626:
                setMsgConfirm(helper, message, isLeft);
                break;
            case 131091:
            case 196627:
                setMsgReply(helper, message, isLeft);
                break;
            case 131092:
            case 196628:
                setMsgVideoCall(helper, message, isLeft);
                break;
            case 131093:
            case 196629:
                setMsgAudioCall(helper, message, isLeft);
                break;
            case 131094:
            case 196630:
                helper.setGone(R.id.chatMsgAddHint, true);
                helper.setGone(R.id.chatMsgReedit, false);
                helper.setText(R.id.chatMsgAdd, message.getContent());
                return;
            case 196645:
            case 131109:
                setLocalMixedMessage(helper, message, isLeft);
                break;
            case 196631:
            case 131095:
                setMsgMerge(helper, message, isLeft);
                break;
            case 131096:
            case 196632:
                setMsgFriendCard(helper, message, isLeft);
                break;
            case 196633:
            case 131097:
                setMsgFileCenter(helper, message, isLeft);
                break;
            case 131104:
            case 196640:
                setMsgCustomMsg(helper, message, isLeft);
                break;
            case 131105:
            case 196641:
                setMsgWebView(helper, message, isLeft);
                break;
            case 131106:
            case 196642:
                setCustomEmojiMsg(helper, message, isLeft);
                break;
            case 131107:
            case 196643:
                setPlusOneMsg(helper, message, isLeft);
                return;
            case 196644:
            case 131108:
                setMsgNewCard(helper, message, isLeft);
                break;

            // Any view type without a case here, registered or not, is drawn as unsupported text.
            default:
                setMsgNonsupportText(helper, message, isLeft);
                break;
        }

        setMsgHeadImg(helper, message, isLeft);

        //提示发送失败按钮
        helper.setGone(isLeft ? R.id.chatSendFailL : R.id.chatSendFailR, message.getDeliveryState().equals(ImMessageDeliverStatus.Error)
                || message.getDeliveryState().equals(ImMessageDeliverStatus.Failed));
        //显示消息的发送状态
        helper.setGone(isLeft ? R.id.chatSendProgressL : R.id.chatSendProgressR, message.getDeliveryState().equals(ImMessageDeliverStatus.Sending));
        if (!isLeft) {

            //发送失败或发送中时不显示已读状态
            if (message.getDeliveryState().equals(ImMessageDeliverStatus.Error)
                    || message.getDeliveryState().equals(ImMessageDeliverStatus.Failed)
                    || message.getDeliveryState().equals(ImMessageDeliverStatus.Sending)) {
                helper.setGone(R.id.chatUnReadR, false);
                helper.setGone(R.id.chatGroupUnReadR, false);
            } else {
                //单聊
                if (ImMessageContactType.Contact.equals(message.getContactType())) {
                    helper.setGone(R.id.chatUnReadR, false);
                    // Types 20 and 21 never show the read label in a one-to-one chat.
                    if(message.getType()!=20 && message.getType()!=21){
                        helper.setGone(R.id.chatGroupUnReadR, true);
                        if(message.getStatus().equals(ImMessageState.HasDownload) || message.getStatus().equals(ImMessageState.HasRead)){
                            helper.setText(R.id.chatGroupUnReadR, mContext.getString(R.string.chat_read));
                            helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                        }else{
                            helper.setText(R.id.chatGroupUnReadR, mContext.getString(R.string.chat_unread));
                            helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.color_main));
                        }

                    }else {
                        helper.setGone(R.id.chatGroupUnReadR, false);
                    }
                    helper.setEnabled(R.id.chatGroupUnReadR, false);
                    // This check overrides the branch above and hides the label whenever the
                    // message uuid matches App.Uuid().
                    if (App.Uuid().equals(message.getUuid())){
                        helper.setGone(R.id.chatGroupUnReadR, false);
                    }
                } else {
                    //群会话显示未读人数
                    helper.setGone(R.id.chatUnReadR, false);
                    // Group read counts are hidden when the V515 flag is set and groupHideReadG007
                    // is 1. Otherwise large groups hide them too.
                    if(ChatVersionManager.isHasV515Flag() && groupHideReadG007==1) {
                        helper.setGone(R.id.chatGroupUnReadR, false);

                    }else {
                        if ( isBigGroupFlag ) {
                            helper.setGone(R.id.chatGroupUnReadR, false);
                        } else {
                            helper.setGone(R.id.chatGroupUnReadR, true);
                            //消息中没有总人数时按群人数计算
                            if(message.getPAll()==null){
                                // Without a total in the message, the group size comes from an
                                // async lookup and one is subtracted before the read count. For
                                // example, 10 members with 3 reads gives 6 unread. Until the
                                // callback runs, or if no group is found, the label keeps whatever
                                // text it already had.
                                new ImSessionUtil(mContext).getImGroupByUuid(message.getUuid(), imGroup -> {
                                    if (imGroup!=null){
                                        int count = imGroup.getNum();
                                        int readCount = message.getPReaded();

                                        int unReadCount = count -1 - readCount;

                                        if (unReadCount <= 0) {
                                            helper.setText(R.id.chatGroupUnReadR, mContext.getString(R.string.chat_all_read));
                                            helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                                        } else {
                                            helper.setText(R.id.chatGroupUnReadR, String.format(Locale.getDefault(), mContext.getString(R.string.chat_unread_count), unReadCount));
                                            helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.color_main));
                                        }
                                    }
                                });
                            }else{
                                // The message total is used as is, with no subtraction. For
                                // example, pAll 5 with pReaded 5 gives 0 and "all read". A
                                // negative result also counts as all read.
                                int count = message.getPAll();
                                int readCount = message.getPReaded();

                                int unReadCount = count - readCount;

                                if (unReadCount <= 0) {
                                    helper.setText(R.id.chatGroupUnReadR, mContext.getString(R.string.chat_all_read));
                                    helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.oa_gray_hint));
                                } else {
                                    helper.setText(R.id.chatGroupUnReadR, String.format(Locale.getDefault(), mContext.getString(R.string.chat_unread_count), unReadCount));
                                    helper.setTextColor(R.id.chatGroupUnReadR, ContextCompat.getColor(mContext, R.color.color_main));
                                }

                            }
                            // The label is clickable and enabled only on this group path. The
                            // one-to-one path disables it.
                            helper.addOnClickListener(R.id.chatGroupUnReadR);

                            helper.setEnabled(R.id.chatGroupUnReadR, true);
                        }
                    }


                }
            }
        }

        //显示置顶块
        if (App.isImHavePin()){
            // The pin bar is reset to GONE on every bind because rows are reused. A parse failure
            // is swallowed and leaves it hidden. The pinner's name arrives asynchronously, so
            // chatPinContent keeps its previous text until the callback sets it.
            LinearLayout layoutPin = helper.getView(R.id.chatPinLayout);
            if(layoutPin!=null){
                layoutPin.setVisibility(View.GONE);
                if(!StringUtils.isTrimEmpty(message.getMsgExtra())){
                    try{
                        HIMMsgExtra msgExtra = JSON.parseObject(message.getMsgExtra(), HIMMsgExtra.class);
                        if(msgExtra.isPin()){
                            helper.addOnClickListener(R.id.chatPinLayout);
                            layoutPin.setVisibility(View.VISIBLE);

                            if(msgExtra.getPinExtra()!=null){
                                String PinUuid = msgExtra.getPinExtra().getUserId();
                                if (Objects.equals(message.getContactType(), ImMessageContactType.Group)) {
                                    new ImSessionUtil(mContext).getGroupContactName(PinUuid, message.getUuid(),null, name -> {
                                        if(!StringUtils.isEmpty(name)){
                                            helper.setText(R.id.chatPinContent,name+" "+mContext.getString(R.string.chat_pin_this_message));
                                        }
                                    });
                                }else {

                                    new ImSessionUtil(mContext).getImContactByUuid(PinUuid, contact -> {
                                        if(contact!=null){
                                            String name=contact.getName();
                                            helper.setText(R.id.chatPinContent,name+" "+mContext.getString(R.string.chat_pin_this_message));

                                        }
                                    });
                                }
                            }
                        }
                    }catch (Exception ignored){
                    }

                }
            }
        }

        // Check state is compared with contains(), which relies on ImBaseMessage equality. The box
        // listener is replaced on every bind, so it always refers to this row's message.
        helper.setGone(R.id.checkView, isMultiSelect);
        if (isMultiSelect) {
            CheckView uiCheckView = helper.getView(R.id.checkView);
            uiCheckView.setState(checkedMessages.contains(message));
            uiCheckView.setPopChooseClick(box -> {
                if (box.getState())
                    addCheckedMessage(message);
                else
                    removeCheckedMessage(message);
            });

        }

        // These listeners are registered on every bind so that recycled rows route to the current
        // side's views.
        helper.addOnLongClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnLongClickListener(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
        helper.addOnClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnClickListener(isLeft ? R.id.chatLeft : R.id.chatRight);
        helper.addOnClickListener(isLeft ? R.id.chatUserHeadL : R.id.chatUserHeadR);
        // Only outgoing rows have a tap target for retrying a failed send.
        if (!isLeft)
            helper.addOnClickListener(R.id.chatSendFailR);

    }

    /**
     * Rebuilds the mixed content inside the side's container. A null result, null attachments or
     * any exception while reading or binding falls back to a single "invalid" text.
     */
    private void setLocalMixedMessage(BaseViewHolder helper, ImBaseMessage message, boolean isLeft) {
        LinearLayout containerView = helper.getView(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        if (isLeft) {
            //左侧消息设置起始边距
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            // Only the left container gets this start margin. The right one keeps its layout
            // value.
            params.setMarginStart(ConvertUtils.dp2px(5));
            containerView.setLayoutParams(params);
        }

        // The container is reused across rows, so old attachment views must be cleared before
        // binding.
        containerView.removeAllViews();
        try {
            LocalMixedMessage localMixedMessage = LocalMixedMessage.read(message);
            if (localMixedMessage == null || localMixedMessage.attachments == null)
                throw new IllegalArgumentException();

            LocalMixedAttachmentView.bind(containerView, localMixedMessage);
        } catch (Exception e) {
            TextView textView = new TextView(mContext);
            textView.setText(R.string.chat_mixed_invalid);
            containerView.addView(textView);
        }

        helper.addOnLongClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnClickListener(isLeft ? R.id.chatContainerL : R.id.chatContainerR);
        helper.addOnClickListener(isLeft ? R.id.chatLeft : R.id.chatRight);
        // This must run after the attachment views are added so every new child gets the
        // forwarding listeners.
        bindMixedChildActions(containerView, containerView);
    }

    /**
     * Long-press on any descendant is forwarded to the owning container. In multi-select, every
     * tap goes to the owner and replaces a child's own listener. Otherwise, only children without
     * a listener pass the tap to their direct parent. Because parents are wired before recursion,
     * taps climb level by level until they reach a view with its own handler.
     */
    private void bindMixedChildActions(ViewGroup parent, View owner) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setOnLongClickListener(v -> owner.performLongClick());
            if (isMultiSelect) {
                child.setOnClickListener(v -> owner.performClick());
            } else if (!child.hasOnClickListeners()){
                child.setOnClickListener(v -> parent.performClick());
            }
            if (child instanceof ViewGroup)
                bindMixedChildActions((ViewGroup) child, owner);
        }
    }


}
