package cn.org.bjca.signet.component.core.bean.params;

/**
 * Reference to a stored user.
 */
public class ParamUserRef {

    private String msspID;

    public String getMsspID() {
        return msspID;
    }
}
