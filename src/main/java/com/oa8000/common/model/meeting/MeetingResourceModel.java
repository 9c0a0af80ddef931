/*
 * Holds a meeting resource's ID and name as two strings. Neither value is checked, and both start
 * as null until their setters are called.
 */
package com.oa8000.common.model.meeting;

/**
 * 会议资源 MeetingResourceModel
 */
public class MeetingResourceModel {

    private String meetingResourceId;

    public String getMeetingResourceId() {
        return meetingResourceId;
    }

    public void setMeetingResourceId(String meetingResourceId) {
        this.meetingResourceId = meetingResourceId;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
