/*
 * Carries out each action of the long-press menu on one group message. It holds the activity, the
 * pressed view, the message, its adapter position and the adapter, and it reaches into the
 * activity's binding, message list, view model and shared lists. Most actions hand off to the
 * group chat view model. Delete goes through a confirmation dialog and DeleteMessageClickListener,
 * and voice-to-text may first download the file through TurnTextDownloadCallback, which reads this
 * listener's fields. Translate and voice-to-text queue the message on activity lists and set its
 * display flag to 1 while pending and to 2 once text is shown.
 */
package com.oa8000.chat.chatPage.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.dialog.HtChatDeleteTipsDialog;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.vm.GroupChatVM;
import com.oa8000.chat.common.util.MessageSenderUtils;
import com.oa8000.chat.databinding.ActivityGroupChatBinding;
import com.oa8000.chat.msgHelper.HIMMsgExtra;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.view.ChatInputView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.CheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * MessageLongPressListener - 群聊消息长按菜单的各项操作
 */
class MessageLongPressListener implements LongPressPopup.OnLongPressListener {

    /**
     * All fields are fixed at construction for one press. The position is not updated if the list
     * changes afterwards.
     */
    final GroupChatActivity groupChatActivity;
        final View clickView;
        final ImGroupMessage imBaseMessage;
        final int position;
        final BaseQuickAdapter adapter;

