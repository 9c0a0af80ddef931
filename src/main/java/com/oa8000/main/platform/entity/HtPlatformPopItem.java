package com.oa8000.main.platform.entity;

import lombok.Data;

/**
 * An entry of the unified to-do's status and sort pop-ups: the value sent to the server, its label
 * and whether it is the chosen one.
 */
@Data
public class HtPlatformPopItem {
    private int id;
    private String name;
    private boolean check;

    public HtPlatformPopItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
