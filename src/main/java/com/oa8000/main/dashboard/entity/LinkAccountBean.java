package com.oa8000.main.dashboard.entity;

import lombok.Data;

/**
 * An account linked to the current user (another company or department) that Mine can switch to.
 */
@Data
public class LinkAccountBean {
    private String userId;
    private String userShowId;
    private String userName;
    private String deptName;
    private String companyName;
    private boolean checked;
}
