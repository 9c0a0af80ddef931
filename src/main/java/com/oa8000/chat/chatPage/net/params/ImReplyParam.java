/*
 * Describes a reply message: target and sender IDs, type, payload, alts, an extra map, and a
 * nested GroupReplySonEntity for the message being replied to. The nested entity is also held by
 * ImMergeInfoResponse. It is a public static Serializable class of its own, while the outer class
 * does not implement Serializable. Apart from getParentType, which fills in a default, all members
 * are plain accessors with no checks.
 */
package com.oa8000.chat.chatPage.net.params;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ImReplyParam {

	/**
	 * 接收人会话ID
	 */
	private String toId;

	/**
	 * 类型
	 */
	private Integer type;

	/**
	 * 消息内容
	 */
	private String payload;

	/**
	 * 发送设备ID
	 */
	private String sendDeviceId;

	/**
	 * 消息ID
	 */
	private String msgId;

	/**
	 * 发送人会话ID
	 */
	private String fromId;

	private List<String> alts;

	/**
	 * 回复子信息
	 */
	private GroupReplySonEntity replyInfo;
	/**
	 * 消息扩展字段，用于存储可选参数、自定义字段
	 */
	private Map<String, Object> extra;

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	public String getSendDeviceId() {
		return sendDeviceId;
	}

	public void setSendDeviceId(String sendDeviceId) {
		this.sendDeviceId = sendDeviceId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public List<String> getAlts() {
		return alts;
	}

	public void setAlts(List<String> alts) {
		this.alts = alts;
	}

	public GroupReplySonEntity getReplyInfo() {
		return replyInfo;
	}

	public void setReplyInfo(GroupReplySonEntity replyInfo) {
		this.replyInfo = replyInfo;
	}

	public Map<String, Object> getExtra() {
		return extra;
	}

	public void setExtra(Map<String, Object> extra) {
		this.extra = extra;
	}

	/**
	 * Holds the replied-to message's ID, sender, payload, type, extra and alts, together with the
	 * root message IDs. None of these fields is validated, and only parentType gets a value when
	 * absent.
	 */
	public static class GroupReplySonEntity implements Serializable {

		/**
		 * 被回复的消息ID
		 */
		private String parentMsgID;

		/**
		 * 回复消息根ID
		 */
		private String rootMsgID;

		/**
		 * 被回复消息的发送者的会话ID
		 */
		private String parentFromID;
		/**
		 * Temporary IDs of the parent and of the root, kept beside parentMsgID and rootMsgID in
		 * the same way simMsgId sits beside msgId in ImMergeInfoResponse.
		 */
		private String parentSimMsgID;
		private String rootSimMsgID;
		/**
		 * 被回复消息的内容载荷
		 */
		private String parentPayload;

		/**
		 * Untyped like mixedInfo in ImMergeInfoResponse, so it holds whatever structure was parsed
		 * for the parent.
		 */
		private Object parentMixedInfo;

		/**
		 * 被回复消息的类型，为空时默认为0
		 */
		private Integer parentType;

		/**
		 * 被回复消息的拓展字段
		 */
		private Map<String, Object> parentExtra;

		/**
		 * 被回复消息的会话ID
		 */
		private List<String> parentAlts;

		public Object getParentMixedInfo() {
			return parentMixedInfo;
		}

		public void setParentMixedInfo(Object parentMixedInfo) {
			this.parentMixedInfo = parentMixedInfo;
		}

		public String getRootMsgID() {
			return rootMsgID;
		}

		public void setRootMsgID(String rootMsgID) {
			this.rootMsgID = rootMsgID;
		}

		public String getParentFromID() {
			return parentFromID;
		}

		public void setParentFromID(String parentFromID) {
			this.parentFromID = parentFromID;
		}

		public String getParentMsgID() {
			return parentMsgID;
		}

		public void setParentMsgID(String parentMsgID) {
			this.parentMsgID = parentMsgID;
		}

		public String getParentPayload() {
			return parentPayload;
		}

		public void setParentPayload(String parentPayload) {
			this.parentPayload = parentPayload;
		}

		/**
		 * Reads as 0 when unset and also writes 0 into the field, so from the first call on the
		 * stored value is 0 rather than null. For example, a reply parsed without parentType
		 * returns 0 here and keeps 0 if the object is serialized afterwards.
		 */
		public Integer getParentType() {
			if (parentType == null) {
				parentType = 0;
			}
			return parentType;
		}

		/**
		 * Null is accepted here; the next getParentType call turns it back into 0.
		 */
		public void setParentType(Integer parentType) {
			this.parentType = parentType;
		}

		public Map<String, Object> getParentExtra() {
			return parentExtra;
		}

		public void setParentExtra(Map<String, Object> parentExtra) {
			this.parentExtra = parentExtra;
		}

		public List<String> getParentAlts() {
			return parentAlts;
		}

		public void setParentAlts(List<String> parentAlts) {
			this.parentAlts = parentAlts;
		}

		public String getParentSimMsgID() {
			return parentSimMsgID;
		}

		public void setParentSimMsgID(String parentSimMsgID) {
			this.parentSimMsgID = parentSimMsgID;
		}

		public String getRootSimMsgID() {
			return rootSimMsgID;
		}

		public void setRootSimMsgID(String rootSimMsgID) {
			this.rootSimMsgID = rootSimMsgID;
		}
	}


}
