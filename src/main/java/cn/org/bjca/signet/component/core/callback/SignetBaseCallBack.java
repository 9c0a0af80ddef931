/*
 * Base for request callbacks. Construction records the instance in a static field, makes sure
 * APP_ID and SERV_URL exist in SignetConfigStore by filling gaps from the asset file
 * signet_config.json, and sets SignetConfigLoader.ready to false. A subclass supplies the request
 * extras through getBundle and implements the two result handlers, and jump() starts
 * SignetCoreApiActivity with those extras. The shared helpers for parameter errors and missing
 * certificates set ready back to true and then report through onFailureResult.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.CoreApiConfigBean;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.consts.ErrCodeConsts;
import cn.org.bjca.signet.component.core.utils.JsonUtil2;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.error.SignetException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class SignetBaseCallBack {

    private SignetBaseCallBack() {}

    /**
     * Does nothing when both values are already stored. Otherwise the asset is read whole, joined
     * line by line without line breaks, and parsed. A missing asset becomes a SignetException, and
     * so does a null bean, a null appId or a null server URL.
     */
    private void checkAppIdAndServUrl(Context context) throws SignetException {
        String appId = SignetConfigStore.getSignetConfig(context, "APP_ID");
        String servUrl = SignetConfigStore.getSignetConfig(context, "SERV_URL");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(servUrl)) {
            String configAppId;
            String configServUrl;
            BufferedReader reader = null;
            try {
                AssetManager assetManager = context.getAssets();
                reader = new BufferedReader(new InputStreamReader(assetManager.open("signet_config.json")));
                String line;
                String content = "";
                while ((line = reader.readLine()) != null){
                    content += line;
                }
                reader.close();

                CoreApiConfigBean coreApiConfigBean = JsonUtil2.fromJson3(content, CoreApiConfigBean.class);
                if (coreApiConfigBean == null || coreApiConfigBean.getAppId() == null
                        || coreApiConfigBean.getSignetServUrl() == null) {
                    throw new SignetException("assets目录下配置文件格式错误");
                }

                // Values are trimmed and the URL is normalized. For x/api, adding the slash gives
                // x/api/ and then x/api/MSSPServer/. A URL that already contains MSSPServer/
                // anywhere gets no suffix.
                configAppId = coreApiConfigBean.getAppId().trim();
                configServUrl = coreApiConfigBean.getSignetServUrl().trim();
                if (!configServUrl.endsWith("/")) {
                    configServUrl = configServUrl + "/";
                }
                if (!configServUrl.contains("MSSPServer/")) {
                    configServUrl = configServUrl + "MSSPServer/";
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw new SignetException("assets目录下配置文件缺失");
            } finally {
                // On success the reader was already closed inside the try, and a second close on a
                // BufferedReader does nothing. This block covers the exception paths.
                if(reader != null){
                    try {
                        reader.close();
                    }catch(IOException e) {
                        System.out.println("BufferedReader关闭异常");
                    }
                }
            }

            // 只补齐原先缺失的配置项
            if (TextUtils.isEmpty(appId)) {
                SignetConfigStore.putSignetConfig(context, "APP_ID", configAppId);
            }
            if (TextUtils.isEmpty(servUrl)) {
                SignetConfigStore.putSignetConfig(context, "SERV_URL", configServUrl);
            }
        }
    }

    /**
     * Holds the most recently constructed callback. Each constructor overwrites it, so the field
     * tracks a single request at a time.
     */
    public static SignetBaseCallBack baseCallBack;

    private Context context = null;

    /**
     * Does nothing when context is null; the context is set only by the constructor.
     */
    public final void jump() {

        if (context != null) {
            Intent intent = getIntent();
            context.startActivity(intent);
        }

    }

    private Intent getIntent() {
        Intent intent = new Intent();
        intent.setClass(context, SignetCoreApiActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The extras are taken from getBundle on each call, so the subclass builds them fresh
        // every time.
        intent.putExtras(getBundle());
        return intent;
    }

    public abstract Bundle getBundle();


    /**
     * 错误回调：
     *
     * @param baseResult
     */
    public abstract void onFailureResult(SignetBaseResult baseResult);

    /**
     * 正确回调
     *
     * @param baseResult
     */
    public abstract void onSuccessResult(SignetBaseResult baseResult);

    /**
     * Sets ready before reporting, so the flag is already true when onFailureResult runs.
     */
    protected void noCertCallBack() {
        SignetConfigLoader.ready = true;
        SignetBaseResult result = new SignetBaseResult();
        result.setErrCode(ErrCodeConsts.NO_CERT);
        result.setErrMsg(context.getString(R.string.bjca_signet_err_no_cert));
        onFailureResult(result);
    }

    public SignetBaseCallBack(Context context) {
        // The static reference is set first, before the config check can throw.
        SignetBaseCallBack.baseCallBack = this;

        this.context = context;

        //两个配置项可用性校验，缺失时从assets配置文件补齐
        try {
            checkAppIdAndServUrl(context);
        } catch (SignetException e) {
            // A config failure is rethrown unchecked, so construction itself fails and no result
            // is reported.
            throw new RuntimeException(e.getMessage());
        }

        // Set after the check, so every new callback starts not ready. Subclass constructors then
        // set it back to true on an early result.
        SignetConfigLoader.ready = false;
    }

    /**
     * 参数异常，例如mssp id为空
     */
    protected void paramsExceptionCallBack() {
        SignetConfigLoader.ready = true;
        SignetBaseResult result = new SignetBaseResult();
        result.setErrCode(ErrCodeConsts.PARAM_EXCEPTION);
        result.setErrMsg(context.getString(R.string.bjca_signet_err_param_null));
        onFailureResult(result);
    }

    protected Context getContext() {
        return context;
    }
}
