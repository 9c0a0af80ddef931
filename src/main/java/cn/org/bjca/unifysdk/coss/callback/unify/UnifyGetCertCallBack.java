package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyGetCertResult;

/**
 * 接口返回信息
 * 
 */
public interface UnifyGetCertCallBack {

	/**
	 * 获取证书返回信息
	 * 
	 * @param getCertResult 获取证书结果
	 */
	public void onGetCertResult(BJCAUnifyGetCertResult getCertResult);
}
