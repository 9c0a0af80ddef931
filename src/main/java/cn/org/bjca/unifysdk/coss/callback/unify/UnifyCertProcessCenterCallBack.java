package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyCertProcessCenterResult;

/**
 * 
 * 证书头模块证书管理结果返回
 *
 */
public interface UnifyCertProcessCenterCallBack {
	/**
	 * 证书管理（黑白名单）结果回调
	 *
	 * @param rstObject 结果
	 */
	public void onCertProcessCenterResult(BJCAUnifyCertProcessCenterResult rstObject);
}
