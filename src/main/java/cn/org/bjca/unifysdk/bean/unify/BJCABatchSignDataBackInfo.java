/*
 * Carries one entry of a batch signing result: the signature for a signing job, together with the
 * algorithm, certificate and certificate state used. Every field is a String that its setter
 * stores and its getter returns unchanged, with no checks. Any field left unset reads as null.
 */
package cn.org.bjca.unifysdk.bean.unify;

public class BJCABatchSignDataBackInfo {
    /**
     *  加密算法标识
     */
    private String algo;
    /**
     *  密钥证书base64
     */
    private String cert;
    /**
     * "0":正常（默认）
     * "1":过期证书
     * "2":补发证书
     * "3":证书为申请证书
     * "4":撤销证书
     * "5":UKEY插入其它用户CNUID的证书
     */
    private String certState;
    /**
     * 签名结果
     */
    private String signature;
    /**
     * 签名任务标识
     */
    private String signJobId;

    /**
     * 服务端标识
     */
    private String signDataGroupId;

    public String getAlgo() {
        return algo;
    }

    public String getCert() {
        return cert;
    }

    /**
     * Returns the certificate state code exactly as stored. Nothing here maps it to the listed
     * codes, so a value outside them passes through.
     */
    public String getCertState() {
        return certState;
    }

    public String getSignDataGroupId() {
        return signDataGroupId;
    }

    public String getSignJobId() {
        return signJobId;
    }

    public String getSignature() {
        return signature;
    }

    public void setAlgo(String algo) {
        this.algo = algo;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public void setSignDataGroupId(String signDataGroupId) {
        this.signDataGroupId = signDataGroupId;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Prints all six fields, with the signing job first rather than in declaration order. A
        // null field shows as the text null.
        return "BJCABatchSignDataBackInfo{" +
                "signJobId='" + signJobId + '\'' +
                ", signature='" + signature + '\'' +
                ", signDataGroupId='" + signDataGroupId + '\'' +
                ", algo='" + algo + '\'' +
                ", cert='" + cert + '\'' +
                ", certState='" + certState + '\'' +
                '}';
    }
}
