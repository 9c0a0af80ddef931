/*
 * Request that completes a signing by naming a signature data group by ID and carrying that
 * group's SignDataInfos list, added to the authenticated fields from MsspRequestAuthBase. Values
 * are stored as passed, and the list is kept by reference.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.List;

/**
 * @类描述：签名完成请求
 */
public class SignFinishRequest extends MsspRequestAuthBase {

    /**
     * 签名数据组ID
     */
    private String signDataGroupId;
    /**
     * 签名数据组信息
     */
    private List<SignDataInfos> signDataInfos;

    public String getSignDataGroupId() { return signDataGroupId; }

    public List<SignDataInfos> getSignDataInfos() { return signDataInfos; }

    public void setSignDataGroupId(String signDataGroupId) { this.signDataGroupId = signDataGroupId; }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) { this.signDataInfos = signDataInfos; }

}
