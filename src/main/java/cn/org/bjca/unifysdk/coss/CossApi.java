/*
 * Wraps the signing-cloud core singleton behind a license gate and converts the core's results
 * into this SDK's own result beans. The first `getInstance` call checks the license once and
 * records any failure in static fields. It then builds the singleton and pushes `appId` and
 * `servUrl` onto the shared core; those values are pushed again on every later call. Most
 * operations first test the recorded failure flag. If it is set, they hand back a result carrying
 * error code `0x30000000` and the stored message. Otherwise they forward to the core, often
 * wrapping its callback to copy fields into a unified bean and to keep or drop the PIN according
 * to `isBackPin`.
 */
package cn.org.bjca.unifysdk.coss;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.gate.gateway.beans.CertOptions;
import cn.org.bjca.signet.coss.bean.CossBatchSignResult;
import cn.org.bjca.signet.coss.bean.CossClearCertResult;
import cn.org.bjca.signet.coss.bean.CossCreateSSLChannelResult;
import cn.org.bjca.signet.coss.bean.CossGetBioStatusResult;
import cn.org.bjca.signet.coss.bean.CossGetCertResult;
import cn.org.bjca.signet.coss.bean.CossGetSignListResult;
import cn.org.bjca.signet.coss.bean.CossGetSignPicResult;
import cn.org.bjca.signet.coss.bean.CossGetUserListResult;
import cn.org.bjca.signet.coss.bean.CossGetUserStateResult;
import cn.org.bjca.signet.coss.bean.CossModifyPinResult;
import cn.org.bjca.signet.coss.bean.CossReqCertResult;
import cn.org.bjca.signet.coss.bean.CossResultBase;
import cn.org.bjca.signet.coss.bean.CossSignPinResult;
import cn.org.bjca.signet.coss.bean.CossSignResult;
import cn.org.bjca.signet.coss.bean.CossUploadSignatureResult;
import cn.org.bjca.signet.coss.bean.SignListInfo;
import cn.org.bjca.signet.coss.enums.BioType;
import cn.org.bjca.signet.coss.enums.CertType;
import cn.org.bjca.signet.coss.enums.CossSetFingerType;
import cn.org.bjca.signet.coss.enums.SetSignImgType;
import cn.org.bjca.signet.coss.impl.CossApiCore;
import cn.org.bjca.signet.coss.interfaces.CossBatchSignCallBack;
import cn.org.bjca.signet.coss.interfaces.CossCertProcessCenterCallBack;
import cn.org.bjca.signet.coss.interfaces.CossCreateSSLChannelCallBack;
import cn.org.bjca.signet.coss.interfaces.CossGetCertCallBack;
import cn.org.bjca.signet.coss.interfaces.CossGetSignPicCallBack;
import cn.org.bjca.signet.coss.interfaces.CossGetSignatureTaskListCallBack;
import cn.org.bjca.signet.coss.interfaces.CossGetUserStateCallBack;
import cn.org.bjca.signet.coss.interfaces.CossModifyPinCallBack;
import cn.org.bjca.signet.coss.interfaces.CossReqCertCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSetAutoSignTimeCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSetFingerCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSignCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSignPinCallBack;
import cn.org.bjca.signet.coss.interfaces.CossUploadSignatureImageCallBack;
import cn.org.bjca.unifysdk.bean.UserBean;
import cn.org.bjca.unifysdk.bean.UserListResult;
import cn.org.bjca.unifysdk.coss.bean.GetCertResult;
import cn.org.bjca.unifysdk.coss.bean.SignDataResult;
import cn.org.bjca.unifysdk.coss.bean.SignImageResult;
import cn.org.bjca.unifysdk.coss.callback.GetCertCallBack;
import cn.org.bjca.unifysdk.coss.callback.GetSignImageCallBack;
import cn.org.bjca.unifysdk.coss.callback.SetSignImageCallBack;
import cn.org.bjca.unifysdk.coss.callback.SignDataCallBack;
import cn.org.bjca.unifysdk.license.LicenseChecker;
import cn.org.bjca.unifysdk.license.LicenseVerifyException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * COSS（签书云）接口，这里是返回结果的接口调用
 */
public class CossApi {

