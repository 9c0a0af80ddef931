package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

/**
 * 录入指纹回调
 * 
 */
public interface UnifySetFingerCallBack {

	/**
	 * 录入指纹结果回调
	 * 
	 * @param fingerResult
	 */
	public void onSetFingerResult(BJCAUnifyBaseResult fingerResult);
}
