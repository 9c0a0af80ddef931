/*
 * Reply to a sign-finish request: on top of MsspResponseBase it returns the certificate and its
 * status along with the signature data group ID and its SignDataInfos list, the same group fields
 * that SignFinishRequest has. All fields are plain strings or a list stored and returned as is;
 * nothing here parses cert or checks certStatus.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;

import java.util.List;

/**
 * @类描述：签名完成响应
 */
public class SignFinishResponse extends MsspResponseBase {

    /**
     * 签名证书状态
     */
    private String  certStatus;
    /**
     * 证书数据
     */
    private String  cert;
    /**
     * 签名数据组ID
     */
    private String  signDataGroupId;
    /**
     * 签名数据组信息
     */
    private List<SignDataInfos> signDataInfos;

    public String getCert() { return cert; }

    public String getCertStatus() { return certStatus; }

    public String getSignDataGroupId() { return signDataGroupId; }

    public List<SignDataInfos> getSignDataInfos() { return signDataInfos; }

    public void setCert(String cert) { this.cert = cert; }

    public void setCertStatus(String certStatus) { this.certStatus = certStatus; }

    public void setSignDataGroupId(String signDataGroupId) { this.signDataGroupId = signDataGroupId; }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) { this.signDataInfos = signDataInfos; }

}