	/**
	 * Filled from the exception message when license verification fails, and copied into every
	 * license-error result. It stays empty while verification succeeds.
	 */
	private static String licenseVerifyMsg = "";
	/**
	 * Set only inside the first `getInstance` and never cleared in this class. Once true, the
	 * gated methods keep short-circuiting with the license error for the rest of the process.
	 */
	private static boolean isLicenseVerifyError = false;

	/**
	 * Private, so the only way to obtain an instance is `getInstance`, which also triggers the
	 * license check.
	 */
	private CossApi(){
		// The static core reference is assigned here, so it remains null until the first
		// `getInstance` builds the instance.
		cossApi = CossApiCore.getInstance();
	}
	/**
	 * Declared volatile for the double-checked locking below, so a thread reading a non-null value
	 * sees a fully constructed object.
	 */
	private static volatile CossApi instance;
	private static CossApiCore cossApi;
	/**
	 * Compared against the core's error code in `getUserList`. `signData` compares the same
	 * literal inline.
	 */
	private static final String SUCCESS = "0x00000000";
	/**
	 * Returns the process-wide wrapper. The context is used only for the first license check,
	 * while `appId` and `servUrl` are applied on every call.
	 */
	public static CossApi getInstance(Context context,String appId,String servUrl){
		// First check without the lock avoids synchronizing once the instance exists. The second
		// check inside the lock stops two racing threads from both verifying and constructing.
		if(instance == null){
			synchronized (CossApi.class){
				if(instance == null){
					try {
						// Two cases end in the catch block: `verifyLicense` throwing, or a license
						// whose product name lacks "COSS". In the second case the message of the
						// exception thrown below becomes `licenseVerifyMsg`.
						if(!LicenseChecker.verifyLicense(context).getProductname().contains("COSS")){
							throw new LicenseVerifyException("授权验证失败，没有权限调用此接口");
						}
					}catch (Exception e){
						e.printStackTrace();
						// Errors are recorded rather than rethrown, so construction continues and
						// callers learn of the failure through each method's result.
						isLicenseVerifyError = true;
						licenseVerifyMsg = e.getMessage();
					}
					// The instance is built even after a failed check, so callers always get an
					// object whose gated methods report the license error.
					instance = new CossApi();
				}
			}
		}
		// Runs outside the lock on every call, so the most recent `appId` and `servUrl` replace
		// earlier ones on the shared core for all holders of the instance.
		cossApi.setAppId(appId);
		cossApi.setServURL(servUrl);
		return instance;
	}

	/**
	 * 批量签署
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param pin pin码，为null时需要弹窗
	 * @param contentList 签名原文
	 * @param isBackPin 是否返回用户输入的6位pin码
	 * @param callBack 结果回调
	 */
	public void batchSign(final Context context, final String userId, final String pin, ArrayList<String> contentList, final boolean isBackPin, final CossBatchSignCallBack callBack){
		// On a license error the caller's callback is invoked directly, before this method
		// returns, instead of going through the core.
		if(isLicenseVerifyError){
			CossBatchSignResult result = new CossBatchSignResult();
			callBack.onCossBatchSignResult(setLicenseError(result));
		}else {
			// The wrapper alters the core's own result object and passes that same object on. When
			// `isBackPin` is false, the PIN is set to null first.
			cossApi.cossBatchSign(context, userId, pin, contentList, new CossBatchSignCallBack() {
				@Override
				public void onCossBatchSignResult(CossBatchSignResult result) {
					if(!isBackPin){
						result.setPin(null);
					}
					callBack.onCossBatchSignResult(result);
				}
			});
		}
	}

	/**
	 * 证书处理中心，获取当前账号的证书使用状态
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param pin pin码，为null时需要弹窗
	 * @param callBack 结果回调
	 */
	public void certProcessCenter(final Context context, final String userId, final String pin, final CossCertProcessCenterCallBack callBack){
		// The callback takes the base result type, so a plain `CossResultBase` carries the license
		// error. A successful path passes the caller's callback straight to the core.
		if(isLicenseVerifyError){
			callBack.onCertProcessCenterResult(setLicenseError(new CossResultBase()));
		}else {
			cossApi.cossCertProcessCenter(context,userId, pin, callBack);
		}
	}

