/*
 * Logged-in request that starts signing for the data group named by signDataGroupId.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class UserSignInitRequest extends MsspRequestAuthBase {

    private String signDataGroupId;

    public void setSignDataGroupId(String signDataGroupId) {
        this.signDataGroupId = signDataGroupId;
    }
}
