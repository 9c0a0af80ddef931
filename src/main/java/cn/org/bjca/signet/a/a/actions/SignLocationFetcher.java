/*
 * Fetches the signing location and document details for one sign ID and delivers them to the
 * Signet activity. start() logs in through AutoLogin, and the token from report goes to
 * fetchSignLocation, which posts the token and signId to "m2/getsignlocation". On errCode "0" the
 * response's document status, view URL, location and image are copied into a DocuInfoResult. A
 * failed login, a non-"0" errCode and a transport failure each go to activity.deliverError.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.protocols.LocationRequest;
import cn.org.bjca.signet.component.core.bean.protocols.LocationResponse;
import cn.org.bjca.signet.component.core.bean.results.DocuInfoResult;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;

/**
 * 获取签章位置
 */
public class SignLocationFetcher {
    private final SignetCoreApiActivity activity;
    private final String msspId;
    private final String signId;

    /**
     * 构造函数
     *
     * @param activity Signet的activity
     * @param msspId   用户唯一标识,msspId
     * @param signId   签名编号
     */
    public SignLocationFetcher(SignetCoreApiActivity activity, String msspId, String signId) {
        // The loading indicator is shown at construction, before start() is called.
        activity.showLoading();
        this.activity = activity;
        this.msspId = msspId;
        this.signId = signId;
    }

    private void fetchSignLocation(String token) {
        LocationRequest request = new LocationRequest();
        request.setAccessToken(token);
        // signId is the only request parameter besides the token and selects which signing record
        // to look up.
        request.setId(signId);
        String uri = "m2/getsignlocation";
        ResultCallback<LocationResponse> callback = new ResultCallback<LocationResponse>() {
            @Override
            public void onSuccess(LocationResponse resultResponse) {
                if ("0".equalsIgnoreCase(resultResponse.getErrCode())) {
                    DocuInfoResult result = new DocuInfoResult();
                    result.setDocuStatus(resultResponse.getDocuStatus());
                    // The response's view URL is stored as the result's docu URL, and its image as
                    // the personal sign image.
                    result.setDocuURL(resultResponse.getViewURL());
                    result.setLocation(resultResponse.getLocation());
                    result.setPersionSingImage(resultResponse.getImage());
                    activity.deliverResult(result);
                } else {
                    activity.deliverError(resultResponse.getErrCode(), resultResponse.getErrMsg());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        };
        ServerRequest.sendAsync(activity, uri, request, LocationResponse.class, callback);

    }

    public void start() {
        ErrorCallback callback = new ErrorCallback() {

            @Override
            public void report(String data) {
                // data is the token from AutoLogin; the location request is sent only after a
                // successful login.
                fetchSignLocation(data);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        };
        new AutoLogin(activity, msspId, callback).login();
    }
}
