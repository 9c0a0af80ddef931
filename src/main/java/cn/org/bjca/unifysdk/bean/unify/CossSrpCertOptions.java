/*
 * Groups the inputs for certificate work: a revocation list, a CA or root certificate, and
 * separate signing and encryption certificate and key pairs, each given either as a file path or
 * as inline data, with a password for each key. Fields are public and are also reachable through
 * getters and setters, so both styles read and write the same state. Nothing here checks that a
 * file or data value is present, that the file and data forms agree, or that the formats are
 * consistent.
 */
package cn.org.bjca.unifysdk.bean.unify;

public class CossSrpCertOptions {

    /*
     * CRL相关信息
     * @crlFile		CRL文件；
     * @crlFormat	CRL文件格式；
     */
    public String crlFile = "";
    /**
     * Formats are plain ints with no named constants here, so the accepted values are defined only
     * by the code that reads them; an unset format stays 0.
     */
    public int crlFormat;

    /*
     * CA/根证书相关相关信息
     * @caFile		根证书文件；
     * @caPath		根证书路径；
     * @caFormat	证书格式；
     * @caCertData
     */
    public String caFile = "";
    /**
     * String fields start as empty strings rather than null, so a consumer can test emptiness
     * without a null check, unless a setter later stores null.
     */
    public String caPath = "";
    public int  caFormat;
    public String  caCertData="";

    /*
     * 签名相关信息
     * @signCertFile	签名证书
     * @signKeyFile		签名私钥；
     * @signKeyPassword	签名私钥密码；
     */
    public String signCertFile = "";
    public String signKeyFile = "";
    public String signKeyPassword = "";
    /**
     * The Data fields sit beside the File fields as a second way to supply the same material; both
     * may be filled at once, and this class does not choose between them.
     */
    public String signCertData = "";
    public String signKeyData = "";

    /*
     * 加密相关信息;
     * @encCertFile		加密证书；
     * @encKeyFile		加密私钥；
     * @encKeyPassword	加密私钥密码；
     */
    public String encCertFile = "";
    /**
     * The encryption set mirrors the signing set field for field; when adding a field to either
     * set, keep the other set, the accessors and toString in step.
     */
    public String encKeyFile = "";
    public String encKeyPassword = "";
    public String encCertData ="";
    public String encKeyData ="";

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order; ints appear as numbers and strings in
        // single quotes, so an empty default shows as two adjacent quotes.
        return "CossSrpCertOptions{" +
                "crlFile='" + crlFile + '\'' +
                ", crlFormat=" + crlFormat +
                ", caFile='" + caFile + '\'' +
                ", caPath='" + caPath + '\'' +
                ", caFormat=" + caFormat +
                ", caCertData='" + caCertData + '\'' +
                ", signCertFile='" + signCertFile + '\'' +
                ", signKeyFile='" + signKeyFile + '\'' +
                ", signKeyPassword='" + signKeyPassword + '\'' +
                ", signCertData='" + signCertData + '\'' +
                ", signKeyData='" + signKeyData + '\'' +
                ", encCertFile='" + encCertFile + '\'' +
                ", encKeyFile='" + encKeyFile + '\'' +
                ", encKeyPassword='" + encKeyPassword + '\'' +
                ", encCertData='" + encCertData + '\'' +
                ", encKeyData='" + encKeyData + '\'' +
                '}';
    }

    /**
     * Each accessor returns or replaces its public field directly, with no copy or check; a setter
     * given null replaces the empty-string default.
     */
    public String getCaCertData() {
        return caCertData;
    }

    public String getCaFile() {
        return caFile;
    }

    public int getCaFormat() {
        return caFormat;
    }

    public String getCaPath() {
        return caPath;
    }

    public String getCrlFile() {
        return crlFile;
    }
    public int getCrlFormat() {
        return crlFormat;
    }

    public String getEncCertData() {
        return encCertData;
    }

    public String getEncCertFile() {
        return encCertFile;
    }

    public String getEncKeyData() {
        return encKeyData;
    }

    public String getEncKeyFile() {
        return encKeyFile;
    }

    public String getEncKeyPassword() {
        return encKeyPassword;
    }

    public String getSignCertData() {
        return signCertData;
    }

    public String getSignCertFile() {
        return signCertFile;
    }

    public String getSignKeyData() {
        return signKeyData;
    }

    public String getSignKeyFile() {
        return signKeyFile;
    }

    public String getSignKeyPassword() {
        return signKeyPassword;
    }

    public void setCaCertData(String caCertData) {
        this.caCertData = caCertData;
    }

    public void setCaFile(String caFile) {
        this.caFile = caFile;
    }

    public void setCaFormat(int caFormat) {
        this.caFormat = caFormat;
    }

    public void setCaPath(String caPath) {
        this.caPath = caPath;
    }

    public void setCrlFile(String crlFile) {
        this.crlFile = crlFile;
    }
    /**
     * Any int is stored, zero and negative values included, since no range is enforced here.
     */
    public void setCrlFormat(int crlFormat) {
        this.crlFormat = crlFormat;
    }
    public void setEncCertData(String encCertData) {
        this.encCertData = encCertData;
    }

    public void setEncCertFile(String encCertFile) {
        this.encCertFile = encCertFile;
    }

    public void setEncKeyData(String encKeyData) {
        this.encKeyData = encKeyData;
    }

    public void setEncKeyFile(String encKeyFile) {
        this.encKeyFile = encKeyFile;
    }

    public void setEncKeyPassword(String encKeyPassword) {
        this.encKeyPassword = encKeyPassword;
    }

    public void setSignCertData(String signCertData) {
        this.signCertData = signCertData;
    }

    public void setSignCertFile(String signCertFile) {
        this.signCertFile = signCertFile;
    }

    public void setSignKeyData(String signKeyData) {
        this.signKeyData = signKeyData;
    }

    public void setSignKeyFile(String signKeyFile) {
        this.signKeyFile = signKeyFile;
    }

    public void setSignKeyPassword(String signKeyPassword) {
        this.signKeyPassword = signKeyPassword;
    }
}
