/*
 * Holds one message of a merged-forward record and serves it as a list item whose layout comes
 * from getItemType. Plain fields are filled and read through accessors. The three sender getters
 * do not return their fields directly: they pass realSender, a sender key and the stored value to
 * MessageSenderUtils.getValue. replyInfo and mergeInfo reuse the nested entities of ImReplyParam
 * and ImMergeParam, and those entities travel with this Serializable object.
 */
package com.oa8000.chat.chatPage.net.params;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oa8000.chat.common.util.MessageSenderUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 合并转发后台数据请求
 */
public class ImMergeInfoResponse implements MultiItemEntity, Serializable {

	/**
	 * 消息ID
	 */
	private String msgId;

	/**
	 * 消息临时ID
	 */
	private String simMsgId;

	/**
	 * 成员ID
	 */
	private String memberId;

	/**
	 * 成员名称
	 */
	private String memberName;

	/**
	 * 成员头像
	 */
	private String memberAvatar;

	/**
	 * 会话ID
	 */
	private String chatId;
	/**
	 * 消息内容
	 */
	private String payload;

	/**
	 * 类型
	 */
	private Integer type;
	/**
	 * 会话ID
	 */
	private List<String> alts;

	/**
	 * 消息扩展字段，用于存储可选参数、自定义字段
	 */
	private Map<String, Object> extra;

	/**
	 * 回复子信息
	 */
	private ImReplyParam.GroupReplySonEntity replyInfo;

	/**
	 * 合并信息
	 */
	private ImMergeParam.GroupMergeEntity mergeInfo;

	/**
	 * 原始发送人身份
	 */
	private Object realSender;

	/**
	 * MixedInfo 原始结构
	 */
	private Object mixedInfo;

	/**
	 * Untyped, so it can hold whatever sender structure was parsed; the three sender getters pass
	 * it to MessageSenderUtils.getValue with the keys senderId, senderName and senderIcon.
	 */
	public Object getRealSender() {
		return realSender;
	}

	public void setRealSender(Object realSender) {
		this.realSender = realSender;
	}

	public Object getMixedInfo() {
		return mixedInfo;
	}

	public void setMixedInfo(Object mixedInfo) {
		this.mixedInfo = mixedInfo;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getSimMsgId() {
		return simMsgId;
	}

	public void setSimMsgId(String simMsgId) {
		this.simMsgId = simMsgId;
	}

	/**
	 * The result is whatever MessageSenderUtils.getValue returns for realSender, the key senderId
	 * and the stored memberId, so it need not equal the value last passed to setMemberId.
	 */
	public String getMemberId() {
		return MessageSenderUtils.getValue(realSender, "senderId", memberId);
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	/**
	 * Same lookup as getMemberId, with the key senderName and the stored memberName.
	 */
	public String getMemberName() {
		return MessageSenderUtils.getValue(realSender, "senderName", memberName);
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * Same lookup again, with the key senderIcon and the stored memberAvatar.
	 */
	public String getMemberAvatar() {
		return MessageSenderUtils.getValue(realSender, "senderIcon", memberAvatar);
	}

	public void setMemberAvatar(String memberAvatar) {
		this.memberAvatar = memberAvatar;
	}

	public String getChatId() {
		return chatId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public List<String> getAlts() {
		return alts;
	}

	public void setAlts(List<String> alts) {
		this.alts = alts;
	}

	public Map<String, Object> getExtra() {
		return extra;
	}

	public void setExtra(Map<String, Object> extra) {
		this.extra = extra;
	}

	public ImReplyParam.GroupReplySonEntity getReplyInfo() {
		return replyInfo;
	}

	public void setReplyInfo(ImReplyParam.GroupReplySonEntity replyInfo) {
		this.replyInfo = replyInfo;
	}

	public ImMergeParam.GroupMergeEntity getMergeInfo() {
		return mergeInfo;
	}

	public void setMergeInfo(ImMergeParam.GroupMergeEntity mergeInfo) {
		this.mergeInfo = mergeInfo;
	}

	@Override
	public String toString() {
		// Prints the stored fields as they were set, not the values the sender getters resolve,
		// and leaves out simMsgId, realSender and mixedInfo.
		return "ImMergeInfoResponse{"
				+ "msgId='" + msgId + '\''
				+ ", memberId='" + memberId + '\''
				+ ", memberName='" + memberName + '\''
				+ ", memberAvatar='" + memberAvatar + '\''
				+ ", chatId='" + chatId + '\''
				+ ", payload='" + payload + '\''
				+ ", type=" + type
				+ ", alts=" + alts
				+ ", extra=" + extra
				+ ", replyInfo=" + replyInfo
				+ ", mergeInfo=" + mergeInfo
				+ '}';
	}

	/**
	 * View type read by the multi-item adapter: only -13 keeps its own value, so every other
	 * message type shares view type 1, and a new type that needs its own layout needs its own
	 * branch here.
	 */
	@Override
	public int getItemType() {
		// type==-13 使用单独的布局
		if(type.intValue() == -13){
			return -13;
		}

		// For example, type 1 and type 5 both return 1 and render with the same layout.
		return 1;
	}
}
