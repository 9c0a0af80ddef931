package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyReqCertResult;

/**
 * 申请证书后，接口返回信息
 * 
 */
public interface UnifyReqCertCallBack {

	/**
	 * 申请证书结果回调
	 * 
	 * @param reqCertResult 申请证书结果信息
	 */
	public void onReqCertResult(BJCAUnifyReqCertResult reqCertResult);
}
