/*
 * Returns seals that hold only an imageID and a name, plus a separate name String. The images
 * themselves are not part of this answer.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.EnterpriseSeal;
import java.util.List;

public class EnterPriseSealResponse extends MsspResponseBase {

    private List<EnterpriseSeal> enterpriseSeal;
    private String name;

    public List<EnterpriseSeal> getEnterpriseSeal() {
        return enterpriseSeal;
    }

    public String getName() {
        return name;
    }
}
