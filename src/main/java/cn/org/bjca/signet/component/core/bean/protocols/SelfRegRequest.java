/*
 * Self-registration request with an app id and user details; it extends MsspRequestBase, not
 * MsspRequestAuthBase, so it carries no access token.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.SelfRegUserInfo;

public class SelfRegRequest extends MsspRequestBase {

    private String appId;
    private SelfRegUserInfo userInfo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUserInfo(SelfRegUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
