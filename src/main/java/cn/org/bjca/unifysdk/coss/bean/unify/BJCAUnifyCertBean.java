/*
 * Describes one certificate entry with five String fields: algorithm, certificate text, level,
 * status and type. Unlike the result classes in this package, it extends no base class, so
 * toString prints only its own fields. BJCAUnifyGetCertResult holds a list of these beans.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

/**
 * 证书信息类
 *
 */

public class BJCAUnifyCertBean {


    private String algo;

    /**
     * Holds the certificate content as a single string, with no decoding or checking done here.
     */
    private String cert;

    /**
     * Level, status and type are free-form strings; no set of allowed values is enforced here.
     */
    private String certLevel;

    private String certStatus;

    private String certType;


    public String getAlgo() {
        return algo;
    }

    public String getCert() {
        return cert;
    }

    public String getCertLevel() {
        return certLevel;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public String getCertType() {
        return certType;
    }

    public void setAlgo(String algo) {
        this.algo = algo;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    @Override
    public String toString() {
        // Prints the full cert string, so the output grows with the size of the certificate text.
        return "BJCAUnifyCertBean{" +
                "algo='" + algo + '\'' +
                ", cert='" + cert + '\'' +
                ", certLevel='" + certLevel + '\'' +
                ", certStatus='" + certStatus + '\'' +
                ", certType='" + certType + '\'' +
                '}';
    }
}
