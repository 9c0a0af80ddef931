/*
 * Serializable role entry with an id, a name and a checked flag that starts false; setChecked only
 * stores the flag and notifies nothing.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;

public class TraceUserRoleModel implements Serializable {
    private String roleId;
    private String roleName;
    private boolean checked;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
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
}
