package com.oa8000.main.dashboard.entity;

import lombok.Data;

/**
 * One workflow card of the workbench banner: which trace function it opens (FUNCTrace01/03/04),
 * its trace mark, and the waiting and unread counts shown on it.
 */
@Data
public class TraceGrantEntity {
    private String functionId;
    private int traceMark;
    private String waitNum;
    private String readNum;
}
