/*
 * Record of one seal image with two pairs of fields. imageId and image can be read and written,
 * while imgurl and name have only setters, so they cannot be read back through this class.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * One enterprise seal image.
 */
public class EnterPriseImage {
    private String imgurl;
    private String name;

    private String imageId;
    private String image;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
