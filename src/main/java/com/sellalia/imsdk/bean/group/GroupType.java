package com.sellalia.imsdk.bean.group;

/**
 * 群类型：
0代表: 私有群(PRIVATE，不能被搜索，不能passby申请加入)
1代表: 内部群(INSIDE，可以被搜索，能passby申请加入)
2代表: 讨论组(DISCUSS, 没有群主，所有人都是管理员可以进行管理操作，可以被搜索，能passby申请加入)
3代表：临时群(EVENT)
4代表: 外部公开群(OUTSIDE，可以被搜索，能passby申请加入)
5代表: 组织架构群(ORGANIZATION, 不能被搜索，不能passby申请加入)
6代表: 会议群(MEETING, 不能被搜索，不能passby申请加入)
 */
public enum  GroupType {
    /**
     * 0 私有群(PRIVATE，不能被搜索，不能passby申请加入)
     */
    PRIVATE,
    /**
     * 1 内部群(INSIDE，可以被搜索，能passby申请加入)
     */
    INSIDE,
    /**
     * 2 讨论组(DISCUSS, 没有群主，所有人都是管理员可以进行管理操作，可以被搜索，能passby申请加入)
     */
    DISCUSS,
    /**
     * 3 临时群(EVENT)
     */
    EVENT,
    /**
     * 4 外部公开群(OUTSIDE，可以被搜索，能passby申请加入)
     */

    OUTSIDE,
    /**
     * 5 组织架构群(ORGANIZATION, 不能被搜索，不能passby申请加入)
     */
    ORGANIZATION,
    /**
     * 6 会议群(MEETING, 不能被搜索，不能passby申请加入)
     */
    MEETING;

    /**
     * The code is the ordinal, so declaration order must match the 0 to 6 list above. MEETING is 6
     * only because it comes seventh. Add new types only at the end.
     */
    public int value() {
        return ordinal();
    }
}
