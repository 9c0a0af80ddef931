/*
 * Adds one string for the source of a signature image to the base result, read and written through
 * one getter and setter pair.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

/**
 * 获取印章编辑结果
 *
 */

public class BJCAUnifySignImageResult extends BJCAUnifyBaseResult {

    /**
     * Stored as given; the class does not check whether it holds a path, a URL or encoded image
     * data.
     */
    private String signImageSrc;

    public String getSignImageSrc() {
        return signImageSrc;
    }

    public void setSignImageSrc(String signImageSrc) {
        this.signImageSrc = signImageSrc;
    }

    @Override
    public String toString() {
        return "BJCAUnifySignImageResult{" +
                super.toString() +
                "signImageSrc='" + signImageSrc + '\'' +
                '}';
    }
}
