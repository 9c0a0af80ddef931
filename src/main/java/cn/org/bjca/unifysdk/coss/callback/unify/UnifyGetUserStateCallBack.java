package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyUserStateResult;

/**
 * 
 * 获取服务端用户信息
 */

public interface UnifyGetUserStateCallBack {

	/**
	 * 获取用户信息
	 *
	 * @param rstObject 获取用户信息
	 */
	public void onGetUserStateResult(BJCAUnifyUserStateResult rstObject);
}
