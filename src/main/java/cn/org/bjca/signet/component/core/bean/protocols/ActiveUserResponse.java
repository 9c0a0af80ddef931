/*
 * Returns the activation outcome as a String-to-String map beside the base error fields.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.Map;

public class ActiveUserResponse extends MsspResponseBase {

    private Map<String, String> userActiveResult;

    public Map<String, String> getUserActiveResult() {
        return userActiveResult;
    }
}
