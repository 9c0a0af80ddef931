/*
 * Selectable robot entry: an id kept as a string and, by setter, as an Integer, a name, a sub
 * name, and a checked flag for list selection.
 */
package com.oa8000.chat.robot.bean;

public class ImRobotListSelectBean {
    private boolean check;
    private Integer idInt;
    private String idStr;
    private String name;
    private String subName;

    public ImRobotListSelectBean() {
    }

    /**
     * Fills only the string id, name and check state; idInt and subName stay null.
     */
    public ImRobotListSelectBean(String idStr, String name, boolean check) {
        this.idStr = idStr;
        this.name = name;
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Flipped by the list when a row is chosen or unchosen; it starts false with the no-argument
     * constructor.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setIdInt(Integer idInt) {
        this.idInt = idInt;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
