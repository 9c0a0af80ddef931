/*
 * One signing task as read from a getSignList answer. Every field is text exactly as the server
 * sent it, with no parsing, conversion or validation, and any field the answer omits stays null.
 */
package cn.org.bjca.signet.coss.bean;

/**
 * One signing task of the list.
 */
public class SignData {

    private String id;
    private String title;
    private String description;
    /**
     * dataType and status stay raw strings; nothing here maps them to SignListType or any other
     * enum.
     */
    private String dataType;
    private String status;
    /**
     * Kept as an opaque id string; no call shown here resolves it.
     */
    private String signImgId;
    /**
     * Both times keep the server's own string format, unparsed, so comparing or sorting them is
     * left to the caller.
     */
    private String createtime;
    private String updatetime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSignImgId() {
        return signImgId;
    }

    public void setSignImgId(String signImgId) {
        this.signImgId = signImgId;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
