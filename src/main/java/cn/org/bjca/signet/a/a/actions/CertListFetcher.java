/*
 * Fetches the user's certificate list for a chosen algorithm and level and delivers it to the
 * Signet activity. start() runs AutoLogin; the string passed to report(String) is used as the
 * access token for fetchCertList. fetchCertList posts to "m2/getcertlist". On errCode "0" the
 * activity gets a GetCertResult holding both the raw list and a map built by CertTypeUtil. A login
 * failure, a non-"0" errCode and a transport failure all end in activity.deliverError.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.protocols.GetCertListResponse;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateRequest;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.enums.SignetCertLevelType;
import cn.org.bjca.signet.component.core.utils.CertAlgTypeUtils;
import cn.org.bjca.signet.component.core.utils.CertLevelTypeUtils;
import cn.org.bjca.signet.component.core.utils.CertTypeUtil;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;

/**
 * 证书列表获取
 */
public class CertListFetcher {
    private final SignetCoreApiActivity activity;
    private final String userId;
    private final SignetCertAlgType algType;
    private final SignetCertLevelType certLevel;

    /**
     * 构造函数
     *
     * @param activity  Signet的activity
     * @param userId    用户唯一标识,msspId
     * @param algType   算法类型
     * @param certLevel 证书级别
     */
    public CertListFetcher(SignetCoreApiActivity activity, String userId, SignetCertAlgType algType, SignetCertLevelType certLevel) {
        // The loading indicator appears when the fetcher is built, not when start() runs, so build
        // it just before calling start().
        activity.showLoading();
        this.activity = activity;
        this.userId = userId;
        this.algType = algType;
        this.certLevel = certLevel;
    }

    private void fetchCertList(String token) {
        GetKeyStateRequest request = new GetKeyStateRequest();
        request.setAccessToken(token);
        // algType and certLevel filter only this list request; the login in start() is built
        // without an algorithm type.
        request.setAlgo(CertAlgTypeUtils.certAlgTypeToLabel(algType));
        request.setCertLevel(CertLevelTypeUtils.certLevelTypeToString(certLevel));
        String uri = "m2/getcertlist";
        ResultCallback<GetCertListResponse> callback = new ResultCallback<GetCertListResponse>() {

            @Override
            public void onSuccess(GetCertListResponse response) {
                if ("0".equalsIgnoreCase(response.getErrCode())) {
                    GetCertResult result = new GetCertResult();
                    result.setCertList(response.getCerts());
                    // The same cert list is stored twice: as given by the server, and as the map
                    // CertTypeUtil builds from it.
                    result.setUserCertMap(CertTypeUtil.toCertMap(response.getCerts()));
                    activity.deliverResult(result);
                } else {
                    activity.deliverError(response.getErrCode(), response.getErrMsg());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        };
        ServerRequest.sendAsync(activity, uri, request, GetCertListResponse.class, callback);

    }

    public void start() {
        ErrorCallback callback = new ErrorCallback() {

            @Override
            public void report(String data) {
                // Runs only after a successful login; data is the string AutoLogin handed to
                // report.
                fetchCertList(data);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        };
        // Uses the three-argument AutoLogin constructor, so the login request's algo is the label
        // for a null algorithm type.
        new AutoLogin(activity, userId, callback).login();
    }


}
