package cn.org.bjca.signet.component.core.enums;

/**
 * Key algorithm of a certificate: the national SM2 standard or RSA.
 */
public enum SignetCertAlgType {

    /**
     * 国密 SM2 Certificate
     */
    Signet_SM2,

    /**
     * RSA Certificate
     */
    Signet_RSA,
}
