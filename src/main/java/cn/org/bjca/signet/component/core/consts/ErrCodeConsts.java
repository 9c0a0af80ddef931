/*
 * Error codes and messages shared across the component as string constants, mostly a hex-style
 * code paired with a Chinese message. Codes are plain strings, so callers compare them by string
 * value.
 */
package cn.org.bjca.signet.component.core.consts;

public interface ErrCodeConsts {

    /**
     * SetFingerCallBack also returns this code, through its failure path, for a user whose
     * fingerprint is already enabled.
     */
    String SUCCESS_CODE = "0x00000000";
    String SUCCESS_MSG = "成功";

    String ERR_CODE_EXCEPTION = "0x12200000";
    String ERR_MSG_EXCEPTION = "异常:";

    String USER_CANCEL = "0x11000001";
    String USER_CANCEL_MSG = "用户取消操作";

    String AUTHCODE_ERR = "0x80001009";

    /**
     * 相册超过用户限制数量
     */
    String ERR_CODE_PIC_OVERLOAD = "0x12200003";
    /**
     * 权限禁用
     */
    String ERR_CODE_PERMISSION = "0x14100001";

    /**
     * 网络不可用
     */
    String NET_UNUSEABLE = "0x14000001";
    String NET_UNUSEABLE_MSG = "网络不可用，请检查网络设置";

    /**
     * 设备不支持指纹
     */
    String FINGER_NOT_SUPPORT = "0x14200004";
    String FINGER_NOT_SUPPORT_MSG = "设备不支持指纹";

    /**
     * 设备无指纹
     */
    String DEVICE_NO_FINGER = "0x14200007";
    String DEVICE_NO_FINGER_MSG = "设备内无指纹";

    /**
     * 无证书
     */
    String NO_CERT = "0x14300001";
    String NO_CERT_MSG = "无证书";

    String USER_LOCKED = "0x8000100E";

    String NO_USER = "0x8000100D";

    /**
     * Used by paramsExceptionCallBack. The callbacks shown take their message text from string
     * resources rather than from the _MSG constants here.
     */
    String PARAM_EXCEPTION = "0x12200001";
    String PARAM_EXCEPTION_MSG = "参数异常 : ";

    String PRIVACY_DENEY = "0x14100002";
    String PRIVACY_DENEY_MSG = "用户不接受隐私协议，功能无法正常执行";

    String USER_DOCUID_NOT_MATCH = "0x80004004";
    String USER_DOCUID_NOT_MATCH2 = "0x8000402C";

    String USER_UNACTIVE = "0x8000100C";

    String DEVICE_EXIST = "0x80001008";

    String QR_GENERAL_EXCEPTION = "0x12200020";
    String QR_GENERAL_EXCEPTION_MSG = "未能识别此类型二维码";

    /*
    暂不支持此功能
     */
    String NO_LIBS_MSG = "暂不支持此功能";

    /*
    assets目录下未设置可信证书
     */
    String NO_TRUST_CERTS_MSG = "assets目录下未设置可信证书";

    /**
     * 无签名权限
     */
    String NO_PERMISSION_SIGN = "0x8000300A";

    /**
     * 企业用户不支持此功能
     */
    String ENT_NO_FUNCTION_MSG = "企业用户不支持此功能";

    /**
     * 为正确使用功能，请开启相机权限
     */
    String PERMISSION_DENIED_CAMERA_MSG = "为正确使用功能，请开启相机权限";

    /**
     * 为正确使用功能，请开启设备信息或电话权限
     */
    String PERMISSION_DENIED_PHNOE_STATE_MSG = "为正确使用功能，请开启设备信息或电话权限";

    String NO_PIN_ERR_MSG = "无Pin策略下请勿传Pin调用签名，以免造成集成误解";


}
