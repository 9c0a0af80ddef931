package cn.org.bjca.signet.coss.enums;

/**
 * Which of a user's certificates a call concerns.
 */
public enum CertType {
    RSA_SIGN_CERT,
    RSA_AUTH_CERT,
    SM2_SIGN_CERT,
    SM2_AUTH_CERT,
    ALL_CERT
}
