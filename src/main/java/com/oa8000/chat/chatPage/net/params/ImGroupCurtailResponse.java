/*
 * Holds a group's curtail record as returned: its id, the group id and sim group id, a join type,
 * a status and a day count. The join type and status are primitive ints that read 0 when absent.
 * curtailDays is an Integer that stays null when absent, so callers must check it before unboxing.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImGroupCurtailResponse {

    private String id;
    private String groupId;
    private String simGroupId;
    private int curtailJoinType;
    private int curtailStatus;
    private Integer curtailDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSimGroupId() {
        return simGroupId;
    }

    public void setSimGroupId(String simGroupId) {
        this.simGroupId = simGroupId;
    }

    public int getCurtailJoinType() {
        return curtailJoinType;
    }

    public void setCurtailJoinType(int curtailJoinType) {
        this.curtailJoinType = curtailJoinType;
    }

    public int getCurtailStatus() {
        return curtailStatus;
    }

    public void setCurtailStatus(int curtailStatus) {
        this.curtailStatus = curtailStatus;
    }

    public Integer getCurtailDays() {
        return curtailDays;
    }

    public void setCurtailDays(Integer curtailDays) {
        this.curtailDays = curtailDays;
    }
}
