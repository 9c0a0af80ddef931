package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySignDataResult;

/**
 * 签名接口结果返回
 * 
 */
public interface UnifySignDataCallBack {

	/**
	 * 签名结果回调
	 * 
	 * @param signResult 签名结果
	 */
	public void onSignResult(BJCAUnifySignDataResult signResult);
}
