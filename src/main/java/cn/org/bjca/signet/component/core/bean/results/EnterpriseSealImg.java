/*
 * Result carrying one enterprise seal image as a string, with the inherited error fields.
 */
package cn.org.bjca.signet.component.core.bean.results;

public class EnterpriseSealImg extends SignetBaseResult {
    private String enterpriseImage;


    public void setEnterpriseImage(String enterpriseImage) {
        this.enterpriseImage = enterpriseImage;
    }
}
