/*
 * Title and content text for an offline push notification. It has getters, setters and value-based
 * toString, equals and hashCode over both strings, and either string may be null.
 */
package com.sellalia.imsdk.bean.message;

public class SIMOfflinePushInfo {
    public String content;
    public String title;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SIMOfflinePushInfo(title=" + getTitle() + ", content=" + getContent() + ")";
    }

    public boolean canEqual(Object obj) {
        return obj instanceof SIMOfflinePushInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SIMOfflinePushInfo)) {
            return false;
        }
        SIMOfflinePushInfo other = (SIMOfflinePushInfo) obj;
        if (!other.canEqual(this)) {
            return false;
        }
        String title = getTitle();
        String title2 = other.getTitle();
        // Null titles are equal only to null titles; otherwise String.equals decides, so the
        // comparison is case-sensitive.
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        String content = getContent();
        String content2 = other.getContent();
        return content != null ? content.equals(content2) : content2 == null;
    }

    @Override
    public int hashCode() {
        String title = getTitle();
        int i = 43;
        int hashCode = title == null ? 43 : title.hashCode();
        String content = getContent();
        // Mixes the title hash with the multiplier 59 after a seed of 1, then adds the content
        // hash, with 43 for null. With both fields null the result is (43+59)*59+43 = 6061.
        int i2 = (hashCode + 59) * 59;
        if (content != null) {
            i = content.hashCode();
        }
        return i2 + i;
    }
}
