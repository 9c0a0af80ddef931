/*
 * Logged-in request that sends a new seal image together with the access token.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class UpdateUserSealRequest extends MsspRequestAuthBase {

    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}
