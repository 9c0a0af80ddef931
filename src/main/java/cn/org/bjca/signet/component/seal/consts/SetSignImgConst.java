/*
 * Holds shared bundle keys, request codes, result codes and messages for the seal-setting flow.
 * Classes implement the interface to use these names unqualified, as SetSealCallBack does.
 */
package cn.org.bjca.signet.component.seal.consts;

public interface SetSignImgConst {

    /**
     * 自定义签名图片界面文件地址
     */
    String PAGE_SIGN_SETTING = "file:///android_asset/SignImgPages/signSetting.html";
    /**
     * data:image/png;base64,
     */
    String SIGN_IMG_PREFIX = "data:image/png;base64,";

    /**
     * SetSealCallBack fills BUNDLE_REQ_CODE and BUNDLE_DISTINGUISH_CONTENET. Each key's value is
     * its literal string, so sender and reader must both use the constant.
     */
    String BUNDLE_REQ_CODE = "BUNDLE_REQ_CODE";
    String BUNDLE_IMG_SRC = "BUNDLE_IMG_SRC";
    String BUNDLE_DISTINGUISH_CONTENET = "BUNDLE_DISTINGUISH_CONTENET";
    String BUNDLE_KEY_SIGN_IMAGE = "BUNDLE_KEY_SIGN_IMAGE";
    String BUNDLE_KEY_EXCEPTION_MSG = "BUNDLE_KEY_EXCEPTION_MSG";
    /**
     * 印章设置(手写)
     */
    int REQ_HANDWRITING = 2;
    /**
     * 印章设置(手写任意签)
     */
    int REQ_HANDWRITING_ANYSIGN = 3;

    /**
     * 印章设置(手写)区分印章
     */
    int REQ_HANDWRITING_DISTINGUISH = 4;
    /**
     * 印章设置(pic)
     */
    int REQ_PICTURE = 1;

    /**
     * 印章设置(选图)
     */
    int REQ_SELECT_PIC = 5;

    /**
     * 选择图片页面调起
     */
    int INTENT_REQ_HAND_PICTURE = 17;
    /**
     * 选择图片页面返回成功
     */
    int INTENT_BACK_PICTURE_SUCCESS = 18;
    /**
     * 选择图片页面返回取消
     */
    int INTENT_BACK_PICTURE_CANCEL = 19;
    /**
     * 选择图片页面异常
     */
    int INTENT_BACK_PICTURE_EXCEPTION = 20;

    /**
     * Result codes are kept as hex strings, and most are followed by their message constant.
     */
    String SUCCESS_CODE = "0x00000000";
    String SUCCESS_MSG = "成功";

    String ERR_CODE_USER_CANCEL = "0x11000001";
    String ERR_MSG_USER_CANCEL = "用户取消操作";

    String ERR_CODE_EXCEPTION = "0x12200000";
    String ERR_MSG_EXCEPTION = "异常 : ";

    String ERR_CODE_NO_PERMISSION = "0x12200001";
    String ERR_MSG_NO_PERMISSION = "为正确使用功能,请开启相机权限";

    String PERMISSION_INFO_CAMERA = "为正确使用功能，请开启相机权限";
    String PERMISSION_INFO_STORAGE = "为正确使用功能，请开启存储权限";
    String PERMISSION_INFO_STORAGE_ERR = "0x12200002";

    String ERR_CODE_PIC_OVERLOAD = "0x12200003";
    /**
     * 选择图片大于1M
     */
    String ERR_MSG_PIC_OVERLOAD = "选择图片大小请勿超过1M";

    /**
     * Permission request codes, kept apart from the seal request codes and the picture-screen
     * codes above.
     */
    int REQ_PERMISSION_CAMERA = 0x100;
    int REQ_PERMISSION_STORAGE = 0x101;

}
