/*
 * Returns the key state as text and lockTime as a primitive long, which stays 0 when never set.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class GetKeyStateResponse extends MsspResponseBase {

    private long lockTime;
    private String state;

    public long getLockTime() {
        return lockTime;
    }

    public String getState() {
        return state;
    }
}
