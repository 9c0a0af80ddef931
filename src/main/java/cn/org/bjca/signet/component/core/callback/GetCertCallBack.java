package cn.org.bjca.signet.component.core.callback;

import cn.org.bjca.signet.component.core.bean.results.GetCertResult;

/**
 * 获取证书回调
 */
public interface GetCertCallBack {

    /**
     * 证书调用获取证书响应
     *
     * @param getCertResult 用户证书信息
     */
    void onGetCertResult(GetCertResult getCertResult);
}
