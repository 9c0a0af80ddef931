/*
 * Keep-alive request carrying only a user id; Lombok's generated methods also include BaseBean's
 * state.
 */
package com.jallaza.imsdk.client.bean.ack;

import com.jallaza.imsdk.client.bean.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 客户端保活请求
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class KeepAliveAck extends BaseBean {

    public String userId;
}
