/*
 * Returns the precheck outcome as one result String beside the error fields.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class PrecheckResponse extends MsspResponseBase {

    private String result;

    public String getResult() {
        return result;
    }
}
