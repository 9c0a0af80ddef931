/*
 * Holds the state flags of one message: deletion, private deletion, flashback, reply count, serial
 * id and signing. The fields are boxed types, so null can mean a state was not reported.
 */
package com.jallaza.imsdk.client.bean.message.elem.state;

import lombok.Data;

/**
 * Description：消息状态实体
 */
@Data
public class MessageState {
    /**
     * 删除标识。
     */
    public Boolean delFlag;
    /**
     * 是否私密删除
     */
    public Boolean priDelFlag;
    /**
     * 闪回标识
     */
    public Boolean redDarkenFlag;
    /**
     * 消息回复总量
     */
    public Integer replyCount;
    /**
     * 序列id
     */
    public String serialId;
    /**
     * 消息签署状态
     */
    public Boolean sign;
    /**
     * 签署人
     */
    public String signUser;

    /**
     * Lombok's generated equals calls canEqual on the other object, so two instances are equal
     * only when each accepts the other's type.
     */
    public boolean canEqual(Object o) {
        return o instanceof MessageState;
    }
}
