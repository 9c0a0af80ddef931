package cn.org.bjca.signet.component.core.enums;

/**
 * 枚举: 激活的类型
 */
public enum ActivateType {
    /**
     * Kind of activation flow: registering a new user or finding back an existing one.
     */
    REGISTER, // 注册
    FINDBACK, // 找回
}
