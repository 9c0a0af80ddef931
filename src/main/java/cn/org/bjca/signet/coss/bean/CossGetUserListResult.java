package cn.org.bjca.signet.coss.bean;

import java.util.Map;

/**
 * Users on this device: "msspID||appId" to user name.
 */
public class CossGetUserListResult extends CossResultBase {

    private Map<String, String> userListMap;

    public Map<String, String> getUserListMap() {
        return userListMap;
    }

    public void setUserListMap(Map<String, String> userListMap) {
        this.userListMap = userListMap;
    }
}
