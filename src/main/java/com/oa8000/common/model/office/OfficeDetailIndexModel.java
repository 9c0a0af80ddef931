/*
 * Public-field header for one office use entry: requester, users, memo, creation time, reject
 * reason and an integer trace state.
 */
package com.oa8000.common.model.office;

import com.oa8000.common.entity.RecordTime;

public class OfficeDetailIndexModel {

    public String office_use_index_id;
    public String goods_name;
    public String use_memo;
    public String create_user_id;
    public RecordTime create_time;
    public String use_user_id;
    public String rejectReason;
    public String createUser;
    public String arrangeTime;
    public String useUsers;
    public String useUserName;

    /**
     * Integer state code, 0 until assigned.
     */
    public int traceState;

}
