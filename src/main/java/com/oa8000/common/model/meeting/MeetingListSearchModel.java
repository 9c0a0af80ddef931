/*
 * Carries the filters for a meeting list query on top of CommSearch: a title, a meeting room and a
 * date choice, where setting the date choice is the only way the start and end of the time range
 * get filled.
 */
package com.oa8000.common.model.meeting;

import com.oa8000.common.model.CommSearch;

/**
 * 会议查询条件
 */
public class MeetingListSearchModel extends CommSearch {
    private static final String TAG = "MeetingListSearch";
    /**
     * 名称.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBoardroom() {
        return boardroom;
    }

    public void setBoardroom(String boardroom) {
        this.boardroom = boardroom;
    }

    /**
     * 会议室.
     */
    private String boardroom;
    /**
     * 日期
     */
    private String date1;

    public String getDate1() {
        return date1;
    }

    /**
     * Takes elements 0 and 1 of the array from the inherited getCombinedCondition as start and
     * end, so that array must hold at least two entries.
     */
    public void setDate1(String date1) {
        this.date1 = date1;
        String[] combinedCondition = getCombinedCondition(date1);
        this.startTime = combinedCondition[0];
        this.endTime = combinedCondition[1];
    }

    public String getStartTime() {
        return startTime;
    }


    /**
     * Ignores its argument, as setEndTime does too.
     */
    public void setStartTime(String startTime) {
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
    }

    /**
     * 时间段：开始.
     */
    private String startTime;
    /**
     * 时间段：结束.
     */
    private String endTime;
}
