/*
 * Base callback for batch signing: subclasses receive every outcome, success or failure, as a
 * BatchSignResult in onBatchSignResult. The constructors store the MSSP ID, the job ID list and
 * the PIN, then check them and report a parameter error or a missing certificate through the
 * inherited paramsExceptionCallBack or noCertCallBack. getBundle packs these values under fixed
 * keys with request code 1202. Both result handlers first reset the shared static flag
 * SignetConfigLoader.isRunning to false.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.bean.results.BatchSignResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.utils.RootCertUtil;

import java.util.ArrayList;

/**
 * @Description 批量签名回调基类
 */

public abstract class BatchSignCallBack extends SignetBaseCallBack {
    /**
     * mssp ID
     */
    private final String msspID;

    /**
     * 签名任务列表
     */
    private final ArrayList<String> signJobList;

    /**
     * pin
     */
    private final String pin;

    /**
     * Sent as IS_BACK_PIN in the bundle; the result handlers in this class do not read it, whereas
     * ChallengeSignCallBack clears the PIN itself.
     */
    private final boolean isBackPin;

    /**
     * Same as the five-argument form with isBackPin set to false.
     */
    public BatchSignCallBack(Context context, String msspID, ArrayList<String> signJobList, String pin) {
        super(context);

        this.msspID = msspID;
        this.signJobList = signJobList;
        this.pin = pin;
        this.isBackPin = false;

        // A null or empty list counts as a parameter error; the certificate lookup runs only when
        // the parameters pass, so at most one of the two hooks fires.
        if (TextUtils.isEmpty(msspID) || signJobList == null || signJobList.size() <= 0) {
            paramsExceptionCallBack();
        } else {

            if (!RootCertUtil.hasValue(context, msspID)) {
                noCertCallBack();
            }
        }
    }

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param msspID      msspID
     * @param signJobList 签名任务 ID 列表(List<String>)
     * @param pin
     */
    public BatchSignCallBack(Context context, String msspID, ArrayList<String> signJobList, String pin, boolean isBackPin) {
        super(context);

        this.msspID = msspID;
        this.signJobList = signJobList;
        this.pin = pin;
        this.isBackPin = isBackPin;
        if (TextUtils.isEmpty(msspID) || signJobList == null || signJobList.size() <= 0) {
            paramsExceptionCallBack();
        } else {

            if (!RootCertUtil.hasValue(context, msspID)) {
                noCertCallBack();
            }
        }
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();

        bundle.putInt("REQ_CODE", 1202);
        bundle.putString("MSSP_ID", msspID);
        bundle.putString("PIN", pin);
        bundle.putStringArrayList("SIGN_JOB_LIST", signJobList);
        bundle.putBoolean("IS_BACK_PIN", isBackPin);
        return bundle;
    }

    public abstract void onBatchSignResult(BatchSignResult result);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // Built fresh on each failure, so only the error code and message are set.
        BatchSignResult batchSignResult = new BatchSignResult();
        batchSignResult.setErrCode(result.getErrCode());
        batchSignResult.setErrMsg(result.getErrMsg());
        onBatchSignResult(batchSignResult);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        onBatchSignResult((BatchSignResult) result);
    }
}
