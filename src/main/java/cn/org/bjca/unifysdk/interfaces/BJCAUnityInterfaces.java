package cn.org.bjca.unifysdk.interfaces;

import android.content.Context;

import cn.org.bjca.unifysdk.bean.unify.BJCAClearCertInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAFindBackUserInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAGetBiometricInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAGetCertInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAGetPicInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAGetUserStateInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAInitInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCANetworkDiagnosisModel;
import cn.org.bjca.unifysdk.bean.unify.BJCAQrReqCertInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAReqCertInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCASelfRegisterInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCASignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCASignListInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCASignPicInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBatchSignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBiometricInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyChallengeSignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyQrSignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifySignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyUserInfo;
import cn.org.bjca.unifysdk.bean.unify.CossSrpCertOptions;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyAnalyzeCertResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyBiometricResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyUserListResult;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyBatchSignCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyCertProcessCenterCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyCreateSSLChannelCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyGetCertCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyGetSignListCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyGetUserStateCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyModifyUserPinCallback;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyNetworkDiagnosisCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyReqCertCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifySetFingerCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifySetSignPicCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifySetTimeCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifySignDataCallBack;
import cn.org.bjca.unifysdk.enums.BJCASslAlgoType;

/**
 * 所有接口
 * 
 */
public interface BJCAUnityInterfaces {

	/**
	 * 初始化
	 *
	 * @param context
	 * @param initInfo
	 * @return
	 */
	BJCAUnifyBaseResult BJCAInit(
			Context context,
			BJCAInitInfo initInfo
	);

	/**
	 * 二维码扫码申请/绑定
	 *
	 * @param context
	 * @param qrReqCertInfo
	 * @param callBack
	 */
	void qrReqCert(
			Context context,
			BJCAQrReqCertInfo qrReqCertInfo,
			UnifyReqCertCallBack callBack
	);

	/**
	 * 申请/绑定证书
	 * 
	 * @param reqCertInfo
	 * @param callBack
	 */
	void reqCert(
			Context context,
			BJCAReqCertInfo reqCertInfo,
			UnifyReqCertCallBack callBack
	);

	/**
	 * 申请/绑定证书-增加校验用户信息
	 *
	 * @param context
	 * @param reqCertInfo
	 * @param callBack
	 */
	void reqCertWithCheckUser(
			Context context,
			BJCAReqCertInfo reqCertInfo,
			UnifyReqCertCallBack callBack
	);

	/**
	 * 获取签章列表
	 * 
	 * @param certDN
	 * @param info
	 * @param signListCallBack
	 */
	void getSignList(
			Context context,
			String certDN,
			BJCASignListInfo info,
			UnifyGetSignListCallBack signListCallBack
	);

	/**
	 * 获取签章缩略图
	 * 
	 * @param context
	 * @param getPicInfo
	 * @param callBack
	 */
	void getSignPic(
			Context context,
			BJCAGetPicInfo getPicInfo,
			UnifySetSignPicCallBack callBack
	);

	/**
	 * 生物识别功能获取
	 * 
	 * @param info
	 * @return
	 */
	BJCAUnifyBiometricResult getBiometricFunc(
			Context context,
			BJCAGetBiometricInfo info
	);

	/**
	 * 获取设备码
	 * 
	 * @return
	 */
	String getDeviceId(
			Context context
	);

	/**
	 * 获取证书
	 * 
	 * @param context
	 * @param getCertInfo
	 * @param callBack
	 */
	void getCert(
			Context context,
			BJCAGetCertInfo getCertInfo,
			UnifyGetCertCallBack callBack
	);

	/**
	 * 签名接口
	 * 
	 * @param signDataInfo
	 * @param callBack
	 */
	void signData(
			Context context,
			BJCAUnifySignDataInfo signDataInfo,
			UnifySignDataCallBack callBack
	);

	/**
	 * 设置签章
	 * 
	 * @param context
	 * @param signPicInfo
	 * @param callBack
	 */
	void setSignPic(
			Context context,
			BJCASignPicInfo signPicInfo,
			UnifySetSignPicCallBack callBack
	);

	/**
	 * 设置指纹
	 * 
	 * @param context
	 * @param setFingerInfo
	 * @param callBack
	 */
	void setBiometricFunc(
			Context context,
			BJCAUnifyBiometricInfo setFingerInfo,
			UnifySetFingerCallBack callBack
	);

	/**
	 * 设置自动签署
	 * 
	 * @param context
	 * @param userID
	 * @param hours：时长，单位小时(用户意愿)
	 * @param callBack
	 */
	void setAutoSignTime(
			Context context,
			String userID,
			int hours,
			UnifySetTimeCallBack callBack
	);


