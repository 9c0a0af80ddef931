/*
 * Login payload sent over the socket, adding related third-party users, bundle id, version and
 * device model to the base send bean. Equals, hashCode and toString include the superclass fields.
 */
package com.jallaza.imsdk.client.bean.system;

import com.jallaza.imsdk.client.bean.SocketSendBaseBean;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class LoginInfo extends SocketSendBaseBean {

    //{@code @link RelatedUsers}
    public List<RelatedUsers> relatedUsers;

    //包id
    public String bundleId;

    //版本
    public String version;

    //设备型号
    public String device;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof LoginInfo;
    }
}
