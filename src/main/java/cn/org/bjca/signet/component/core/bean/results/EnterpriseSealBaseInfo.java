/*
 * Result listing an enterprise's seals: the enterprise name and one EnterpriseSeal per seal, each
 * with an image id and a name, next to the inherited error fields.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.EnterpriseSeal;

import java.util.List;

public class EnterpriseSealBaseInfo extends SignetBaseResult {
    private String enterpriseName;
    private List<EnterpriseSeal> list;


    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setList(List<EnterpriseSeal> list) {
        this.list = list;
    }
}
