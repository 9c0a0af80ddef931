/*
 * Runs after login and names the item it wants only by id.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class LocationRequest extends MsspRequestAuthBase {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
