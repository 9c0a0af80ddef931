/*
 * Public-field pair naming a target module and extra parameters as one JSON string.
 */
package com.oa8000.common.model.portal;

public class JumpToActivityModel {

    /**
     * 模块（通讯录、相册等）
     */
    public String module;

    /**
     * 其他传入参数
     */
    public String otherParamJson;
}
