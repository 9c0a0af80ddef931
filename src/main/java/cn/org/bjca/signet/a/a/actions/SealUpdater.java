/*
 * Updates a user's personal seal image in two steps. authorize() logs in through AutoLogin, keeps
 * the token in accessToken, dismisses loading and opens the activity's seal creator.
 * updateSeal(base64Image) then posts the image with that token to "m/updatepersonalseal". On
 * errCode "0" it saves the image locally under the "_HANDWRITE_IMG" field that AutoLogin also
 * writes, and delivers a SignImageResult. updateSeal must follow a successful authorize(); before
 * that accessToken is null.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.protocols.UpdateUserSealRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UpdateUserSealResponse;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

public class SealUpdater {
    /**
     * Set only by authorize()'s report, and read by updateSeal(); it is not final because it
     * arrives after construction.
     */
    private String accessToken;
    private final SignetCoreApiActivity activity;
    private final String msspId;

    public SealUpdater(SignetCoreApiActivity activity, String msspId) {
        activity.showLoading();
        this.activity = activity;
        this.msspId = msspId;
    }

    public void authorize() {
        ErrorCallback callback = new ErrorCallback() {

            @Override
            public void report(String data) {
                activity.dismissLoading();
                // Kept on the instance because the seal image is only sent later, once the user
                // has made it in the seal creator.
                accessToken = data;

                //展示生成印章
                activity.showSealCreator();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        };
        new AutoLogin(activity, msspId, callback).login();
    }

    public void updateSeal(final String base64Image) {
        // Loading was dismissed in authorize(), so it is shown again for the upload.
        activity.showLoading();
        UpdateUserSealRequest request = new UpdateUserSealRequest();
        request.setAccessToken(accessToken);
        request.setImage(base64Image);
        String uri = "m/updatepersonalseal";
        ResultCallback<UpdateUserSealResponse> resultCallback = new ResultCallback<UpdateUserSealResponse>() {
            @Override
            public void onSuccess(UpdateUserSealResponse response) {
                if ("0".equalsIgnoreCase(response
                        .getErrCode())) {
                    //保存本地
                    try {
                        // The local copy changes only after the server accepts the image. If the
                        // store write throws, the caller gets "0x12200000" rather than the result,
                        // even though the server already has the new seal.
                        UserInfoStore.getInstance(activity).setField(msspId, "_HANDWRITE_IMG", base64Image);
                    } catch (SignetException e) {
                        activity.deliverError("0x12200000", e.getMessage());
                        return;
                    }
                    SignImageResult result = new SignImageResult();
                    result.setSignImageSrc(base64Image);
                    activity.deliverResult(result);
                } else {
                    activity.deliverError(response.getErrCode(),
                            response.getErrMsg());
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        };
        ServerRequest.sendAsync(activity, uri, request, UpdateUserSealResponse.class, resultCallback);

    }


}
