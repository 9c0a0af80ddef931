/*
 * Mutable data for one tab. The no-argument constructor leaves every field at its default for
 * setters to fill, and the four-argument one fills id, name, icon resource and type.
 */
package com.oa8000.chat.view.bean;

/**
 * A tab of the sticker board: a built-in one (icon resource) or a downloaded sticker pack (icon
 * key and path).
 */
public class ChatExpressionTabBean {
    private String id;
    private String name;
    /**
     * 0 for tabs built with the no-argument constructor, which draw from iconKey or iconPath
     * instead.
     */
    private int iconRes;
    private String iconKey;
    private String describe;
    private int payType;
    private String userId;
    private int isDefault;
    /**
     * Selection state of the tab on the board; false until set.
     */
    private boolean selected;
    private String iconPath;
    private String type;

    public ChatExpressionTabBean() {
    }

    /**
     * A built-in tab; type "1" marks the built-in ones.
     */
    public ChatExpressionTabBean(String id, String name, int iconRes, String type) {
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIsDefault(int isDefault) {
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
