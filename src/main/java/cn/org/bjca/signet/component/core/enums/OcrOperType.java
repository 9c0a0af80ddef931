package cn.org.bjca.signet.component.core.enums;

/**
 * What an identity check is run for.
 */
public enum OcrOperType {
    REGISTER
}
