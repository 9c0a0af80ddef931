package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyModifyPinResult;

/**
 * 挂失/口令解锁结果返回
 * 
 */
public interface UnifyModifyUserPinCallback {

	/**
	 * 挂失/口令解锁结果回调
	 * 
	 * @param lossResult
	 */
	public void onModifyUserPinResult(BJCAUnifyModifyPinResult lossResult);
}
