package cn.org.bjca.signet.component.core.enums;

/**
 * How a new signature image is made: drawn by hand, or picked from the album.
 */
public enum SetSignImgType {
    SET_HANDWRITING,
    CHOOSE_ALBUM
}