	/**
	 * 根据挑战码签名
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param pin pin码，为null时需要弹窗
	 * @param callBack 结果回调
	 */
	public void challengeSign(final Context context,final String userId, final String pin, final boolean isBackPin, final SignDataCallBack callBack){
		// Signs a challenge rather than caller-supplied content. The core's PIN-returning variant
		// is always used, and this wrapper decides whether the PIN reaches the caller.
		if(isLicenseVerifyError){
			callBack.onSignData(setLicenseError(new SignDataResult()));
		}else{
			// The core's result is copied into a `SignDataResult`, with `signId` mapped to
			// `signJobId`. The PIN is copied only when `isBackPin` is true; otherwise it is never
			// set on the bean.
			cossApi.cossSignChallengePinBackPin(context, userId, pin, new CossSignPinCallBack() {
				@Override
				public void onCossSignPin(CossSignPinResult result) {
					SignDataResult coreResult = new SignDataResult();
					coreResult.setErrCode(result.getErrCode());
					coreResult.setErrMsg(result.getErrMsg());
					coreResult.setCertState(result.getCertState());
					coreResult.setCert(result.getCert());
					coreResult.setSignature(result.getSignature());
					coreResult.setSignJobId(result.getSignId());
					if(isBackPin){
						coreResult.setPin(result.getPin());
					}
					callBack.onSignData(coreResult);
				}
			});
		}
	}

	/**
	 * 清除证书，证书用户除外
	 * @param context Activity上下文
	 * @param userId 用户ID
	 */
	public CossClearCertResult clearCert(final Context context, final String userId){
		// Returns synchronously. The cert type is fixed to `ALL_CERT`, so the caller cannot narrow
		// which certificates are cleared.
		if(isLicenseVerifyError){
			return setLicenseError(new CossClearCertResult());
		}else{
			return cossApi.cossClearCert(context, userId, CertType.ALL_CERT);
		}
	}

	/**
	 * 创建SSL对接通道
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param mode 安全等级
	 * @param certOptions 证书配置参数
	 * @param callBack 回调
	 */
	public void createSSLChannel(final Context context, final String userId, final int mode, final CertOptions certOptions ,final CossCreateSSLChannelCallBack callBack){
		// On success, the caller's callback is handed to the core unchanged, so it receives the
		// core's result type directly.
		if(isLicenseVerifyError){
			callBack.onCreateSSLChannelResult(setLicenseError(new CossCreateSSLChannelResult()));
		}else{
			cossApi.cossCreateSSLChannel(context, userId, mode, certOptions, callBack);
		}
	}

	/**
	 * 查询生物识别设置状态
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param type 生物识别类型
	 * @return 查询设置状态结果
	 */
	public CossGetBioStatusResult getBioIDStatus(final Context context, final String userId, final BioType type){
		// Synchronous query. On a license error a fresh `CossGetBioStatusResult` carries the error
		// instead of a status.
		if(isLicenseVerifyError){
			return setLicenseError(new CossGetBioStatusResult());
		}else {
			return cossApi.cossGetBioStatus(context, userId, type);
		}
	}

	/**
	 * 获取用户的证书（PEM明文）
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param type 获取证书类型：仅签名证书、仅加密证书、全部证书
	 * @return 用户的证书
	 */
	public CossGetCertResult getCert(final Context context, final String userId, final CertType type){
		// Returns the core's `CossGetCertResult` as is, without converting it to `GetCertResult`
		// as the callback overload does.
		return cossApi.cossGetCert(context, userId, type);
	}

	/**
	 * 获取用户的证书（PEM明文）
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param type 获取证书类型：仅签名证书、仅加密证书、全部证书
	 * @param callBack 回调
	 */
	public void getCert(final Context context, final String userId, final CertType type, final GetCertCallBack callBack){
		// Callback form of `getCert`. The core's result is reshaped into the SDK's
		// `GetCertResult`.
		if(isLicenseVerifyError){
			callBack.onGetCertResult(setLicenseError(new GetCertResult()));
		}else {
			cossApi.cossGetCert(context, userId, type, new CossGetCertCallBack() {
				@Override
				public void onGetCert(CossGetCertResult result) {
					GetCertResult coreResult = new GetCertResult();
					coreResult.setErrCode(result.getErrCode());
					coreResult.setErrMsg(result.getErrMsg());
					coreResult.setCertState(result.getCertState());
					// The core's certificate map is exposed under the name `userCertMap`; the map
					// itself is passed on, not rebuilt.
					coreResult.setUserCertMap(result.getCertMap());
					callBack.onGetCertResult(coreResult);
				}
			});
		}
	}

