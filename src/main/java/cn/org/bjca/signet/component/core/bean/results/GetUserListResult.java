/*
 * Result listing the stored users as a string-to-string map.
 */
package cn.org.bjca.signet.component.core.bean.results;

import java.util.HashMap;

import java.util.Map;

public class GetUserListResult extends SignetBaseResult {

    private Map<String, String> userListMap;

    public Map<String, String> getUserListMap() {
        return userListMap;
    }

    /**
     * This setter takes a HashMap while the getter returns a Map, so callers must build a HashMap.
     */
    public void setUserListMap(HashMap<String,String> userListMap) {
        this.userListMap = userListMap;
    }
}
