/*
 * Reports activation: success brings the activation type, certificate serial number, common name,
 * Base64 certificate and algorithm; failure brings an error code and message.
 */
package cn.org.bjca.signet.callback;

import cn.org.bjca.signet.component.core.enums.ActivateType;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;

public interface ActivateCallback {
    void onActivateSuccess(ActivateType result, String certSN, String certCn, String certBase64, SignetCertAlgType algType);

    void onFailure(String errcode, String message);
}
