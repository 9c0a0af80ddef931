/*
 * Returns the certificates as a list of CertInfo, a type that resolves without an import.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;

public class GetCertListResponse extends MsspResponseBase {

    private List<CertInfo> certs;

    public List<CertInfo> getCerts() {
        return certs;
    }
}
