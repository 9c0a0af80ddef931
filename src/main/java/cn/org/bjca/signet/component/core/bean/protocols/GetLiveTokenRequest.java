/*
 * Request that adds a single liveness channel string to RequestBase; it is null until set.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class GetLiveTokenRequest extends RequestBase {

    private String livenessChannel;

    public String getLivenessChannel() {
        return livenessChannel;
    }

    public void setLivenessChannel(String livenessChannel) {
        this.livenessChannel = livenessChannel;
    }
}
