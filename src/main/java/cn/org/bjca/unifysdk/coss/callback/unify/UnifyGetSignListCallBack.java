package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySignListResult;

/**
 * 获取签章列表
 * 
 */
public interface UnifyGetSignListCallBack {

	/**
	 * 获取签章列表
	 * 
	 * @param signListResult 签章列表结果
	 */
	public void onGetSignListResult(BJCAUnifySignListResult signListResult);
}
