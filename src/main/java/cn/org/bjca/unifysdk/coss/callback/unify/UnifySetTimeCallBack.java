package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

/**
 * 设置自动签署回调
 * 
 */
public interface UnifySetTimeCallBack {

	/**
	 * 设置自动签署结果回调
	 * 
	 * @param timeResult 设置结果
	 */
	public void onSetTimeResult(BJCAUnifyBaseResult timeResult);
}
