/*
 * Holds the result of forwarding a message: one top-level msgId and a list of TransmitSon entries,
 * each pairing a chat id with the sim message id and numeric message id the message got in that
 * chat.
 */
package com.oa8000.chat.msgHelper;

import java.util.List;

public class HIMResponseTransmit {
    private Long msgId;
    /**
     * Null until setMsgs is called; the setter stores the given list itself without copying, so
     * callers must allow for null.
     */
    private List<TransmitSon> msgs;

    public static class TransmitSon {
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
    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public List<TransmitSon> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<TransmitSon> msgs) {
        this.msgs = msgs;
    }
}
