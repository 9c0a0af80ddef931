/*
 * One row of a contact search list for a multi-type adapter. One class covers every row kind, with
 * header and "more" labels beside contact fields such as uuid, name, avatar, organisation and
 * role, and none of them is required, so unset ones stay null or false. The flags group, checked
 * and disable sit alongside, and nothing ties one to another.
 */
package com.oa8000.chat.contactSelect.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactSearchBean implements MultiItemEntity {
    /**
     * Returned by getItemType, and a multi-type adapter of the BaseRecyclerViewAdapterHelper
     * library uses that value to choose the row layout. It reads 0 until set.
     */
    private int itemType;
    private String typeMoreLabel;
    /**
     * A flag on the row that is separate from itemType, so a row of any item type can carry it.
     */
    private boolean group;
    private String typeTitleLabel;
    private String uuid;
    private String name;
    private String avatar;
    private String orgName;
    private String orgId;
    private String roleName;
    /**
     * checked and disable are independent flags, and nothing here stops a row from being both
     * checked and disabled.
     */
    private boolean checked;
    private boolean disable;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTypeMoreLabel() {
        return typeMoreLabel;
    }

    public void setTypeMoreLabel(String typeMoreLabel) {
        this.typeMoreLabel = typeMoreLabel;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getTypeTitleLabel() {
        return typeTitleLabel;
    }

    public void setTypeTitleLabel(String typeTitleLabel) {
        this.typeTitleLabel = typeTitleLabel;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
