package com.oa8000.main.platform.entity;

import lombok.Data;

/**
 * One row of the unified to-do list, with the field names of the platform's JSON.
 */
@Data
public class HtPlatformTodoListModel {
    private String id;
    private String title;
    private String hnd_type_n;
    private long update_time;
    private int is_deal;
    private boolean hideHead;

    public boolean getHideHead() {
        return hideHead;
    }
}
