/*
 * Gathers everything needed to send a message or save it as a draft. This covers sender,
 * receivers, cc and bcc, title, content and attachments. It also covers int flags for importance,
 * reply, comments, creation type and delayed sending, a scheduled send date, category and folder
 * ids, trace settings, cover picture, SMS and Word flags and an html path. It is filled through
 * the setters or rebuilt from a Parcel via CREATOR, and getJsonString then yields the message as a
 * JSON string, with most strings starting as "" and any null string sent as "". writeToParcel and
 * the Parcel constructor must keep the same field order; senderDate, categoryName and wordFlg
 * travel only through the parcel, not the JSON.
 */
package com.oa8000.common.model.information;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.entity.RecordTime;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送消息传递的Model实体类
 */
public class InformationSendModel implements Parcelable {
    private String sender = "";              //发送人登录名
    private String senderName = "";          //发送人姓名
    /**
     * Defaults to 2 and is sent unchanged in the JSON unless setMsgType is called; the class
     * defines no other values.
     */
    private int msgType = 2;                 //消息类型
    private String msgTitle = "";            //消息标题
    /**
     * Null by default; getJsonString and the parcel code both accept a null list.
     */
    private List<FileEntity> attachment;     //附件
    private String msgContent = "";          //消息内容
    private String receiver = "";            //接收人
    private String receiverName = "";        //接收人姓名
    private String cc = "";                  //抄送人
    private String bcc = "";                 //匿名抄送人
    /**
     * Kept as an int rather than a boolean, like the four flags below, and put into the JSON as a
     * number.
     */
    private int importantFlg = 0;            //是否重要标识
    private int needReplyFlg = 0;            //是否回复标识
    private int allowCommentFlg = 0;         //是否允许评论标识
    /**
     * Defaults to 0 and is sent as a number; the meaning of each value is not defined here.
     */
    private int createType = 0;              //来源类型
    private int delaySendFlg = 0;            //是否定时发送标识
    /**
     * A free-form string sent as is; this class neither parses it nor checks it against
     * delaySendFlg.
     */
    private String sendDate = "";            //定时发送日期
    private boolean sendFlg = true;          //发送消息标识 true 发送消息false 保存草稿
    private String msgId = "";               //消息id
    /**
     * Has no initializer, so it is null until set; it is not written into the JSON and is read
     * only by getTime and the parcel code.
     */
    private RecordTime senderDate;           //发送时间
    private String categoryId = "";          //分类ID
    /**
     * Carried through the parcel but left out of getJsonString, which sends only categoryId.
     */
    private String categoryName = "";        //分类名称
    private String folderId = "";            //应用文件夹id
    private boolean traceFlag = false;       //是否跟踪标识

    private String submitType = "";          //提交类型
    private String traceParamJsonStr = "";   //跟踪环节参数
    private String coverPicture = "";        //封面图片
    private boolean sendMessageFlag = false; //是否发送手机短信标识
    /**
     * Has no initializer, so it starts false; it is parcelled last but not included in the JSON.
     */
    private boolean wordFlg;                 //是否转为word标识
    private String htmlFilePath = "";        //html存放路径

    /**
     * get发送人登录名
     *
     * @return 发送人登录名
     */
    public String getSender() {
        return sender;
    }

    /**
     * set发送人登录名
     *
     * @param sender 发送人登录名
     */
    public void setSender(String sender) {
        this.sender = sender;
    }


    /**
     * get发送时间
     *
     * @return 发送时间
     */
    public RecordTime getSenderDate() {
        return senderDate;
    }

    /**
     * set发送时间
     */
    public void setSenderDate(RecordTime senderDate) {
        this.senderDate = senderDate;
    }


