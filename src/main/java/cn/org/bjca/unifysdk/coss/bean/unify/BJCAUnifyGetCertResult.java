/*
 * Returns the certificate list for a user as BJCAUnifyCertBean entries, on top of the base result
 * fields.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

import java.util.List;

/**
 * 获取用户证书列表的返回结果
 *
 */
public class BJCAUnifyGetCertResult extends BJCAUnifyBaseResult {

    /**
     * Stays null until set; an empty list and a missing list are therefore distinct states for
     * callers.
     */
    private List<BJCAUnifyCertBean> certList;

    public List<BJCAUnifyCertBean> getCertList() {
        return certList;
    }

    public void setCertList(List<BJCAUnifyCertBean> certList) {
        this.certList = certList;
    }

    @Override
    public String toString() {
        // Each element prints through BJCAUnifyCertBean.toString, so every certificate string
        // appears in full.
        return "BJCAUnifyGetCertResult{" +
                super.toString() +
                "certList=" + certList +
                '}';
    }
}
