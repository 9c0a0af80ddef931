package cn.org.bjca.signet.coss.enums;

/**
 * Turn fingerprint signing on or off.
 */
public enum CossSetFingerType {
    ENABLE_FINGER,
    DISABLE_FINGER
}
