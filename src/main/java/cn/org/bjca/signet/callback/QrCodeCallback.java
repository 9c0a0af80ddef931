/*
 * Receives a generated QR code's type, string value and isCrt flag, or a failure.
 */
package cn.org.bjca.signet.callback;

import cn.org.bjca.signet.component.core.enums.QrGeneralType;

public interface QrCodeCallback {
    void onQrGenerated(QrGeneralType type, String qrCodeStringValue, boolean isCrt);
    void onFailure(String errCode, String errMsg);
}
