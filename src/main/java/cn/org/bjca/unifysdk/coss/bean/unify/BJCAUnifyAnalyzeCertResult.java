/*
 * Holds the parsed details of one certificate on top of the base result fields: issuer, user, uid,
 * validity bounds, serial number, subject and type. Every field is a String that setters store as
 * given and getters return unchanged. No parsing, format check or cross-field rule is applied
 * here, so any value the producer sets comes back as is. An unset field stays null, and toString
 * appends all eight after the base class text.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

/**
 * 证书信息返回结果
 *
 */
public class BJCAUnifyAnalyzeCertResult extends BJCAUnifyBaseResult {

    private String issuer;

    private String user;

    private String uid;

    /**
     * The end of validity is kept as text, so callers must parse it themselves before comparing
     * dates.
     */
    private String notAfter;

    /**
     * Nothing checks that this start date comes before notAfter; the two strings are independent.
     */
    private String notBefore;

    /**
     * Held as a String, so leading zeros or hex letters are kept exactly as supplied.
     */
    private String serialNumber;

    private String subject;

    /**
     * Separate from BJCAUnifyCertBean's own certType field; the two are not linked by any code
     * here.
     */
    private String certType;

    public String getCertType() {
        return certType;
    }

    public String getIssuer() {
        return issuer;
    }

    public String getNotAfter() {
        return notAfter;
    }

    public String getNotBefore() {
        return notBefore;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSubject() {
        return subject;
    }

    public String getUid() {
        return uid;
    }

    public String getUser() {
        return user;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }
    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public void setNotBefore(String notBefore) {
        this.notBefore = notBefore;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(String user) {
        this.user = user;
    }


    @Override
    public String toString() {
        // Field order in the output follows the field declarations, not the order of the getters.
        return "BJCAUnifyAnalyzeCertResult{" +
                super.toString() +
                "issuer='" + issuer + '\'' +
                ", user='" + user + '\'' +
                ", uid='" + uid + '\'' +
                ", notAfter='" + notAfter + '\'' +
                ", notBefore='" + notBefore + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", subject='" + subject + '\'' +
                ", certType='" + certType + '\'' +
                '}';
    }
}
