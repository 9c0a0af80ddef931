/*
 * Request bean for answering a friend request: the responding account, accept or reject as code 1
 * or 0 via getValue, and a reason expected when rejecting.
 */
package com.sellalia.imsdk.bean.friend;

import lombok.Data;

/**
 * 同意好友请求服务接口
 */
@Data
public class SIMAckFriendRequest {
    /**
     * 同意方账号
     */
    public String fromAccount;

    /**
     * 是否同意添加好友
     */
    public SIMAckType type;

    /**
     * 拒绝理由（如果选择拒绝，需要给出拒绝理由）
     */
    public String reason;

    /**
     * Lombok's generated equals calls this so only SIMAckFriendRequest instances compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof SIMAckFriendRequest;
    }

    public enum SIMAckType {
        SIM_ACK_REJECT(0),  //拒绝
        SIM_ACK_ACCEPT(1);  //同意
        public int value = 0;

        SIMAckType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
