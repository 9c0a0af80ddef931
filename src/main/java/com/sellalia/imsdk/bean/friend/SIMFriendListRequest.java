/*
 * Paging request for the friend list: a page number and page size, both 0 unless set.
 */
package com.sellalia.imsdk.bean.friend;

import lombok.Data;

/**
 * 好友列表服务接口
 */
@Data
public class SIMFriendListRequest {
    /**
     * 页码
     */
    public int page;
    /**
     * 个数
     */
    public int size;

    public boolean canEqual(Object o) {
        return o instanceof SIMFriendListRequest;
    }
}
