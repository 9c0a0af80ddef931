/*
 * Request naming the signature-data groups to prepare, as a list of group id strings on top of
 * MsspRequestAuthBase. The list is stored by reference and is null until set.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import java.util.List;

public class BatchSignInitRequest extends MsspRequestAuthBase {

    public List<String> getSignDataGroupIdList() {
        return signDataGroupIdList;
    }

    public void setSignDataGroupIdList(List<String> signDataGroupIdList) {
        this.signDataGroupIdList = signDataGroupIdList;
    }

    private List<String> signDataGroupIdList;
}