	/**
	 * 获取当前设备ID
	 * @param context Activity上下文
	 * @return 设备ID
	 */
	public String getDeviceId(final Context context){
		// Delegates directly to the core's device-id lookup and returns its string.
		return cossApi.cossGetDeviceId(context);
	}

	/**
	 * 业务侧获取待签名任务列表
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param signListInfo 待签名任务参数体
	 * @param callBack 待签名任务结果回调
	 */
	public void getSignList(final Context context, final String userId, final SignListInfo signListInfo, final CossGetSignatureTaskListCallBack callBack){
		// On success, the task list request and the caller's callback go to the core unchanged.
		if(isLicenseVerifyError){
			callBack.onGetSignatureTaskList(setLicenseError(new CossGetSignListResult()));
		}else {
			cossApi.cossGetSignList(context, userId, signListInfo, callBack);
		}
	}

	/**
	 * 获取图片、签名图片
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param pin pin码，为null时需要弹窗
	 * @param callBack 结果回调
	 */
	public void getSignPic(final Context context, final String userId, final String pin, final GetSignImageCallBack callBack){
		if(isLicenseVerifyError){
			callBack.onSignImageResult(setLicenseError(new SignImageResult()));
		}else {
			// The core's picture field is mapped onto `signImageSrc`, the same field
			// `setSignatureImage` fills, so both calls report their image the same way.
			cossApi.cossGetSignPic(context, userId, pin, new CossGetSignPicCallBack() {
				@Override
				public void onCossGetSignPicResult(CossGetSignPicResult result) {
					SignImageResult coreResult = new SignImageResult();
					coreResult.setErrCode(result.getErrCode());
					coreResult.setErrMsg(result.getErrMsg());
					coreResult.setCertState(result.getCertState());
					coreResult.setSignImageSrc(result.getSignPic());
					callBack.onSignImageResult(coreResult);
				}
			});
		}
	}

	/**
	 * 取得当前通道相关联用户列表,回调
	 * @param context Activity上下文
	 * @return 用户列表结果集合
	 */
	public UserListResult getUserList(final Context context){
		// The result bean is created up front. Its user list is filled only when the core reports
		// success, so on any error it carries just the code and message.
		UserListResult coreResult = new UserListResult();
		if(isLicenseVerifyError){
			coreResult.setErrCode("0x30000000");
			coreResult.setErrMsg(licenseVerifyMsg);
		}else {
			CossGetUserListResult cossResult = cossApi.cossGetUserList(context);
			coreResult.setErrCode(cossResult.getErrCode());
			coreResult.setErrMsg(cossResult.getErrMsg());
			// Any code other than the success constant skips parsing, leaving the user list unset.
			if(SUCCESS.equals(cossResult.getErrCode())){
				Map<String, String> userListMap = cossResult.getUserListMap();
				Set<Map.Entry<String, String>> userListMapSet = userListMap.entrySet();
				List<UserBean> userList = new ArrayList<>();
				for (Map.Entry<String, String> entry : userListMapSet){
					String key = entry.getKey();
					// Only entries whose key ends with the `appId` last set through `getInstance`
					// are kept. The key is split on a literal "||" (escaped, because "|" is regex
					// alternation), and the first segment becomes the id. For example, key
					// "u1||appA" with `appId` "appA" gives `msspID` "u1", and the map value
					// becomes the name.
					if(key.endsWith(cossApi.getAppId())){
						String userId = key.split("\\|\\|")[0];
						UserBean userBean = new UserBean();
						userBean.setMsspID(userId);
						userBean.setName(entry.getValue());
						userList.add(userBean);
					}
				}
				coreResult.setUserList(userList);
			}
		}
		return coreResult;
	}

	/**
	 * 获取用户信息状态接口
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param callBack 结果回调
	 */
	public void getUserState(final Context context, final String userId, final CossGetUserStateCallBack callBack){
		// Builds the license-error result by hand with the same code and message that
		// `setLicenseError` applies.
		if(isLicenseVerifyError){
			CossGetUserStateResult result = new CossGetUserStateResult();
			result.setErrCode("0x30000000");
			result.setErrMsg(licenseVerifyMsg);
			callBack.onGetUserState(result);
		}else {
			cossApi.cossGetUserState(context, userId, callBack);
		}
	}

