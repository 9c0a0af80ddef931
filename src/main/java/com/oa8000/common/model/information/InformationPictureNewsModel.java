/*
 * Holds one news or announcement record that carries a list of picture entries. It also holds the
 * title, keyword and picture-type codes and names, the receiver, the creator and
 * sending-department ids and names, body text, an int read flag and a RecordTime creation date.
 * Instances are filled through the setters or rebuilt from a Parcel, so they can be passed between
 * Android components. writeToParcel and the Parcel constructor reached through CREATOR must handle
 * the same fields in the same order, otherwise every later field is read from the wrong slot.
 * getTime turns createDate into a short display string.
 */
package com.oa8000.common.model.information;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.oa8000.common.entity.RecordTime;

import java.util.List;

/**
 * 中心图新闻公告实体类
 */
public class InformationPictureNewsModel implements Parcelable{

    private String msgPictureId;            //中心图新闻公告ID
    private String detailJsaStr;            //请求详情Json字符串
    private String msgTitle;                //标题
    private String keyWord;                 //关键字
    private String keyWordName;             //关键字名称
    private String pictureType;             //图片类型
    private String pictureTypeName;         //图片类型名称
    private String receiver;                //接收人员工id
    private String receiverName;            //接收人姓名
    private String createUserId;            //发送人id
    private String createUserName;          //发送人姓名
    private String senderId;                //发送部门id
    private String senderName;              //发送部门名称
    private String msgContent;              //新闻公告正文
    /**
     * Kept as an int and passed through the parcel with writeInt/readInt; this class gives its
     * values no meaning.
     */
    private int readFlg;                    //已读未读标识

    /**
     * May be null, in which case getTime returns null; it is written and read as a nested
     * Parcelable.
     */
    private RecordTime createDate;          //发送日期
    /**
     * May be null; writeTypedList then records an absent list, and createTypedArrayList hands back
     * null rather than an empty list.
     */
    private List<InformationPictureModel> pictureModelList;      //图片信息


    /**
     * Leaves every string, createDate and pictureModelList null and readFlg 0 until the setters
     * are called.
     */
    public InformationPictureNewsModel(){

    }

    public RecordTime getCreateDate() {
        return createDate;
    }

    /**
     * Builds "year-month-day hours:minutes" from createDate, adding one to the stored month and
     * padding only the minutes to two digits. For example, month 0, date 3, hours 9 and minutes 5
     * give "<year>-1-3 9:05".
     */
    public String getTime(Context context) {
        if (createDate != null) {

            String minutesStr = createDate.getMinutes() + "";

            // Only a single-digit minute value is padded, so 7 becomes "07" while 12 stays "12".
            if (minutesStr.length() < 2) {
                minutesStr = "0" + minutesStr;
            }

            // Year, date and hours go out unpadded, so field widths vary between records.
            String newTime = createDate.getYear() + "-" + (createDate.getMonth() + 1) + "-" + createDate.getDate() + " " + createDate.getHours() + ":" + minutesStr;
            return newTime;
        } else {
            // Callers get null rather than an empty string when no creation date was set, and must
            // check for it.
            return null;
        }
    }

    public int getReadFlg() {
        return readFlg;
    }

    public void setReadFlg(int readFlg) {
        this.readFlg = readFlg;
    }

    public void setCreateDate(RecordTime createDate) {
        this.createDate = createDate;
    }

    public String getDetailJsaStr() {
        return detailJsaStr;
    }

    public void setDetailJsaStr(String detailJsaStr) {
        this.detailJsaStr = detailJsaStr;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public List<InformationPictureModel> getPictureModelList() {
        return pictureModelList;
    }

    public void setPictureModelList(List<InformationPictureModel> pictureModelList) {
        this.pictureModelList = pictureModelList;
    }


    public String getMsgPictureId() {
        return msgPictureId;
    }

    public void setMsgPictureId(String msgPictureId) {
        this.msgPictureId = msgPictureId;
    }


    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWordName() {
        return keyWordName;
    }

    public void setKeyWordName(String keyWordName) {
        this.keyWordName = keyWordName;
    }

    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getPictureTypeName() {
        return pictureTypeName;
    }

    public void setPictureTypeName(String pictureTypeName) {
        this.pictureTypeName = pictureTypeName;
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

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding a field means inserting
     * the read and the write at matching positions.
     */
    protected InformationPictureNewsModel(Parcel in) {
        msgPictureId = in.readString();
        detailJsaStr = in.readString();
        msgTitle = in.readString();
        keyWord = in.readString();
        keyWordName = in.readString();
        pictureType = in.readString();
        pictureTypeName = in.readString();
        receiver = in.readString();
        receiverName = in.readString();
        createUserId = in.readString();
        createUserName = in.readString();
        senderId = in.readString();
        senderName = in.readString();
        msgContent = in.readString();
        readFlg = in.readInt();
        // The class loader of RecordTime lets the parcel instantiate the nested object; a null
        // written by writeParcelable comes back as null.
        createDate = in.readParcelable(RecordTime.class.getClassLoader());
        pictureModelList = in.createTypedArrayList(InformationPictureModel.CREATOR);
    }

    /**
     * Mirrors the Parcel constructor field for field, and passes flags on to the nested
     * createDate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgPictureId);
        dest.writeString(detailJsaStr);
        dest.writeString(msgTitle);
        dest.writeString(keyWord);
        dest.writeString(keyWordName);
        dest.writeString(pictureType);
        dest.writeString(pictureTypeName);
        dest.writeString(receiver);
        dest.writeString(receiverName);
        dest.writeString(createUserId);
        dest.writeString(createUserName);
        dest.writeString(senderId);
        dest.writeString(senderName);
        dest.writeString(msgContent);
        dest.writeInt(readFlg);
        dest.writeParcelable(createDate, flags);
        dest.writeTypedList(pictureModelList);
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a Parcel, delegating
     * to the protected constructor.
     */
    public static final Creator<InformationPictureNewsModel> CREATOR = new Creator<InformationPictureNewsModel>() {
        @Override
        public InformationPictureNewsModel createFromParcel(Parcel in) {
            return new InformationPictureNewsModel(in);
        }

        @Override
        public InformationPictureNewsModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new InformationPictureNewsModel[size];
        }
    };

}
