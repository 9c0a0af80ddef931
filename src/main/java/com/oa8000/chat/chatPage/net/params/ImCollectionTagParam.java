package com.oa8000.chat.chatPage.net.params;

import java.io.Serializable;

import java.util.List;
import java.util.Map;

public class ImCollectionTagParam implements Serializable {
    private String isCheck;
    private String tagIndex;
    private String icon;
    private String content;
    private String collectionCount;
    private String payload;
    private Map<String, Object> extra;
    private String mixedInfo;
    private ImMergeParam.GroupMergeEntity mergeInfo;
    private String memberName;
    private String createTime;
    private List tags;

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getTagIndex() {
        return tagIndex;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getCollectionCount() {
        return collectionCount;
    }

    public String getPayload() {
        return payload;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public String getMixedInfo() {
        return mixedInfo;
    }

    public ImMergeParam.GroupMergeEntity getMergeInfo() {
        return mergeInfo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List getTags() {
        return tags;
    }

}
