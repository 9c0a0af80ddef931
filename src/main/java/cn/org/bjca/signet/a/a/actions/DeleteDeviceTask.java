/*
 * Removes a device from the user's account on the server. start runs AutoLogin for the user, and
 * the access token it reports goes into a removeuserdevice request along with a device ID read
 * from the activity's launching intent. If the server returns error code "0", an empty
 * SignetBaseResult is delivered to the activity. Otherwise the server's or the transport's code
 * and message are passed to deliverError.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.protocols.DeleteDeviceRequest;
import cn.org.bjca.signet.component.core.bean.protocols.MsspResponseBase;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.utils.ServerRequest;

/**
 * 删除设备
 */
public class DeleteDeviceTask {

    private final SignetCoreApiActivity activity;

    private final String userId;

    public DeleteDeviceTask(SignetCoreApiActivity activity, String userid) {

        // The loading indicator appears as soon as the task is constructed, before start is
        // called.
        activity.showLoading();

        this.activity = activity;
        this.userId = userid;
    }

    public void start() {
        // The device request is sent only from report, so it always carries the token that
        // AutoLogin produced.
        new AutoLogin(activity, userId, new ErrorCallback() {
            @Override
            public void report(String accessToken) {
                // 发送 m2/removeuserdevice
                deleteDevice(accessToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.deliverError(code, msg);
            }
        }).login();
    }

    private void deleteDevice(String accessToken) {
        DeleteDeviceRequest request = new DeleteDeviceRequest();
        request.setAccessToken(accessToken);

        // The device ID comes from the intent extra keyed "DEL_DEVIVE_ID", not from a constructor
        // argument; getStringExtra returns null when that extra is absent.
        request.setDeviceID(activity.getIntent().getStringExtra("DEL_DEVIVE_ID"));
        ServerRequest.sendAsync(
                activity,
                "m2/removeuserdevice",
                request,
                MsspResponseBase.class,
                new ResultCallback<MsspResponseBase>() {
                    @Override
                    public void onSuccess(MsspResponseBase result) {
                        String errCode = result.getErrCode();

                        // Only error code "0" counts as success, and the response carries nothing
                        // else to return, so the result object stays empty.
                        if ("0".equalsIgnoreCase(errCode)) {
                            activity.deliverResult(new SignetBaseResult());
                        } else {
                            activity.deliverError(result.getErrCode(), result.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        activity.deliverError(code, msg);
                    }
                }
        );
    }
}
