/*
 * Callbacks from the chat input area to its host, covering menu choices, emoji, text and reply
 * sending, voice recording results and emoji upload. The host must supply every action except the
 * mixed-attachment picker, which defaults to a no-op.
 */
package com.oa8000.chat.view;

import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.view.bean.ChatEmojiBean;

public interface ChatInputListener {
    void chatInputFixLayout();

    void chatInputAtPerson();

    void chatInputPoundKey();

    void chatInputChooseCamera();

    void chatInputChoosePicture();

    void chatInputChooseDocument();

    void chatInputChooseCollection();

    void chatInputChooseVideoCall(int type);

    void chatInputChooseLocation();

    void chatInputChooseFile();

    void chatInputChooseVideo();

    void chatInputChooseBill();

    void chatInputSecurity();

    void chatInputEmoji(String actionType, String id, String name, String imagePath);

    void chatInputSendMessage(String msg);

    /**
     * Implementers that offer no mixed-attachment entry need not override this.
     */
    default void chatInputChooseMixedAttachment() {

    }

    void chatReplySendMessage(String replyMsg, String msg);

    void chatReplyShow();

    void chatAudioInputFinished(String voiceFileId, Long voiceSize);

    void chatAudioInputError(String content);

    void chatMakeUploadEmoji(ImCommCallback<ChatEmojiBean> callback);
}
