package com.oa8000.common.model.email;

import android.text.TextUtils;

import com.oa8000.common.model.CommSearch;

/**
 * 内部邮件列表查询条件
 */
public class InternalMailListSearch extends CommSearch {
    /**
     * 邮件标题
     */
    private String title;
    /**
     * 邮件内容
     */
    private String content;
    /**
     * 发送人
     */
    private String senderId;
    /**
     * 接收人
     */
    private String receiveId;
    /**
     * 附件
     */
    private String attachmentName;
    /**
     * 标题或内容
     */
    private String titleOrContent;
    /**
     * 发送/接收状态 0接收 1发送
     */
    private int mailStatus = -1;
    /**
     * 发送/接收状态 "0" "1"
     */
    private String mailStatusStr = "";
    /**
     * 日期
     */
    private String date1;
    /**
     * 开始时间
     */
    private String startTime;
    /**
     * 结束时间
     */
    private String endTime;

	/**
	 * 获取发送/接收状态 "0" "1"
	 *
	 * @return 发送/接收状态 "0" "1"
	 */
	public String getMailStatusStr() {
		// Text form of the status, empty by default and kept apart from mailStatus; setting one
		// does not change the other.
		return mailStatusStr;
	}

	/**
	 * 设置发送/接收状态 "0" "1"
	 *
	 * @param mailStatusStr 发送/接收状态 "0" "1"
	 */
	public void setMailStatusStr(String mailStatusStr) {
		this.mailStatusStr = mailStatusStr;
	}

	/**
	 * 获取邮件标题
	 *
	 * @return 邮件标题
	 */
	public String getTitle() {
        return title;
    }

    /**
     * 设置邮件标题
     *
     * @param title 邮件标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取邮件内容
     *
     * @return 邮件内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置邮件内容
     *
     * @param content 邮件内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 获取发送人
     *
     * @return 发送人
     */
    public String getSenderId() {
        return senderId;
    }

    /**
     * 设置发送人
     *
     * @param senderId 发送人
     */
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * 获取接收人
     *
     * @return 接收人
     */
    public String getReceiveId() {
        return receiveId;
    }

    /**
     * 设置接收人
     *
     * @param receiveId 接收人
     */
    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    /**
     * 获取附件
     *
     * @return 附件
     */
    public String getAttachmentName() {
        return attachmentName;
    }

    /**
     * 设置附件
     *
     * @param attachmentName 附件
     */
    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    /**
     * 获取标题或内容
     *
     * @return 标题或内容
     */
    public String getTitleOrContent() {
        return titleOrContent;
    }

    /**
     * 设置标题或内容
     *
     * @param titleOrContent 标题或内容
     */
    public void setTitleOrContent(String titleOrContent) {
        this.titleOrContent = titleOrContent;
    }

    /**
     * 获取状态（0接收、1发送）
     *
     * @return 状态（0接收、1发送）
     */
    public int getMailStatus() {
        // Defaults to -1, outside the documented 0 and 1, until a caller sets it.
        return mailStatus;
    }

    /**
     * 设置状态（0接收、1发送）
     *
     * @param mailStatus 状态（0接收、1发送）
     */
    public void setMailStatus(int mailStatus) {
        this.mailStatus = mailStatus;
    }

    /**
     * 获取日期
     *
     * @return 日期
     */
    public String getDate1() {
        return date1;
    }

    /**
     * 设置日期
     *
     * @param date 日期
     */
    public void setDate1(String date) {
        // Index 0 becomes the start and index 1 the end, so the array must hold at least two
        // entries. These are the only writes to startTime and endTime, because their setters
        // ignore the value passed in.
        this.date1 = date;
        String[] dateArray = getCombinedCondition(date);
        this.startTime = dateArray[0];
        this.endTime = dateArray[1];
    }

    /**
     * 获取开始时间
     *
     * @return 开始时间
     */
    public String getStartTime() {
        // A null or empty start gives null rather than a bare time, so an unset lower bound stays
        // unset.
        if (TextUtils.isEmpty(startTime)) {
            return null;
        }
        // Adds the start of the day, so a date D is sent as "D 00:00".
        return startTime + " 00:00";
    }

    /**
     * 设置开始时间
     *
     * @param startTime 开始时间
     */
    public void setStartTime(String startTime) {

    }

    /**
     * 获取结束时间
     *
     * @return 结束时间
     */
    public String getEndTime() {
        // Same rule as the start: null or empty gives null.
        if (TextUtils.isEmpty(endTime)) {
            return null;
        }
        // Adds the last minute of the day, so a date D becomes "D 23:59" and the range covers that
        // whole day.
        return endTime + " 23:59";
    }

    /**
     * 设置结束时间
     *
     * @param endTime 结束时间
     */
    public void setEndTime(String endTime) {

    }
}
