/*
 * Wraps the base result with one flag for the outcome of a biometric check.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

/**
 * 验证生物特征结果
 *
 */

public class BJCAUnifyBiometricResult extends BJCAUnifyBaseResult {

    /**
     * A primitive boolean defaults to false, so a result whose setter was never called reads as
     * false rather than null.
     */
    private boolean bioStatus;

    public boolean isBioStatus() {
        return bioStatus;
    }

    public void setBioStatus(boolean bioStatus) {
        this.bioStatus = bioStatus;
    }

    @Override
    public String toString() {
        return "BJCAUnifyBiometricResult{" +
                super.toString() +
                "bioStatus=" + bioStatus +
                '}';
    }
}
