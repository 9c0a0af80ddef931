/*
 * Holds one internal-mail template: its id, its name, its content and whether it is the default.
 * Id and name start as empty strings and the default flag starts as false, while the content stays
 * null until it is set, so reading it before setTemplateContent returns null. Every accessor
 * stores and returns its value unchanged.
 */
package com.oa8000.common.model.email;

/**
 * 内部邮件模板
 */
public class InternalMailTemplateModel {
    /**
     * 内部邮件模板id
     */
    private String mailTemplateId = "";
    /**
     * 内部邮件模板名称
     */
    private String templateName = "";
    /**
     * 是否为默认模板
     */
    private boolean isDefault = false;
    /**
     * 模板内容
     */
    private String templateContent;

    public String getTemplateContent() {
        return templateContent;
    }

    public void setTemplateContent(String templateContent) {
        this.templateContent = templateContent;
    }

    /**
     * 获取内部邮件模板id
     *
     * @return 内部邮件模板id
     */
    public String getMailTemplateId() {
        return mailTemplateId;
    }

    /**
     * 设置内部邮件模板id
     *
     * @param mailTemplateId
     */
    public void setMailTemplateId(String mailTemplateId) {
        this.mailTemplateId = mailTemplateId;
    }

    /**
     * 获取内部邮件模板名称
     *
     * @return 内部邮件模板名称
     */
    public String getTemplateName() {
        return templateName;
    }

    /**
     * 设置内部邮件模板名称
     *
     * @param templateName
     */
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    /**
     * 获取是否为默认模板
     *
     * @return 是否为默认模板
     */
    public boolean isDefault() {
        // Follows the boolean bean form, isDefault with setDefault, so the property reads as
        // "default".
        return isDefault;
    }

    /**
     * 设置是否为默认模板
     *
     * @param aDefault
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
