package com.oa8000.libcore.views.tree.entity;

import java.io.Serializable;

/**
 * A user in the organisation tree: id, name, mobile and role, whether the user may not be
 * picked (disable) and whether the user is ticked (check).
 */
public class DeptUser implements Serializable {
    private String userId;
    private String name;
    private String mobile;
    private String roleName;
    private boolean disable;
    private boolean check;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
