/*
 * Holds one mail signature's content and whether it is the default one.
 */
package com.oa8000.common.model.email;

import java.io.Serializable;

/**
 * 内部邮件签名
 */
public class InternalMailSign implements Serializable {
    private String content;
    private boolean isDefault;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * By JavaBeans naming, isDefault and setDefault expose the boolean as the property default,
     * not isDefault.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
