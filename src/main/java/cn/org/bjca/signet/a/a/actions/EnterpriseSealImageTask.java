/*
 * Fetches one enterprise seal image by its ID. After AutoLogin reports an access token for the
 * user, fetchSealImage sends a getenterprisesealimage request with that token and the stored image
 * ID. The returned image is wrapped in an EnterpriseSealImg and delivered to the activity. Login
 * failures, transport failures and non-zero server codes all go to deliverError on the same
 * activity.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealImageRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealImageResponse;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealImg;
import cn.org.bjca.signet.component.core.utils.ServerRequest;

/**
 * 查询印章图片
 *
 */
public class EnterpriseSealImageTask {
    private final SignetCoreApiActivity activity;

    private final String userId;

    /**
     * Image ID given at construction; it is copied unchanged into the request's imageID.
     */
    private final String imageId;

    public EnterpriseSealImageTask(SignetCoreApiActivity activity, String userid, String imageid) {

        // The loading indicator is shown at construction time, before start runs.
        activity.showLoading();

        this.activity = activity;
        this.userId = userid;
        this.imageId = imageid;

    }

    public void start() {
        new AutoLogin(activity, userId, new ErrorCallback() {
            @Override
            public void report(String accessToken) {
                // Called only after login succeeds, so the image request carries the token
                // AutoLogin reported.
                fetchSealImage(accessToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.deliverError(code, msg);
            }
        }).login();
    }

    private void fetchSealImage(String accessToken) {
        EnterPriseSealImageRequest request = new EnterPriseSealImageRequest();
        request.setAccessToken(accessToken);

        request.setImageID(imageId);
        ServerRequest.sendAsync(
                activity,
                "m2/getenterprisesealimage",
                request,
                EnterPriseSealImageResponse.class,
                new ResultCallback<EnterPriseSealImageResponse>() {
                    @Override
                    public void onSuccess(EnterPriseSealImageResponse result) {
                        String errCode = result.getErrCode();
                        // Success is error code "0" in any letter case. Only the response's image
                        // field is copied into the result.
                        if ("0".equalsIgnoreCase(errCode)) {
                            EnterpriseSealImg enterpriseSealImg = new EnterpriseSealImg();
                            enterpriseSealImg.setEnterpriseImage(result.getImage());

                            activity.deliverResult(enterpriseSealImg);
                        } else {
                            activity.deliverError(result.getErrCode(), result.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Transport-level failures are delivered with the code and message
                        // reported by ServerRequest.
                        activity.deliverError(code, msg);
                    }
                }
        );
    }
}
