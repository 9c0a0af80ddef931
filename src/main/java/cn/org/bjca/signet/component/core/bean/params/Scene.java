/*
 * Serializable holder of six String values for one signing scene, each read and written through a
 * plain getter and setter with no checks or derived values.
 */
package cn.org.bjca.signet.component.core.bean.params;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so every field stays null until its setter is
 * called. Implementing Serializable lets the whole object go through Java serialization.
 */
public class Scene implements Serializable {

    private String signJobId;       //  签名任务号
    private String signId;          //  签名印章Id
    private String version;         //  APP应用版本号
    private String data;            //  加盖印章证书所需数据
    private String usage;           // 印章用途描述
    private String operType;       //  操作类型

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignJobId() {
        return signJobId;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
