/*
 * A holder that can only be filled through setters. Gson reads the private fields directly, so
 * each field name, including the capitalised CA and CRL ones, becomes a JSON key the gateway
 * library reads, and renaming a field changes the output. String fields that are never set are
 * left out of Gson's default output, while unset int fields are written as 0.
 */
package cn.org.bjca.gate.gateway.beans;

/**
 * Certificate settings of an SRP channel, sent to the gateway library as JSON.
 */
public class CertOptions {

    /**
     * Certificates and keys can be given inline through the Data fields or by path through the
     * File fields.
     */
    private String CACertData;
    private String CAFile;
    /**
     * The format fields default to 0 when never set, and that 0 still goes into the JSON.
     */
    private int CAFormat;
    private String CAPath;
    private String CRLFile;
    private int CRLFormat;
    private String encCertData;
    private String encCertFile;
    private String encKeyData;
    private String encKeyFile;
    private String encKeyPassword;
    private String signCertData;
    private String signCertFile;
    private String signKeyData;
    private String signKeyFile;
    private String signKeyPassword;

    /**
     * There are no getters: the values are only ever read back through the JSON that Gson builds
     * from the fields.
     */
    public void setCACertData(String CACertData) {
        this.CACertData = CACertData;
    }

    public void setCAFile(String CAFile) {
        this.CAFile = CAFile;
    }

    public void setCAFormat(int CAFormat) {
        this.CAFormat = CAFormat;
    }

    public void setCAPath(String CAPath) {
        this.CAPath = CAPath;
    }

    public void setCRLFile(String CRLFile) {
        this.CRLFile = CRLFile;
    }

    public void setCRLFormat(int CRLFormat) {
        this.CRLFormat = CRLFormat;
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
