/*
 * Answer to a certificate request, with the certificates given as a map of strings.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

public class UserReqCertResponse extends MsspResponseBase {

    private Map<String, String> certs;

    public Map<String, String> getCerts() {
        return certs;
    }
}
