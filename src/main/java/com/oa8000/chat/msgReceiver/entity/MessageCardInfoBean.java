package com.oa8000.chat.msgReceiver.entity;

import com.oa8000.libcore.cache.CachedContact;
import java.util.List;

public class MessageCardInfoBean {
    private String result;
    private String cardId;
    private List<MessageCardInfoBean.MessageFile> filePath;
    private String phoneHtmlPath;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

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

}