	/**
	 * 修改PIN码
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param oldPin 原PIN
	 * @param newPin 新PIN
	 * @param isBackPin 是否返回用户输入的PIN
	 * @param callBack 结果回调
	 */
	public void modifyPin(final Context context, final String userId, final String oldPin, final String newPin, final boolean isBackPin, final CossModifyPinCallBack callBack){
		// On a license error a fresh `CossModifyPinResult` goes to the callback immediately.
		if(isLicenseVerifyError){
			callBack.onModifyPinResult(setLicenseError(new CossModifyPinResult()));
		}else {
			// Like `batchSign`, this edits the core's result in place, nulling the PIN unless
			// `isBackPin` is true, before forwarding it.
			cossApi.cossModifyPin(context, userId, oldPin, newPin, new CossModifyPinCallBack() {
				@Override
				public void onModifyPinResult(CossModifyPinResult result) {
					if(!isBackPin){
						result.setPin(null);
					}
					callBack.onModifyPinResult(result);
				}
			});
		}
	}

	/**
	 * 申请证书(扫一扫申请证书)
	 * @param context Activity上下文
	 * @param pin pin码，为空时调用不带pin的申请
	 * @param callBack 有回显、回调参数
	 */
	public void qrReqCert(final Context context, final String pin, final CossReqCertCallBack callBack){
		if(isLicenseVerifyError){
			callBack.onCossReqCert(setLicenseError(new CossReqCertResult()));
		}else {
			// `TextUtils.isEmpty` treats null and "" alike, so either one selects the request
			// variant that takes no PIN.
			if(TextUtils.isEmpty(pin)){
				cossApi.cossQrReqCert(context, callBack);
			}else{
				cossApi.cossQrReqCertWithPin(context, pin, callBack);
			}
		}
	}

	/**
	 * （扫一扫）扫码签名
	 * @param context Activity上下文
	 * @param content 签名原文
	 * @param pin pin码
	 * @param isBackPin 是否返回用户输入的pin码
	 * @param callBack 结果回调
	 */
	public void qrSignData(final Context context, final String content, final String pin, final boolean isBackPin, final SignDataCallBack callBack){
		if(isLicenseVerifyError){
			callBack.onSignData(setLicenseError(new SignDataResult()));
		}else {
			// No user id is passed; the QR content identifies the job. The PIN is handed to the
			// core even when null, and `isBackPin` only controls whether the returned PIN is
			// copied.
			cossApi.qrSignBackPin(context, content, pin, new CossSignPinCallBack() {
				@Override
				public void onCossSignPin(CossSignPinResult result) {
					SignDataResult coreResult = new SignDataResult();
					coreResult.setErrCode(result.getErrCode());
					coreResult.setErrMsg(result.getErrMsg());
					coreResult.setCertState(result.getCertState());
					coreResult.setCert(result.getCert());
					coreResult.setSignature(result.getSignature());
					coreResult.setSignJobId(result.getSignId());
					if(isBackPin){
						coreResult.setPin(result.getPin());
					}
					callBack.onSignData(coreResult);
				}
			});
		}
	}

	/**
	 * 申请证书
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param pin pin码，为null时需要弹窗
	 * @param callBack 结果回调
	 */
	public void reqCert(final Context context, final String userId, final String pin, final CossReqCertCallBack callBack){
		if(isLicenseVerifyError){
			callBack.onCossReqCert(setLicenseError(new CossReqCertResult()));
		}else {
			// Same null-or-empty PIN rule as `qrReqCert`, but the request is tied to the given
			// user id.
			if(TextUtils.isEmpty(pin)){
				cossApi.cossReqCert(context, userId, callBack);
			}else {
				cossApi.cossReqCertWithPin(context, userId, pin, callBack);
			}
		}
	}

	/**
	 * 申请证书接口，带PIN码并校验用户信息
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param pin pin码
	 * @param callBack 申请证书的回调
	 */
	public void reqCertWithPinCheckUserInfo(final Context context, final String userId, final String pin, final CossReqCertCallBack callBack){
		if(isLicenseVerifyError){
			callBack.onCossReqCert(setLicenseError(new CossReqCertResult()));
		}else {
			// Forwards to the core variant that also checks user info; the PIN is passed as given,
			// with no empty check here.
			cossApi.cossReqCertWithPinCheckUserInfo(context, userId, pin, callBack);
		}
	}

