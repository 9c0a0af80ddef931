/*
 * Carries a user id, a seal image type enum and an image id for a sign-image call. All three start
 * null and are stored as given, so the enum and the id can be set in any combination.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCAUnifySetSignImgType;

/**
 * 云ocx签名图片参数
 */
public class BJCASignPicInfo {
    /**
     * 用户id
     */
    private String msspID;

    /**
     * 印章图片类型
     */
    private BJCAUnifySetSignImgType setSignImgType;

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

    public BJCAUnifySetSignImgType getSetSignImgType() {
        return setSignImgType;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    /**
     * The doubled set prefix comes from the field name setSignImgType.
     */
    public void setSetSignImgType(BJCAUnifySetSignImgType setSignImgType) {
        this.setSignImgType = setSignImgType;
    }

    @Override
    public String toString() {
        // The image type prints unquoted, through its enum's toString, between the two quoted ids.
        return "BJCASignPicInfo{" +
                "msspID='" + msspID + '\'' +
                ", setSignImgType=" + setSignImgType +
                ", imageID='" + imageID + '\'' +
                '}';
    }
}
