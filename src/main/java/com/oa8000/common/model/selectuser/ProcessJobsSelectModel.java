/*
 * Holds one row of a selection list: role, user, department and post text, plus two integer levels
 * and three boolean flags. Each getter and setter returns or stores its value unchanged, with no
 * checks, defaults or derived state. The class is Serializable but declares no serialVersionUID,
 * so the runtime computes one from the class shape. Adding, removing or retyping a field therefore
 * makes earlier serialized forms fail to deserialize.
 */
package com.oa8000.common.model.selectuser;

import java.io.Serializable;

public class ProcessJobsSelectModel implements Serializable {
    /**
     * Text fields start as null, and the setters accept null or empty strings as they are.
     */
    private String roleId;
    private String roleName;
    private String name;
    private String userName;
    private String deptId;
    private String deptName;
    private String hrDeptId;
    private String postName;
    /**
     * postLevel and level are separate ints with no link between them. Both default to 0, so a 0
     * cannot be told apart from a value that was never set.
     */
    private int postLevel;
    private int level;
    /**
     * These flags default to false, and nothing here keeps them consistent with each other or with
     * the other fields.
     */
    private boolean checked;
    private boolean deptOpen;
    private boolean person;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getHrDeptId() {
        return hrDeptId;
    }

    public void setHrDeptId(String hrDeptId) {
        this.hrDeptId = hrDeptId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public int getPostLevel() {
        return postLevel;
    }

    public void setPostLevel(int postLevel) {
        this.postLevel = postLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDeptOpen() {
        return deptOpen;
    }

    public void setDeptOpen(boolean deptOpen) {
        this.deptOpen = deptOpen;
    }

    public boolean isPerson() {
        return person;
    }

    public void setPerson(boolean person) {
        this.person = person;
    }
}