	/**
	 * 设置自动签名时间
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param second 自动签名时间
	 * @param callBack 结果回调
	 */
	public void setAutoSignTime(final Context context, final String userId, final int second, final CossSetAutoSignTimeCallBack callBack){
		if(isLicenseVerifyError){
			callBack.onCossSetAutoSignTimeResult(setLicenseError(new CossResultBase()));
		}else {
			// The seconds value goes to the core without any range check in this class.
			cossApi.cossSetAutoSignTime(context, userId, second, callBack);
		}
	}

	/**
	 * 开启或关闭指纹
	 * @param context Activity上下文
	 * @param userId 用户名
	 * @param pin pin，当类型为开启指纹且pin不为空时使用带pin的开启方式
	 * @param type 关闭指纹或开启指纹
	 * @param callBack 结果回调
	 */
	public void setFingerStatus(final Context context, final String userId, final String pin, final CossSetFingerType type, final CossSetFingerCallBack callBack){
		if(isLicenseVerifyError){
			callBack.onSetFinger(setLicenseError(new CossResultBase()));
		}else {
			// The PIN variant is used only when enabling with a non-empty PIN. Disabling, or
			// enabling without a PIN, ignores the PIN and passes the type to the core.
			if(type == CossSetFingerType.ENABLE_FINGER && !TextUtils.isEmpty(pin)){
				cossApi.cossSetFingerWithPin(context, userId, pin, callBack);
			}else {
				cossApi.cossSetFinger(context, userId, type, callBack);
			}
		}
	}

	/**
	 * 设置是否显示sdk预制隐私协议
	 * @param context Activity上下文
	 * @param isShow 是否显示
	 */
	public void setShowPrivacy(final Context context, final boolean isShow){
		// 0 显示，1 隐藏
		cossApi.setShowPrivacyMode(context, isShow ? 0 : 1);
	}

	/**
	 * 设置签名图片
	 * @param context Activity上下文
	 * @param userId 用户ID
	 * @param type 设置签名类型
	 * @param callBack 结果回调
	 */
	public void setSignatureImage(final Context context, final String userId, final SetSignImgType type, final SetSignImageCallBack callBack){
		// On a license error the callback gets a `SignImageResult`, the same bean type a
		// successful upload produces.
		if(isLicenseVerifyError){
			callBack.onSignImageResult(setLicenseError(new SignImageResult()));
		}else {
			// The core's uploaded image field is mapped onto `signImageSrc`.
			cossApi.cossSetSignatureImage(context, userId, type, new CossUploadSignatureImageCallBack() {
				@Override
				public void onUploadSignatureImage(CossUploadSignatureResult result) {
					SignImageResult coreResult = new SignImageResult();
					coreResult.setErrCode(result.getErrCode());
					coreResult.setErrMsg(result.getErrMsg());
					coreResult.setCertState(result.getCertState());
					coreResult.setSignImageSrc(result.getImage());
					callBack.onSignImageResult(coreResult);
				}
			});
		}

	}

