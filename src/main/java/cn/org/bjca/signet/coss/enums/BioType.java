package cn.org.bjca.signet.coss.enums;

/**
 * Biometric kinds.
 */
public enum BioType {
    FINGER
}
