package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySSLChannelResult;

/**
 * 创建SSL通道结果返回
 * 
 */
public interface UnifyCreateSSLChannelCallBack {

	/**
	 * 创建SSL通道结果回调
	 * 
	 * @param sslChannelResult
	 */
	public void onCreateSSLChannelResult(BJCAUnifySSLChannelResult sslChannelResult);
}
