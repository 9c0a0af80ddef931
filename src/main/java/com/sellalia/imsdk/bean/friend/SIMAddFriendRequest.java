/*
 * Request bean for adding a friend: the target account plus a message sent with the request.
 */
package com.sellalia.imsdk.bean.friend;

import lombok.Data;

/**
 * 添加好友服务接口
 */
@Data
public class SIMAddFriendRequest {
    /**
     * 被加好友账号
     */
    public String toAccount;
    /**
     * 请求描述
     */
    public String reqDesc;

    public boolean canEqual(Object o) {
        return o instanceof SIMAddFriendRequest;
    }
}