	/**
	 * SDK 普通签名
	 * @param context Activity上下文
	 * @param userId 用户id
	 * @param content 要签名的内容
	 * @param pin 用户的pin
	 * @param isBackPin 结果中是否返回用户输入的pin码值
	 * @param callBack 结果回调
	 */
	public void signData(final Context context, final String userId, final String content, final String pin, final boolean isBackPin, final SignDataCallBack callBack){
		// Four routes follow. With `isBackPin` and an empty PIN, the PIN-returning core call
		// supplies the PIN the user entered. With `isBackPin` and a given PIN, the caller's PIN is
		// echoed only on success. Without `isBackPin`, the core call is chosen by whether a PIN
		// was given, and no PIN is ever set.
		if(isLicenseVerifyError){
			callBack.onSignData(setLicenseError(new SignDataResult()));
		}else{
			if(isBackPin){
				if(TextUtils.isEmpty(pin)){
					cossApi.cossSignBackPin(context, userId, content, new CossSignPinCallBack() {
						@Override
						public void onCossSignPin(CossSignPinResult result) {
							SignDataResult coreResult = new SignDataResult();
							coreResult.setErrCode(result.getErrCode());
							coreResult.setErrMsg(result.getErrMsg());
							coreResult.setCertState(result.getCertState());
							coreResult.setCert(result.getCert());
							coreResult.setSignature(result.getSignature());
							coreResult.setSignJobId(result.getSignId());
							coreResult.setPin(result.getPin());
							callBack.onSignData(coreResult);
						}
					});
				}else{
					cossApi.cossSignWithPin(context, userId, content, pin, new CossSignCallBack() {
						@Override
						public void onCossSign(CossSignResult result) {
							SignDataResult coreResult = new SignDataResult();
							coreResult.setErrCode(result.getErrCode());
							coreResult.setErrMsg(result.getErrMsg());
							coreResult.setCertState(result.getCertState());
							coreResult.setCert(result.getCert());
							coreResult.setSignature(result.getSignature());
							coreResult.setSignJobId(result.getSignId());
							// The caller's own PIN is echoed only when the code equals the success
							// value, so a failed signature returns no PIN.
							if("0x00000000".equals(result.getErrCode())){
								coreResult.setPin(pin);
							}
							callBack.onSignData(coreResult);
						}
					});
				}
			}else {
				// Without `isBackPin`, an empty PIN still selects the core call that takes no PIN,
				// but the result's PIN field is never copied.
				if(TextUtils.isEmpty(pin)){
					cossApi.cossSign(context, userId, content, new CossSignCallBack() {
						@Override
						public void onCossSign(CossSignResult result) {
							SignDataResult coreResult = new SignDataResult();
							coreResult.setErrCode(result.getErrCode());
							coreResult.setErrMsg(result.getErrMsg());
							coreResult.setCertState(result.getCertState());
							coreResult.setCert(result.getCert());
							coreResult.setSignature(result.getSignature());
							coreResult.setSignJobId(result.getSignId());
							callBack.onSignData(coreResult);
						}
					});
				}else {
					cossApi.cossSignWithPin(context, userId, content, pin, new CossSignCallBack() {
						@Override
						public void onCossSign(CossSignResult result) {
							SignDataResult coreResult = new SignDataResult();
							coreResult.setErrCode(result.getErrCode());
							coreResult.setErrMsg(result.getErrMsg());
							coreResult.setCertState(result.getCertState());
							coreResult.setCert(result.getCert());
							coreResult.setSignature(result.getSignature());
							coreResult.setSignJobId(result.getSignId());
							callBack.onSignData(coreResult);
						}
					});
				}
			}
		}
	}

	/**
	 * 带备注的签名
	 * @param context Activity上下文
	 * @param remark 第一个签名参数
	 * @param pin 第二个签名参数
	 * @param content 第三个签名参数
	 * @param isBackPin 是否返回用户输入的pin码
	 * @param callBack 结果回调
	 */
	public void signWithComment(final Context context, final String remark, final String pin, final String content, final boolean isBackPin, final SignDataCallBack callBack){
		// `remark`, `pin` and `content` reach the core in the same order they are received here.
		if(isLicenseVerifyError){
			callBack.onSignData(setLicenseError(new SignDataResult()));
		}else {
			cossApi.cossSignWithComment(context, remark, pin, content, new CossSignPinCallBack() {
				@Override
				public void onCossSignPin(CossSignPinResult result) {
					SignDataResult coreResult = new SignDataResult();
					coreResult.setErrCode(result.getErrCode());
					coreResult.setErrMsg(result.getErrMsg());
					coreResult.setCertState(result.getCertState());
					coreResult.setCert(result.getCert());
					coreResult.setSignature(result.getSignature());
					coreResult.setSignJobId(result.getSignId());
					// When `isBackPin` is false, the PIN field stays unset on the new bean rather
					// than being nulled on the core's result.
					if(isBackPin){
						coreResult.setPin(result.getPin());
					}
					callBack.onSignData(coreResult);
				}
			});
		}
	}

	/**
	 * Generic, so each caller gets back its own concrete result type filled with the license error
	 * code and the stored message, and can pass it inline to a callback or return it.
	 */
	private <T extends CossResultBase> T setLicenseError(T result){
		result.setErrCode("0x30000000");
		result.setErrMsg(licenseVerifyMsg);
		return result;
	}
}
