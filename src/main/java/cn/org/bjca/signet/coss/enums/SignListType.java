package cn.org.bjca.signet.coss.enums;

/**
 * Which signing tasks to list.
 */
public enum SignListType {
    ALL,
    UNSIGN,
    FINISH,
    EXPIRE
}
