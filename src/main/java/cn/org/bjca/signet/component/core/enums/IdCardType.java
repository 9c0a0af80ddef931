package cn.org.bjca.signet.component.core.enums;

/**
 * Identity document types the Signet server accepts.
 */
public enum IdCardType {
    SF, HZ, GA, HQHZ, GATX, TWTX, JL, SB, JI, JG, TL, BM
}
