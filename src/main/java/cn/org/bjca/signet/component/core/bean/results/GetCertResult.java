/*
 * Certificate lookup result: a list of CertInfo records and a map keyed by CertType, both
 * alongside the inherited error fields.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.enums.CertType;

import java.util.Map;

import java.util.HashMap;

import cn.org.bjca.signet.component.core.bean.protocols.CertInfo;
import java.util.List;

public class GetCertResult extends SignetBaseResult {
    private HashMap<CertType,String> userCertMap;

    private List<CertInfo> certList;

    public List<CertInfo> getCertList() {
        return certList;
    }

    public void setCertList(List<CertInfo> certList) {
        this.certList = certList;
    }

    /**
     * The parameter type is HashMap, not Map, so callers must pass a HashMap.
     */
    public void setUserCertMap(HashMap<CertType,String> userCertMap) {
        this.userCertMap = userCertMap;
    }
}
