/*
 * Receives the signed data list with a message and the signing certificate's serial, common name
 * and certificate, or a failure.
 */
package cn.org.bjca.signet.callback;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.List;

public interface SignDataCallback {
    void onSigned(List<SignDataInfos> signs, String message, String certSn, String certCn, String cert);
    void onFailure(String errCode, String errMsg);
}
