/*
 * Plain holder of five certificate strings (level, algorithm, type, status and the certificate
 * itself), with getters, setters and a toString.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class CertInfo {
    /**
     * certLevel : certLevel
     * algo : algo
     * certType : certType
     * certStatus : certStatus
     * cert : cert
     */

    private String certLevel;
    private String algo;
    private String certType;
    private String certStatus;
    private String cert;

    public String getAlgo() {
        return algo;
    }

    public void setAlgo(String algo) {
        this.algo = algo;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    /**
     * Prints every field in single quotes, in declaration order. Unset fields show as 'null', e.g.
     * CertInfo{certLevel='null', algo='x', ...}. The full cert string is included, so the output
     * grows with the certificate.
     */
    @Override
    public String toString() {
        return "CertInfo{" +
                "certLevel='" + certLevel + '\'' +
                ", algo='" + algo + '\'' +
                ", certType='" + certType + '\'' +
                ", certStatus='" + certStatus + '\'' +
                ", cert='" + cert + '\'' +
                '}';
    }
}
