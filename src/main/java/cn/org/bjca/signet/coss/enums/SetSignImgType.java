package cn.org.bjca.signet.coss.enums;

/**
 * How the signature image is made: drawn, or photographed handwriting.
 */
public enum SetSignImgType {
    SET_HANDWRITING,
    PICTURE_HANDWRITING
}
