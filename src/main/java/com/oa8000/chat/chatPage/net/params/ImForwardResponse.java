/*
 * Holds a forward result: one top-level msgId and a list of ForwardSon entries, each tying a
 * target chatId to a simMsgId and a numeric msgId. Both classes are plain beans, and their msgId
 * fields are boxed Long values that stay null when not set.
 */
package com.oa8000.chat.chatPage.net.params;

import java.util.List;

public class ImForwardResponse {

    private List<ForwardSon> msgs;
    private Long msgId;

    public List<ForwardSon> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<ForwardSon> msgs) {
        this.msgs = msgs;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public static class ForwardSon {

        private String chatId;
        private String simMsgId;
        private Long msgId;

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getSimMsgId() {
            return simMsgId;
        }

        public void setSimMsgId(String simMsgId) {
            this.simMsgId = simMsgId;
        }

        public Long getMsgId() {
            return msgId;
        }

        public void setMsgId(Long msgId) {
            this.msgId = msgId;
        }
    }
}
