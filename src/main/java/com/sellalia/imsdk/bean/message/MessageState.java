/*
 * Reports a message's state after a delete, recall or reply change. It holds flags for deletion by
 * everyone or by the operator only, darkening for the operator, whether the recall was signed, the
 * affected serial id with its signing user, and the reply count.
 */
package com.sellalia.imsdk.bean.message;

public class MessageState {
    /**
     * The boxed Boolean and Integer fields stay null when a value is not sent, which the field
     * comments treat as not deleted or not darkened. Unboxing a null into a primitive throws, so
     * callers must check for null first.
     */
    public Boolean delFlag; // 所有人删除 ，为1 则删除该条信息 ， 为 0 不删除，不传默认不删除

    public Boolean priDelFlag;//操作人自己是否删除 ( 操作人不是signUser 则默认返回 false )，为1则删除该条信息，为0不删除，不传默认不删除

    public Boolean redDarkenFlag; //操作人自己是否变暗 ( 操作人不是signUser 则默认返回 false )，为1则变暗，为0不变暗，不传默认不变暗

    public Boolean sign; //撤回信息是签名信息

    /**
     * For a range deletion this holds the end serial id of the range, not the start.
     */
    public String serialId; // 删除的序列ID ，若删除的为序列号范围，则传输结束序列号

    public String signUser; // 签名用户（撤回功能人为签名用户，用于显示撤回信息）

    public Integer replyCount; // 回复数量

    public Boolean getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Boolean delFlag) {
        this.delFlag = delFlag;
    }

    public Boolean getPriDelFlag() {
        return priDelFlag;
    }

    public void setPriDelFlag(Boolean priDelFlag) {
        this.priDelFlag = priDelFlag;
    }

    public Boolean getRedDarkenFlag() {
        return redDarkenFlag;
    }

    public void setRedDarkenFlag(Boolean redDarkenFlag) {
        this.redDarkenFlag = redDarkenFlag;
    }

    public Boolean getSign() {
        return sign;
    }

    public void setSign(Boolean sign) {
        this.sign = sign;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getSignUser() {
        return signUser;
    }

    public void setSignUser(String signUser) {
        this.signUser = signUser;
    }
}
