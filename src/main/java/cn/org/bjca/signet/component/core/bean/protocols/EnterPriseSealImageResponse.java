/*
 * Returns the requested seal image as one String beside the error fields.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class EnterPriseSealImageResponse extends MsspResponseBase {

    private String image;

    public String getImage() {
        return image;
    }
}
