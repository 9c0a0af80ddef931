/*
 * Runs after login and carries only the imageID of the seal image it asks for.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class EnterPriseSealImageRequest extends MsspRequestAuthBase {

    private String imageID;

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }
}
