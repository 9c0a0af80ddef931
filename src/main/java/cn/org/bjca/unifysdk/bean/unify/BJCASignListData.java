/*
 * Represents one row of a signing list query: job id, title, business type, description, image id,
 * status, and creation and update times. Every field is a String, so times and status arrive and
 * leave as text without parsing or checks. The class is Serializable with default serialization,
 * so all eight fields are written. Renaming or retyping a field changes the serialized form.
 */
package cn.org.bjca.unifysdk.bean.unify;

import java.io.Serializable;

/**
 * 签名列表查询
 */

public class BJCASignListData implements Serializable {

    /**
     * 创建时间
     */
    private String createtime;

    /**
     * 业务类型
     */
    private String dataType;

    /**
     * 描述信息
     */
    private String signDescription;

    /**
     * 签章图片标识
     */
    private String signImgId;

    /**
     * 签名任务标识
     */
    private String signJobId;

    /**
     * 状态
     */
    private String status;

    /**
     * 标题
     */
    private String title;

    /**
     * 更新时间
     */
    private String updatetime;

    /**
     * Returned as stored. No date format is enforced, so callers must parse it themselves if they
     * need a date.
     */
    public String getCreatetime() {
        return createtime;
    }

    public String getDataType() {
        return dataType;
    }

    public String getSignDescription() {
        return signDescription;
    }

    public String getSignImgId() {
        return signImgId;
    }

    public String getSignJobId() {
        return signJobId;
    }

    /**
     * The status is free text here; nothing maps it to a fixed set of values.
     */
    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setSignDescription(String signDescription) {
        this.signDescription = signDescription;
    }

    public void setSignImgId(String signImgId) {
        this.signImgId = signImgId;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: the output starts with SignData, shows signJobId
        // as id and signDescription as description, and places signImgId last.
        return "SignData{" +
                "id='" + signJobId + '\'' +
                ", title='" + title + '\'' +
                ", dataType='" + dataType + '\'' +
                ", createtime='" + createtime + '\'' +
                ", status='" + status + '\'' +
                ", description='" + signDescription + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", signImgId='" + signImgId + '\'' +
                '}';
    }
}
