/*
 * Reply to a sign-initialisation request, extending MsspResponseBase with what describes the
 * signing to follow: the signing protocol, the algorithm policy, the type of the plain data, a
 * memo, and the signature data group ID with its SignDataInfos list. SignFinishRequest has group
 * fields of the same names and types. Every field is a raw string or list held without checks or
 * defaults, so any field the reply lacks stays null.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.List;

/**
 * @类描述：签名初始化响应
 */
public class SignInitResponse extends MsspResponseBase {
    /**
     * 签名协议
     */
    private String signType;
    /**
     * 签名使用算法策略
     */
    private String algoPolicy;
    /**
     *明文数据原文类型
     */
    private String dataType;
    /**
     * 备注信息
     */
    private String memo;
    /**
     * 签名数据组ID
     */
    private String signDataGroupId;
    /**
     *签名数据组信息
     */
    private List<SignDataInfos> signDataInfos;

    public String getAlgoPolicy() { return algoPolicy; }

    public String getDataType() { return dataType; }

    public String getMemo() { return memo; }

    public String getSignDataGroupId() { return signDataGroupId; }

    public List<SignDataInfos> getSignDataInfos() { return signDataInfos; }

    public String getSignType() { return signType; }

    public void setAlgoPolicy(String algoPolicy) { this.algoPolicy = algoPolicy; }

    public void setDataType(String dataType) { this.dataType = dataType; }

    public void setMemo(String memo) { this.memo = memo; }

    public void setSignDataGroupId(String signDataGroupId) { this.signDataGroupId = signDataGroupId; }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) { this.signDataInfos = signDataInfos; }

    public void setSignType(String signType) { this.signType = signType; }
}
