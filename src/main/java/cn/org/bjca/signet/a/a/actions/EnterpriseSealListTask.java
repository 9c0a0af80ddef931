/*
 * Builds an enterprise's seal list together with each seal's image; the entry point is start2.
 * After AutoLogin reports a token, a getenterpriseseal request returns the enterprise name and its
 * seal entries. A background thread then fetches each seal's image in turn with blocking
 * getenterprisesealimage calls. The name and the collected name and image pairs are gathered in
 * one EnterpriseResultInfo and delivered inside an EnterpriseSealTotalInfo. The first failing
 * image request stops the loop and its error is delivered instead. Callbacks from the background
 * thread are posted to the UI thread before the activity is touched.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.callback.EnterpriseImageCallback;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.EnterPriseImage;
import cn.org.bjca.signet.component.core.bean.params.EnterpriseResultInfo;
import cn.org.bjca.signet.component.core.bean.params.EnterpriseSeal;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealImageRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealImageResponse;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealRequest;
import cn.org.bjca.signet.component.core.bean.protocols.EnterPriseSealResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RequestBase;
import cn.org.bjca.signet.component.core.bean.results.EnterpriseSealTotalInfo;
import cn.org.bjca.signet.component.core.utils.ServerRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询印章列表
 */
public class EnterpriseSealListTask {

    private final SignetCoreApiActivity activity;

    private final String userId;


    public EnterpriseSealListTask(SignetCoreApiActivity activity, String userid) {

        // The loading indicator is shown at construction, before start2 is called.
        activity.showLoading();

        this.activity = activity;
        this.userId = userid;
    }

    public void start2() {
        new AutoLogin(activity, userId, new ErrorCallback() {
            @Override
            public void report(String accessToken) {
                fetchSealWithImages(accessToken);
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.deliverError(code, msg);
            }
        }).login();
    }

    private void fetchSealWithImages(String accessToken) {
        RequestBase request = new EnterPriseSealRequest();
        request.setAccessToken(accessToken);

        // One instance spans both stages: the enterprise name is set when the seal list arrives,
        // and the image list is added when the background fetch finishes.
        EnterpriseResultInfo resultInfo = new EnterpriseResultInfo();

        ServerRequest.sendAsync(
                activity,
                "m2/getenterpriseseal",
                request,
                EnterPriseSealResponse.class,
                new ResultCallback<EnterPriseSealResponse>() {
                    @Override
                    public void onSuccess(EnterPriseSealResponse reuslt) {
                        String errCode = reuslt.getErrCode();

                        // On code "0" the seal entries are passed to loadSealImages. Nothing is
                        // delivered here; the result comes only from that callback.
                        if ("0".equalsIgnoreCase(errCode)) {
                            resultInfo.setGongsiname(reuslt.getName());
                            loadSealImages(accessToken, reuslt.getEnterpriseSeal(), new EnterpriseImageCallback() {
                                @Override
                                public void onImagesLoaded(final List<EnterPriseImage> list) {

                                    // onImagesLoaded runs on the worker thread started in
                                    // loadSealImages, so building and delivering the result is
                                    // posted to the UI thread.
                                    activity.runOnUiThread(() -> {
                                        resultInfo.setValue(list);
                                        EnterpriseSealTotalInfo enterpriseSealTotalInfo = new EnterpriseSealTotalInfo();
                                        enterpriseSealTotalInfo.setEnterPriseResultInfo(resultInfo);

                                        activity.deliverResult(enterpriseSealTotalInfo);

                                    });
                                }

                                @Override
                                public void onFailure(final String code, final String msg) {

                                    // Image failures also arrive on the worker thread and are
                                    // posted to the UI thread for the same reason.
                                    activity.runOnUiThread(() -> {
                                        activity.deliverError(code, msg);
                                    });
                                }
                            });
                        } else {
                            // A non-zero code on the list request ends the task before any image
                            // is requested.
                            activity.deliverError(reuslt.getErrCode(), reuslt.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        activity.deliverError(code, msg);
                    }
                }
        );
    }

    private void loadSealImages(final String accessToken,
                                final List<EnterpriseSeal> seals,
                                final EnterpriseImageCallback callback) {
        // A new list is created for each load. Only the worker thread appends to it, and it is
        // handed to the callback once the loop ends.
        final List<EnterPriseImage> images = new ArrayList<>();

        // fetchImages uses the blocking sendSync, so it runs on a new thread rather than on the
        // caller's thread.
        new Thread(() -> fetchImages(
                seals,
                accessToken,
                callback,
                images
        )).start();
    }

    private void fetchImages(
            List<EnterpriseSeal> seals,
            String accessToken,
            EnterpriseImageCallback callback,
            List<EnterPriseImage> images) {

        // Seals are fetched one at a time in list order, so the images keep the seals' order. With
        // an empty seal list the loop is skipped and an empty image list is reported as success.
        for (EnterpriseSeal es : seals) {
            EnterPriseSealImageRequest request = new EnterPriseSealImageRequest();
            request.setAccessToken(accessToken);
            request.setImageID(es.getImageID());

            EnterPriseSealImageResponse response = ServerRequest.sendSync(
                    activity,
                    "m2/getenterprisesealimage",
                    request,
                    EnterPriseSealImageResponse.class
            );

            // A null response counts as a server error and ends the whole load, and the images
            // already fetched are not reported.
            if (response == null) {
                callback.onFailure(
                        "0x12200000",
                        activity.getString(R.string.bjca_signet_err_server_error)
                );
                return;
            }

            String errCode = response.getErrCode();
            if ("0".equalsIgnoreCase(errCode)) {
                EnterPriseImage eimg = new EnterPriseImage();

                // Each entry pairs the seal's name from the list response with the image returned
                // for that seal's imageID.
                eimg.setName(es.getName());
                eimg.setImgurl(response.getImage());

                images.add(eimg);
            } else {
                // A non-zero code on any single image fails the whole list, and the remaining
                // seals are not requested.
                callback.onFailure(response.getErrCode(), response.getErrMsg());
                return;
            }
        }

        // Reached only when every seal's image came back with code "0".
        callback.onImagesLoaded(images);
    }
}
