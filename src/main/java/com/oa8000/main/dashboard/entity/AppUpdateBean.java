package com.oa8000.main.dashboard.entity;

import lombok.Data;

/**
 * The newest app version the server announces ("appV10"): its version code and whether the
 * update is forced (forceFlag 1).
 */
@Data
public class AppUpdateBean {
    private int versionCode;
    private int forceFlag;
}
