/*
 * Request that adds three string fields, algorithm policy, memo and signature type, to
 * RequestBase. The javadoc sample maps each key to the field of the same name, and all three start
 * null.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class ChallengePinRequest extends RequestBase {

    /**
     * algoPolicy : algoPolicy
     * memo : memo
     * signType : signType
     */

    private String algoPolicy;
    private String memo;
    private String signType;

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public void setAlgoPolicy(String algoPolicy) {
        this.algoPolicy = algoPolicy;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
