/*
 * Chooses, in SetSealCallBack, between the picture request and the select-picture request.
 */
package cn.org.bjca.signet.component.seal.enums;

public enum SetSignImgType {
    /**
     * 手写
     */
    SET_HANDWRITING,
    /**
     * 选图
     */
    SET_PICTURE
}
