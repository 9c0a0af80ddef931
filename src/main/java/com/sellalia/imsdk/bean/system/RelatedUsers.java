/*
 * Pairs a third-party application id with that application's user id.
 */
package com.sellalia.imsdk.bean.system;

import lombok.Data;

@Data
public class RelatedUsers{
    //第三方应用id
    public String appId;

    //第三方用户id
    public String userId ;

    public boolean canEqual(Object o) {
        return o instanceof RelatedUsers;
    }
}
