package cn.org.bjca.unifysdk.enums;

/**
 * 
 * 项目类型
 *
 */
public enum BJCAProjectType {
    /**
     * Signet项目
     */
    BJCA_SIGNET,
    /**
     * COSS项目
     */
    BJCA_COSS
}
