/*
 * Holds one meeting's topic, host ID and time span. getTime turns the start and end RecordTime
 * values into one display string, padding parts to two digits through addZero.
 */
package com.oa8000.common.model.meeting;

import com.oa8000.common.entity.RecordTime;

/**
 *会议使用信息
 */
public class MeetingUseMessageModel {

    //会议主题
    private String meetingTopic;

    public String getMeetingTopic() {
        return meetingTopic;
    }

    public void setMeetingTopic(String meetingTopic) {
        this.meetingTopic = meetingTopic;
    }

    //会议主持人
    private String compereId;

    public String getCompereId() {
        return compereId;
    }

    public void setCompereId(String compereId) {
        this.compereId = compereId;
    }

    //开始时间
    private RecordTime startTime;

    //结束时间
    private RecordTime endTime;

    public RecordTime getStartTime() {
        return startTime;
    }

    public void setStartTime(RecordTime startTime) {
        this.startTime = startTime;
    }

    public RecordTime getEndTime() {
        return endTime;
    }

    public void setEndTime(RecordTime endTime) {
        this.endTime = endTime;
    }

    /**
     * 获得使用的时间信息字符串
     * @return time
     */
    public String getTime(){
        // Stays null unless both times are set, so a meeting with only a start or only an end
        // yields null.
        String time = null;
        if(startTime!=null&&endTime!=null){
            String s = ""+startTime.getMinutes();
            // The stored month has 1 added before padding, so 0 becomes "1" and then "01".
            String sm=""+(startTime.getMonth()+1);
            String sd=""+startTime.getDate();

            String e = ""+endTime.getMinutes();
            String em=""+(endTime.getMonth()+1);
            String ed=""+endTime.getDate();
            // Gives "MM-dd H:mm -- MM-dd H:mm". Month, date and minutes are padded but hours are
            // not, so hour 9, minute 5 shows as "9:05".
            time = addZero(sm)+"-"+addZero(sd)+" "+startTime.getHours()+":"+addZero(s)+" -- "
                    +addZero(em)+"-"+addZero(ed)+" "+endTime.getHours()+":"+addZero(e);
        }
        return time;
    }

    /**
     * 时间补零
     * @param time time
     * @return addZero
     */
    public String addZero(String time){
        // Adds one leading zero only when the string is shorter than two characters: "5" becomes
        // "05", "" becomes "0", and "12" is unchanged. A null argument throws
        // NullPointerException, but getTime never passes one because it builds each argument by
        // string concatenation.
        if(time.length()<2)
            time = "0"+time;
        return time;
    }
}
