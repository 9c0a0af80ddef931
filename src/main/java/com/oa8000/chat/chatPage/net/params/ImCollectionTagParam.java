package com.oa8000.chat.chatPage.net.params;

import java.io.Serializable;

/**
 * Describes one collection tag by its check state, index, icon, text and collection count. It
 * implements Serializable, so Java serialization can write it, for example into an Intent extra,
 * and every field is a String or an int, so default serialization covers all of them.
 */
public class ImCollectionTagParam implements Serializable {
    /**
     * The check state is kept as a String, not a boolean, and the count is text as well; nothing
     * here parses either one.
     */
    private String isCheck;
    private String tagIndex;
    private int icon;
    private String content;
    private String collectionCount;

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getTagIndex() {
        return tagIndex;
    }

    public int getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public void setTagIndex(String tagIndex) {
        this.tagIndex = tagIndex;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }
}
