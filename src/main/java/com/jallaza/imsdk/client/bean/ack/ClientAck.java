/*
 * Client packet holding user id, app id, signature and terminal code; Lombok's equals, hashCode
 * and toString also cover superclass fields.
 */
package com.jallaza.imsdk.client.bean.ack;

import com.jallaza.imsdk.client.bean.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class ClientAck extends BaseBean {

    public String userId;

    public String appId;

    public String userSig;

    public int terminal;

}
