/*
 * Lists two QR code kinds, REGISTER and SIGN_DATA, with no extra data.
 */
package cn.org.bjca.signet.component.core.enums;

public enum QrGeneralType {
    REGISTER,
    SIGN_DATA
}
