/*
 * Extends RequestBase, not MsspRequestBase, and asks about one algorithm and one certificate
 * level, both given as Strings.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class GetKeyStateRequest extends RequestBase {

    private String algo;
    private String certLevel;

    public void setAlgo(String algo) {
        this.algo = algo;
    }

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }
}
