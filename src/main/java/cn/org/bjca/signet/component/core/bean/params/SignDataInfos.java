/*
 * Carries one signing job in both directions. Data, docuName and docuUrl have getters only and are
 * read as input. signature, serialNum and errMsg are written as output, and the last two cannot be
 * read back here. businessId, signDataJobID, signParame and errCode can be both read and written.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * One signing job: the data to sign, its parameters and, once signed, the signature.
 */
public class SignDataInfos {

    private String businessId;
    private String data;
    private String docuName;
    private String docuUrl;
    /**
     * Each instance holds its own errCode and errMsg, so a failure is recorded per job. errCode is
     * a String, so it is compared as text.
     */
    private String errCode;
    private String signDataJobID;
    private String signParame;
    private String signature;
    private String errMsg;
    private String serialNum;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getData() {
        return data;
    }

    public String getDocuName() {
        return docuName;
    }

    public String getDocuUrl() {
        return docuUrl;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getSignDataJobID() {
        return signDataJobID;
    }

    public void setSignDataJobID(String signDataJobID) {
        this.signDataJobID = signDataJobID;
    }

    public String getSignParame() {
        return signParame;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public void setSignParame(String signParame) {
        this.signParame = signParame;
    }
}
