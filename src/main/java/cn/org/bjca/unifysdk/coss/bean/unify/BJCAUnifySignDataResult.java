/*
 * Carries the result of a signing call: the base fields plus a list of BJCAUnifySignDataBackInfo
 * entries and four strings for certificate, job id, PIN and certificate state. Setters store every
 * value as given, and getters return the same references.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifySignDataBackInfo;

import java.util.List;

/**
 * 数字签名返回结果
 *
 */

public class BJCAUnifySignDataResult extends BJCAUnifyBaseResult {


    /**
     * The list reference is kept as passed in, so a caller that edits its own list also changes
     * what this result returns.
     */
    private List<BJCAUnifySignDataBackInfo> signDataInfoList;

    /**
     * The certificate is carried as one string next to the signed entries, with nothing checking
     * that it matches them.
     */
    private String cert;

    /**
     * A plain identifier string; this class gives it no format.
     */
    private String signJobId;

    private String pin;

    /** 证书状态 */
    private String certState;

    public String getCert() {
        return cert;
    }

    public String getCertState() {
        return certState;
    }

    public String getPin() {
        return pin;
    }

    public List<BJCAUnifySignDataBackInfo> getSignDataInfoList() {
        return signDataInfoList;
    }

    public String getSignJobId() {
        return signJobId;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSignDataInfoList(List<BJCAUnifySignDataBackInfo> signDataInfoList) {
        this.signDataInfoList = signDataInfoList;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    @Override
    public String toString() {
        // The list prints last, after cert, signJobId, pin and certState, even though it is
        // declared first.
        return "BJCAUnifySignDataResult{" +
                super.toString() +
                "cert='" + cert + '\'' +
                ", signJobId='" + signJobId + '\'' +
                ", pin='" + pin + '\'' +
                ", certState='" + certState + '\'' +
                ", signDataInfoList=" + signDataInfoList +
                '}';
    }
}
