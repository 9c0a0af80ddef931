/*
 * Holds a logged-in user's name and user id. Both are Strings, stored as given and null until set.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * 登录实体类
 */
public class BJCAUnifyUserBean {
    /**
     * 用户姓名
     */
    private String name;
    /**
     * 用户id
     */
    private String msspID;

    public String getMsspID() {
        return msspID;
    }

    public String getName() {
        return name;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints the name before the user id, both quoted.
        return "BJCAUnifyUserBean{" +
                "name='" + name + '\'' +
                ", msspID='" + msspID + '\'' +
                '}';
    }
}