    /**
     * 转化成json字符串
     *
     * @return json字符器
     */
    public String getJsonString() {

        // Builds a flat JSON object whose keys match the field names, except that "otherData" is
        // always an empty string and senderDate, categoryName and wordFlg are not added. Each
        // string field is checked for null because the setters accept null.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("sender", sender != null ? sender : "");//发送人登陆名
            jsonObject.put("senderName", senderName != null ? senderName : "");//发送人姓名
            jsonObject.put("msgType", msgType);//消息类型
            jsonObject.put("msgTitle", msgTitle != null ? msgTitle : "");//消息标题
            // A null list becomes an empty JSONArray object, while a non-null list becomes the
            // Gson text of the list. The value is therefore an array in one case and a string
            // holding JSON in the other; for example, two FileEntity items yield a string starting
            // with "[{".
            jsonObject.put("attachment", attachment == null ? new JSONArray() : new Gson().toJson(attachment));//附件
            jsonObject.put("msgContent", msgContent != null ? msgContent : "");//消息内容
            jsonObject.put("receiver", receiver != null ? receiver : "");//接收人
            jsonObject.put("receiverName", receiverName != null ? receiverName : "");//接收人姓名
            jsonObject.put("cc", cc != null ? cc : "");//抄送人
            jsonObject.put("bcc", bcc != null ? bcc : "");//匿名抄送人
            jsonObject.put("importantFlg", importantFlg);//是否重要标识
            jsonObject.put("needReplyFlg", needReplyFlg);//是否回复标识
            jsonObject.put("allowCommentFlg", allowCommentFlg);//是否允许评论标识
            jsonObject.put("createType", createType);//来源类型
            jsonObject.put("delaySendFlg", delaySendFlg);//是否定时发送标识
            jsonObject.put("sendDate", sendDate != null ? sendDate : "");//定时发送时间
            // Booleans such as sendFlg, traceFlag and sendMessageFlag go out as JSON true/false,
            // unlike the int flags above.
            jsonObject.put("sendFlg", sendFlg);//是否发送标识
            jsonObject.put("msgId", msgId != null ? msgId : "");//消息id
            jsonObject.put("categoryId", categoryId != null ? categoryId : "");//分类ID
            jsonObject.put("folderId", folderId != null ? folderId : "");//应用内文件夹id
            jsonObject.put("traceFlag", traceFlag);//是否跟踪标识
            jsonObject.put("submitType", submitType != null ? submitType : "");//提交类型
            jsonObject.put("traceParamJsonStr", traceParamJsonStr != null ? traceParamJsonStr : "");//跟踪环节参数
            jsonObject.put("coverPicture", coverPicture != null ? coverPicture : "");//封面图id
            jsonObject.put("sendMessageFlag", sendMessageFlag);//是否发送短信标识
            jsonObject.put("htmlFilePath", htmlFilePath != null ? htmlFilePath : "");//html路劲
            jsonObject.put("otherData", "");//其他

            // toString gives the compact JSON text with no line breaks or indentation.
            return jsonObject.toString();
        } catch (JSONException ex) {
            // Any JSONException while putting values makes the whole method return null instead of
            // a partial object, so callers must check for null.
            return null;
        }
    }


    /**
     * 转化成时间title
     *
     * @param context 上下文
     * @return 此消息sender时间的title
     */
    public String getTime(Context context) {
        // Formatting is left to RecordTime.getDateStr with the given context; a missing senderDate
        // yields null.
        if (senderDate != null) {
            return senderDate.getDateStr(context);
        } else {
            return null;
        }
    }

    /**
     * 获取发送状态标识
     *
     * @return true发送消息false草稿
     */
    public boolean isSendFlg() {
        // Returns the same field as getSendFlg.
        return sendFlg;
    }

    /**
     * 获取分类名称
     *
     * @return 分类名称
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * set分类名称
     *
     * @param categoryName 分类名称
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * 获取是否跟踪标识
     *
     * @return 是否跟踪标识
     */
    public boolean isTraceFlag() {
        // Returns the same field as getTraceFlag.
        return traceFlag;
    }

    /**
     * get是否发送手机短信标识
     *
     * @return 是否发送手机短信 false否
     */
    public boolean isSendMessageFlag() {
        // Returns the same field as getSendMessageFlag.
        return sendMessageFlag;
    }

    /**
     * get发送人姓名
     *
     * @return 发送人姓名
     */
    public String getSenderName() {
        return senderName;
    }

    /**
     * set发送人姓名
     *
     * @param senderName 发送人姓名
     */
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * get消息标题
     *
     * @return 消息标题
     */
    public String getMsgTitle() {
        return msgTitle;
    }

    /**
     * 消息标题
     *
     * @param msgTitle 消息标题
     */
    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * get消息类型
     *
     * @return 消息类型
     */
    public int getMsgType() {
        return msgType;
    }

    /**
     * set消息类型
     *
     * @param msgType 消息类型
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * get附件信息
     *
     * @return 附件信息
     */
    public List<FileEntity> getAttachment() {
        return attachment;
    }

    /**
     * set附件信息
     *
     * @param attachment 附件信息
     */
    public void setAttachment(List<FileEntity> attachment) {
        // Stores the list reference itself, so later changes to the caller's list show up in
        // getJsonString and in the parcel.
        this.attachment = attachment;
    }

    /**
     * get消息内容
     *
     * @return 消息内容
     */
    public String getMsgContent() {
        return msgContent;
    }

    /**
     * set消息内容
     *
     * @param msgContent 消息内容
     */
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * get收信人登录名
     *
     * @return 收信人登录名
     */
    public String getReceiver() {
        return receiver;
    }

    /**
     * set收信人登录名
     *
     * @param receiver 收信人登录名
     */
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    /**
     * get收信人姓名
     *
     * @return 收信人姓名
     */
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * 收信人姓名
     *
     * @param receiverName 收信人姓名
     */
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * get抄送人登录名
     *
     * @return 抄送人登录名
     */
    public String getCc() {
        return cc;
    }

    /**
     * set抄送人登录名
     *
     * @param cc 抄送人登录名
     */
    public void setCc(String cc) {
        this.cc = cc;
    }

    /**
     * set匿名抄送人登陆名
     *
     * @param bcc 匿名抄送人登陆名
     */
    public void setBcc(String bcc) {
        // Accepts null; getJsonString will then send "" under bcc.
        this.bcc = bcc;
    }

    /**
     * get匿名抄送人登陆名
     *
     * @return 匿名抄送人登陆名
     */
    public String getBcc() {
        return bcc;
    }

    /**
     * get是否重要标识
     *
     * @return 是否重要标识
     */
    public int getImportantFlg() {
        return importantFlg;
    }

    /**
     * set是否重要标识
     *
     * @param importantFlg 是否重要标识
     */
    public void setImportantFlg(int importantFlg) {
        this.importantFlg = importantFlg;
    }

    /**
     * 是否需要回复标识
     *
     * @return 是否需要回复标识
     */
    public int getNeedReplyFlg() {
        return needReplyFlg;
    }

    /**
     * 是否需要回复标识
     *
     * @param needReplyFlg 是否需要回复标识
     */
    public void setNeedReplyFlg(int needReplyFlg) {
        this.needReplyFlg = needReplyFlg;
    }

    /**
     * 是否允许评论标识
     *
     * @return 是否允许评论标识
     */
    public int getAllowCommentFlg() {
        return allowCommentFlg;
    }

    /**
     * set是否允许评论标识
     *
     * @param allowCommentFlg 是否允许评论标识
     */
    public void setAllowCommentFlg(int allowCommentFlg) {
        this.allowCommentFlg = allowCommentFlg;
    }

    /**
     * 消息创建方式
     *
     * @return 消息创建方式
     */
    public int getCreateType() {
        return createType;
    }

    /**
     * 消息创建方式
     *
     * @param createType 消息创建方式
     */
    public void setCreateType(int createType) {
        this.createType = createType;
    }

    /**
     * 是否定时发送标志
     *
     * @return 是否定时发送标志
     */
    public int getDelaySendFlg() {
        return delaySendFlg;
    }

    /**
     * 是否定时发送标识
     *
     * @param delaySendFlg 是否定时发送标识
     */
    public void setDelaySendFlg(int delaySendFlg) {
        this.delaySendFlg = delaySendFlg;
    }

    /**
     * 定时发送日期
     *
     * @return 定时发送日期
     */
    public String getSendDate() {
        return sendDate;
    }

    /**
     * 定时发送日期
     *
     * @param sendDate 定时发送日期
     */
    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }

    /**
     * 获取sendFlg
     *
     * @return sendFlg
     */
    public boolean getSendFlg() {
        return sendFlg;
    }

    /**
     * 设置sendFlg
     *
     * @param sendFlg true或false
     */
    public void setSendFlg(boolean sendFlg) {
        this.sendFlg = sendFlg;
    }

    /**
     * 获取消息id
     *
     * @return 消息id
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * 设置消息id
     *
     * @param msgId 消息id
     */
    public void setMsgId(String msgId) {
        // An empty msgId is still sent, as "", rather than being omitted from the JSON.
        this.msgId = msgId;
    }

    /**
     * 获取分类ID
     *
     * @return 分类ID
     */
    public String getCategoryId() {
        return categoryId;
    }

    /**
     * 设置分类ID
     *
     * @param categoryId 分类Id
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 获取应用内文件夹id
     *
     * @return 应用内文件夹id
     */
    public String getFolderId() {
        return folderId;
    }

    /**
     * 设置应用内文件夹id
     *
     * @param folderId 应用内文件夹id
     */
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /**
     * 获取是否跟踪标识
     *
     * @return 跟踪标识
     */
    public boolean getTraceFlag() {
        return traceFlag;
    }

    /**
     * 设置跟踪标识
     *
     * @param traceFlag 跟踪标识
     */
    public void setTraceFlag(boolean traceFlag) {
        this.traceFlag = traceFlag;
    }

    /**
     * get提交类型
     *
     * @return 提交类型
     */
    public String getSubmitType() {
        return submitType;
    }

    /**
     * set提交类型
     *
     * @param submitType 提交类型
     */
    public void setSubmitType(String submitType) {
        // Sent as a string under submitType; the class assigns no meaning to its values.
        this.submitType = submitType;
    }

    /**
     * get跟踪环节参数
     *
     * @return 跟踪环节参数
     */
    public String getTraceParamJsonStr() {
        return traceParamJsonStr;
    }

    /**
     * set跟踪环节参数
     *
     * @param traceParamJsonStr 跟踪环节参数
     */
    public void setTraceParamJsonStr(String traceParamJsonStr) {
        // Stored as raw text; getJsonString puts it in as a string value, not as a nested JSON
        // object.
        this.traceParamJsonStr = traceParamJsonStr;
    }

    /**
     * get封面图id
     *
     * @return 封面图id
     */
    public String getCoverPicture() {
        return coverPicture;
    }

    /**
     * set封面图id
     *
     * @param coverPicture 封面图id
     */
    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    /**
     * get是否发送短信标识
     *
     * @return 是否发送短信标识
     */
    public boolean getSendMessageFlag() {
        return sendMessageFlag;
    }

    /**
     * set是否发送短信标识
     *
     * @param sendMessageFlag 是否发送短信标识
     */
    public void setSendMessageFlag(boolean sendMessageFlag) {
        this.sendMessageFlag = sendMessageFlag;
    }

    /**
     * get html路径
     *
     * @return html路径
     */
    public String getHtmlFilePath() {
        return htmlFilePath;
    }

    /**
     * set html路径
     *
     * @param htmlFilePath html路径
     */
    public void setHtmlFilePath(String htmlFilePath) {
        // Sent in the JSON under htmlFilePath and also parcelled, just before senderDate.
        this.htmlFilePath = htmlFilePath;
    }

    /**
     * get是否转为word
     *
     * @return 是否转为word
     */
    public boolean isWordFlg() {
        return wordFlg;
    }

    /**
     * set是否转为word
     *
     * @param wordFlg 是否转为word
     */
    public void setWordFlg(boolean wordFlg) {
        // Affects only the parcel, since getJsonString does not include wordFlg.
        this.wordFlg = wordFlg;
    }

    /**
     * Leaves the field initializers in force: strings "", msgType 2, sendFlg true, other flags 0
     * or false, and attachment and senderDate null.
     */
    public InformationSendModel(){

    }

    /**
     * Reads every field in the order writeToParcel wrote them, including categoryName, senderDate
     * and wordFlg; changing either method alone shifts all later values.
     */
    protected InformationSendModel(Parcel in) {
        sender = in.readString();
        senderName = in.readString();
        msgType = in.readInt();
        msgTitle = in.readString();
        // Uses FileEntity.CREATOR to rebuild each attachment; a list written as null comes back
        // null.
        attachment = in.createTypedArrayList(FileEntity.CREATOR);
        msgContent = in.readString();
        receiver = in.readString();
        receiverName = in.readString();
        cc = in.readString();
        bcc = in.readString();
        importantFlg = in.readInt();
        needReplyFlg = in.readInt();
        allowCommentFlg = in.readInt();
        createType = in.readInt();
        delaySendFlg = in.readInt();
        sendDate = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads back as
        // true.
        sendFlg = in.readByte() != 0;
        msgId = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
        folderId = in.readString();
        traceFlag = in.readByte() != 0;
        submitType = in.readString();
        traceParamJsonStr = in.readString();
        coverPicture = in.readString();
        sendMessageFlag = in.readByte() != 0;
        htmlFilePath = in.readString();
        // Read after htmlFilePath to match the write order; RecordTime's class loader lets the
        // parcel create the nested object.
        senderDate = in.readParcelable(RecordTime.class.getClassLoader());
        wordFlg = in.readByte() != 0;
    }

    /**
     * Writes the fields in the same sequence the Parcel constructor reads them, with booleans as
     * bytes and the attachments via writeTypedList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sender);
        dest.writeString(senderName);
        dest.writeInt(msgType);
        dest.writeString(msgTitle);
        dest.writeTypedList(attachment);
        dest.writeString(msgContent);
        dest.writeString(receiver);
        dest.writeString(receiverName);
        dest.writeString(cc);
        dest.writeString(bcc);
        dest.writeInt(importantFlg);
        dest.writeInt(needReplyFlg);
        dest.writeInt(allowCommentFlg);
        dest.writeInt(createType);
        dest.writeInt(delaySendFlg);
        dest.writeString(sendDate);
        dest.writeByte((byte) (sendFlg ? 1 : 0));
        dest.writeString(msgId);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(folderId);
        dest.writeByte((byte) (traceFlag ? 1 : 0));
        dest.writeString(submitType);
        dest.writeString(traceParamJsonStr);
        dest.writeString(coverPicture);
        dest.writeByte((byte) (sendMessageFlag ? 1 : 0));
        dest.writeString(htmlFilePath);
        dest.writeParcelable(senderDate, flags);
        // wordFlg comes last in both write and read; a field added after it must be added at the
        // same place in the constructor.
        dest.writeByte((byte) (wordFlg ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR to rebuild instances, calling the protected Parcel
     * constructor.
     */
    public static final Creator<InformationSendModel> CREATOR = new Creator<InformationSendModel>() {
        @Override
        public InformationSendModel createFromParcel(Parcel in) {
            return new InformationSendModel(in);
        }

        @Override
        public InformationSendModel[] newArray(int size) {
            // Array slots start as null for the framework to fill.
            return new InformationSendModel[size];
        }
    };
}
