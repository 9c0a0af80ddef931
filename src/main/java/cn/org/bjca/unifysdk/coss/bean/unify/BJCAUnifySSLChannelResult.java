/*
 * Adds one SSL URL string to the base result fields, with a single getter and setter.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

public class BJCAUnifySSLChannelResult extends BJCAUnifyBaseResult {

    /**
     * Kept as raw text, with no parsing or scheme check done here.
     */
    private String sslUrl;

    public String getSslUrl() {
        return sslUrl;
    }

    public void setSslUrl(String sslUrl) {
        this.sslUrl = sslUrl;
    }

    @Override
    public String toString() {
        return "BJCAUnifySSLChannelResult{" +
                super.toString() +
                "sslUrl='" + sslUrl + '\'' +
                '}';
    }
}
