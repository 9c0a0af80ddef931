/*
 * Carries the outcome of a batch signing call: the fields inherited from BJCAUnifyBaseResult, plus
 * a PIN string and a list of BJCABatchSignDataBackInfo entries. Both are set and read through
 * plain accessors with no validation.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCABatchSignDataBackInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

import java.util.List;

/**
 * 批量签名返回结果
 */
public class BJCABatchSignDataResult extends BJCAUnifyBaseResult {
    private String pin;
    /**
     * The setter stores the caller's list reference directly, so later changes to that list show
     * through the getter.
     */
    private List<BJCABatchSignDataBackInfo> batchSignDataInfoList;

    public List<BJCABatchSignDataBackInfo> getBatchSignDataInfoList() {
        return batchSignDataInfoList;
    }

    public String getPin() {
        return pin;
    }

    public void setBatchSignDataInfoList(List<BJCABatchSignDataBackInfo> batchSignDataInfoList) {
        this.batchSignDataInfoList = batchSignDataInfoList;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        // The base class text comes first, then pin and the list; a null field prints as the word
        // null through string concatenation.
        return "BJCABatchSignDataResult{" +
                super.toString() +
                "pin='" + pin + '\'' +
                ", batchSignDataInfoList=" + batchSignDataInfoList +
                '}';
    }
}
