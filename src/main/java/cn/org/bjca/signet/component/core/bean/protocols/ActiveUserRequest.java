/*
 * Runs after login: it extends MsspRequestAuthBase, so an access token travels with the
 * certificate parameter map and encPin4Back.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.HashMap;

/**
 * Activates the user and sends the certificate parameters.
 */
public class ActiveUserRequest extends MsspRequestAuthBase {

    private HashMap<String,String> certParams;
    private String encPin4Back;

    public void setCertParams(HashMap<String,String> certParams) {
        this.certParams = certParams;
    }

    public void setEncPin4Back(String encPin4Back) {
        this.encPin4Back = encPin4Back;
    }
}
