package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCABatchSignDataResult;

/**
 * 批量签署，结果返回
 * 
 */
public interface UnifyBatchSignCallBack {

	/**
	 * 批量签署结果回调
	 * 
	 * @param batchSignDataResult
	 */
	public void onBatchSignResult(BJCABatchSignDataResult batchSignDataResult);
}
