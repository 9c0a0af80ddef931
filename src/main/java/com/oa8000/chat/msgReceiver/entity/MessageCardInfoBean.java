/*
 * Holds a card's id, an HTML path and a list of file entries, each entry a name and path pair,
 * with plain accessors and no logic.
 */
package com.oa8000.chat.msgReceiver.entity;

import java.util.List;

public class MessageCardInfoBean {
    private String cardId;
    /**
     * A list of file entries, not a single path; each entry carries its own fileName and filePath.
     */
    private List<MessageCardInfoBean.MessageFile> filePath;
    private String phoneHtmlPath;

    public String getCardId() {
        return cardId;
    }

    public List<MessageCardInfoBean.MessageFile> getFilePath() {
        return filePath;
    }

    public String getPhoneHtmlPath() {
        return phoneHtmlPath;
    }

    public static class MessageFile {
        private String fileName;
        private String filePath;

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Stores the list reference as passed, so later changes to that list show through getFilePath;
     * null is kept as is.
     */
    public void setFilePath(List<MessageCardInfoBean.MessageFile> filePath) {
        this.filePath = filePath;
    }

    public void setPhoneHtmlPath(String phoneHtmlPath) {
        this.phoneHtmlPath = phoneHtmlPath;
    }
}
