/*
 * Holds the reply to a certificate request: the base fields plus msspID, a name and a certificate
 * state. All three are plain strings with matching getters and setters and no checks.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

/**
 * 申请证书返回结果
 *
 */

public class BJCAUnifyReqCertResult extends BJCAUnifyBaseResult {

    /**
     * The odd capitalisation is kept in the accessor names getMsspID and setMsspID, so serializers
     * keyed on property names must match it.
     */
    private String msspID;

    /**
     * A plain name string; nothing here ties it to the certState that comes back with it.
     */
    private String name;

    /** 证书状态 */
    private String certState;

    public String getCertState() {
        return certState;
    }

    public String getMsspID() {
        return msspID;
    }

    public String getName() {
        return name;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The output order is msspID, name, certState, all following the base class text.
        return "BJCAUnifyReqCertResult{" +
                super.toString() +
                "msspID='" + msspID + '\'' +
                ", name='" + name + '\'' +
                ", certState='" + certState + '\'' +
                '}';
    }
}
