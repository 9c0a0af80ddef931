package cn.org.bjca.unifysdk.enums;

/**
 * 
 * 证书级别枚举
 *
 */
public enum BJCACertLevel {
    /**
     * 基础版
     */
    BJCA_BASIC,
    /**
     * 高级版
     */
    BJCA_ADVANCED
}
