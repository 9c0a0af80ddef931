package cn.org.bjca.signet.component.qr.consts;

/**
 * Result codes of the QR scan screens: 0x00000000 decoded, 0x11000001 cancelled, 0x12200003 the
 * album picture held no QR code, 0x12200004 left with the back key.
 */
public interface QrConst {
}
