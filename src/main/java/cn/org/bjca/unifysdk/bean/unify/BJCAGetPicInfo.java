/*
 * Names which seal image to fetch for which user. Both ids are plain Strings stored as given, and
 * each is null until set.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * 获取印章图片参数
 */
public class BJCAGetPicInfo {
    /**
     * 用户id
     */
    private String msspID;


    /**
     * 印章图片id
     */
    private String imageID;

    public String getImageID() {
        return imageID;
    }

    public String getMsspID() {
        return msspID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }


    @Override
    public String toString() {
        // Prints the user id before the image id, both quoted.
        return "BJCAGetPicInfo{" +
                "msspID='" + msspID + '\'' +
                ", imageID='" + imageID + '\'' +
                '}';
    }
}
