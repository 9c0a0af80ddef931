/*
 * Returns a list of BJCAUnifyUserBean entries alongside the base result fields, stored and
 * returned by reference.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyUserBean;

import java.util.List;

/**
 * 获取用户列表
 *
 */

public class BJCAUnifyUserListResult extends BJCAUnifyBaseResult {

    /**
     * The setter keeps the caller's list reference, and a null value is stored as is.
     */
    private List<BJCAUnifyUserBean> userList;

    public List<BJCAUnifyUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<BJCAUnifyUserBean> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        // The explicit null check prints the same null text that plain concatenation would, so
        // output is unchanged when no list was set.
        return "BJCAUnifyUserListResult{" +
                super.toString() +
                "userList=" + (userList != null ? userList.toString() : "null") +
                '}';
    }
}
