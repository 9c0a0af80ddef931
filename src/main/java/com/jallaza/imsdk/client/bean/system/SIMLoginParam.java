/*
 * Extra login parameters: application id, account, user signature and linked third-party users,
 * with Lombok-generated accessors, equals and hashCode.
 */
package com.jallaza.imsdk.client.bean.system;

import java.util.List;

import lombok.Data;

/**
 * 登录额外参数
 */
@Data
public class SIMLoginParam {
    //应用id
    public String               appId;
    //账号
    public String               account;
    //用户签名
    public String               userSig;
    //{@code @link RelatedUsers}
    public List<RelatedUsers> relatedUsers;

    public boolean canEqual(Object o) {
        return o instanceof SIMLoginParam;
    }
}
