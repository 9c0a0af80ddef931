package cn.org.bjca.signet.coss.bean;

/**
 * Result of setting the signature image.
 */
public class CossUploadSignatureResult extends CossResultBase {

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
