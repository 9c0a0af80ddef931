/*
 * Carries one message list entry, holding several groups of fields. These are brief content, a
 * numeric time plus separate year, month, date, hour and minute parts, and a ready-made display
 * time. They also include sender and receiver logins and names, the author image address, title,
 * folder and archive ids, category data and several state flags. It is a plain mutable holder with
 * no logic beyond getters and setters, and it implements neither Parcelable nor Serializable, so
 * it cannot be put into an Intent extra directly. Nothing ties the separate time fields to one
 * another; each setter writes only its own field.
 */
package com.oa8000.common.model.information;

/**
 * 首页消息接口返回消息体实体类
 */
public class InformationReceiveModel {

    private String simpleContent;                    //简要内容
    /**
     * Stored independently of the year, month, date, hours and minutes fields below; setting one
     * does not update the others.
     */
    private long time;                       //时间戳
    /**
     * Prepared text that is only stored here; it is not derived from time inside this class.
     */
    private String timeShow;                 //显示用的时间 如1小时前
    private int year;                        //年份
    private int date;                        //日期
    /**
     * Stored as given with no offset, unlike InformationPictureNewsModel.getTime, which adds one
     * to its month before display.
     */
    private int month;                       //月份
    private int hours;                       //小时
    private int minutes;                     //分钟
    private String sender;                   //发送人登录名
    private String senderName;               //发送人姓名
    private String authorImgSrc;             //图片地址
    private String msgTitle;                 //标题
    private boolean attachmentFlg;           //是否有附件 true有 false没有
    /**
     * A boolean here, whereas InformationPictureNewsModel keeps its read flag as an int.
     */
    private boolean readFlg;                 //是否已读
    private String msgId;                    //消息id
    private String sendDate;                 //发送时间
    /**
     * An int rather than a boolean; the meaning of its values is not defined in this class.
     */
    private int starFlg;                    //星标件状态
    private String archiveCategory;          //文件夹id
    private boolean needReply;               //消息是否需要回复 true 是需要回复  false 不需要回复
    private boolean importantFlg;            //消息是否重要  true 是重要消息
    /**
     * A plain stored count; no calculation from time or sendDate happens here.
     */
    private int intervalDays;                //消息接收的时间距离发送日天数的天数
    private String receiver;                 //接收人
    private String receiverName;             //接收人姓名
    private boolean sendFlg;                 //发件箱是否是已发送  为true已发送
    private String createTime;               //逾期消息显示逾期时间
    private String msgArchivedId;            //如果是消息归档则为消息归档id
    private String msgTypeMark;              //消息分类
    private String categoryName;             //分类名称

    /**
     * Defaults to false, so each new instance starts unselected until setChooseFlg is called.
     */
    private boolean chooseFlg;              //选择标识 true 已选中  false 未选中

    public String getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public boolean isChooseFlg() {
        return chooseFlg;
    }

    /**
     * Changes only this entry's selection state; keeping several entries in step is left to the
     * caller.
     */
    public void setChooseFlg(boolean chooseFlg) {
        this.chooseFlg = chooseFlg;
    }

    public boolean isReadFlg() {
        return readFlg;
    }

    public void setReadFlg(boolean readFlg) {
        this.readFlg = readFlg;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getMsgTypeMark() {
        return msgTypeMark;
    }

    public void setMsgTypeMark(String msgTypeMark) {
        this.msgTypeMark = msgTypeMark;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getHours() {
        return hours;
    }

    /**
     * Accepts any int; no check against the 0 to 23 range is made.
     */
    public void setHours(int hours) {
        this.hours = hours;
    }

    public int getMinutes() {
        return minutes;
    }

    /**
     * No range check is made, so values outside 0 to 59 are stored as given.
     */
    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getAuthorImgSrc() {
        return authorImgSrc;
    }

    public void setAuthorImgSrc(String authorImgSrc) {
        this.authorImgSrc = authorImgSrc;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public boolean isAttachmentFlg() {
        return attachmentFlg;
    }

    public void setAttachmentFlg(boolean attachmentFlg) {
        this.attachmentFlg = attachmentFlg;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * A string kept apart from the numeric time and its parts; its format is not set or checked
     * here.
     */
    public String getSendDate() {
        return sendDate;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    public boolean isNeedReply() {
        return needReply;
    }

    public void setNeedReply(boolean needReply) {
        this.needReply = needReply;
    }

    public boolean isImportantFlg() {
        return importantFlg;
    }

    public void setImportantFlg(boolean importantFlg) {
        this.importantFlg = importantFlg;
    }

    public int getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(int intervalDays) {
        this.intervalDays = intervalDays;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public boolean isSendFlg() {
        return sendFlg;
    }

    public void setSendFlg(boolean sendFlg) {
        this.sendFlg = sendFlg;
    }

    /**
     * Stored as text and never compared with sendDate or time inside this class.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMsgArchivedId() {
        return msgArchivedId;
    }

    public void setMsgArchivedId(String msgArchivedId) {
        this.msgArchivedId = msgArchivedId;
    }

    /**
     * Returns the raw int, so callers compare it against their own values instead of testing a
     * boolean.
     */
    public int getStarFlg() {
        return starFlg;
    }

    public void setStarFlg(int starFlg) {
        this.starFlg = starFlg;
    }

    /**
     * Folder id as a string; it stays null when never set, since the field has no initializer.
     */
    public String getArchiveCategory() {
        return archiveCategory;
    }

    public void setArchiveCategory(String archiveCategory) {
        this.archiveCategory = archiveCategory;
    }
}
