package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySignImageResult;

/**
 * 设置签章回调
 * 
 */
public interface UnifySetSignPicCallBack {

	/**
	 * 设置签章回调
	 * 
	 * @param resultObject
	 */
	public void onSetPicResult(BJCAUnifySignImageResult resultObject);
}
