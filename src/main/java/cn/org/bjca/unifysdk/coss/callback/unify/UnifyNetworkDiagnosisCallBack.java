package cn.org.bjca.unifysdk.coss.callback.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyNetworkDiagnosisResult;

/**
 * 网络环境诊断结果返回
 * 
 */
public interface UnifyNetworkDiagnosisCallBack {

	/**
	 * 网络环境诊断结果回调
	 * 
	 * @param diagnosisResult
	 */
	public void onNetworkDiagnosisResult(BJCAUnifyNetworkDiagnosisResult diagnosisResult);
}
