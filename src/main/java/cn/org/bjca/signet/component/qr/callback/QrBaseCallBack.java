package cn.org.bjca.signet.component.qr.callback;

import cn.org.bjca.signet.component.qr.bean.QrResultBean;

/**
 * Receives the one result of a QR scan screen.
 */
public interface QrBaseCallBack {
    void onQrResult(QrResultBean resultBean);
}
