package com.oa8000.chat.view.bean;

/**
 * A tab of the sticker board: a built-in one (icon resource) or a downloaded sticker pack (icon
 * key and path).
 */
public class ChatExpressionTabBean {
    private String id;
    private String name;
    private int iconRes;
    private String iconKey;
    private String describe;
    private String payType;
    private String userId;
    private String isDefault;
    private boolean selected;
    private String iconPath;

    public ChatExpressionTabBean() {
    }

    public ChatExpressionTabBean(String id, String name, int iconRes, String isDefault) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.isDefault = isDefault;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
