package cn.org.bjca.signet.component.core.bean.params;

/**
 * Server half of an SM2 certificate request.
 */
public class Sm2P10ParamBean {

    private String sm2ServerSign;
    private String sm2TBSCertReq;

    public String getSm2ServerSign() {
        return sm2ServerSign;
    }

    public String getSm2TBSCertReq() {
        return sm2TBSCertReq;
    }
}