	/**
	 * 删除证书
	 * 
	 * @param context
	 * @param bean
	 */
	BJCAUnifyBaseResult clearCert(
			Context context,
			BJCAClearCertInfo bean
	);


	/**
	 * 网络连通性诊断
	 * 
	 * @param context
	 * @param bjcanmodel
	 * @param callBack
	 */
	void networkDiagnosis(
			Context context,
			BJCANetworkDiagnosisModel bjcanmodel,
			UnifyNetworkDiagnosisCallBack callBack
	);

	/**
	 * COSS添加带注释的签名接口
	 *
	 * @param context
	 * @param signDataInfo
	 * @param callBack
	 */
	void signWithComment(
			Context context,
			BJCASignDataInfo signDataInfo,
			UnifySignDataCallBack callBack
	);

	/**
	 * COSS批量签署
	 * 
	 * @param context
	 * @param cossBatchSignInfo
	 * @param signDataCallBack
	 */
	void batchSignData(
			Context context,
			BJCAUnifyBatchSignDataInfo cossBatchSignInfo,
			UnifyBatchSignCallBack signDataCallBack
	);


	/**
	 * 创建SSL通道
	 * 
	 * @param context
	 *            上下文
	 * @param ssl_url
	 *            url
	 * @param ssl_algo
	 *            SSL通道算法
	 * @param semOneWayOptions
	 *            SSL双向算法的证书信息
	 * @param callBack
	 *            SSL通道创建回调
	 */
	void createSSLChannel(
			Context context,
			String ssl_url,
			BJCASslAlgoType ssl_algo,
			CossSrpCertOptions semOneWayOptions,
			UnifyCreateSSLChannelCallBack callBack
	);

	/**
	 * 获取版本号
	 * 
	 * @return
	 */
	String getSdkVersion();

	/**
	 * 挂失/口令解锁
	 *
	 * @param context
	 * @param userId
	 * @param userPin
	 * @param sms
	 * @param firstTime
	 * @param callBack
	 */
	void modifyUserPin(
			Context context,
			String userId,
			String userPin,
			String sms,
			boolean firstTime,
			UnifyModifyUserPinCallback callBack
	);

	/**
	 * 分析P10请求，释放用户信息
	 * 
	 * @param pk10
	 * @return
	 */
	BJCAUnifyAnalyzeCertResult analyzeCert(String pk10);

	/**
	 * Gets the user list. It returns the result directly rather than through a callback, as
	 * BJCAInit, getBiometricFunc, clearCert and analyzeCert do, so the call does not return until
	 * the result is ready. It takes only a Context, with no user ID or filter to narrow what comes
	 * back.
	 */
	BJCAUnifyUserListResult getUserList(Context context);


	/**
	 * 找回用户信息接口
	 *
	 * @param context
	 * @param info
	 * @param callBack
	 */
	void findBackUserInfo(
			Context context,
			BJCAUnifyUserInfo info,
			UnifyReqCertCallBack callBack
	);


	/**
	 * 二维码扫码签名
	 *
	 * @param context
	 * @param qrSignDataInfo
	 * @param callBack
	 */
	void qrSignData(
			Context context,
			BJCAUnifyQrSignDataInfo qrSignDataInfo,
			UnifySignDataCallBack callBack
	);

	/**
	 * Challenge方式签名
	 *
	 * @param context
	 * @param challengeSignDataInfo
	 * @param callBack
	 */
	void signChallenge(
			Context context,
			BJCAUnifyChallengeSignDataInfo challengeSignDataInfo,
			UnifySignDataCallBack callBack
	);

	/**
	 * 找回用户信息
	 *
	 * @param context
	 * @param info
	 * @param callBack
	 */
	void findBackUser(
			Context context,
			BJCAFindBackUserInfo info,
			UnifyReqCertCallBack callBack
	);

	/**
	 * 获取用户状态
	 *
	 * @param context
	 * @param getUserStateInfo
	 * @param callBack
	 */
	void getUserState(
			Context context,
			BJCAGetUserStateInfo getUserStateInfo,
			UnifyGetUserStateCallBack callBack);

	/**
	 * 证书头业务中心申请证书
	 * @param context
	 * @param selfRegisterInfo
	 * @param callBack
	 */
	void selfRegister(
			Context context,
			BJCASelfRegisterInfo selfRegisterInfo,
			UnifyReqCertCallBack callBack
	);

	/**
	 * 证书列表，可以将指定证书上传黑名单
	 * @param context
	 * @param userPin
	 * @param cert
	 * @param callBack
	 */
	void certProcessCenter(
			Context context,
			String userPin,
			String cert,
			UnifyCertProcessCenterCallBack callBack
	);
}
