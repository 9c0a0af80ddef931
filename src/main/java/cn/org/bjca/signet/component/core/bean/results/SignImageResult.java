/*
 * Result carrying the user's signature image as a string in signImageSrc, alongside the inherited
 * error fields.
 */
package cn.org.bjca.signet.component.core.bean.results;

public class SignImageResult extends SignetBaseResult {

    private String signImageSrc;

    public String getSignImageSrc() {
        return signImageSrc;
    }

    public void setSignImageSrc(String signImageSrc) {
        this.signImageSrc = signImageSrc;
    }
}
