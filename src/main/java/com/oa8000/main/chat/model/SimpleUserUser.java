package com.oa8000.main.chat.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A user as UserCache keeps him: id, head image and department.
 */
@Data
@NoArgsConstructor
public class SimpleUserUser {
    private String userId;
    private String headImg;
    private String deptName;

    public SimpleUserUser(SimpleUserUser user) {
        this.userId = user.getUserId();
        this.headImg = user.getHeadImg();
        this.deptName = user.getDeptName();
    }
}
