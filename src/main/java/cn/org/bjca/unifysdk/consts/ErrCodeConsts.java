/*
 * Result codes as hexadecimal strings, each paired with a Chinese message, shared as interface
 * constants. Codes are strings, so callers compare them by value with equals.
 */
package cn.org.bjca.unifysdk.consts;

/**
 * Notice:返回码详细信息
 */

public interface ErrCodeConsts {
    /**
     * 成功
     */
    String SUCCESS_CODE = "0x00000000";
    String SUCCESS_MSG = "成功";

    /**
     * 参数校验异常
     */
    String PARAM_EXCEPTION = "0x12200001";
    /**
     * This message ends with a colon and space, so detail text appended after it reads as label
     * then detail; ERR_MSG_EXCEPTION ends with a colon and no space.
     */
    String PARAM_EXCEPTION_MSG = "参数异常 : ";

    /**
     * 运行时异常
     */
    String ERR_CODE_EXCEPTION = "0x12200000";
    String ERR_MSG_EXCEPTION = "异常:";

    /**
     * 用户取消操作
     */
    String USER_CANCEL = "0x11000001";
    String USER_CANCEL_MSG = "用户取消操作";

    /**
     * 网络不可用
     */
    String NET_UNUSEABLE = "0x14000001";
    String NET_UNUSEABLE_MSG = "网络不可用，请检查网络设置";

    /**
     * 当前初始化对象无法调用此接口
     */
    String INTERFACE_UNAVALIABLE = "0x30000001";
    String INTERFACE_UNAVALIABLE_MSG = "当前初始化对象无法调用此接口，详情参考集成手册";

    String LESS_SIGNET_PAKAGE = "0x30000002";
    String LESS_SIGNET_PAKAGE_MSG = "缺少信步云组件";

    String LESS_COSS_PAKAGE = "0x30000003";
    String LESS_COSS_PAKAGE_MSG = "缺少COSS组件";

    String LESS_GATE_PAKAGE = "0x30000004";
    String LESS_GATE_PAKAGE_MSG = "缺少网关组件";

    String LICENSE_INIT_ERROR = "0x30000005";
    String LICENSE_INIT_ERROR_MSG = "未初始化，请先调用初始化接口";

    /**
     * This code is 0x30000000, numerically just below the other 0x3000000 codes above it, so it
     * cannot be found by sorting on declaration order.
     */
    String LICENSE_VERIFY_ERROR = "0x30000000";
    String LICENSE_VERIFY_ERROR_MSG = "license文件校验失败";


}
