/*
 * Adds a single certificate state string to the base result fields, read and written through one
 * getter and setter pair.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

public class BJCAUnifyCertProcessCenterResult extends BJCAUnifyBaseResult {
    /** 证书状态 */
    private String certState;

    public String getCertState() {
        return certState;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }
    @Override
    public String toString() {
        // The base class text is followed directly by certState with no separator between them.
        return "BJCAUnifyCertProcessCenterResult{" +
                super.toString() +
                "certState='" + certState + '\'' +
                '}';
    }
}
