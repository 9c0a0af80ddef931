package cn.org.bjca.signet.component.core.bean.results;

public class RegisterResult extends SignetBaseResult {

    private String msspID;
    private String userName;

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
