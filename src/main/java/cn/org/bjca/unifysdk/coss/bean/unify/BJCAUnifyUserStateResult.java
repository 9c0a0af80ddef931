/*
 * Reports a user's certificate status and a user state code as two strings on top of the base
 * result fields.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

/**
 * 获取用户证书状态的返回结果
 *
 */

public class BJCAUnifyUserStateResult extends BJCAUnifyBaseResult {

    private String certStatus;
    /**
     * This code and certStatus are set independently; nothing here keeps them consistent with each
     * other.
     */
    private String userStateCode;

    public String getCertStatus() {
        return certStatus;
    }
    public String getUserStateCode() {
        return userStateCode;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public void setUserStateCode(String userStateCode) {
        this.userStateCode = userStateCode;
    }

    @Override
    public String toString() {
        // Prints userStateCode before certStatus, which is the reverse of their declaration order.
        return "BJCAUnifyUserStateResult{" +
                super.toString() +
                "userStateCode='" + userStateCode + '\'' +
                ", certStatus='" + certStatus + '\'' +
                '}';
    }
}
