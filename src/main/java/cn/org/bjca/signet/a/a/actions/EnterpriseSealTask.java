/*
 * Returns an enterprise's name and seal list without images. Once AutoLogin reports a token, one
 * getenterpriseseal request is sent. On error code "0", the response's name and seal entries are
 * copied into an EnterpriseSealBaseInfo and delivered to the activity. Login, transport and server
 * failures go to deliverError, each with its own code and message.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RequestBase;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealBaseInfo;
import cn.org.bjca.signet.component.core.utils.ServerRequest;

/**
 * 查询企业印章列表
 */
public class EnterpriseSealTask {

    private final SignetCoreApiActivity activity;

    private final String userId;

    public EnterpriseSealTask(SignetCoreApiActivity activity, String userid) {

        // The loading indicator is shown when the task is constructed, not when start runs.
        activity.showLoading();

        this.activity = activity;
        this.userId = userid;
    }

    public void start() {
        new AutoLogin(activity, userId, new ErrorCallback() {
            @Override
            public void report(String accessToken) {
                // The seal request is sent only after login has produced a token.
                fetchSeal(accessToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.deliverError(code, msg);
            }
        }).login();
    }

    private void fetchSeal(String accessToken) {
        // Only the access token is set on the request; no user or enterprise ID is added here.
        RequestBase request = new EnterPriseSealRequest();
        request.setAccessToken(accessToken);

        ServerRequest.sendAsync(
                activity,
                "m2/getenterpriseseal",
                request,
                EnterPriseSealResponse.class,
                new ResultCallback<EnterPriseSealResponse>() {
                    @Override
                    public void onSuccess(EnterPriseSealResponse reuslt) {
                        String errCode = reuslt.getErrCode();

                        // Any letter case of "0" is accepted as success.
                        if ("0".equalsIgnoreCase(errCode)) {
                            EnterpriseSealBaseInfo baseInfo = new EnterpriseSealBaseInfo();
                            baseInfo.setEnterpriseName(reuslt.getName());
                            // The seal entries are passed on exactly as the response holds them.
                            // No image is fetched for them, unlike EnterpriseSealListTask.
                            baseInfo.setList(reuslt.getEnterpriseSeal());
                            activity.deliverResult(baseInfo);
                        } else {
                            activity.deliverError(reuslt.getErrCode(), reuslt.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Transport failures reach the activity with ServerRequest's code and
                        // message.
                        activity.deliverError(code, msg);
                    }
                }
        );
    }
}
