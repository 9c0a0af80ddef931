/*
 * Holds what a signing call returns: the job number, the base64 signing parameters, the base64
 * signature, and the document name and link. Every field is a String stored and returned
 * unchanged, so no base64 decoding or link checking happens here. Unset fields read as null.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * 云ocx签名通过互联网的返回结果封装类
 */

public class BJCAUnifySignDataBackInfo {
    /**
     * 签名任务号
     */
    private String signJobId;
    /**
     * 签名参数的base64
     */
    private String signParame;
    /**
     * 签名结果的base64
     */
    private String signature;
    /**
     * 文档名称
     */
    private String docuName;
    /**
     * 文档链接
     */
    private String docuUrl;

    public String getDocuName() {
        return docuName;
    }

    public String getDocuUrl() {
        return docuUrl;
    }

    public String getSignJobId() {
        return signJobId;
    }

    /**
     * The getter keeps the field's signParame spelling, so code reading this value must call
     * getSignParame.
     */
    public String getSignParame() {
        return signParame;
    }

    public String getSignature() {
        return signature;
    }

    public void setDocuName(String docuName) {
        this.docuName = docuName;
    }

    public void setDocuUrl(String docuUrl) {
        this.docuUrl = docuUrl;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    public void setSignParame(String signParame) {
        this.signParame = signParame;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Prints the signature last, after the document fields, which is not declaration order.
        return "BJCAUnifySignDataBackInfo{" +
                "signJobId='" + signJobId + '\'' +
                ", signParame='" + signParame + '\'' +
                ", docuName='" + docuName + '\'' +
                ", docuUrl='" + docuUrl + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
