/*
 * Authenticated request for a user certificate, carrying the certificate request data as a string
 * map plus a support flag.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

/**
 * @类描述：用户申请证书请求
 */
public class UserReqCertRequest extends MsspRequestAuthBase {

    /**
     *默认传true
     */
    private String authProtocolSupported ="true";
    /**
     *证书请求信息
     */
    private Map<String, String> p10Map;

    public String getAuthProtocolSupported() {
        return authProtocolSupported;
    }

    public Map<String, String> getP10Map() {
        return p10Map;
    }

    /**
     * The flag is a string, not a boolean; it starts as "true" and changes only through this
     * setter.
     */
    public void setAuthProtocolSupported(String authProtocolSupported) {
        this.authProtocolSupported = authProtocolSupported;
    }

    public void setP10Map(Map<String, String> p10Map) {
        this.p10Map = p10Map;
    }

}