        MessageLongPressListener(GroupChatActivity groupChatActivity, View clickView,
                                 ImGroupMessage imBaseMessage, int position, BaseQuickAdapter adapter) {
            this.groupChatActivity = groupChatActivity;
            this.clickView = clickView;
            this.imBaseMessage = imBaseMessage;
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        public void onMultiSelect() {
            ActivityGroupChatBinding binding = groupChatActivity.binding;
            // The select bar is shown and the top row is recorded only when the list holds more
            // messages than the RecyclerView has attached child views. For example, 40 messages
            // with 12 children takes this branch, while 8 messages with 8 children skips it.
            if (groupChatActivity.messages.size() > binding.chatContainer.getChildCount()) {
                binding.chatSelectMsgLayout.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.chatSelectMsgLayout.getLayoutParams();
                layoutParams.topMargin = (int) ScreenUtils.dip2px(groupChatActivity.mContext, 150);
                binding.chatSelectMsgLayout.setLayoutParams(layoutParams);
                // Finds the row under the point at x 0, 180 dp from the top of the list. If no row
                // is there, -1 is stored instead.
                View childView = binding.chatContainer.findChildViewUnder(0, ScreenUtils.dip2px(groupChatActivity.mContext, 180));
                if (childView != null) {
                    groupChatActivity.multiSelectPosition = binding.chatContainer.getChildAdapterPosition(childView);
                } else {
                    groupChatActivity.multiSelectPosition = -1;
                }
            }
            groupChatActivity.chatListAdapter.setMultiSelect(true);
            groupChatActivity.chatListAdapter.notifyDataSetChanged();
            binding.chatInput.setVisibility(View.GONE);
            binding.chatCallBannerLayout.setVisibility(View.GONE);
            binding.chatInput.hideKeyboard(groupChatActivity.mContext);
            binding.chatMultiSelect.setVisibility(View.VISIBLE);
            // The check box is looked up in the pressed view's parent, so the pressed view must
            // sit directly inside the row layout that holds R.id.checkView for setState to have a
            // target.
            View clickViewParent = (View) clickView.getParent();
            CheckView checkView = clickViewParent.findViewById(R.id.checkView);
            checkView.setState(true);
            // The pressed message is added as checked, so multi-select starts with that message
            // already selected.
            groupChatActivity.chatListAdapter.addCheckedMessage(imBaseMessage);
            // The scroll is skipped when the list has no adapter attached.
            if (binding.chatContainer.getAdapter() != null) {
                binding.chatContainer.scrollToPosition(position);
            }
        }

        @Override
        public void onDelete() {
            // The dialog receives this listener so the choice handler can read the message and the
            // activity from it.
            HtChatDeleteTipsDialog htChatDeleteTipsDialog = new HtChatDeleteTipsDialog(groupChatActivity.mContext,
                    groupChatActivity.mContext.getString(com.oa8000.chat.R.string.deleteSure), groupChatActivity.getString(com.oa8000.chat.R.string.chat_page_delete_select_msg_sync_check), new DeleteMessageClickListener(this));
            htChatDeleteTipsDialog.show();
        }

        @Override
        public void onRevoke() {
            GroupChatVM groupChatVM = groupChatActivity.viewModel;
            // Revocation is left entirely to the view model. The local list is not changed here.
            groupChatVM.revokeOneMessage(imBaseMessage);
        }

        @Override
        public void onReply() {
            // Reply is blocked for non-managers while groupMuteG005 is 1. Managers can still reply
            // when it is set.
            if (!groupChatActivity.isManager && groupChatActivity.groupMuteG005 == 1) {
                CommonTipsDialog dialog = null;
                // The dialog closes through its OK button, a tap outside, or the back button.
                dialog = new CommonTipsDialog.Builder(groupChatActivity.mContext).setTitle(groupChatActivity.getString(R.string.chat_page_forbidden_try_again_tips)).setOkText(groupChatActivity.getString(R.string.common_i_got_it), (v, dialog1) -> dialog1.dismiss()).setCancelable(true).setCancelOnTouchOutside(true).create();
                dialog.show();
                return;
            }
            ActivityGroupChatBinding binding = groupChatActivity.binding;
            // The input's other panels are hidden before the edit row and keyboard are shown. The
            // reply preview is then built from the message and the group member list.
            binding.chatInput.hideLayout();
            binding.chatInput.showEditLayout();
            ChatInputView.showKeyboard(groupChatActivity, binding.chatInput.getMsgEditor());
            binding.chatInput.showReplyLayout(imBaseMessage, groupChatActivity.groupDetail.getMembers());
            groupChatActivity.replyMsgId = imBaseMessage.getMsgId();
            ImSessionUtil imSessionUtil = new ImSessionUtil(groupChatActivity.mContext);
            // When the sender name resolves, the sender is added to the activity's mention lists,
            // as an id in one list and "@name " text in the other. This is skipped when the sender
            // is the current user or the name is blank. Both lists grow together, so their indices
            // stay paired.
            imSessionUtil.getReplySenderName(imBaseMessage, groupChatActivity.groupDetail.getMembers(), s -> {
                String senderId = MessageSenderUtils.getSenderId(imBaseMessage);
                if (!App.Uuid().equals(senderId)) {
                    if (!StringUtils.isTrimEmpty(s)) {
                        groupChatActivity.atIds.add(senderId);
                        groupChatActivity.atNames.add("@" + s + " ");
                    }
                }
            });
        }

        @Override
        public void onCollect() {
            List<ImBaseMessage> messages = new ArrayList<>();
            messages.add(imBaseMessage);
            GroupChatVM groupChatVM = groupChatActivity.viewModel;
            // The "collected" bar goes on the screen: the pressed row may be re-bound before the server answers.
            groupChatVM.batchMessageCollection(messages, groupChatActivity.findViewById(android.R.id.content), null);
        }

        @Override
        public void onSave() {
            List<ImBaseMessage> messages = new ArrayList<>();
            messages.add(imBaseMessage);
            GroupChatVM groupChatVM = groupChatActivity.viewModel;
            // Save reuses the batch path with a one-element list, as collect does.
            groupChatVM.batchMessageSave(messages, null);
        }

        @Override
        public void onTurnText() {
            // Voice-to-text runs only for messages in the HasSend state. In any other state
            // nothing happens, not even the read mark.
            if (imBaseMessage.getDeliveryState().equals(ImMessageDeliverStatus.HasSend)) {
                // A blank path, or a path whose file check fails, triggers a download first. The
                // state becomes Downloading before the request, and TurnTextDownloadCallback
                // repeats the text step after the download finishes.
                if (StringUtils.isTrimEmpty(imBaseMessage.getFilePath()) || !FileUtils.isFileNotNull(imBaseMessage.getFilePath())) {
                    imBaseMessage.setDeliveryState(ImMessageDeliverStatus.Downloading);
                    ImSessionUtil imSessionUtil = new ImSessionUtil(groupChatActivity.mContext);
                    imSessionUtil.downloadFile(imBaseMessage, new TurnTextDownloadCallback(this));
                } else {
                    // If text is already stored, it is only shown, with flag 2. Otherwise the
                    // message is queued on chatAudioMessageList and flagged 1, its row is redrawn,
                    // and then executeStream is called.
                    if (!TextUtils.isEmpty(imBaseMessage.getAudioToWord())) {
                        imBaseMessage.setAudioToWordIsShow(2);
                        adapter.notifyItemChanged(position);
                    } else {
                        groupChatActivity.chatAudioMessageList.add(imBaseMessage);
                        imBaseMessage.setAudioToWordIsShow(1);
                        adapter.notifyItemChanged(position);
                        groupChatActivity.executeStream();
                    }
                }
                // The read mark is sent in every HasSend case, including when a download has only
                // just started.
                GroupChatVM groupChatVM = groupChatActivity.viewModel;
                groupChatVM.sendMessagesHasRead(imBaseMessage, groupChatActivity.groupId);
            }
        }

        @Override
        public void onTopMsg() {
            GroupChatVM groupChatVM = groupChatActivity.viewModel;
            // The top-message request passes the packet id, not the msg id, together with the
            // group id.
            groupChatVM.getGroupTopMsgCnt(groupChatActivity.groupId, imBaseMessage.getPacketId());
        }

        @Override
        public void onShare() {
            FileUtils.shareFileUsePath(groupChatActivity, imBaseMessage.getFilePath());
        }

        @Override
        public void onPin() {
            // These defaults mean not pinned, so a blank or unparsable extra leads to a pin
            // request with op 1.
            boolean isPined = false;
            String pinId = "";
            int pin = 0;//取消
            if (!StringUtils.isTrimEmpty(imBaseMessage.getMsgExtra())) {
                // A parse failure is swallowed, which leaves the defaults in place.
                try {
                    HIMMsgExtra msgExtra = JSON.parseObject(imBaseMessage.getMsgExtra(), HIMMsgExtra.class);
                    isPined = msgExtra.isPin();
                    if (isPined) {
                        pin = 1;
                        // The pin id read from the extra is sent when removing the pin. Pinning
                        // sends an empty pin id instead.
                        pinId = msgExtra.getPinExtra().getPinId();
                    }
                } catch (Exception e) {

                }
            }
            if (pin != 0) {//点击取消置顶
                GroupChatVM groupChatVM = groupChatActivity.viewModel;
                groupChatVM.pinMessage(groupChatActivity.groupId, imBaseMessage.getPacketId(), pinId, 0);
            } else {//点击置顶
                GroupChatVM groupChatVM = groupChatActivity.viewModel;
                groupChatVM.pinMessage(groupChatActivity.groupId, imBaseMessage.getPacketId(), "", 1);
            }
        }

        @Override
        public void onRevokePlusOne(int recallOp) {
            // The same id is taken from the message first. Only when it is empty is it read from
            // the group extra JSON. It may still be empty when the request is sent.
            String sameId = imBaseMessage.getSameId();
            if (StringUtils.isEmpty(sameId) && !StringUtils.isEmpty(imBaseMessage.getGroupExtra())) {
                SimCustomMessage.GroupExtra extraInfo = JSONObject.parseObject(imBaseMessage.getGroupExtra(), SimCustomMessage.GroupExtra.class);
                if (extraInfo != null) {
                    sameId = extraInfo.getSameId();
                }
            }
            // recallOp 1 calls recallAllSame, and any other value calls recallMySame. Both replies
            // are ignored, so no list change follows here.
            if (recallOp == 1) {
                new ImMessageApiManager().recallAllSame(sameId, integer -> {

                });
            } else {
                new ImMessageApiManager().recallMySame(sameId, integer -> {

                });
            }
        }

        @Override
        public void onTranslate() {
            // Translate reuses the voice-to-text fields. Text that already exists is only shown.
            // Otherwise the message is queued, flagged 1, and its content and msg id are sent for
            // translation.
            if (!TextUtils.isEmpty(imBaseMessage.getAudioToWord())) {
                imBaseMessage.setAudioToWordIsShow(2);
                adapter.notifyItemChanged(position);
            } else {
                groupChatActivity.chatTextMessageTranslateList.add(imBaseMessage);
                imBaseMessage.setAudioToWordIsShow(1);
                adapter.notifyItemChanged(position);
                ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
                // The reply is matched to a queued message by msgId rather than read from
                // imBaseMessage, so several translations can be in flight at once. A null reply
                // leaves the message at flag 1.
                imMessageApiManager.translate(groupChatActivity.mContext, imBaseMessage.getContent(), imBaseMessage.getMsgId(), object -> {
                    if (object != null) {
                        // Code 1 stores the returned text. Any other code stores the
                        // not-recognized string.
                        int code = object.getIntValue("code");
                        Long msgId = object.getLong("msgId");
                        String content = object.getString("text");
                        if (groupChatActivity.chatTextMessageTranslateList != null && groupChatActivity.chatTextMessageTranslateList.size() > 0) {
                            for (ImGroupMessage groupMessage : groupChatActivity.chatTextMessageTranslateList) {
                                // If the reply carries no msgId or an unknown one, no queued
                                // message matches and nothing changes.
                                if (groupMessage.getMsgId().equals(msgId)) {
                                    groupMessage.setAudioToWordIsShow(2);
                                    if (code == 1) {
                                        groupMessage.setAudioToWord(content);
                                    } else {
                                        groupMessage.setAudioToWord(groupChatActivity.getString(R.string.chat_page_audio_not_recognized));
                                    }
                                    // On the first match the whole list is redrawn, the message is
                                    // saved through the repository and removed from the queue, and
                                    // the loop ends. Breaking right after the removal keeps the
                                    // for-each loop from running on the changed list.
                                    adapter.notifyDataSetChanged();
                                    ImGroupMessageRepository imGroupMessageRepository = new ImGroupMessageRepository(groupChatActivity.mContext);
                                    imGroupMessageRepository.updateImMessage(groupMessage);
                                    groupChatActivity.chatTextMessageTranslateList.remove(groupMessage);
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        }
    }
