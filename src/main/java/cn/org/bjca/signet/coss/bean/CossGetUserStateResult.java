package cn.org.bjca.signet.coss.bean;

/**
 * State of a user on the server.
 */
public class CossGetUserStateResult extends CossResultBase {

    private String userStateCode;

    public String getUserStateCode() {
        return userStateCode;
    }

    public void setUserStateCode(String userStateCode) {
        this.userStateCode = userStateCode;
    }
}
