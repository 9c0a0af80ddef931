/*
 * Result of a batch signing, delivered through BatchSignCallBack.onBatchSignResult; beside the
 * error fields from SignetBaseResult it holds the signing job ID, the SignDataInfos list, the user
 * PIN and the per-item finish list from BatchSignDataFinishResponse. On failure BatchSignCallBack
 * fills only the error code and message, leaving these fields null.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignDataFinishResponse;

import java.util.List;

/**
 * @类描述：批量签名结果
 */
public class BatchSignResult extends SignetBaseResult {

    private String           signDataJobId;

    private List<SignDataInfos>     signDataInfos;

    /**
     * PIN kept as plain text; nothing in this class clears it.
     */
    private String                   userPin;

    private List<BatchSignDataFinishResponse.UserSignDataFinishResListBean> userSignDataFinishResList;

    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }

    public String getSignDataJobId() {
        return signDataJobId;
    }

    public String getUserPin() { return userPin; }

    public List<BatchSignDataFinishResponse.UserSignDataFinishResListBean> getUserSignDataFinishResList() {
        return userSignDataFinishResList;
    }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }

    public void setSignDataJobId(String signDataJobId) {
        this.signDataJobId = signDataJobId;
    }

    public void setUserPin(String userPin) { this.userPin = userPin; }

    public void setUserSignDataFinishResList(List<BatchSignDataFinishResponse.UserSignDataFinishResListBean> userSignDataFinishResList) {
        this.userSignDataFinishResList = userSignDataFinishResList;
    }
}
