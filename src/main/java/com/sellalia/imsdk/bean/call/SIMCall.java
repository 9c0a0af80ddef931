/*
 * Describes one call-signalling message for one-to-one or group calls. The string constants name
 * each signalling step, with a u prefix for one-to-one steps and a g prefix for group steps. An
 * instance carries the chosen step in method, together with the conversation id, sender, time in
 * milliseconds, display name and version. For multi-party calls it also holds the receivers in
 * sdTo. Fields are public and also have getters and setters, so both access paths read and write
 * the same state; SIMSingleCall extends this with one-to-one details.
 */
package com.sellalia.imsdk.bean.call;

import com.sellalia.imsdk.bean.SocketSendBaseBean;

public class SIMCall extends SocketSendBaseBean {
    /**
     * Each constant is a literal meant for the method field, so changing a literal changes the
     * value stored there.
     */
    public static final String SINGLE_CREATE = "uCreate"; //单聊呼叫
    public static final String SINGLE_CHANGE = "uChange"; //单聊动态
    public static final String SINGLE_HANGUP = "uHangUp"; //单聊挂断
    public static final String SINGLE_REFUSE = "uRefuse"; //单聊拒绝

    public static final String SINGLE_ACCEPT = "uAccept"; //单聊接受
    public static final String SINGLE_CANCEL = "uCancel"; //单聊取消
    public static final String SINGLE_BEAT = "uHeartBeat"; //单聊心跳

    public static final String SINGLE_BUSY = "uBusy"; //单聊忙线

    public static final String GROUP_CREATE = "gCreate"; //群聊呼叫

    public static final String GROUP_JOIN = "gJoin"; //群聊加入

    public static final String GROUP_REFUSE = "gRefuse";  //群聊拒绝

    public static final String GROUP_ACCEPT = "gAccept";   //群聊接受

    public static final String GROUP_INVITE = "gInvite"; // 群聊邀请

    public static final String GROUP_HANGUP = "gHangUp"; // 群聊挂断

    public static final String HEART_BEAT = "heartBeat"; //心跳


    public long time; // 时间，毫秒
    public String conId; //会话Id
    public String method; //通话操作类型
    public String sender; //发起者
    public String displayName; //会话名称
    public String version; //信令版本
    public boolean cross; //是否跨域会话
    /**
     * The setter stores the caller's array reference and the getter returns it, so later edits to
     * that array show through.
     */
    public String[] sdTo; //接收者，多方通话时有

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isCross() {
        return cross;
    }

    public void setCross(boolean cross) {
        this.cross = cross;
    }

    public String[] getSdTo() {
        return sdTo;
    }

    public void setSdTo(String[] sdTo) {
        this.sdTo = sdTo;
    }

    /**
     * Prints only method, conId, time and sender and leaves out displayName, version, cross and
     * sdTo; SIMSingleCall inherits the same selection through super.toString().
     */
    @Override
    public String toString() {
        return "SIMCall{" +
                "method='" + method + '\'' +
                ", conId='" + conId + '\'' +
                ", time=" + time +
                ", sender='" + sender + '\'' +
                '}';
    }
}
