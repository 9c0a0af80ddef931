/*
 * Answer of getSignPic: the base result plus the signature image text, null when absent.
 */
package cn.org.bjca.signet.coss.bean;

/**
 * The user's signature image (Base64).
 */
public class CossGetSignPicResult extends CossResultBase {

    private String signPic;

    public String getSignPic() {
        return signPic;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }
}
